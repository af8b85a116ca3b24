/*
 * Checks that turning on handyman_category_view in the backend's general config groups a segment's
 * services under category headings. It also checks that a service chosen there still leads to the
 * request screen.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import static com.drarovel.all_in_one.handyman.HandymanSteps.choose;
import static com.drarovel.all_in_one.handyman.HandymanSteps.openSegment;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.handyman.bidding_ui.GenerateRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Sub_categoryTest {

    @Test
    public void theCategoryViewListsTheServicesUnderTheirCategories() {
        try (AppHost host = new AppHost()) {
            host.backend.config.getAsJsonObject("general_config").addProperty("handyman_category_view", true);
            openSegment(host, "Plumber");
            assertNotNull(host.screen(), host.find("Repairs"));
            assertNotNull(host.find("Installation"));
            // choose scrolls the service list until the row shows, so it also works in the
            // category view.
            choose(host, "Wash basin fitting", 1).tap("Book now");
            assertTrue(host.screen(), host.current() instanceof GenerateRequestActivity);
        }
    }
}
