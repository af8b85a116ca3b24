/*
 * Checks that the services chosen in a segment's list, with their counts, are passed to the
 * request screen, and that the counts stay after coming back.
 */
package com.drarovel.all_in_one.handyman.fragements;

import static com.drarovel.all_in_one.handyman.HandymanSteps.choose;
import static com.drarovel.all_in_one.handyman.HandymanSteps.openSegment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.bidding_ui.GenerateRequestActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceListFragmentTest {

    @Test
    public void theChosenServicesWithTheirCountsOpenTheRequestScreen() {
        try (AppHost host = new AppHost()) {
            // Book now with nothing chosen stays on the list and shows a toast.
            openSegment(host, "Plumber").tap("Book now");
            assertEquals("Please choose a service", host.toast());

            choose(host, "Tap repair", 2);
            choose(host, "Wash basin fitting", 1);
            host.tap("Book now");
            assertTrue(host.screen(), host.current() instanceof GenerateRequestActivity);
            // The request screen gets the segment id as a string, the price id as an int and the
            // chosen services as a JSON array. Tap repair is first in that array and carries a
            // count of two.
            assertEquals("6", host.current().getIntent().getStringExtra("segment_id"));
            assertEquals(61, host.current().getIntent().getIntExtra("segment_price_id", 0));
            JsonArray chosen = JsonParser.parseString(host.current().getIntent().getStringExtra("selected_services")).getAsJsonArray();
            assertEquals(2, chosen.size());
            assertEquals("Tap repair", chosen.get(0).getAsJsonObject().get("service_name").getAsString());
            assertEquals(2, chosen.get(0).getAsJsonObject().get("count").getAsInt());

            host.back();
            // Going back keeps the chosen count in the row.
            View row = (View) host.find("Tap repair").getParent().getParent();
            assertEquals("2", ((TextView) row.findViewById(R.id.service_count)).getText().toString());
        }
    }
}
