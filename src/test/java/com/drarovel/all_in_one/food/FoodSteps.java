package com.drarovel.all_in_one.food;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.food.data.remote.model.HomeResponse;
import com.drarovel.all_in_one.food.foodUi.cart.viewholder.CartItemView;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.google.gson.Gson;

/**
 * A user's steps through the food screens, shared by their tests.
 */
public final class FoodSteps {

    /** The address the host's geocoder gives the device's place. */
    public static final String DEVICE_ADDRESS = "Kasturba Road, Bengaluru, Karnataka 560001, India";

    private FoodSteps() {
    }

    /** Signed in, from the home screen to the food tab. */
    public static AppHost openFood(AppHost host) {
        return host.signIn().start(MultiHomeScreenActivity.class).tap("Food");
    }

    /** Signed in, the restaurant's menu as the food tab opens it, for the device's place. */
    public static AppHost openRestaurant(AppHost host, int restaurant) {
        return host.signIn().start(new Intent(host.app, FoodMainDescriptionActivity.class)
                .putExtra("resto_data", new Gson().fromJson("{\"id\":" + restaurant + "}", HomeResponse.Restaurant.class))
                .putExtra("segment_id", 3)
                .putExtra("service_id", "7")
                .putExtra("type", 1)
                .putExtra("delivery_address", new SelectedAddress("", AppHost.LATITUDE, AppHost.LONGITUDE, DEVICE_ADDRESS)));
    }

    /** The restaurant's menu, a tap on each dish (one more each), then the cart. */
    public static AppHost openCart(AppHost host, int restaurant, String... dishes) {
        openRestaurant(host, restaurant);
        for (String dish : dishes) {
            host.tap(dish);
        }
        return host.tap("view_cart");
    }

    /** Taps the view with this id in the cart row of the product. */
    public static AppHost tapInRow(AppHost host, String product, int id) {
        View row = host.find(product);
        while (!(row instanceof CartItemView)) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        return host.settle();
    }

    /** The number of rows of the list with this id. */
    public static int rows(AppHost host, String list) {
        return ((RecyclerView) host.find(list)).getAdapter().getItemCount();
    }
}
