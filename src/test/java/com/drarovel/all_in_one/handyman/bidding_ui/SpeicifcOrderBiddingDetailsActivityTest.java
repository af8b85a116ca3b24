/*
 * Checks the bidding request details screen reached from the list of bidding orders. It covers the
 * service, the user's price and each provider's offer, and what happens on accepting, declining,
 * opening a provider or tracking a completed job. The helpers find a provider's row by scrolling
 * the provider list to that name, and text reads a view in the row only when the view is shown.
 */
package com.drarovel.all_in_one.handyman.bidding_ui;

import static com.drarovel.all_in_one.handyman.HandymanSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.NotificationClass;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManSpecificTripDetails;
import com.drarovel.all_in_one.handyman.handyman_ui.ManProfileActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeicifcOrderBiddingDetailsActivityTest {

    /** The provider row showing this name. */
    static View row(AppHost host, String provider) {
        // The name's text view sits two levels below its row, so its grandparent is the row.
        return (View) show(host, "serviceprovidrLists", provider).getParent().getParent();
    }

    static String text(AppHost host, String provider, int id) {
        TextView view = row(host, provider).findViewById(id);
        // A hidden view gives null, which the tests read as that field not being shown.
        return view.isShown() ? view.getText().toString() : null;
    }

    private static AppHost openRequests(AppHost host) {
        return host.signIn().start(AllOrdersBiddingModuleActivity.class);
    }

    @Test
    public void theOpenedRequestShowsItsServicePriceAndEachProvidersOffer() {
        try (AppHost host = new AppHost()) {
            // A request with no offers shows a toast instead of its details.
            openRequests(host).tap("Electrician #2");
            assertEquals("There is no response from any service provider yet", host.toast());

            host.back().tap("Plumber #3");
            assertEquals("Plumber", host.text("servicetext"));
            assertEquals("400", host.text("amount"));
            assertEquals("4.6", text(host, "Ravi Kumar", R.id.driverrating));
            assertEquals("132", text(host, "Ravi Kumar", R.id.jobDone));
            assertEquals("400", text(host, "Ravi Kumar", R.id.offeredPrice));
            assertEquals("I bring the fittings needed.", text(host, "Ravi Kumar", R.id.desc));
            assertEquals("No ratings", text(host, "Imran Shaikh", R.id.driverrating));
            assertEquals("450", text(host, "Imran Shaikh", R.id.offeredPrice));
            assertNull(text(host, "Imran Shaikh", R.id.desc));

            // a notification about another request leaves this one on the screen
            EventBus.getDefault().post(new Gson().fromJson("{\"segment_data\":{\"order_id\":2}}", NotificationClass.class));
            // settle lets the posted event be handled before the screen is read again.
            assertEquals("Plumber", host.settle().text("servicetext"));
        }
    }

    @Test
    public void anAcceptedOfferIsRecordedAndProvidersAndCompletedJobsOpen() {
        try (AppHost host = new AppHost()) {
            // Tapping a provider's row opens that provider's profile with provider_id 21.
            openRequests(host).tap("Plumber #3").tap("rootClick");
            assertTrue(host.current() instanceof ManProfileActivity);
            assertEquals(21, host.current().getIntent().getIntExtra("provider_id", 0));

            host.back();
            // Accept is clicked on the row directly. The list then shows the request with its
            // 12:00 - 16:00 slot as ACCEPTED.
            row(host, "Imran Shaikh").findViewById(R.id.AcceptBtn).performClick();
            host.settle();
            assertTrue(host.screen(), host.current() instanceof AllOrdersBiddingModuleActivity);
            assertTrue(host.screen(), host.screen().contains("12:00 - 16:00 · ACCEPTED"));

            // Accepting again on the answered request is refused with a toast, and the details
            // screen stays open.
            host.tap("Plumber #3").tap("Accept");
            assertEquals("This request has already been answered", host.toast());
            assertTrue(host.current() instanceof SpeicifcOrderBiddingDetailsActivity);

            // The completed job shows no accept button, and Track opens its trip details for order
            // 901.
            host.back().tap("Plumber #1");
            assertNull(host.find("AcceptBtn"));
            host.tap("Track");
            assertTrue(host.current() instanceof HandyManSpecificTripDetails);
            assertEquals(901, host.current().getIntent().getIntExtra("order_id", 0));
        }
    }

    @Test
    public void decliningTheOffersDeletesTheRequest() {
        try (AppHost host = new AppHost()) {
            // Declining returns to the list, and the request is gone from it.
            openRequests(host).tap("Plumber #3").tap("Decline");
            assertTrue(host.screen(), host.current() instanceof AllOrdersBiddingModuleActivity);
            assertNull(host.screen(), host.find("Plumber #3"));
        }
    }
}
