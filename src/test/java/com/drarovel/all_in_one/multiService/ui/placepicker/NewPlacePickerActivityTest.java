/*
 * Each test builds its own AppHost in try-with-resources, so no test sees another's sign-in,
 * seeded rows or deletions. The shared open helper signs in, seeds one searched row and starts the
 * picker. Each test then drives the picker by tapping row text. The picked-row tests read the
 * picker's result code and intent through Robolectric's shadow; the delete test checks which rows
 * remain.
 */
package com.drarovel.all_in_one.multiService.ui.placepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The place picker as the add-address screen opens it: recent and saved rows go back as ADDRESS_NAME, LATITUDE and
 * LONGITUDE, a searched row's coordinates looked up first; deleting a saved address lists the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPlacePickerActivityTest {

    private static Activity open(AppHost host) {
        host.signIn();
        // The stored latitude and longitude are "0", so the 12.9763 and 77.5929 the first test
        // expects cannot come from this row's own values.
        MyApplication.addToDataBase("Cubbon Park", "Cubbon Park, Kasturba Road, Bengaluru", "0", "0", "place-cubbon-park", "4");
        // Sign-in and the seeded row come before start, so both are in place when the picker
        // opens.
        host.start(new Intent(host.app, NewPlacePickerActivity.class));
        return host.current();
    }

    private static void assertPicked(Activity picker, String name, String latitude, String longitude) {
        // Extras are compared as exact strings, so a result of "12.97630" would fail even though
        // it is the same number.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(name, result.getStringExtra("ADDRESS_NAME"));
        assertEquals(latitude, result.getStringExtra("LATITUDE"));
        assertEquals(longitude, result.getStringExtra("LONGITUDE"));
    }

    @Test
    public void aSearchedRowLooksItsCoordinatesUp() {
        try (AppHost host = new AppHost()) {
            Activity picker = open(host);
            host.tap("Cubbon Park");
            assertPicked(picker, "Cubbon Park, Kasturba Road, Bengaluru", "12.9763", "77.5929");
        }
    }

    @Test
    public void aSavedRowGoesBackWithItsOwnCoordinates() {
        try (AppHost host = new AppHost()) {
            Activity picker = open(host);
            host.tap("Work");
            // A saved row carries its own coordinates, unlike the seeded searched row.
            assertPicked(picker, "Outer Ring Road, Bellandur, Bengaluru, Karnataka 560103, India", "12.9352", "77.6953");
        }
    }

    @Test
    public void deletingASavedAddressListsTheRest() {
        try (AppHost host = new AppHost()) {
            open(host);
            com.drarovel.all_in_one.common.searchLocation.SearchLocationActivityTest.row(host, "Home")
                    .findViewById(R.id.delete_favorite_location).performClick();
            // settle lets the delete and the reload of the list finish before the rows are looked
            // up.
            host.settle();
            assertNull(host.find("Home"));
            assertTrue(host.find("Work") != null && host.find("Gym") != null);
        }
    }
}
