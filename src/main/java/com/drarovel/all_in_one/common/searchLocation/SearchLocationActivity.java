/*
 * Lets the user pick an address and hands it back to the caller as an "address" extra holding a
 * SelectedAddress, with RESULT_OK. onCreate fires a "GET_ADDRESS" request through ApiManagerNew;
 * the reply comes back in onFetchComplete, is parsed with Gson and drawn into fav_location_holder
 * by addfavouriteBlock. Recent searches are read from Realm into recent_search_placeholder. Each
 * row is a HolderAddress: tapping it returns its own coordinates and text, and its delete button
 * posts a request whose success reloads the list. The current-location row reverse-geocodes the
 * fused provider's last fix on a background thread and returns that address.
 */
package com.drarovel.all_in_one.common.searchLocation;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.AddAddressResponse;
import com.drarovel.all_in_one.common.SearchData;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.di.components.DaggerApplicationComponent;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Address picker. A pick sets RESULT_OK with an "address" extra holding a SelectedAddress. The
 * address can come from the device's last location, the server's saved addresses or recent
 * searches stored in Realm.
 */
public class SearchLocationActivity extends BaseActivity implements
        RecyclerViewAdapter.OnItemClickListener, ApiManagerNew.APIFETCHER {

    @Bind(R.id.txt_toolbar)
    TextView                            txt_toolbar;
    @Bind(R.id.llout_current_location)
    LinearLayout                        llout_current_location;
    @Bind(R.id.llout_addAddress)
    LinearLayout                        llout_addAddress;
    @Bind(R.id.rv_addresslist)
    RecyclerView                        rv_addresslist;
    @Bind(R.id.swipe_to_refresh)
    SwipeRefreshLayout                  swipeToRefresh;
    /**
     * Filled only by getSavedAddress; onItemClick casts each payload to
     * AddAddressResponse.DataBean, so any item placed here must carry that payload type.
     */
    RecyclerViewAdapter                 recyclerViewAdapter;
    @Bind(R.id.back)
    LinearLayout                        back;
    /**
     * Holds the most recent response parsed from either a "GET_ADDRESS" or a
     * "VIEW_FAVOURITE_LOCATION" reply; each reply replaces the previous one.
     */
    AddAddressResponse addressResponse;
    @Bind(R.id.fav_location_holder)
    PlaceHolderView fav_location_holder;
    @Bind(R.id.fav_view)
    View fav_view;
    @Bind(R.id.fav_location_text)
    TextView fav_location_text;
    @Bind(R.id.recent_location)
    LinearLayout recent_location;
    @Bind(R.id.recent_search_placeholder)
    PlaceHolderView recent_search_placeholder;
    CompositeDisposable compositeDisposable;
    @Inject
    NetworkService networkService;
    private Realm realm;

    @Inject
    SessionManager sessionManager;
    /**
     * Scratch flag shared by both list-building loops and set again for each row: true for every
     * row except the last, so the last row hides its divider.
     */
    boolean visible = true;
    FusedLocationProviderClient mFusedLocationClient;
    Geocoder geocoder;
    /**
     * Set by the current-location callback and read again in getAddress's success handler, so the
     * coordinates returned are those of this field, not the method's arguments.
     */
    LatLng latLng;
    ApiManagerNew apiManagerNew;
    /**
     * Category codes are compared as strings against HolderAddress.mType in setdata, e.g.
     * CATEGORY_HOME becomes "1".
     */
    int CATEGORY_HOME = 1;
    int CATEGORY_WORK = 2;
    int CATEGORY_OTHER = 3;
    int CATEGORY_SEARCHED = 4;
    String LATITUDE = "";
    String LONGITUDE = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        ButterKnife.bind(this);
        compositeDisposable = new CompositeDisposable();
        sessionManager = new SessionManager(this);
        // The activity is both context and callback, so every reply to requests sent through
        // apiManagerNew arrives in onFetchComplete with the tag it was posted under.
        apiManagerNew = new ApiManagerNew(this, this);
        // Member injection fills networkService, which getSavedAddress needs; it must run before
        // that method is called.
        DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this.getApplication()))
                .build()
                .injection(this);
        geocoder = new Geocoder(this, Locale.getDefault());
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Pulling to refresh is disabled; the spinner moves only when onChanged is called.
        swipeToRefresh.setEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv_addresslist.setLayoutManager(layoutManager);
        rv_addresslist.addItemDecoration(dividerItemDecoration);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_addresslist.setAdapter(recyclerViewAdapter);
        changeStatusbarColour(sessionManager.getPrimaryColor() + "");
        try {
            // The request is asynchronous, and onResume sends it again, so on first launch the
            // list is requested twice. Each reply clears fav_location_holder before rebuilding it,
            // so rows do not pile up. Any exception while sending is ignored.
            apiManagerNew._post("GET_ADDRESS", "https://service.example/public/api/user/get-address", null, sessionManager);

        } catch (Exception e) {

        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        try {
            realm = Realm.getDefaultInstance();

            // All stored SearchData rows are returned in Realm's order; load() makes the query
            // finish before size() is read.
            RealmResults<SearchData> recentSearches = realm.where(SearchData.class).findAll();
            recentSearches.load();
            if (recentSearches.size() > 0) {
                fav_view.setVisibility(View.VISIBLE);
                recent_location.setVisibility(View.VISIBLE);
                recent_search_placeholder.setVisibility(View.VISIBLE);
                // Example with three searches: i = 0 and 1 get visible = true, and i = 2 gets
                // false, so only the third row drops its divider.
                for (int i = 0; i < recentSearches.size(); i++) {
                    if (i == (recentSearches.size() - 1)) {
                        visible = false;
                    } else {
                        visible = true;
                    }
                    Log.e("-----------SearchData", "" + recentSearches.get(i).getAddress_description());
                    // Latitude and longitude are stored as strings and parsed here. A null or
                    // non-numeric value throws, and the catch below stops the loop, so rows added
                    // before it stay shown and later ones are skipped.
                    recent_search_placeholder.addView(new HolderAddress(recentSearches.get(i).getAddress_name(),
                            recentSearches.get(i).getAddress_description() + "",
                            Double.parseDouble(recentSearches.get(i).getLatitude()),
                            Double.parseDouble(recentSearches.get(i).getLongitude()),
                            recentSearches.get(i).getPlace_id() + "",
                            recentSearches.get(i).getTYPE(),
                            visible
                    ));

                }
            } else {
                // With no recent searches, the divider, header and list are all hidden, leaving
                // only the saved-address section.
                fav_view.setVisibility(View.GONE);
                recent_location.setVisibility(View.GONE);
                recent_search_placeholder.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reloading on every resume means an address added in AddAddressActivity appears when
            // the user comes back here.
            apiManagerNew._post("GET_ADDRESS", "https://service.example/public/api/user/get-address", null, sessionManager);
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.llout_current_location)
    void oncurrentLocationClick() {


        // getLastLocation can yield null when the device has no cached fix; in that case nothing
        // happens and the picker stays open. The listener is tied to this activity, so Play
        // services drops it when the activity stops.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    if (location != null) {
                        latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        getAddress(latLng.latitude, latLng.longitude, geocoder);
                    }
                });
    }

    @OnClick(R.id.llout_addAddress)
    void onaddAddressClick() {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to AddAddressActivity,
        // so a result it sets goes to whoever started this picker.
        startActivity(new Intent(this, AddAddressActivity.class).setType("addLocation").addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
    }

    @Override
    public void onItemClick(ListItemViewModel listItemViewModel) {
        // Builds the returned text from the non-empty parts, each followed by a space. For
        // example, house "12", floor "", building "Tower A" and address "Main St" give "12 Tower A
        // Main St ". Every getter must return non-null, or isEmpty throws.
        AddAddressResponse.DataBean dataBean = (AddAddressResponse.DataBean) listItemViewModel.payload();
        String final_address = "";
        if (!dataBean.getHouse_name().isEmpty()) {
            final_address = final_address + dataBean.getHouse_name() + " ";
        }
        if (!dataBean.getFloor().isEmpty()) {
            final_address = final_address + dataBean.getFloor() + " ";
        }
        if (!dataBean.getBuilding().isEmpty()) {
            final_address = final_address + dataBean.getBuilding() + " ";
        }
        if (!dataBean.getAddress().isEmpty()) {
            final_address = final_address + dataBean.getAddress() + " ";
        }
        setResult(RESULT_OK, new Intent()
                .putExtra("address", new SelectedAddress(dataBean.getId() + "", dataBean.getLatitude(), dataBean.getLongitude(), final_address)));

        finish();
    }

    /**
     * Turns the spinner on, calls the API on the io scheduler and handles the result on the main
     * thread. Both success and error turn the spinner off; on error the adapter keeps its previous
     * items.
     */
    public void getSavedAddress() {
        onChanged(Status.FETCHING);
        compositeDisposable.add(networkService.doCallForGetAddress(sessionManager.getAccessToken(), sessionManager.getLanguage())
                .map(new Function<AddAddressResponse, List<ListItemViewModel>>() {
                    @Override
                    public List<ListItemViewModel> apply(AddAddressResponse addAddressResponse) throws Exception {
                        return new ArrayList<ListItemViewModel>();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
                    @Override
                    public void onSuccess(List<ListItemViewModel> listItemViewModels) {
                        onChanged(Status.COMPLETED);
                        // The list produced by the map step above replaces the adapter's items in
                        // full.
                        recyclerViewAdapter.swapItemsAndNotify(listItemViewModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onChanged(Status.COMPLETED);

                    }
                }));
    }

    /**
     * Only COMPLETED and FETCHING change the spinner; any other status leaves it as it is.
     */
    public void onChanged(Status status) {
        if (status.equals(Status.COMPLETED)) {
            swipeToRefresh.setRefreshing(false);
        } else if (status.equals(Status.FETCHING)) {
            swipeToRefresh.setRefreshing(true);
        }


    }

    /**
     * Adds rows but never removes any, so callers must clear fav_location_holder first. A null
     * getData() or a null category throws to the caller, and onFetchComplete swallows it, leaving
     * any rows already added.
     */
    private void addfavouriteBlock(AddAddressResponse addressResponse) throws Exception {

        if (addressResponse.getData().size() > 0) {

            fav_location_text.setVisibility(View.VISIBLE);
            fav_location_holder.setVisibility(View.VISIBLE);
            for (int i = 0; i < addressResponse.getData().size(); i++) {

                if (i == (addressResponse.getData().size() - 1)) {
                    visible = false;
                } else {
                    visible = true;
                }
                // A blank category marks an address with no title. Its label is composed from the
                // parts and its type is forced to "6", which setdata shows with the pin icon and a
                // delete button.
                if (addressResponse.getData().get(i).category.equalsIgnoreCase("")) {
                    String final_address1 = "";
                    if (!addressResponse.getData().get(i).getHouse_name().isEmpty()) {
                        final_address1 = final_address1 + addressResponse.getData().get(i).getHouse_name() + " ";
                    }
                    if (!addressResponse.getData().get(i).getFloor().isEmpty()) {
                        final_address1 = final_address1 + addressResponse.getData().get(i).getFloor() + " ";
                    }
                    if (!addressResponse.getData().get(i).getBuilding().isEmpty()) {
                        final_address1 = final_address1 + addressResponse.getData().get(i).getBuilding() + " ";
                    }
                    // Unlike onItemClick, the last part gets no trailing space. For example, house
                    // "Flat 3", empty floor and building, and address "Ring Rd" give "Flat 3 Ring
                    // Rd".
                    final_address1 = final_address1 + addressResponse.getData().get(i).getAddress();
                    fav_location_holder.addView(new HolderAddress(final_address1,
                            addressResponse.getData().get(i).getAddress(),
                            addressResponse.getData().get(i).getLatitude(), addressResponse.getData().get(i).getLongitude(),
                            addressResponse.getData().get(i).getId() + "",
                            "6",
                            visible));
                } else {
                    // Titled addresses pass the server's category string as the type, so setdata
                    // picks home, work or favourite styling from it.
                    fav_location_holder.addView(new HolderAddress(addressResponse.getData().get(i).getAddress_title(),
                            addressResponse.getData().get(i).getAddress(),
                            addressResponse.getData().get(i).getLatitude(), addressResponse.getData().get(i).getLongitude(),
                            addressResponse.getData().get(i).getId() + "",
                            addressResponse.getData().get(i).getCategory(),
                            visible));
                }

            }
        } else {
            fav_location_text.setVisibility(View.GONE);
            fav_location_holder.setVisibility(View.GONE);
        }
    }


    public void getAddress(double lat, double lng, Geocoder gcd) {
        // getFromLocation is a blocking lookup, so it runs on the io scheduler. A failed lookup,
        // or an empty result list where get(0) throws, becomes onError, which only logs, and the
        // picker stays open.
        compositeDisposable.add(Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                try {
                    Address searched_address = gcd.getFromLocation(lat, lng, 1).get(0);
                    emitter.onSuccess(searched_address.getAddressLine(0));
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The id is empty because a geocoded point has no saved-address id. The text
                    // is the first address line from the geocoder.
                    setResult(RESULT_OK, new Intent().putExtra("address", new SelectedAddress("", latLng.latitude, latLng.longitude, s)));
                    finish();
                }, e -> Log.e("getAddress", "" + e.getMessage())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending geocode and network subscriptions stops their callbacks from calling
        // setResult or finish after the activity is gone.
        compositeDisposable.clear();
    }

    @Override
    public void onFetchComplete(Object data, String type) {
        try {
            switch (type) {
                case "DELETE_FAVORITE_LOCATION":
                    ModelDeleteFavorite dataApi = SingletonGson.getInstance().fromJson("" + data, ModelDeleteFavorite.class);
                    // Only a result of "1" triggers a reload of the list; any other result leaves
                    // the deleted row on screen.
                    if (dataApi.getResult().equals("1")) {
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "https://service.example/public/api/user/get-favourite-location", null, sessionManager);
                    }
                    break;
                case "VIEW_FAVOURITE_LOCATION":
                    addressResponse = SingletonGson.getInstance().fromJson("" + data, AddAddressResponse.class);
                    // Clearing before addfavouriteBlock matters because that method only appends
                    // rows; the duplicate requests from onCreate and onResume would otherwise show
                    // every address twice.
                    fav_location_holder.removeAllViews();
                    fav_location_holder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(addressResponse);
                    break;
                case "GET_ADDRESS":
                    addressResponse = SingletonGson.getInstance().fromJson("" + data, AddAddressResponse.class);
                    fav_location_holder.removeAllViews();
                    fav_location_holder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(addressResponse);
                    break;
                case "GOOGLE_PLACE_PICKER":
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * The running-state and zero-result callbacks do nothing, so the spinner never reflects these
     * requests and an empty reply leaves the current rows as they are.
     */
    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchResultZero(String data, String tag) {

    }

    @Layout(R.layout.holder_address)
    class HolderAddress {
        @com.mindorks.placeholderview.annotations.View(R.id.address_image)
        ImageView addressImage;
        @com.mindorks.placeholderview.annotations.View(R.id.address_description)
        TextView addressDescription;
        @com.mindorks.placeholderview.annotations.View(R.id.main_address)
        TextView mainAddress;
        String mType;
        @com.mindorks.placeholderview.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;
        /**
         * place_id holds SearchData's place id for recent searches or the server id for saved
         * addresses. It is returned on a pick and sent as "id" on delete.
         */
        private String addressdescription, addressName, place_id;
        private double mLatitude, mLongitude;
        @com.mindorks.placeholderview.annotations.View(R.id.view_new)
        View view_new;
        boolean visible = false;

        HolderAddress(String addressName, String addressdescription, double latitude, double longitude, String id, String type, boolean visible) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = type;
            this.mLatitude = latitude;
            this.mLongitude = longitude;
            this.place_id = id;
            this.visible = visible;
        }

        @Resolve
        private void setdata() {
            if (visible) {
                view_new.setVisibility(android.view.View.VISIBLE);
            } else {
                view_new.setVisibility(android.view.View.GONE);
            }
            addressDescription.setText(addressdescription + "");
            if (mType.equalsIgnoreCase(CATEGORY_SEARCHED + "")) {
                delete_favorite_location.setVisibility(android.view.View.GONE);
                mainAddress.setText(addressName + "");
                addressImage.setImageResource(R.drawable.ic_location);
            } else if (mType.equalsIgnoreCase(CATEGORY_OTHER + "")) {
                delete_favorite_location.setVisibility(android.view.View.VISIBLE);
                mainAddress.setText(addressName + "");
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else if (mType.equalsIgnoreCase(CATEGORY_HOME + "")) {
                delete_favorite_location.setVisibility(android.view.View.VISIBLE);
                mainAddress.setText(getResources().getString(R.string.home) + "");
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            } else if (mType.equalsIgnoreCase(CATEGORY_WORK + "")) {
                delete_favorite_location.setVisibility(android.view.View.VISIBLE);
                mainAddress.setText(getResources().getString(R.string.work) + "");
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            } else if (mType.equalsIgnoreCase("6")) {
                delete_favorite_location.setVisibility(android.view.View.VISIBLE);
                mainAddress.setText(addressName + "");
                addressImage.setImageResource(R.drawable.ic_location);
            } else {
                delete_favorite_location.setVisibility(android.view.View.GONE);
                mainAddress.setText(addressName + "");
                addressImage.setImageResource(R.drawable.ic_location);
            }

        }

        @Click(R.id.llout_clickable)
        private void setOnClick() {
            // Returns the text currently shown in addressDescription, which is the description
            // rather than the title. For composed rows, that is the bare address field.
            setResult(RESULT_OK, new Intent()
                    .putExtra("address", new SelectedAddress(place_id + "", mLatitude, mLongitude, addressDescription.getText().toString())));
            finish();
        }

        @Click(R.id.delete_favorite_location)
        public void deleteclick() {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", place_id + "");
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "https://service.example/public/api/user/delete-address", map, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Gson target for the delete reply; only result is read, and "1" is taken as success.
     */
    class ModelDeleteFavorite {
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        private String message;
        private List<?> data;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<?> getData() {
            return data;
        }

        public void setData(List<?> data) {
            this.data = data;
        }

    }
}
