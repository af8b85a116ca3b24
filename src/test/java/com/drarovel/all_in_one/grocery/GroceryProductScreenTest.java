/*
 * Opens a grocery product from the Fresh Mart store through an expanded category and checks its
 * title, weight and price. It then adds the product to the cart twice and reads the cart row, and
 * toggles the favourite heart while checking the favourites list, whose empty state shows once the
 * last favourite is removed.
 */
package com.drarovel.all_in_one.grocery;

import static com.drarovel.all_in_one.grocery.GrocerySteps.open;
import static com.drarovel.all_in_one.grocery.GrocerySteps.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.FavListActivity;
import com.drarovel.all_in_one.common.GroceryProductScreen;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroceryProductScreenTest {

    @Test
    public void aProductShowsItsDetailsAndGoesIntoTheCartItOpens() {
        try (AppHost host = new AppHost()) {
            open(host, "Grocery");
            // Milk is shown only once Dairy & Bakery is expanded with its add button.
            tapIn(host, "Dairy & Bakery", R.id.add).tap("Milk");
            assertTrue(host.current() instanceof GroceryProductScreen);
            assertEquals("Milk", host.text("txt_title"));
            assertEquals("1 l", host.text("txt_weight"));
            assertEquals("₹56.00", host.text("txt_price"));
            // The cart button is absent while the cart is empty and shows up after the first add.
            assertNull("nothing in the cart yet", host.find("view_cart"));

            // Each tap adds one unit, so the button and the cart row both show 2.
            host.tap("add_to_cart").tap("add_to_cart");
            assertEquals("View cart (2)", host.text("view_cart"));
            host.tap("view_cart");
            assertTrue(host.current() instanceof GroceryCartActivity);
            assertEquals("Milk (1 l)", host.text("txt_name"));
            assertEquals("2", host.text("txt_quantity"));
        }
    }

    @Test
    public void theHeartAddsAndRemovesAFavouriteThatTheFavouritesOpen() {
        try (AppHost host = new AppHost()) {
            open(host, "Grocery");
            tapIn(host, "Dairy & Bakery", R.id.add).tap("Milk").tap("img_fav");
            assertEquals("Added to favourites", host.toast());
            // Back to the store, whose wishlist opens the favourite products list.
            host.back().tap("wishlist");
            assertTrue(host.current() instanceof FavListActivity);
            assertEquals("Milk", host.text("txtName"));
            assertEquals("1 l", host.text("txtQuantity"));
            assertEquals("₹56.00", host.text("txtAmount"));

            host.tap("Milk");
            assertTrue(host.current() instanceof GroceryProductScreen);
            assertEquals("Milk", host.text("txt_title"));
            host.tap("img_fav");
            assertEquals("Removed from favourites", host.toast());
            // Back on the favourites, the list is read again, so Milk is gone and the empty text
            // shows.
            host.back();
            assertTrue(host.current() instanceof FavListActivity);
            assertNull(host.find("Milk"));
            assertEquals("No favourite products yet", host.text("txt_no_data"));
        }
    }
}
