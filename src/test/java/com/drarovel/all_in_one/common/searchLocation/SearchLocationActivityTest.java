/*
 * Drives the address search through AppHost against the backend's address data, opened either
 * directly after signIn or from the home screen's Food tab. Each test builds its own host in
 * try-with-resources, so the backend and activity stack end with it. Rows are found by their shown
 * text and widened to their list item with row; picked reads what the search set as its result.
 */
package com.drarovel.all_in_one.common.searchLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.mindorks.placeholderview.PlaceHolderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The address search as its callers (the carts, the food tab, the handyman request) open it: saved, recent, current
 * and newly added addresses go back as "address"; leaving by the toolbar back keeps the caller's address.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {

    /**
     * The Work row's description; both the listing and the returned SelectedAddress must carry it.
     */
    private static final String WORK_ADDRESS = "Outer Ring Road, Bellandur, Bengaluru, Karnataka 560103, India";

    /**
     * signIn runs here too, so tests that sign in first write the session twice.
     */
    private static Activity open(AppHost host) {
        host.signIn().start(new Intent(host.app, SearchLocationActivity.class));
        return host.current();
    }

    /** The row (a PlaceHolderView item) showing this text. */
    public static View row(AppHost host, String text) {
        View view = host.find(text);
        while (view != null && !(view.getParent() instanceof PlaceHolderView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * RESULT_OK is required first, so a cancelled or unset result fails here rather than as a null
     * address.
     */
    private static SelectedAddress picked(Activity search) {
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        return (SelectedAddress) shadowOf(search).getResultIntent().getSerializableExtra("address");
    }

    @Test
    public void savedAndRecentAddressesAreListedAndTheTappedOneGoesBack() {
        try (AppHost host = new AppHost()) {
            host.signIn();
            // A recent search stored before the screen opens, to appear under Recent searches.
            MyApplication.addToDataBase("Cubbon Park", "Kasturba Road, Bengaluru", "12.9763", "77.5929", "12.9763", "5");
            Activity search = open(host);

            assertEquals(WORK_ADDRESS, ((TextView) row(host, "Work").findViewById(R.id.address_description)).getText().toString());
            assertTrue(host.find("Gym") != null && host.find("7 Rose Villa 11th Main Road, Jayanagar, Bengaluru, Karnataka 560041, India") != null);
            assertNull("another user's address", host.find("Anna Salai, Chennai, Tamil Nadu 600002, India"));
            assertTrue(host.find("Recent searches") != null && host.find("Cubbon Park") != null);

            host.tap("Work");
            SelectedAddress address = picked(search);
            // The tapped saved address carries its backend id and coordinates, not only its text.
            assertEquals("2", address.address_id);
            assertEquals(12.9352, address.latitude, 1e-9);
            assertEquals(77.6953, address.longitude, 1e-9);
            assertEquals(WORK_ADDRESS, address.address);
            assertTrue(search.isFinishing());
        }
    }

    @Test
    public void iconTitleAndDeleteFollowTheRowType() {
        try (AppHost host = new AppHost()) {
            host.signIn();
            // Recent searches whose last two arguments are formed differently; both must still
            // show the plain location icon and no delete button.
            MyApplication.addToDataBase("Cubbon Park", "Kasturba Road, Bengaluru", "12.9763", "77.5929", "place-cubbon-park", "4");
            MyApplication.addToDataBase("Lalbagh Botanical Garden", "Mavalli, Bengaluru", "12.9507", "77.5848", "12.9507", "5");
            open(host);
            // category "1" and "2" are titled Home and Work whatever their own title; "3" and "" keep theirs
            assertNull(host.find("Office"));
            assertRow(host, "Home", R.drawable.ic_home_black_24dp, true);
            assertRow(host, "Work", R.drawable.ic_work_black_24dp, true);
            assertRow(host, "Gym", R.drawable.ic_favorite_black_24dp, true);
            assertRow(host, "7 Rose Villa 11th Main Road, Jayanagar, Bengaluru, Karnataka 560041, India", R.drawable.ic_location, true);
            assertRow(host, "Cubbon Park", R.drawable.ic_location, false);
            assertRow(host, "Lalbagh Botanical Garden", R.drawable.ic_location, false);
        }
    }

    private static void assertRow(AppHost host, String title, int icon, boolean deletable) {
        View row = row(host, title);
        // Drawables of one resource share a ConstantState, so comparing the states by identity
        // checks which icon the row shows.
        assertSame(title, host.app.getDrawable(icon).getConstantState(),
                ((ImageView) row.findViewById(R.id.address_image)).getDrawable().getConstantState());
        assertEquals(title, deletable, row.findViewById(R.id.delete_favorite_location).getVisibility() == View.VISIBLE);
    }

    /**
     * With no saved address chosen the id is empty and the coordinates are the host's default
     * position.
     */
    @Test
    public void currentLocationGoesBackWithItsAddress() {
        try (AppHost host = new AppHost()) {
            Activity search = open(host);
            host.tap("Use current location");
            SelectedAddress address = picked(search);
            assertEquals("", address.address_id);
            assertEquals(AppHost.LATITUDE, address.latitude, 1e-9);
            assertEquals(AppHost.LONGITUDE, address.longitude, 1e-9);
            assertEquals("Kasturba Road, Bengaluru, Karnataka 560001, India", address.address);
        }
    }

    @Test
    public void aLocationWithNoAddressReturnsNothing() {
        // Uncaught exceptions go to this list instead of the thread's handler, so a crash becomes
        // an assertion with its message; finally puts the old handler back.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler deviceHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try (AppHost host = new AppHost()) {
            Activity search = open(host);
            // The test relies on this position having no known place within HostGeocoder's range,
            // so the geocoder answers an empty list.
            host.location(51.5074, -0.1278);
            host.tap("Use current location");
            assertTrue("the screen crashed: " + crashes, crashes.isEmpty());
            assertSame(search, host.current());
            assertNull(shadowOf(search).getResultIntent());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(deviceHandler);
        }
    }

    @Test
    public void deletingASavedAddressListsTheRest() {
        try (AppHost host = new AppHost()) {
            open(host);
            // The delete button is clicked inside the Gym row itself, since a tap by id would take
            // the first such button; performClick bypasses tap, so settle is called by hand.
            row(host, "Gym").findViewById(R.id.delete_favorite_location).performClick();
            host.settle();
            assertNull(host.find("Gym"));
            assertTrue(host.find("Home") != null && host.find("Work") != null);

            host.back();
            open(host);
            assertNull("deleted on the backend", host.find("Gym"));
        }
    }

    @Test
    public void anAddedAddressGoesBackThroughTheAddAddressScreenAndIsARecentSearch() {
        try (AppHost host = new AppHost()) {
            // Tapping the Food tab's address text opens the search; Add address then stacks
            // AddAddressActivity third, above home and search.
            host.signIn().start(MultiHomeScreenActivity.class).tap("Food");
            host.tap("txt_address").tap("Add address");
            assertTrue(host.activities().get(2) instanceof AddAddressActivity);
            host.tap("edittext");
            host.type("places_autocomplete_search_input", "lalbagh");
            host.tap("Lalbagh Botanical Garden, Mavalli, Bengaluru, Karnataka 560004, India");
            assertTrue(host.current() instanceof SearchLocationActivity);

            host.back();
            // Back leaves the search with the added address on the Food tab, its name and address
            // joined by a space.
            assertEquals("Lalbagh Botanical Garden Mavalli, Bengaluru, Karnataka 560004, India", host.text("txt_address"));
            host.tap("txt_address");
            assertTrue(host.find("Recent searches") != null && host.find("Lalbagh Botanical Garden") != null);
        }
    }

    @Test
    public void theFoodTabUsesThePickedAddressAndKeepsItWhenTheSearchIsLeft() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class).tap("Food");
            host.tap("txt_address").tap("Work");
            assertEquals(WORK_ADDRESS, host.text("txt_address"));
            // The toolbar's back is found under the name "back", as an id or a shown text; leaving
            // that way keeps Work.
            host.tap("txt_address").tap("back");
            assertTrue(host.current() instanceof MultiHomeScreenActivity);
            assertEquals(WORK_ADDRESS, host.text("txt_address"));
        }
    }
}
