/*
 * Fills one restaurant row of a list: the row's payload must be a HomeResponse.Restaurant, and its
 * name, address and delivery time go into three text views. The listener argument goes unused, so
 * this row itself sets no tap handling.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.food.data.remote.model.HomeResponse;

/**
 * A restaurant of a list: its name, address and delivery time.
 */
public class RestaurantItemView extends LinearLayout implements RecyclerViewAdapter.ItemView {

    public RestaurantItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ListItemViewModel item, RecyclerViewAdapter.OnItemClickListener listener) {
        // A row whose payload is of another type throws ClassCastException here.
        HomeResponse.Restaurant restaurant = (HomeResponse.Restaurant) item.payload();
        ((TextView) findViewById(R.id.txt_name)).setText(restaurant.getName());
        ((TextView) findViewById(R.id.txt_address)).setText(restaurant.getAddress());
        ((TextView) findViewById(R.id.txt_delivery_time)).setText(restaurant.getDelivery_time());
    }
}
