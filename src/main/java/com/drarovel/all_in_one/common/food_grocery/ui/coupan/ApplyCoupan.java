/*
 * Shows a field for a coupon code and, on Apply, posts it with the cart id, segment and location
 * read from the launching intent. ApiManagerNew calls back with the tagged answer. An accepted
 * code ends the screen with the parsed receipt; a refused one only shows the backend's message and
 * keeps the screen open for another try.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.coupan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

/**
 * Takes a coupon code for a cart; the backend checks it against the cart and answers the new receipt, which goes
 * back to the cart as "result" (the receipt row at "position"), with the code as "coupan".
 */
public class ApplyCoupan extends AppCompatActivity implements ApiManagerNew.APIFETCHER {

    EditText edt_coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_coupan);
        edt_coupon = findViewById(R.id.edt_coupon);
        findViewById(R.id.btn_apply).setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            // The "" + prefix turns a missing cart_id extra into the text "null". Missing ints and
            // doubles default to 0.
            params.put("cart_id", "" + getIntent().getStringExtra("cart_id"));
            params.put("segment_id", "" + getIntent().getIntExtra("segment_id", 0));
            params.put("latitude", "" + getIntent().getDoubleExtra("latitude", 0));
            params.put("longitude", "" + getIntent().getDoubleExtra("longitude", 0));
            // The same trimmed text is read again in onFetchComplete, so an edit made while the
            // call runs changes what goes back as "coupan".
            params.put("promo_code", edt_coupon.getText().toString().trim());
            try {
                // The URL is BASE_URL plus the intent's "type" extra; e.g. type "food" gives
                // BASE_URL + "food/apply-remove-promo-code". "APPLY_COUPAN" is the tag the
                // callbacks receive.
                new ApiManagerNew(this, this)._post("APPLY_COUPAN", NetworkService.BASE_URL + getIntent().getStringExtra("type") + "/apply-remove-promo-code",
                        params, new SessionManager(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Loading states are not shown on this screen.
     */
    @Override
    public void onAPIRunningState(int state, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // The answer is turned into text first, whatever object ApiManagerNew hands over, then
        // parsed by Gson.
        CartResponse cartResponse = SingletonGson.getInstance().fromJson("" + response, CartResponse.class);
        // Defaults to row 0 when the caller gave no position.
        int position = getIntent().getIntExtra("position", 0);
        setResult(RESULT_OK, new Intent()
                .putExtra("coupan", edt_coupon.getText().toString().trim())
                .putExtra("position", position)
                .putExtra("result", new ListItemViewModel<>(R.layout.item_cart_receipt, cartResponse.getData().getReceipt(), position)));
        finish();
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
