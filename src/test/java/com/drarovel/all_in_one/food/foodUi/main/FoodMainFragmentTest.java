/*
 * Drives the food tab of the home screen against the backend fixture: restaurants listed for the
 * device's address, a second page loaded on scroll, a service chip that changes the list, a new
 * address, the restaurant search and the favourites. One test edits the home screen's static
 * service model before opening the tab, to check the chip choice and the case of no services at
 * all.
 */
package com.drarovel.all_in_one.food.foodUi.main;

import static com.drarovel.all_in_one.food.FoodSteps.DEVICE_ADDRESS;
import static com.drarovel.all_in_one.food.FoodSteps.openFood;
import static com.drarovel.all_in_one.food.FoodSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.common.Favorite_restro_Activity;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The food tab: the restaurants near the address page by page and by service, the address search, the restaurant
 * search and the favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodMainFragmentTest {

    /**
     * Scrolls the restaurant list well past its end so the next page is requested, then lets the
     * load finish.
     */
    private static void scrollToEnd(AppHost host) {
        ((RecyclerView) host.find("rv_list")).scrollBy(0, 5000);
        host.settle();
    }

    /** The FOOD service's services as the home screen holds them. */
    private static List<ModelMultService.DataBean.CellContentsBean.ArrServicesBean> foodServices() {
        // Walks the static home-screen model down to the FOOD entry in the "ALL SERVICES" cell and
        // returns its live service list, so changes made to it affect the food tab opened next.
        for (ModelMultService.DataBean cell : MultiHomeScreenActivity.modelMultService.getData()) {
            for (ModelMultService.DataBean.CellContentsBean content : cell.getCell_contents()) {
                if (cell.getCell_title().equals("ALL SERVICES") && content.getTitle().equals("FOOD")) {
                    return content.getArr_services();
                }
            }
        }
        throw new AssertionError("no FOOD service");
    }

    @Test
    public void theCheckedFirstChipsServiceIsListedAndAFoodServiceWithNoServicesOpens() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class);
            // Replaces the second service with a Takeaway one, type 2. The list still shows the
            // five delivery restaurants because the first chip, Delivery, is the one checked.
            foodServices().set(1, new Gson().fromJson("{\"id\":8,\"type\":2,\"serviceName\":\"Takeaway\"}",
                    ModelMultService.DataBean.CellContentsBean.ArrServicesBean.class));
            host.tap("Food");
            assertEquals("the delivery restaurants, as the Delivery chip is checked", 5, rows(host, "rv_list"));

            host.tap("Home");
            // With no services, the tab still shows the address but no chips, and the home
            // screen's popular restaurants still open.
            foodServices().clear();
            host.tap("Food");
            assertEquals(DEVICE_ADDRESS, host.text("txt_address"));
            assertNull("no chips", host.find("Delivery"));
            host.tap("Home").tap("Spice Garden");
            assertTrue(host.screen(), host.current() instanceof FoodMainDescriptionActivity);
        }
    }

    @Test
    public void theRestaurantsNearTheAddressComePageByPageAndAChipSwitchesTheService() {
        try (AppHost host = new AppHost()) {
            openFood(host);
            assertEquals(DEVICE_ADDRESS, host.text("txt_address"));
            assertEquals(5, rows(host, "rv_list"));
            assertNotNull(host.find("Dosa Corner"));

            // The first page holds 5 restaurants and the second adds 2, making 7. A further scroll
            // adds nothing.
            scrollToEnd(host);
            assertEquals(7, rows(host, "rv_list"));
            scrollToEnd(host);
            assertEquals("no third page", 7, rows(host, "rv_list"));

            host.tap("Takeaway");
            assertEquals("the restaurants that offer pickup", 3, rows(host, "rv_list"));
            host.tap("Delivery");
            assertEquals(5, rows(host, "rv_list"));

            // Picking the address labelled Gym on Takeaway lists one restaurant, with no repeats.
            host.tap("Takeaway").tap("txt_address").tap("Gym");
            assertEquals("the pickup restaurants near the new address, once each", 1, rows(host, "rv_list"));
            assertNotNull(host.find("Biryani House"));
        }
    }

    @Test
    public void theSearchFindsRestaurantsByNameAndTheWishlistShowsTheFavourites() {
        try (AppHost host = new AppHost()) {
            // Typing "garden" in the search screen matches Spice Garden alone.
            openFood(host).tap("llout_search").type("edt_search", "garden");
            assertTrue(host.current() instanceof SearchRestoActivity);
            assertEquals(1, rows(host, "rv_restaurants"));

            host.tap("Spice Garden");
            assertTrue(host.current() instanceof FoodMainDescriptionActivity);
            assertEquals("Spice Garden", host.text("txt_resto_name"));
            // Two backs return to the food tab, where the wishlist holds Dosa Corner alone.
            host.back().back().tap("wishlist");

            assertTrue(host.current() instanceof Favorite_restro_Activity);
            assertEquals(1, rows(host, "rv_restaurants"));
            assertTrue(host.find("Dosa Corner") != null);
        }
    }
}
