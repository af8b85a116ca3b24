/*
 * Shows one store product and lets the user favourite it or add it to a local cart keyed by the
 * store's slug. The details fetch and the favourite toggle both go through call(), which posts the
 * intent's ids. Both answers come back to onFetchComplete, which redraws the whole product from
 * the first item of the list. The cart lives in FoodDataBaseManager, and showCart reads its count
 * after each add and on every resume to show or hide the view-cart button.
 */
package com.drarovel.all_in_one.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartActivity;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.Apis;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * A product of a grocery or pharmacy store (PRODUCT_DETAILS): its details, the heart that adds it to or removes it
 * from the favourites (ADD_REMOVE_FAV), adding it to the store's cart and opening the cart.
 */
public class GroceryProductScreen extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @Bind(R.id.top_layout)
    LinearLayout top_layout;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_weight)
    TextView txt_weight;
    @Bind(R.id.txt_price)
    TextView txt_price;
    @Bind(R.id.txt_description)
    TextView txt_description;
    @Bind(R.id.img_fav)
    ImageView img_fav;
    @Bind(R.id.add_to_cart)
    Button add_to_cart;
    @Bind(R.id.view_cart)
    Button view_cart;

    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    FoodDataBaseManager foodDataBaseManager;
    /**
     * This is the store's slug from the intent; it keys every cart read and write on this screen.
     */
    String slug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery_product);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        foodDataBaseManager = new FoodDataBaseManager(this);
        slug = getIntent().getStringExtra("slug");
        changeStatusbarColour("" + sessionManager.getPrimaryColor());
        top_layout.setBackgroundColor(Color.parseColor("" + sessionManager.getPrimaryColor()));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The tap only sends the request, and the star changes when the answer comes back with the
        // new is_favourite.
        img_fav.setOnClickListener(v -> call(Apis.Tags.ADD_REMOVE_FAV, Apis.EndPoints.ADD_REMOVE_FAV));
        add_to_cart.setOnClickListener(v -> {
            // The id extra must be an integer in text form, because a missing or non-numeric one
            // throws NumberFormatException here.
            foodDataBaseManager.addProduct(slug, Integer.parseInt(getIntent().getStringExtra("id")));
            showCart();
        });
        view_cart.setOnClickListener(v -> startActivity(new Intent(this, GroceryCartActivity.class)
                .putExtra("slug", slug)
                .putExtra("bussiness_segment_id", getIntent().getStringExtra("bussiness_segment_id"))
                .putExtra("delivery_address", getIntent().getSerializableExtra("delivery_address"))
                .putExtra("segment_id", Integer.parseInt(getIntent().getStringExtra("segment_id")))
                .putExtra("products", foodDataBaseManager.getProducts(slug))));
        // This runs once per creation, so the details are not reloaded on resume.
        call(Apis.Tags.PRODUCT_DETAILS, Apis.EndPoints.PRODUCT_DETAILS);
    }

    /** The cart may have changed (or been ordered) while this screen was behind it. */
    @Override
    protected void onResume() {
        super.onResume();
        showCart();
    }

    void showCart() {
        int count = foodDataBaseManager.getCount(slug);
        view_cart.setText(getString(R.string.grocery_view_cart, count));
        // An empty cart (count 0) hides the button, while any count of one or more shows it with
        // that count in its text.
        view_cart.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Both tags send the same parameters; only the tag and endpoint differ, and the tag tells the
     * two answers apart in onFetchComplete.
     */
    void call(String tag, String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", "" + getIntent().getStringExtra("product_id"));
        params.put("id", "" + getIntent().getStringExtra("id"));
        params.put("business_segment_id", "" + getIntent().getStringExtra("bussiness_segment_id"));
        params.put("segment_id", "" + getIntent().getStringExtra("segment_id"));
        try {
            apiManagerNew._post(tag, url, params, sessionManager);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        if (state == ApiManagerNew.NO_INTERNET) {
            Toast.makeText(this, R.string.it_seems_you_are_out_of_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        ModelProductDataProductScreen model = SingletonGson.getInstance().fromJson("" + response, ModelProductDataProductScreen.class);
        // Only the first product is read, so an empty data list throws here.
        ModelProductDataProductScreen.DataBean product = model.getData().get(0);
        // An empty image string skips loading and keeps whatever the view already shows.
        if (!product.getImage().equals("")) {
            Glide.with(this).load(product.getImage()).into(img);
        }
        txt_title.setText(product.getTitle());
        txt_weight.setText(product.getWeight_unit());
        // Currency and price are joined with no space, so "$" and "40" show as "$40".
        txt_price.setText(product.getCurrency() + product.price);
        txt_description.setText(product.getDescription());
        img_fav.setImageResource(product.isIs_favourite() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        // Only the favourite toggle shows the server's message, while the details fetch redraws
        // without one.
        if (tag.equals(Apis.Tags.ADD_REMOVE_FAV)) {
            Toast.makeText(this, model.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
