package com.drarovel.all_in_one.common;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoActivity;

/**
 * The user's favourite restaurants; a tap opens the restaurant, as in the restaurant search.
 */
public class Favorite_restro_Activity extends SearchRestoActivity {

    @Override
    protected int provideId() {
        return R.layout.activity_favorite_restro;
    }

    @Override
    protected void start() {
        post("food/favourite-restaurants", "");
    }
}
