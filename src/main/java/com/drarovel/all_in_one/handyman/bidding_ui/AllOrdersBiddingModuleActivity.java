/*
 * Lists the user's bidding orders on top of HandymanListActivity. Each resume reloads the list,
 * each answer is parsed into ModelBiddingOrders and turned into rows, and tapping a row opens that
 * order's details screen with the order id as a string extra.
 */
package com.drarovel.all_in_one.handyman.bidding_ui;

import android.content.Intent;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelBiddingOrders;
import com.drarovel.all_in_one.handyman.handyman_ui.HandymanListActivity;
import com.drarovel.all_in_one.handyman.viewholders.HolderHandymanRow;
import com.drarovel.all_in_one.multiService.utils.Apis;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

/**
 * The user's bidding requests; one opens its details and the providers' offers.
 */
public class AllOrdersBiddingModuleActivity extends HandymanListActivity {

    @Override
    protected void onResume() {
        super.onResume();
        title.setText(R.string.handyman_my_requests);
        // Loading here rather than in onCreate refreshes the list whenever the user comes back,
        // and load clears the old rows first so they are not doubled.
        load(Apis.Tags.GET_ORDERS, Apis.EndPoints.GETORDERS, new HashMap<>());
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        ModelBiddingOrders orders = SingletonGson.getInstance().fromJson("" + response, ModelBiddingOrders.class);
        // An empty answer still reaches the loop below, which then adds no rows.
        if (orders.getData().isEmpty()) {
            Toast.makeText(this, R.string.handyman_no_requests_yet, Toast.LENGTH_LONG).show();
        }
        for (ModelBiddingOrders.DataBean order : orders.getData()) {
            // For order 42 in the segment "Plumbing", the row's title reads "Plumbing #42", and
            // the id is passed under order_id as the string "42".
            list.addView(new HolderHandymanRow(order.getSegment_name() + " #" + order.getOrder_id(),
                    order.getBooking_date() + " " + order.getSlot_time_text() + " · " + order.getStatus_slug(),
                    () -> startActivity(new Intent(this, SpeicifcOrderBiddingDetailsActivity.class).putExtra("order_id", "" + order.getOrder_id()))));
        }
    }
}
