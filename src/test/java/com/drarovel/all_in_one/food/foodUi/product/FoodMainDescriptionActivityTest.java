/*
 * Opens a restaurant menu from the home screen's popular list and from the food tab, taps dishes,
 * and checks the count shown on each dish and on the cart button. It then checks the extras the
 * cart screen gets: the product JSON, the business segment, delivery time, segment id and delivery
 * address.
 */
package com.drarovel.all_in_one.food.foodUi.product;

import static com.drarovel.all_in_one.food.FoodSteps.DEVICE_ADDRESS;
import static com.drarovel.all_in_one.food.FoodSteps.openFood;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.food.foodUi.cart.CartActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoodMainDescriptionActivityTest {

    @Test
    public void aRestaurantOpensItsMenuAndTheChosenDishesGoToTheCart() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiHomeScreenActivity.class).tap("Spice Garden");
            assertEquals("a popular restaurant of the home screen", "Spice Garden", host.text("txt_resto_name"));
            assertNotNull(host.find("Paneer Tikka"));

            host.back();
            openFood(host).tap("Dosa Corner").tap("Masala Dosa").tap("Masala Dosa").tap("Filter Coffee");
            // The dish's quantity view sits beside its name in the same parent.
            View dish = (View) host.find("Masala Dosa").getParent();
            assertEquals("x2", ((TextView) dish.findViewById(R.id.txt_quantity)).getText().toString());
            // The cart button counts every unit: two dosas and one coffee make 3.
            assertEquals("View cart (3)", host.text("view_cart"));

            host.tap("view_cart");
            assertTrue(host.screen(), host.current() instanceof CartActivity);
            Intent cart = host.current().getIntent();
            // One entry per product, in the order first tapped, with the quantity summed: Masala
            // Dosa 3021 twice and Filter Coffee 3023 once.
            assertEquals("[{\"product_id\":3021,\"quantity\":2},{\"product_id\":3023,\"quantity\":1}]", cart.getStringExtra("products"));
            assertEquals("302", cart.getStringExtra("bussiness_segment"));
            assertEquals("25 min", cart.getStringExtra("delivery_time"));
            assertEquals(3, cart.getIntExtra("segment_id", 0));
            assertEquals(DEVICE_ADDRESS, ((SelectedAddress) cart.getSerializableExtra("delivery_address")).address);
        }
    }
}
