/*
 * Drives MultiHomeScreenActivity as a signed-in user under Robolectric. It covers the sections the
 * home lists, the empty home when no service or no readable segments come back, what each tap,
 * banner, tab, search result and notification intent opens, the two-step back exit, and the retry
 * after a network failure. Each test opens an AppHost and may replace a backend route or config
 * value first. It then signs in, starts the activity, and asserts on the current activity, the
 * fragment in R.id.container and the texts on screen. The package-visible static helpers shown and
 * tabs are also used by HomeRoutingTest.
 */
package com.drarovel.all_in_one.multiService.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.EmptyHomeScreenFragment;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReciptActivity;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrder;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.grocery.HomeCategoryActivity;
import com.drarovel.all_in_one.grocery.HomeFragmentGrocery;
import com.drarovel.all_in_one.handyman.bidding_ui.AllOrdersBiddingModuleActivity;
import com.drarovel.all_in_one.handyman.fragements.ServiceListFragment;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManSpecificTripDetails;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.SearchService.SearchScreenActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.TripHistoryFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.profile.ProfileScreenFragment;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The home screen's jobs, as a signed-in user meets them.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiHomeScreenActivityTest {

    /**
     * Returns the fragment attached to R.id.container of the current activity, or null when
     * nothing is attached. The cast throws ClassCastException if the current activity is not a
     * FragmentActivity.
     */
    static Fragment shown(AppHost host) {
        return ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Collects, in menu order, the titles of bottom-navigation items whose isVisible is true. For
     * example, {Home, Wallet, Orders, Profile} with Wallet hidden gives [Home, Orders, Profile].
     */
    static List<String> tabs(AppHost host) {
        Menu menu = ((BottomNavigationView) host.current().findViewById(R.id.navigation)).getMenu();
        List<String> visible = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                visible.add(menu.getItem(i).getTitle().toString());
            }
        }
        return visible;
    }

    /**
     * Each text must be found by host.find. The failure message appends host.screen(), so a failed
     * lookup shows what was on screen at the time.
     */
    static void assertShows(AppHost host, String... texts) {
        for (String text : texts) {
            assertNotNull(text + " not on\n" + host.screen(), host.find(text));
        }
    }

    @Test
    public void homeShowsTheSectionsOfTheServicesNearTheDevice() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class);

            assertTrue(host.screen(), shown(host) instanceof MultiHomeFragment);
            assertShows(host, "Search for a service", "Plumbing repairs", "Add money to your wallet", "Recently used",
                    "All services", "Laundry", "Popular restaurants", "Spice Garden",
                    "Popular stores", "Fresh Mart", "Popular pharmacies", "City Pharmacy");
            assertEquals(Arrays.asList("Home", "Wallet", "Orders", "Profile"), tabs(host));

            // After the home tab is tapped again, each section heading must appear exactly once in
            // the screen dump, so revisiting the tab must not stack a second copy of the sections.
            host.tap("menu_home");
            String screen = host.screen();
            for (String section : new String[]{"Search for a service", "All services", "Popular restaurants", "Popular stores", "Popular pharmacies"}) {
                // A split with limit -1 keeps trailing empty pieces, so the piece count minus one
                // equals the number of times the heading plus a newline occurs. For example,
                // "A\nB\nA\n" split on "A\n" gives ["", "B\n", ""], which is 3 pieces and so 2
                // occurrences. The headings contain no regex metacharacters, so split treats them
                // literally.
                assertEquals(section + " once on\n" + screen, 1, screen.split(section + "\n", -1).length - 1);
            }
        }
    }

    @Test
    public void noServiceAtTheLocationShowsTheEmptyHomeWithTheBackendsMessage() {
        try (AppHost host = new AppHost()) {
            // At these coordinates the home must show EmptyHomeScreenFragment with the backend's
            // text in no_Service_text. Both Wallet and Orders are hidden.
            host.location(51.5074, -0.1278).signIn().start(MultiHomeScreenActivity.class);

            assertTrue(host.screen(), shown(host) instanceof EmptyHomeScreenFragment);
            assertEquals("No service is available at this location yet.", host.text("no_Service_text"));
            assertEquals(Arrays.asList("Home", "Profile"), tabs(host));
        }
    }

    @Test
    public void unreadableSegmentsShowTheEmptyHome() {
        try (AppHost host = new AppHost()) {
            // The segments route is replaced with BackendServer.ok("", "none"). For that response
            // the home must fall back to EmptyHomeScreenFragment.
            host.backend.route("/public/api/user/segments", call -> BackendServer.ok("", "none"));
            host.signIn().start(MultiHomeScreenActivity.class);

            assertTrue(host.screen(), shown(host) instanceof EmptyHomeScreenFragment);
        }
    }

    @Test
    public void aServiceTappedOnTheHomeOpensItsPart() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class);

            host.tap("Food");
            assertTrue(host.screen(), shown(host) instanceof FoodMainFragment);
            host.tap("menu_home").tap("Grocery");
            assertTrue(host.screen(), shown(host) instanceof HomeFragmentGrocery);
            host.tap("menu_home").tap("Plumber");
            assertTrue(host.screen(), shown(host) instanceof ServiceListFragment);
            // Plumber reaches ServiceListFragment with segment_id as the int 6, the same id the
            // recommended card passes in aRecommendedServiceOpensItsServices.
            assertEquals(6, shown(host).getArguments().getInt("segment_id"));
            host.tap("menu_home").tap("Laundry");
            // Laundry only shows the Coming Soon toast, and the home list stays, which is why the
            // next tap needs no menu_home first.
            assertEquals("Coming Soon", host.toast());

            // Housing opens BannerWebActivity. Robolectric's WebView shadow records the last URL
            // given to loadUrl, and that URL must be the configured link.
            host.tap("Housing");
            assertTrue(host.current() instanceof BannerWebActivity);
            WebView page = host.current().findViewById(R.id.web_view);
            assertEquals("https://housing.example/", shadowOf(page).getLastLoadedUrl());
            host.back();

            // A restaurant card opens FoodMainDescriptionActivity. The card object itself arrives
            // as the serialized resto_data extra, and the stored address arrives as the
            // SelectedAddress in delivery_address.
            host.tap("Spice Garden");
            assertTrue(host.screen(), host.current() instanceof FoodMainDescriptionActivity);
            ModelMultService.DataBean.CellContentsBean restaurant = (ModelMultService.DataBean.CellContentsBean)
                    host.current().getIntent().getSerializableExtra("resto_data");
            assertEquals(301, restaurant.getBusiness_segment_id());
            SelectedAddress address = (SelectedAddress) host.current().getIntent().getSerializableExtra("delivery_address");
            assertEquals("Kasturba Road, Bengaluru, Karnataka 560001, India", address.address);
            host.back();

            // A store card opens HomeCategoryActivity with business_segment_id 11 as an int and
            // the slug GROCERY.
            host.tap("Fresh Mart");
            assertTrue(host.screen(), host.current() instanceof HomeCategoryActivity);
            assertEquals(11, host.current().getIntent().getIntExtra("business_segment_id", 0));
            assertEquals("GROCERY", host.current().getIntent().getStringExtra("slug"));
        }
    }

    @Test
    public void theBottomTabsOpenWalletOrdersProfileAndHomeAgain() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class);

            // Each tab replaces the fragment in R.id.container in turn: Wallet, Orders, Profile,
            // then Home again.
            host.tap("menu_wallet");
            assertTrue(shown(host) instanceof WalletFragment);
            host.tap("menu_order");
            assertTrue(shown(host) instanceof TripHistoryFragment);
            host.tap("menu_profile");
            assertTrue(shown(host) instanceof ProfileScreenFragment);
            // The profile header reads All in One. The listed values include dates with their
            // status in brackets, and expired and fully used entries are listed as well.
            assertEquals("All in One", host.text("header_title"));
            assertShows(host, "150", "2099-12-31 (Active)", "2099-06-30 (Active)", "2099-03-31 (Fully Used)",
                    "2020-01-31 (Expired)");
            host.tap("menu_home");
            assertTrue(shown(host) instanceof MultiHomeFragment);
            // Spice Garden must be on screen again after Home, so the home list is shown again
            // after the other tabs replaced it.
            assertShows(host, "Spice Garden");
        }
    }

    @Test
    public void theSearchBarFindsAServiceByNameAndOpensIt() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class);

            // The search bar starts SearchScreenActivity. After "groc" is typed, Grocery must be
            // listed and Food must not, so the list is filtered by the typed text.
            host.tap("Search for a service");
            assertTrue(host.current() instanceof SearchScreenActivity);
            host.type("search_text", "groc");
            assertShows(host, "Grocery");
            assertNull(host.find("Food"));
            host.tap("Grocery");

            // Choosing a result returns to MultiHomeScreenActivity with HomeFragmentGrocery in the
            // container, rather than leaving the search screen current.
            assertTrue(host.current() instanceof MultiHomeScreenActivity);
            assertTrue(host.screen(), shown(host) instanceof HomeFragmentGrocery);
        }
    }

    @Test
    public void thePostYourRequirementBannerOpensTheBiddingOrders() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class);
            // collect walks every view of the window, from the decor view down, and keeps the
            // shown R.id.img views. The default data yields exactly two banner images.
            List<View> banners = new ArrayList<>();
            collect(host.current().getWindow().getDecorView(), R.id.img, banners);
            assertEquals(2, banners.size());

            // Clicks go straight to the views, and host.settle() runs between each click and its
            // check. The first banner must leave the home current, while the second must open
            // AllOrdersBiddingModuleActivity.
            banners.get(0).performClick();
            host.settle();
            assertTrue(host.current() instanceof MultiHomeScreenActivity);
            banners.get(1).performClick();
            host.settle();
            assertTrue(host.current() instanceof AllOrdersBiddingModuleActivity);
        }
    }

    @Test
    public void onlyTheTappedBannerCardCounts() {
        try (AppHost host = new AppHost()) {
            // The replaced segments give one BANNERS cell holding two cards with the titles in
            // this string. Clicking the first must keep the home, and only the second opens the
            // bidding orders, so the outcome depends on the card clicked, not on the cell.
            host.backend.route("/public/api/user/segments", call -> JsonParser.parseString("{\"result\":\"1\",\"message\":\"\","
                    + "\"data\":[{\"cell_title\":\"BANNERS\",\"cell_title_text\":\"Offers\",\"cell_contents\":["
                    + "{\"id\":1,\"title\":\"Weekend offers\",\"image\":\"https://backend.example/images/banner_offers.png\"},"
                    + "{\"id\":2,\"title\":\"Post Your Requiement\",\"image\":\"https://backend.example/images/banner_requirement.png\"}]}]}"));
            host.signIn().start(MultiHomeScreenActivity.class);
            List<View> banners = new ArrayList<>();
            collect(host.current().getWindow().getDecorView(), R.id.img, banners);

            banners.get(0).performClick();
            host.settle();
            assertTrue(host.screen(), host.current() instanceof MultiHomeScreenActivity);
            banners.get(1).performClick();
            host.settle();
            assertTrue(host.current() instanceof AllOrdersBiddingModuleActivity);
        }
    }

    @Test
    public void aRecommendedServiceOpensItsServices() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class);

            // The recommended card opens ServiceListFragment with segment_id 6 and slug PLUMBER in
            // its arguments.
            host.tap("Plumbing repairs");

            assertTrue(host.screen(), shown(host) instanceof ServiceListFragment);
            assertEquals(6, shown(host).getArguments().getInt("segment_id"));
            assertEquals("PLUMBER", shown(host).getArguments().getString("slug"));
        }
    }

    @Test
    public void anOrderNotificationOpensTheOrdersTheReceiptOrTheTracking() {
        try (AppHost host = new AppHost()) {
            // signIn without start, so the session can be filled before each notification intent
            // is started.
            host.signIn();
            SessionManager session = new SessionManager(host.app);
            // The food order id stored here, 41, is the one the receipt must receive as order_id.
            session.setFood_Order_id(41);
            Intent notification = new Intent(host.app, MultiHomeScreenActivity.class).putExtra("notification", true);

            // With status 1 and segment_type FOOD, the notification intent keeps the home and puts
            // TripHistoryFragment in the container.
            session.setOrder_status(1);
            host.start(new Intent(notification).putExtra("segment_type", "FOOD"));
            assertTrue(shown(host) instanceof TripHistoryFragment);

            // With status 6 and delivered true, GROCERY opens the receipt. The same status without
            // delivered, for FOOD, opens TrackingOrder instead.
            session.setOrder_status(6);
            host.start(new Intent(notification).putExtra("segment_type", "GROCERY").putExtra("delivered", true));
            assertTrue(host.current() instanceof ReciptActivity);
            assertEquals(41, host.current().getIntent().getIntExtra("order_id", 0));
            host.start(new Intent(notification).putExtra("segment_type", "FOOD"));
            assertTrue(host.current() instanceof TrackingOrder);

            // For HANDYMAN, the order status and id come from the intent extras, and order_id 55
            // must reach HandyManSpecificTripDetails.
            host.start(new Intent(notification).putExtra("segment_type", "HANDYMAN").putExtra("order_status", 7).putExtra("order_id", 55));
            assertTrue(host.current() instanceof HandyManSpecificTripDetails);
            assertEquals(55, host.current().getIntent().getIntExtra("order_id", 0));
            // The test reads the second-to-last entry of host.activities() as the home under the
            // trip details, and that home must show TripHistoryFragment.
            FragmentActivity home = (FragmentActivity) host.activities().get(host.activities().size() - 2);
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TripHistoryFragment);

            // segment_type NOTIFICATION opens NotificationActivity.
            host.start(new Intent(notification).putExtra("segment_type", "NOTIFICATION"));
            assertTrue(host.current() instanceof NotificationActivity);
        }
    }

    @Test
    public void aPromotionRaisesTheNotificationCount() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class);
            // No notification_count view is found before any event is posted.
            assertNull(host.find("notification_count"));

            // A single PROMOTION_NOTIFICATION posted on the default EventBus, followed by
            // host.settle(), must make the count read "1".
            EventBus.getDefault().post(new EventNotification("PROMOTION_NOTIFICATION"));
            host.settle();

            assertEquals("1", host.text("notification_count"));
        }
    }

    @Test
    public void backOnceWarnsAndBackTwiceClosesTheApp() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class);
            // Back from Food returns to MultiHomeFragment without the exit toast, so leaving a
            // service does not count toward closing the app.
            host.tap("Food").back();
            assertTrue(host.screen(), shown(host) instanceof MultiHomeFragment);
            assertNull(host.toast());

            // On the home list, the first back only shows Press back again to exit and keeps the
            // activity. The second back leaves no current activity.
            host.back();
            assertEquals("Press back again to exit", host.toast());
            assertTrue(host.current() instanceof MultiHomeScreenActivity);
            host.back();
            assertNull(host.current());
        }
    }

    @Test
    public void withoutNetworkTheSegmentsAreAskedForAgainOnRetry() {
        try (AppHost host = new AppHost()) {
            // With the network off, the start shows a dialog with the internet message. Tapping
            // Retry after the network is back dismisses it and loads the home list.
            host.network(false).signIn().start(MultiHomeScreenActivity.class);
            assertNotNull(host.dialog());
            assertShows(host, "It seems you are out of internet connection.");

            host.network(true).tap("Retry");

            assertNull(host.dialog());
            assertTrue(host.screen(), shown(host) instanceof MultiHomeFragment);
        }
    }

    /**
     * Depth-first walk that adds each view whose id matches and for which isShown is true. It
     * still descends into hidden groups, but isShown is false for any view with a hidden ancestor,
     * so none of their children are added.
     */
    static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
