/*
 * Lists the favourite products for the segment named in the intent, fetched through ApiManagerNew,
 * whose callbacks land back on this activity. onResume posts the request; onFetchComplete rebuilds
 * the PlaceHolderView from the parsed products, and onFetchResultZero clears it and shows the
 * server's message. A row calls onRedirect to open the product screen, forwarding the ids, slug
 * and delivery address.
 */
package com.drarovel.all_in_one.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.Apis;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.mindorks.placeholderview.PlaceHolderView;

import java.util.HashMap;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * The user's favourite products of the store (FAV_LIST); a tap on one opens it on the product screen.
 */
public class FavListActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @Bind(R.id.top_layout)
    LinearLayout top_layout;
    @Bind(R.id.fav_list)
    PlaceHolderView fav_list;
    @Bind(R.id.txt_no_data)
    TextView txt_no_data;

    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_list);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // The primary colour is read as a string and parsed, so it must be in a form
        // Color.parseColor accepts, such as #RRGGBB.
        changeStatusbarColour("" + sessionManager.getPrimaryColor());
        top_layout.setBackgroundColor(Color.parseColor("" + sessionManager.getPrimaryColor()));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    /** Fetched on every return, so a product taken out of the favourites on its screen leaves the list. */
    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> params = new HashMap<>();
        // Prefixing an empty string turns a missing extra into the text "null" rather than putting
        // a null value in the map.
        params.put("segment_id", "" + getIntent().getStringExtra("segment_id"));
        params.put("business_segment_id", "" + sessionManager.getBussinessSegmentId());
        try {
            new ApiManagerNew(this, this)._post(Apis.Tags.FAV_LIST, Apis.EndPoints.FAV_LIST, params, sessionManager);
        } catch (Exception e) {
            // A failure to start the request shows in the empty-state text instead of ending the
            // screen.
            txt_no_data.setText("" + e.getMessage());
        }
    }

    /**
     * Both ids go on as strings, and the product screen parses id as an int when adding to the
     * cart. The key "bussiness_segment_id" is spelled as the product screen reads it.
     */
    public void onRedirect(String product_id, String id) {
        startActivity(new Intent(this, GroceryProductScreen.class)
                .putExtra("segment_id", getIntent().getStringExtra("segment_id"))
                .putExtra("product_id", product_id)
                .putExtra("bussiness_segment_id", "" + sessionManager.getBussinessSegmentId())
                .putExtra("slug", getIntent().getStringExtra("slug"))
                .putExtra("delivery_address", getIntent().getSerializableExtra("delivery_address"))
                .putExtra("id", id));
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        if (state == ApiManagerNew.NO_INTERNET) {
            txt_no_data.setText(R.string.it_seems_you_are_out_of_internet_connection);
        }
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // Old rows are cleared first, so the refetch on every resume does not stack duplicates.
        txt_no_data.setText("");
        fav_list.removeAllViews();
        for (ModelProductDataProductScreen.DataBean product : SingletonGson.getInstance().fromJson("" + response, ModelProductDataProductScreen.class).getData()) {
            fav_list.addView(new HolderFavList(this, product));
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        fav_list.removeAllViews();
        txt_no_data.setText(message);
    }
}
