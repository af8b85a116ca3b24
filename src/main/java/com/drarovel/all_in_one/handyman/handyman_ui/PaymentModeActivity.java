/*
 * Loads the payment options for the segment given in the segment_id extra and shows one row per
 * option. A tap returns RESULT_OK with that option and closes the screen.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.content.Intent;
import android.os.Bundle;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.viewholders.HolderHandymanRow;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.utils.API_S;

import java.util.HashMap;

/**
 * The payment methods of a segment. The chosen one goes back to the caller: its name under the key "", its
 * payment_method_id and card_id (no card is chosen here).
 */
public class PaymentModeActivity extends HandymanListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.payment_methods);
        HashMap<String, String> params = new HashMap<>();
        // If the extra is missing, the text "null" is sent, since the value is appended to an
        // empty string.
        params.put("segment_id", "" + getIntent().getStringExtra("segment_id"));
        load(API_S.Tags.VIEW_PAYMENT_OPTIONS, API_S.Endpoints.VIEW_PAYMENT_OPTIONS_API, params);
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // The answer's data must be an array of payment options. Each option becomes a row with an
        // empty second line.
        for (ModelAppConfiguration.DataBean.PaymentOptionBean option : SingletonGson.getInstance().fromJson(data(response), ModelAppConfiguration.DataBean.PaymentOptionBean[].class)) {
            list.addView(new HolderHandymanRow(option.getName(), "", () -> {
                // The name is stored under the empty key, so callers must read it with that same
                // key. card_id is always empty.
                setResult(RESULT_OK, new Intent().putExtra("", option.getName())
                        .putExtra("payment_method_id", option.getId()).putExtra("card_id", ""));
                finish();
            }));
        }
    }
}
