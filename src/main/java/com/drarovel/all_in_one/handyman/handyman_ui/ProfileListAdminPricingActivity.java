/*
 * Posts the segment, the chosen slot and the location from the extras to the provider list
 * endpoint and shows each provider with a rating and a job count. A tap returns that provider's
 * driver id as provider_id with RESULT_OK.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.content.Intent;
import android.os.Bundle;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelSpecificBidding;
import com.drarovel.all_in_one.handyman.viewholders.HolderHandymanRow;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

/**
 * The providers of a segment free at the chosen time slot, for manual bidding. The chosen one's provider_id goes
 * back to the caller.
 */
public class ProfileListAdminPricingActivity extends HandymanListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.handyman_choose_a_provider);
        HashMap<String, String> params = new HashMap<>();
        params.put("segment_id", "" + getIntent().getStringExtra("segment_id"));
        params.put("service_time_slot_detail_id", "" + getIntent().getStringExtra("timeSlotId"));
        // lat and lng are read as Serializable values and appended as text. If they are missing,
        // "null" is sent.
        params.put("latitude", "" + getIntent().getSerializableExtra("lat"));
        params.put("longitude", "" + getIntent().getSerializableExtra("lng"));
        // Uses its own tag and a full URL rather than a shared endpoint constant.
        load("PROVIDER_LIST", "https://backend.example/public/api/user/handyman/bidding/get-providers", params);
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        for (ModelSpecificBidding.DataBean.ActionDriverbean provider : SingletonGson.getInstance().fromJson(data(response), ModelSpecificBidding.DataBean.ActionDriverbean[].class)) {
            // A null rating shows the no-ratings text. Otherwise a rating of 4.5 gives "★ 4.5 · ",
            // then the jobs-done label and the count.
            String rating = provider.getRating() == null ? getString(R.string.no_ratings) : "★ " + provider.getRating();
            list.addView(new HolderHandymanRow(provider.getFull_name(), rating + " · " + getString(R.string.handyman_jobs_done) + " " + provider.getJob_done(), () -> {
                // The caller receives the driver id under the key provider_id.
                setResult(RESULT_OK, new Intent().putExtra("provider_id", provider.getDriver_id()));
                finish();
            }));
        }
    }
}
