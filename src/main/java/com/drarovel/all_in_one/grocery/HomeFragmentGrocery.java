/*
 * Loads one store's home screen. It first settles the delivery address, then posts the segment,
 * business segment and coordinates to the grocery home endpoint. On the answer it writes the
 * store's id, name and address to the session, then fills the category list. The arguments must be
 * set before the view is created. The wishlist button and each category row carry the segment,
 * slug and address onward.
 */
package com.drarovel.all_in_one.grocery;

import android.content.Intent;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.FavListActivity;
import com.drarovel.all_in_one.common.HolderCatogoryMenuPlaceholder;
import com.drarovel.all_in_one.common.HomeGroceryModelClass;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.utils.API_S;
import com.mindorks.placeholderview.PlaceHolderView;

import java.util.HashMap;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * A grocery or pharmacy store (the nearest of the segment, or the one named by business_segment_id): its
 * categories as expandable rows, and its favourites.
 */
public class HomeFragmentGrocery extends Fragment implements ApiManagerNew.APIFETCHER {

    @Bind(R.id.top_layout)
    LinearLayout top_layout;
    @Bind(R.id.txt_store_name)
    TextView txt_store_name;
    @Bind(R.id.wishlist)
    TextView wishlist;
    @Bind(R.id.category_holder)
    PlaceHolderView category_holder;

    SessionManager sessionManager;
    SelectedAddress selectedAddress;
    int segment_id;
    String slug;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_grocery, container, false);
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getContext());
        // getArguments() must not be null; a missing segment_id reads as 0.
        segment_id = getArguments().getInt("segment_id");
        slug = getArguments().getString("slug");
        selectedAddress = (SelectedAddress) getArguments().getSerializable("selected_addrees");
        // Without a passed address, lat and lng come from the arguments (0.0 when absent). The
        // geocoder's first address line names the place; a geocoder failure, or an empty result
        // that throws on get(0), keeps the session's address text.
        if (selectedAddress == null) {
            double lat = getArguments().getDouble("lat"), lng = getArguments().getDouble("lng");
            String address = sessionManager.getSelectedAddress();
            try {
                address = new Geocoder(getContext()).getFromLocation(lat, lng, 1).get(0).getAddressLine(0);
            } catch (Exception e) {
                // no address for this place: the session's one stays
            }
            selectedAddress = new SelectedAddress("", lat, lng, address);
        }
        top_layout.setBackgroundColor(Color.parseColor("" + sessionManager.getPrimaryColor()));
        // The segment goes to the favourites screen as text, e.g. 5 becomes "5".
        wishlist.setOnClickListener(v -> startActivity(new Intent(getContext(), FavListActivity.class)
                .putExtra("segment_id", "" + segment_id).putExtra("slug", slug).putExtra("delivery_address", selectedAddress)));

        HashMap<String, String> params = new HashMap<>();
        params.put("segment_id", "" + segment_id);
        // A missing argument becomes empty text rather than "null", because getString is given an
        // empty default.
        params.put("business_segment_id", "" + getArguments().getString("business_segment_id", ""));
        params.put("latitude", "" + selectedAddress.latitude);
        params.put("longitude", "" + selectedAddress.longitude);
        try {
            // The fragment is the fetcher, so answers arrive in the three callbacks below; a
            // failure to send shows the exception's message as a toast.
            new ApiManagerNew(this, getContext())._post(API_S.Tags.GROCERY_HOME_SCREEN, API_S.Endpoints.GROCERY_HOME_SCREEN, params, sessionManager);
        } catch (Exception e) {
            Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        // Only the no-internet state is shown, in place of the store name; every other state is
        // ignored.
        if (state == ApiManagerNew.NO_INTERNET) {
            txt_store_name.setText(R.string.it_seems_you_are_out_of_internet_connection);
        }
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // The rows built below need the store's id, and the session fields written next are read
        // by other screens.
        HomeGroceryModelClass.DataBean store = SingletonGson.getInstance().fromJson("" + response, HomeGroceryModelClass.class).getData();
        // the category rows, the product screen and the cart read the store from the session
        sessionManager.setBussinessSegmentId(store.getBusiness_segment_id());
        sessionManager.setStoreName(store.getName());
        sessionManager.setStoreAddress(store.getAddress());
        txt_store_name.setText(store.getName());
        // Clearing first keeps a repeated answer from doubling the rows.
        category_holder.removeAllViews();
        // Every category of every cell becomes one row, in answer order; e.g. two cells holding
        // three and two categories give five rows.
        for (HomeGroceryModelClass.DataBean.ResponseDataBean cell : store.getResponse_data()) {
            for (HomeGroceryModelClass.DataBean.ResponseDataBean.CellContentsBean category : cell.getCell_contents()) {
                category_holder.addView(new HolderCatogoryMenuPlaceholder(getContext(), category, store.getBusiness_segment_id(), "" + segment_id, slug, selectedAddress));
            }
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        // An empty result replaces the store name with the server's message, while any rows
        // already shown stay.
        txt_store_name.setText(message);
    }
}
