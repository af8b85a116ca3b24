/*
 * Lets the user pick a place and returns its name and coordinates to the calling activity as a
 * result. On creation it fills a "recent" list from search history stored in Realm and asks the
 * backend for saved addresses, which onFetchComplete parses and shows through addfavouriteBlock.
 * Tapping the search field opens the Google Places autocomplete overlay, whose answer comes back
 * in onActivityResult. Each list row is a HolderAddress bound by PlaceHolderView, whose click
 * handlers either resolve coordinates or start a delete request. Every path that selects a place
 * ends in finalizeActivity, which sets RESULT_OK and closes the screen.
 */
package com.drarovel.all_in_one.multiService.ui.placepicker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.AddAddressResponse;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.SearchData;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.model.ModelPlaceIdResponse;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.wang.avi.AVLoadingIndicatorView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewPlacePickerActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Log tag passed to DrarovelLog for API and parsing errors.
     */
    private String TAG = "PlacePickerActivity";
    @Bind(R.id.edittext)
    TextView edittext;
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    @Bind(R.id.placeholder)
    PlaceHolderView placeholder;
    @Bind(R.id.placeholderRecent)
    PlaceHolderView placeholderRecent;
    @Bind(R.id.root)
    LinearLayout root;

    @Bind(R.id.recent_text)
    TextView recent_text;
    @Bind(R.id.favlocation_text)
    TextView favlocation_text;
    @Bind(R.id.recent_view)
    View recent_view;
    AddAddressResponse addressResponse;
    private ModelFavourite modelFavourite;
    /**
     * Category codes are compared as strings in HolderAddress.setdata, so a server value of "1" or
     * "2" picks the home or work row style.
     */
    int CATEGORY_HOME = 1;
    int CATEGORY_WORK = 2;
    int CATEGORY_OTHER = 3;
    @Bind(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;
    /**
     * Request code that ties the autocomplete overlay's result back to onActivityResult.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;

    /**
     * Location taken from the launching intent; it is only used to bias the URL built in
     * getPlaceAutoCompleteUrl.
     */
    String LATITUDE = "";
    String LONGITUDE = "";
    String googlemapKey = "";
    /**
     * Shared by both list-building loops and set afresh on each iteration; false only for the last
     * row, so that row hides its separator line.
     */
    boolean visible = true;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Rows of this type have no stored coordinates worth trusting; clicking them fetches
     * coordinates from Place Details by place id.
     */
    int CATEGORY_SEARCHED = 4;
    private Realm realm;
    private Handler handler;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_place_picker);
        ButterKnife.bind(this);
        // The session manager must exist before the status bar and loader colours are read from it
        // just below.
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);

        changeStatusbarColour(sessionManager.getPrimaryColor() + "");

        progressIndicator.setIndicator(sessionManager.getLoadingBar());
        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor()));

        // If the intent carries no extras, getExtras() returns null and the exception is
        // swallowed, so both fields keep their empty defaults; a missing key yields null instead.
        try {
            LATITUDE = getIntent().getExtras().getString("LATITUDE");
            LONGITUDE = getIntent().getExtras().getString("LONGITUDE");
        } catch (Exception e) {

        }
        googlemapKey = sessionManager.getAppConfig().getData().getGeneral_config().getGoogleKey();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AutocompleteSessionToken.newInstance();

        // The field acts as a button: clicks open the autocomplete overlay instead of accepting
        // typed text.
        edittext.setOnClickListener(v -> {
            try {
                openGooglePlaceAPiDialoge();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        try {
            realm = Realm.getDefaultInstance();
            RealmResults<SearchData> placeSearchHistoryModels = realm.where(SearchData.class).findAll();
            placeSearchHistoryModels.load();
            // The recent-search header, divider and list are shown only when at least one history
            // record exists.
            if (placeSearchHistoryModels.size() > 0) {
                recent_text.setVisibility(View.VISIBLE);
                recent_view.setVisibility(View.VISIBLE);
                placeholderRecent.setVisibility(View.VISIBLE);
            } else {
                recent_text.setVisibility(View.GONE);
                recent_view.setVisibility(View.GONE);
                placeholderRecent.setVisibility(View.GONE);
            }
            // Example with three records: indexes 0 and 1 get visible = true and index 2 gets
            // false, so only the last row drops its divider.
            for (int i = 0; i < placeSearchHistoryModels.size(); i++) {
                if (i == placeSearchHistoryModels.size() - 1) {
                    visible = false;
                } else {
                    visible = true;
                }
                Log.e("-----------SearchData", placeSearchHistoryModels.get(i).getAddress_description() + "");
                // Stored coordinates are strings; if one fails to parse, the catch below ends the
                // loop and later records are not shown.
                placeholderRecent.addView(new HolderAddress(placeSearchHistoryModels.get(i).getAddress_name(),
                        placeSearchHistoryModels.get(i).getAddress_description() + "",
                        Double.parseDouble(placeSearchHistoryModels.get(i).getLatitude()),
                        Double.parseDouble(placeSearchHistoryModels.get(i).getLongitude()),
                        placeSearchHistoryModels.get(i).getPlace_id() + "",
                        placeSearchHistoryModels.get(i).getTYPE(), visible));
            }
        } catch (Exception e) {

        }

        try {
            // fetching the data from server like home work other
            apiManagerNew._post("GET_ADDRESS",
                    "https://backend.example/public/api/user/get-address", null, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    /**
     * Initialises the Places SDK once per process, then opens the overlay with name, coordinates,
     * address and address components as the requested fields.
     */
    private void openGooglePlaceAPiDialoge() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), sessionManager.getAppConfig().getData().getKey_data().getUser_android_key() + "");
        }
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
        Intent intent;
        // When the app config asks for it, suggestions are limited to the session's country code.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry(sessionManager.getCountryCode())
                    .build(this);
        } else {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .build(this);
        }
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }

    /**
     * Builds a Places autocomplete web request: the input is URL-encoded (for example "a b"
     * becomes "a+b"), results are biased to within 1000 m of LATITUDE,LONGITUDE, and language is
     * English.
     */
    public String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place");
        urlString.append("/autocomplete");
        urlString.append("/json");
        urlString.append("?input=");
        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");// bias results towards LATITUDE,LONGITUDE
        urlString.append(LATITUDE + "," + LONGITUDE);
        urlString.append("&radius=1000&language=" + "en");
        urlString.append("&key=" + sessionManager.getAppConfig().getData().getKey_data().getUser_android_key());
        // Only the part before "&key=" is logged, so the API key does not reach the log.
        Log.d("FINAL URL:::   ", urlString.substring(0, urlString.indexOf("&key=")));
        return urlString.toString();
    }

    // for Displaying favourite addresses
    private void addfavouriteBlock(AddAddressResponse list) throws Exception {
        // An empty list hides the favourites header and list instead of leaving an empty section.
        if (list.getData().size() > 0) {
            favlocation_text.setVisibility(View.VISIBLE);
            placeholder.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.getData().size(); i++) {
                if (i == list.getData().size() - 1) {
                    visible = false;
                } else {
                    visible = true;
                }
                // Addresses without a category get a label built from the non-empty parts: house
                // "12", floor "", building "Tower" gives "12 Tower " followed by the address.
                if (list.getData().get(i).category.equalsIgnoreCase("")) {
                    String building = "";
                    if (!list.getData().get(i).getHouse_name().isEmpty()) {
                        building = building + list.getData().get(i).getHouse_name() + " ";
                    }
                    if (!list.getData().get(i).getFloor().isEmpty()) {
                        building = building + list.getData().get(i).getFloor() + " ";
                    }
                    if (!list.getData().get(i).getBuilding().isEmpty()) {
                        building = building + list.getData().get(i).getBuilding() + " ";
                    }
                    placeholder.addView(new HolderAddress(building + list.getData().get(i).getAddress(),
                            list.getData().get(i).getAddress(), list.getData().get(i).getLatitude(), list.getData().get(i).getLongitude(),
                            list.getData().get(i).getId() + "", "6", visible));// 6 marks an address without category
                } else {
                    // Categorised addresses carry the server category as the row type; the server
                    // address id goes into place_id and is later sent by the delete request.
                    placeholder.addView(new HolderAddress(list.getData().get(i).getAddress_title(),
                            list.getData().get(i).getAddress(), list.getData().get(i).getLatitude(), list.getData().get(i).getLongitude(),
                            list.getData().get(i).getId() + "", list.getData().get(i).getCategory(), visible));
                }

            }
        } else {
            favlocation_text.setVisibility(View.GONE);
            placeholder.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAPIRunningState(int status, String key) {
        // Any status other than API_STARTED hides the loader, so both finished and failed calls
        // clear it.
        if (status == ApiManagerNew.API_STARTED) {
            progressIndicator.smoothToShow();
        } else {
            progressIndicator.smoothToHide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick matches neither branch below and leaves the screen open unchanged.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", data.getExtras().toString());
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());
                    // The chosen place is saved to local history with type "5", which matches none
                    // of the explicit branches in setdata and so uses its fallback style.
                    MyApplication.addToDataBase(place.getName(), place.getAddress(),
                            String.valueOf(place.getLatLng().latitude),
                            String.valueOf(place.getLatLng().longitude),
                            String.valueOf(place.getLatLng().latitude), "5");
                    // The returned name joins place name and address with a space, for example
                    // "Cafe 1 Main St".
                    finalizeActivity(place.getName() + " " + place.getAddress(),
                            String.valueOf(place.getLatLng().latitude),
                            String.valueOf(place.getLatLng().longitude));
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i("*****", status.getStatusMessage());
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onFetchComplete(Object response, String key) {
        try {
            switch (key) {

                case "GET_ADDRESS":
                    addressResponse = SingletonGson.getInstance().fromJson(response + "", AddAddressResponse.class);
                    // Existing rows are cleared first so that a repeated response does not add
                    // duplicate rows.
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(addressResponse);

                    break;
                case "VIEW_FAVOURITE_LOCATION":
                    modelFavourite = SingletonGson.getInstance().fromJson(response + "", ModelFavourite.class);
                    // The list is cleared and rebuilt from the parsed model, as for GET_ADDRESS.
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);
                    break;

                case "DELETE_FAVORITE_LOCATION":
                    // Hides the loader shown by deleteclick; the list is refreshed only when the
                    // server reports result "1".
                    progressIndicator.smoothToHide();
                    ModelDeleteFavorite modelDeleteFavorite = SingletonGson.getInstance().fromJson(response + "", ModelDeleteFavorite.class);
                    if (modelDeleteFavorite.getResult().equals("1")) {
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION",
                                "https://backend.example/public/api/user/get-favourite-location", null, sessionManager);
                    }
                    break;

                // Nothing is done for this key.
                case "GOOGLE_PLACE_PICKER":
                    break;
            }

        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
        }

    }

    @Override
    public void onFetchResultZero(String message, String key) {
    }

    /**
     * Gson target for the delete response; only result is read, and "1" is treated as success.
     */
    class ModelDeleteFavorite {

        private String result;
        private String message;
        private List<?> data;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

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

    /**
     * Sends the chosen place back as ADDRESS_NAME, LATITUDE and LONGITUDE extras; the "" prefix
     * turns a null name into the text "null" and not a missing extra.
     */
    private void finalizeActivity(String address_name, String lat, String lng) {
        Intent intent = new Intent();
        intent.putExtra("ADDRESS_NAME", "" + address_name);
        intent.putExtra("LATITUDE", lat);
        intent.putExtra("LONGITUDE", lng);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Layout(R.layout.holder_address)
    class HolderAddress {

        @com.mindorks.placeholderview.annotations.View(R.id.address_image)
        ImageView addressImage;

        @com.mindorks.placeholderview.annotations.View(R.id.main_address)
        TextView mainAddress;

        @com.mindorks.placeholderview.annotations.View(R.id.address_description)
        TextView addressDescription;


        @com.mindorks.placeholderview.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;


        @com.mindorks.placeholderview.annotations.View(R.id.view_new)
        View view_new;
        boolean visible;
        String mType;
        private String addressName;
        private String addressdescription;
        private double mLatitude;
        private double mLongitude;
        private String place_id;

        HolderAddress(String addressName, String addressdescription,
                      double mLatitude, double mLongitude, String place_id,
                      String mType, boolean visible) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = mType;
            this.mLatitude = mLatitude;
            this.mLongitude = mLongitude;
            this.place_id = place_id;
            this.visible = visible;
        }


        /**
         * Runs when PlaceHolderView binds the row; the type string picks the title, icon and
         * whether the delete button appears.
         */
        @Resolve
        private void setdata() {
            if (visible) {
                view_new.setVisibility(View.VISIBLE);
            } else {
                view_new.setVisibility(View.GONE);
            }
            addressDescription.setText("" + addressdescription);
            // Searched places show their own name and cannot be deleted.
            if (mType.equalsIgnoreCase(CATEGORY_SEARCHED + "")) {//location searched
                delete_favorite_location.setVisibility(View.GONE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_location);

            } else if (mType.equalsIgnoreCase(CATEGORY_OTHER + "")) {//location from favourite
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);

            } else if (mType.equalsIgnoreCase(CATEGORY_HOME + "")) {//location from favourite_home
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);

            } else if (mType.equalsIgnoreCase(CATEGORY_WORK + "")) {//location from favourite_work
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);

            } else if (mType.equalsIgnoreCase("6")) {//location from favourite_other
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_location);

            } else {
                delete_favorite_location.setVisibility(View.GONE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_location);
            }

        }

        @Click(R.id.main_address)
        private void setOnClick() {
            // Searched rows resolve coordinates through Place Details, asking only for geometry,
            // before returning a result.
            if (mType.equalsIgnoreCase(CATEGORY_SEARCHED + "")) {
                 String geoCodeUrl = "https://maps.googleapis.com/maps/api/place/details/json?" +
                        "placeid=" + place_id +
                        "&fields=geometry&key=" + sessionManager.getAppConfig().getData().getKey_data().getUser_android_key();
                 DrarovelLog.logD("GOOGLE_PLACE_ID_RESPONSE", geoCodeUrl.substring(0, geoCodeUrl.indexOf("&key=")) + "");
                 // The loader is shown before the request and hidden in both callbacks below.
                 progressIndicator.smoothToShow();
                 AndroidNetworking.get(geoCodeUrl).build().getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressIndicator.smoothToHide();
                            ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson(response + "", ModelPlaceIdResponse.class);
                            // The row's description, not its title, is returned as the address
                            // name together with the fetched latitude and longitude.
                            finalizeActivity(addressdescription + "", modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat() + "",
                                    modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng() + "");
                        } catch (Exception e) {
                            // A malformed response is only logged, so the screen stays open with
                            // the loader already hidden.
                            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressIndicator.smoothToHide();
                        // Shows the server's error body as a toast and leaves the screen open.
                        Toast.makeText(NewPlacePickerActivity.this, anError.getErrorBody() + "", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Other rows use their stored coordinates and the description text currently shown
                // in the row.
                finalizeActivity(addressDescription.getText().toString() + "", mLatitude + "", mLongitude + "");
            }
        }

        @Click(R.id.delete_favorite_location)
        public void deleteclick() {
            progressIndicator.smoothToShow();
            HashMap<String, String> map = new HashMap<>();
            map.put("id", place_id);
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION",
                        "https://backend.example/public/api/user/delete-address", map, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
