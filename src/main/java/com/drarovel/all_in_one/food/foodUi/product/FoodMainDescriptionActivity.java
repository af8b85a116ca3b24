/*
 * Shows one restaurant's menu and gathers the dishes the user picks before opening the food cart.
 * onCreate reads the restaurant from the intent, takes its business segment id and posts the menu
 * request; ApiManagerNew calls onFetchComplete with the JSON, which is parsed into ModelMenu,
 * saved as the session's store and turned into one HolderMenuItem per product. Taps on dishes
 * update the quantities map shared by all holders, and the View cart button turns that map into a
 * JSON list passed to the cart with the delivery address, segment and service extras.
 */
package com.drarovel.all_in_one.food.foodUi.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.data.remote.model.HomeResponse;
import com.drarovel.all_in_one.food.foodUi.cart.CartActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A restaurant's menu ("resto_data": a restaurant of the food lists, or a popular restaurant of the home screen):
 * a tap on a dish adds one to the order, and View cart opens the cart with the chosen dishes.
 */
public class FoodMainDescriptionActivity extends AppCompatActivity implements ApiManagerNew.APIFETCHER {

    PlaceHolderView menu_list;
    Button view_cart;
    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    /**
     * Null until onFetchComplete runs.
     */
    ModelMenu.DataBean menu;
    /**
     * Sent in the menu request and passed to the cart as text.
     */
    int business_segment_id;
    // product id to the quantity chosen
    final Map<Integer, Integer> quantities = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_main_description);
        menu_list = findViewById(R.id.menu_list);
        view_cart = findViewById(R.id.view_cart);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);

        Serializable resto = getIntent().getSerializableExtra("resto_data");
        // A home screen cell gives its business_segment_id; anything else is cast to a food-list
        // Restaurant whose id is used, so another type throws ClassCastException and a missing
        // extra NullPointerException.
        business_segment_id = resto instanceof ModelMultService.DataBean.CellContentsBean
                ? ((ModelMultService.DataBean.CellContentsBean) resto).getBusiness_segment_id() : ((HomeResponse.Restaurant) resto).getId();
        // The business segment must be set first, since post reads it into the request.
        post("food/restaurant-menu");

        view_cart.setOnClickListener(v -> {
            // Entries keep the order dishes were first tapped, as quantities is a LinkedHashMap:
            // taps on dish 7, 3, 7 give [{product_id:7,quantity:2},{product_id:3,quantity:1}].
            JsonArray products = new JsonArray();
            for (Map.Entry<Integer, Integer> chosen : quantities.entrySet()) {
                JsonObject product = new JsonObject();
                product.addProperty("product_id", chosen.getKey());
                product.addProperty("quantity", chosen.getValue());
                products.add(product);
            }
            // bussiness_segment goes as text, while segment_id goes as the int from segmentId().
            startActivity(new Intent(this, CartActivity.class)
                    .putExtra("delivery_address", getIntent().getSerializableExtra("delivery_address"))
                    .putExtra("bussiness_segment", "" + business_segment_id)
                    .putExtra("delivery_time", menu.delivery_time)
                    .putExtra("segment_id", segmentId())
                    .putExtra("service_id", getIntent().getStringExtra("service_id"))
                    .putExtra("products", products.toString()));
        });
    }

    /** The food segment, given as a number by the food lists and as text by the home screen. */
    int segmentId() {
        // get returns an Integer or a String and concatenation gives its text either way, so 4 and
        // "4" both give 4; a missing extra gives "null" and parseInt throws NumberFormatException.
        return Integer.parseInt("" + getIntent().getExtras().get("segment_id"));
    }

    void post(String path) {
        HashMap<String, String> params = new HashMap<>();
        params.put("business_segment_id", "" + business_segment_id);
        params.put("segment_id", "" + segmentId());
        try {
            // The path also serves as the tag passed back to the callbacks, which here ignore it.
            apiManagerNew._post(path, NetworkService.BASE_URL + path, params, sessionManager);
        } catch (Exception e) {
            // A failure to start the request is only printed, and the screen stays without a menu.
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // The response is turned into text with "" + and parsed again; only its data part is kept.
        menu = SingletonGson.getInstance().fromJson("" + response, ModelMenu.class).data;
        // the restaurant is the store the order is picked up from
        sessionManager.setStoreName(menu.name);
        sessionManager.setStoreAddress(menu.address);
        ((TextView) findViewById(R.id.txt_resto_name)).setText(menu.name);
        ((TextView) findViewById(R.id.txt_resto_address)).setText(menu.address);
        ((TextView) findViewById(R.id.txt_delivery_time)).setText(getString(R.string.delivery_in) + " " + menu.delivery_time);
        // Every holder reads the activity's quantities map, so counts survive menu_list.refresh().
        for (ModelMenu.Product product : menu.products) {
            menu_list.addView(new HolderMenuItem(product));
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        // Only the message is shown; no holders are added.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors the menu JSON for Gson, so field names must match its keys.
     */
    static class ModelMenu {
        DataBean data;

        static class DataBean {
            String name;
            String address;
            String delivery_time;
            List<Product> products;
        }

        static class Product {
            int id;
            String name;
            String price;
            boolean in_stock;
        }
    }

    /**
     * A dish: its name, price and the quantity chosen; a tap adds one.
     */
    @Layout(R.layout.holder_food_menu_item)
    class HolderMenuItem {

        @com.mindorks.placeholderview.annotations.View(R.id.txt_name)
        TextView txt_name;

        @com.mindorks.placeholderview.annotations.View(R.id.txt_price)
        TextView txt_price;

        @com.mindorks.placeholderview.annotations.View(R.id.txt_quantity)
        TextView txt_quantity;

        ModelMenu.Product product;

        HolderMenuItem(ModelMenu.Product product) {
            this.product = product;
        }

        @Resolve
        void setData() {
            txt_name.setText(product.name);
            // An out-of-stock dish shows the out of stock text in place of its price; the tap
            // handler does not check stock.
            txt_price.setText(product.in_stock ? product.price : getString(R.string.food_out_of_stock));
            // Shows "x2" for a dish chosen twice and nothing for one not chosen.
            txt_quantity.setText(quantities.containsKey(product.id) ? "x" + quantities.get(product.id) : "");
        }

        @Click(R.id.menu_item)
        void onItemClick() {
            // merge puts 1 on the first tap and adds 1 on each later tap, so 1, then 2.
            quantities.merge(product.id, 1, Integer::sum);
            // Redraws the list so each holder's @Resolve method shows its current count.
            menu_list.refresh();
            // count is the total over all dishes: 2 of one and 1 of another give 3, filled into
            // the button's format string.
            int count = 0;
            for (int quantity : quantities.values()) {
                count += quantity;
            }
            view_cart.setText(getString(R.string.food_view_cart, count));
            view_cart.setVisibility(View.VISIBLE);
        }
    }
}
