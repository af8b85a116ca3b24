/*
 * Checks where MultiHomeScreenActivity sends a signed-in user under Robolectric: a lone segment
 * opening its own fragment or activity, home taps routed by title and by a handyman setting, and
 * which bottom tabs stay visible. Each test opens an AppHost in try-with-resources and edits
 * host.backend.config before the next signIn and start, so that launch sees the changed values. It
 * then checks the result with shown and tabs, which come from MultiHomeScreenActivityTest.
 * homeOpen lets a test confirm that no MultiHomeScreenActivity is left among the host's activities
 * after a screen was started directly.
 */
package com.drarovel.all_in_one.multiService.ui;

import static com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivityTest.shown;
import static com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivityTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.delivery.DeliveryNewDesigns.NewDeliveryMainScreenActivity;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment;
import com.drarovel.all_in_one.handyman.handyman_ui.Sub_category;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.TripHistoryFragment;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The rules the home screen's jobs rest on: which part a segment opens, by its cell, title and group, and which
 * tabs show.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutingTest {

    /**
     * Returns true as soon as any activity in host.activities() is a MultiHomeScreenActivity, and
     * false for an empty list. assertFalse(homeOpen(host)) therefore holds only when every home
     * instance has gone.
     */
    private static boolean homeOpen(AppHost host) {
        for (Activity activity : host.activities()) {
            if (activity instanceof MultiHomeScreenActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the named sub-object of the backend configuration. Gson's getAsJsonObject gives null
     * for an absent member, so a misspelt part name fails at the caller's addProperty with a
     * NullPointerException.
     */
    private static JsonObject config(AppHost host, String part) {
        return host.backend.config.getAsJsonObject(part);
    }

    @Test
    public void aLoneSegmentOpensDirectlyUnlessTheConfigurationKeepsTheHome() {
        try (AppHost host = new AppHost()) {
            // With the default configuration the home container must hold FoodMainFragment rather
            // than the home list, so the lone segment is shown in place.
            host.location(12.2958, 76.6394).signIn().start(MultiHomeScreenActivity.class);
            assertTrue(host.screen(), shown(host) instanceof FoodMainFragment);

            // Setting this flag before the second start makes the same segment data show
            // MultiHomeFragment, so the flag overrides the direct opening.
            host.backend.config.addProperty("show_single_segment_home_screen", true);
            host.signIn().start(MultiHomeScreenActivity.class);
            assertTrue(host.screen(), shown(host) instanceof MultiHomeFragment);
        }
    }

    @Test
    public void aLoneTaxiDeliveryOrCarpoolingSegmentStartsItsOwnScreen() {
        try (AppHost host = new AppHost()) {
            // FLAG, LAT and LNG are passed as string extras. The expected result is
            // NewTaxiHomeActivity as the current screen, with no home activity left behind it.
            host.signIn().start(new Intent(host.app, MultiHomeScreenActivity.class)
                    .putExtra("FLAG", "1").putExtra("LAT", "13.0827").putExtra("LNG", "80.2707"));
            assertTrue(host.current() instanceof NewTaxiHomeActivity);
            assertFalse(homeOpen(host));

            // This step calls host.location with new coordinates and no fresh signIn. The
            // expectation becomes the delivery MainScreenActivity, again with the home gone.
            host.location(17.385, 78.4867).start(MultiHomeScreenActivity.class);
            assertTrue(host.current() instanceof MainScreenActivity);
            assertFalse(homeOpen(host));

            // delivery_app_theme 2 selects NewDeliveryMainScreenActivity where the default theme
            // gave MainScreenActivity.
            config(host, "ride_config").addProperty("delivery_app_theme", 2);
            host.signIn().start(MultiHomeScreenActivity.class);
            assertTrue(host.current() instanceof NewDeliveryMainScreenActivity);

            host.location(18.5204, 73.8567).start(MultiHomeScreenActivity.class);
            assertTrue(host.current() instanceof com.drarovel.all_in_one.carpooling.activities.MainActivity);
            // When carpooling is the lone segment here, its segment id is passed on as the string
            // "10". Opened from the full home below, it carries "179" instead.
            assertEquals("10", host.current().getIntent().getStringExtra("segment_id"));
        }
    }

    @Test
    public void homeTapsRouteByTitleAndTheHandymanSetting() {
        try (AppHost host = new AppHost()) {
            // With handyman_category_view true, a handyman title such as Electrician opens
            // Sub_category. Its arguments must carry the slug ELECTRICIAN and the pricing tag key.
            config(host, "general_config").addProperty("handyman_category_view", true);
            host.signIn().start(MultiHomeScreenActivity.class);

            host.tap("Electrician");
            assertTrue(host.screen(), shown(host) instanceof Sub_category);
            assertEquals("ELECTRICIAN", shown(host).getArguments().getString("slug"));
            assertEquals("PRICING_PROVIDER_TAG", shown(host).getArguments().getString("KEY_PRICING_TAG"));

            // menu_home brings back the home list before each tap. After Delivery and Carpooling
            // start their own activities, back() returns to it.
            host.tap("menu_home").tap("Taxi");
            assertTrue(host.current() instanceof NewTaxiHomeActivity);
            assertEquals("0", host.current().getIntent().getStringExtra("cat_id"));
            host.back().tap("Delivery");
            assertTrue(host.current() instanceof MainScreenActivity);
            host.back().tap("Carpooling");
            assertTrue(host.current() instanceof com.drarovel.all_in_one.carpooling.activities.MainActivity);
            assertEquals("179", host.current().getIntent().getStringExtra("segment_id"));
            // Opening carpooling from the full home must also leave no MultiHomeScreenActivity
            // among the host's activities.
            assertFalse(homeOpen(host));
        }
    }

    @Test
    public void withoutTheWalletTheOrdersTabStays() {
        try (AppHost host = new AppHost()) {
            // wallet false removes only the Wallet tab. Orders stays visible and still opens
            // TripHistoryFragment.
            config(host, "general_config").addProperty("wallet", false);
            host.signIn().start(MultiHomeScreenActivity.class);
            assertEquals(Arrays.asList("Home", "Orders", "Profile"), tabs(host));
            host.tap("menu_order");
            assertTrue(shown(host) instanceof TripHistoryFragment);

            // At these coordinates the empty-home test expects EmptyHomeScreenFragment, and the
            // tabs shrink further to Home and Profile.
            host.location(51.5074, -0.1278).start(MultiHomeScreenActivity.class);
            assertEquals(Arrays.asList("Home", "Profile"), tabs(host));
        }
    }
}
