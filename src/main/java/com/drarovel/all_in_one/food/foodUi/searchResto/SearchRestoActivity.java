/*
 * Lets the user search restaurants by name. Each change in the search field posts the whole
 * current text, together with the coordinates and segment from the launching intent. Each answer
 * replaces the rows of the list. onCreate must create the session, the API manager and the adapter
 * before start() attaches the listener, because post and onFetchComplete use them. A tap on a row
 * opens the restaurant's description screen, carrying the restaurant, the segment, the session's
 * service and type, and the delivery address.
 */
package com.drarovel.all_in_one.food.foodUi.searchResto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.utils.ViewUtils;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.data.remote.model.HomeResponse;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Searches the restaurants near the delivery address by name as the user types; a tap opens the restaurant.
 */
public class SearchRestoActivity extends AppCompatActivity implements ApiManagerNew.APIFETCHER, RecyclerViewAdapter.OnItemClickListener {

    /**
     * Holds the rows on screen; onFetchComplete swaps in a whole new list each time, so results of
     * an earlier query are replaced, not appended to.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Built with this activity as both the fetcher and the context, so answers arrive in
     * onAPIRunningState, onFetchComplete and onFetchResultZero below.
     */
    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideId());
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        RecyclerView rv_restaurants = findViewById(R.id.rv_restaurants);
        rv_restaurants.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_restaurants.setAdapter(recyclerViewAdapter);
        // Runs last because the listener it attaches calls post, which needs sessionManager and
        // apiManagerNew to exist already.
        start();
    }

    protected int provideId() {
        return R.layout.activity_search_resto;
    }

    protected void start() {
        // Every text change sends one request; the path string is used both as the request tag and
        // as the URL suffix.
        ViewUtils.onTextChanged((TextView) findViewById(R.id.edt_search), text -> post("food/search-restaurant", text));
    }

    /** Asks for the restaurants of the path near the delivery address ("lat" and "longg" as numbers or text). */
    protected void post(String path, String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        // getExtras() must not be null, so this screen has to be started with extras; string
        // concatenation turns a missing extra into the text "null" instead of failing.
        params.put("latitude", "" + getIntent().getExtras().get("lat"));
        params.put("longitude", "" + getIntent().getExtras().get("longg"));
        params.put("segment_id", "" + getIntent().getExtras().get("segment_id"));
        try {
            // A failure to send is only printed; the user sees no message and the list keeps its
            // old rows.
            apiManagerNew._post(path, NetworkService.BASE_URL + path, params, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        List<ListItemViewModel> rows = new ArrayList<>();
        // The answer is turned back into text and parsed as HomeResponse; each restaurant becomes
        // one row carrying the restaurant as payload and its index as position, e.g. three
        // restaurants give positions 0, 1 and 2.
        for (HomeResponse.Restaurant restaurant : SingletonGson.getInstance().fromJson("" + response, HomeResponse.class).getData().getRestaurants()) {
            rows.add(new ListItemViewModel<>(R.layout.item_restaurant, restaurant, rows.size()));
        }
        recyclerViewAdapter.swapItemsAndNotify(rows);
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        // Shows the server's message but leaves the previous rows on screen.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(ListItemViewModel item) {
        // The payload is cast back to the Restaurant stored in onFetchComplete; segment_id is read
        // as text and parsed, so an extra of 7 or "7" both give 7, while a missing one becomes
        // "null" and fails to parse.
        startActivity(new Intent(this, FoodMainDescriptionActivity.class)
                .putExtra("resto_data", (HomeResponse.Restaurant) item.payload())
                .putExtra("segment_id", Integer.parseInt("" + getIntent().getExtras().get("segment_id")))
                .putExtra("service_id", "" + sessionManager.getServiceId())
                .putExtra("type", sessionManager.getServicetype())
                .putExtra("delivery_address", getIntent().getSerializableExtra("delivery_address")));
    }
}
