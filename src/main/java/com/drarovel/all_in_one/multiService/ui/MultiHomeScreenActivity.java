/*
 * Runs the multi-service home screen: it fetches the service segments for a location, then either
 * shows a home with bottom-navigation tabs or, when only one segment is offered, opens that
 * segment's screen directly. The location comes from intent extras when FLAG is passed, from the
 * last known fused location, or from onAddressSelected, and each path posts the segments request
 * through ApiManagerNew. That request's callbacks (onFetchComplete, onFetchResultZero,
 * onAPIRunningState) drive the UI. The parsed response is kept in the static modelMultService and
 * the tab's fragment in frag: selectFragmentAgain builds tab fragments from them,
 * fragmentChangeListner routes taps from the home fragment, and onNewIntent replays notification
 * extras. Navigation is set up only from the fetch callbacks, because the home tab reads both the
 * model and CURRENT_LOCATION.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.carpooling.activities.MainActivity;
import com.drarovel.all_in_one.common.EmptyHomeScreenFragment;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.OnAddressChangeListenr;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReciptActivity;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrder;
import com.drarovel.all_in_one.delivery.DeliveryNewDesigns.NewDeliveryMainScreenActivity;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.food.di.components.DaggerItemHolderComponent;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.grocery.HomeCategoryActivity;
import com.drarovel.all_in_one.grocery.HomeFragmentGrocery;
import com.drarovel.all_in_one.handyman.fragements.ServiceListFragment;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManSpecificTripDetails;
import com.drarovel.all_in_one.handyman.handyman_ui.Sub_category;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.TripHistoryFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.profile.ProfileScreenFragment;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiHomeScreenActivity extends BaseActivity implements MultiHomeFragment.OnFrgamentChange, ApiManagerNew.APIFETCHER, OnAddressChangeListenr {

    /**
     * Handed to onBottomNavigationMethod as its saved state; while it is null the first menu item
     * is selected.
     */
    Bundle bundle;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity activity;
    /**
     * Bundle key that onBottomNavigationMethod reads to restore the selected menu item id.
     */
    private static final String SELECTED_ITEM = "arg_selected_item";
    BottomNavigationView mBottomNav;

    ConstraintLayout loading_view;

    FrameLayout frameLayout;

    TextView no_Service_text;

    @Inject
    FoodDataBaseManager foodDataBaseManager;

    FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    /**
     * Fragment chosen for the current tab, or for a single segment opened directly. onBackPressed
     * compares the container against it, and onResume and onMessageEvent refresh it when it is a
     * MultiHomeFragment.
     */
    private Fragment frag;

    /**
     * Set from the LAT/LNG extras, from the last known location or by onAddressSelected. Every
     * segments request and fragment factory reads it.
     */
    LatLng CURRENT_LOCATION;

    private int mSelectedItem;
    private FusedLocationProviderClient mFusedLocationClient;

    ProgressDialog progressDialog;
    ApiManagerNew apiManagerNew;
    /**
     * Last parsed segments response, shared statically. onFetchResultZero sets it to null, and the
     * home tab then shows the empty screen.
     */
    public static ModelMultService modelMultService;
    BottomNavigationView bottomNavigationView;
    static BottomNavigationMenuView menuView;
    AVLoadingIndicatorView progressIndicator;

    /**
     * Guards the two requests in onCreate so that only one is sent. The retry in onAPIRunningState
     * and onAddressSelected post without checking it.
     */
    int segmentsRequested = 0;
    static int notificationCount;

    /**
     * Set by the first back press on the home, cleared when a back press pops a segment fragment.
     * While it is set, a back press that pops nothing finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;


    /**
     * Street line from the last successful reverse geocode; it stays "" until one succeeds and is
     * passed into SelectedAddress for popular restaurant and store taps.
     */
    String getAddress  = "";
    String serviceid = "";

    String DEMO_LOGIN = "";


    /**
     * Request code checked in onActivityResult; a matching OK result is routed like a home-screen
     * tap.
     */
    private final int SEARCH_SERVICE = 112;

    SessionManager sessionManager;

    /**
     * Built as "" plus the extra, so a missing FLAG extra becomes the text "null", which onCreate
     * tests for.
     */
    String FLAG = null;

    /**
     * Notification segment type set in onNewIntent and passed once to TripHistoryFragment, which
     * then clears it.
     */
    String segment_type = "";

    /**
     * Slug of the segment last opened; single-segment titles are normalised the same way
     * addFragment does.
     */
    String slug;
    int intentUsed = 0 ;



    String LAT = "";
    String LNG = "";

    /**
     * Set when a cell titled exactly "ALL SERVICES" is found. onFetchComplete resets it before its
     * scan, but selectFragmentAgain does not, so a value from an earlier scan carries into its
     * check.
     */
    boolean allServicesCellFound = false ;


    /**
     * Only requested on API 33 and above, where POST_NOTIFICATIONS is a runtime permission.
     */
    String[] PERMISSIONS = {
            Manifest.permission.POST_NOTIFICATIONS};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects foodDataBaseManager from the application's component. This must run before any
        // home selection, because the grocery path calls createTable on it.
        DaggerItemHolderComponent.builder().applicationComponent(((MyApplication) getApplicationContext()).applicationComponent).build().injection(this);
        setContentView(R.layout.activity_multi_home_screen);
        // Fills mBottomNav, loading_view, frameLayout, no_Service_text and progressIndicator
        // through the generated ViewBinder; this must follow setContentView or the lookups fail.
        ButterKnife.bind(this);

        // Each extra is prefixed with "", so a missing one reads as "null" rather than null. For
        // example, no FLAG gives "null" and sends onCreate down the fused-location branch.
        FLAG = "" + getIntent().getStringExtra("FLAG");
        LAT = "" + getIntent().getStringExtra("LAT");
        LNG = "" + getIntent().getStringExtra("LNG");
        DEMO_LOGIN = "" + getIntent().getStringExtra("DEMO_LOGIN");

        activity = this;

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.multi_getting_services));
        apiManagerNew = new ApiManagerNew(this, this);

        fragmentManager = getSupportFragmentManager();

        sessionManager = new SessionManager(this);

        // Every colour on this screen comes from the session's primary colour as a hex string
        // parsed by Color.parseColor.
        changeStatusbarColour(""+sessionManager.getPrimaryColor());

        progressIndicator.setIndicator(sessionManager.getLoadingBar());
        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor()));
        progressIndicator.smoothToShow();

         // Same view as the bound mBottomNav (both use R.id.navigation). Its menu is inflated
         // here, and later code addresses items 1 and 2 by position.
         bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.inflateMenu(R.menu.bottom_nav_items);



        // Request permission if SDK >= 33 and permission is not granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!AppUtils.hasPermissions(this, PERMISSIONS)) {
                DrarovelLog.logI("MultiHomeScreenActivity", "Checking Permission On Splash");
                // Request code 1; no result handler for it is defined here, so the screen
                // continues whether or not the permission is granted.
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
            }
        }


        // A DEMO_LOGIN extra of "1" shows the configured demo message in a dialog that only its
        // buttons can close.
        if(DEMO_LOGIN.equalsIgnoreCase("1"))
        {
            showInstructionsDialog(sessionManager.getAppConfig().getData().getGeneral_config().demo_login_message);
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


        // With FLAG passed, LAT and LNG must hold decimal strings, because they are parsed with
        // Double.parseDouble before the try block.
        if(!FLAG.equals("null"))
        {
            CURRENT_LOCATION = new LatLng(Double.parseDouble(LAT),Double.parseDouble(LNG));


            try {
                if (segmentsRequested == 0) {
                    Log.e("***Multi1", "Multi1");

                    segmentsRequested = 1;
                    HashMap<String, String> multisegment = new HashMap<>();
                    multisegment.put("latitude", "" + CURRENT_LOCATION.latitude);
                    multisegment.put("longitude", "" + CURRENT_LOCATION.longitude);
                    // The response returns through onFetchComplete or onFetchResultZero with the
                    // tag MULTI_SERVICE_API.
                    apiManagerNew._post("MULTI_SERVICE_API", "https://api.example/public/api/user/segments", multisegment, sessionManager);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }



        }
        else
        {
            // The listener is tied to this activity. If no last location is known, the callback
            // does nothing and no segments request is sent from here.
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(MultiHomeScreenActivity.this, location -> {
                        if (location != null) {
                            CURRENT_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());

                            Geocoder geocoder;
                            geocoder = new Geocoder(this, Locale.getDefault());

                            try {
                                // Asks for one result. On an IOException or an empty list,
                                // getAddress keeps its previous value.
                                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                if (addresses != null && addresses.size() > 0) {

                                    getAddress = addresses.get(0).getAddressLine(0);

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                if (segmentsRequested == 0) {
                                    Log.e("***Multi1", "Multi1");

                                    segmentsRequested = 1;
                                    HashMap<String, String> multisegment = new HashMap<>();
                                    multisegment.put("latitude", "" + CURRENT_LOCATION.latitude);
                                    multisegment.put("longitude", "" + CURRENT_LOCATION.longitude);
                                    apiManagerNew._post("MULTI_SERVICE_API", "https://api.example/public/api/user/segments", multisegment, sessionManager);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }


                    });
        }
        // With the wallet disabled the item is hidden, so the items keep their positions.
        if (!sessionManager.getAppConfig().getData().getGeneral_config().isWallet()) {
            mBottomNav.getMenu().findItem(R.id.menu_wallet).setVisible(false);
        }


        EventBus.getDefault().register(this);

    }

    /**
     * Attaches the tab listener and selects the first tab. The first selection reads
     * modelMultService and CURRENT_LOCATION, so this only runs after a fetch callback has set
     * them.
     */
    private void onBottomNavigationMethod(Bundle savedInstanceState)
    {
        BottomNavigationViewHelper.disableShiftMode(mBottomNav);

        // Every tap, including a tap on the tab already selected, rebuilds or refreshes that tab's
        // fragment; returning true marks the item selected.
        mBottomNav.setOnNavigationItemSelectedListener(item -> {

            selectFragmentAgain(item);

            return true;
        });


        MenuItem selectedItem;
        if (savedInstanceState != null) {
            // Restores a stored item id, defaulting to 0. If no item has that id, findItem yields
            // null and selectFragmentAgain's outer catch only logs.
            mSelectedItem = savedInstanceState.getInt(SELECTED_ITEM, 0);
            selectedItem = mBottomNav.getMenu().findItem(mSelectedItem);
        } else {
            selectedItem = mBottomNav.getMenu().getItem(0);
        }
        selectFragmentAgain(selectedItem);
    }


    /**
     * Uses reflection to clear the private mShiftingMode flag of the menu view, the first child of
     * the navigation view, so all items keep a fixed layout. If the field is absent, the error is
     * logged and the view is left as it was.
     */
    public static class BottomNavigationViewHelper {

        @SuppressLint("RestrictedApi")
        public static void disableShiftMode(BottomNavigationView view) {
            // Stored in the static menuView, which every instance shares.
            menuView = (BottomNavigationMenuView) view.getChildAt(0);
            try {
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                shiftingMode.setAccessible(false);
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    // set once again checked value, so view will be updated

                    //noinspection RestrictedApi
                    item.setChecked(item.getItemData().isChecked());
                }
            } catch (NoSuchFieldException e) {
                Log.e("BNVHelper", "Unable to get shift mode field" + e);
            } catch (IllegalAccessException e) {
                Log.e("BNVHelper", "Unable to change value of shift mode", e);
            }
        }
    }

    /**
     * Builds the fragment for the selected tab and shows it through replaceFragment; unchecked
     * icons are grey and the checked one uses the primary colour. For the home item, the model's
     * "ALL SERVICES" cell decides between the multi-segment home, one segment shown directly, or
     * the empty screen when the model is null.
     */
    public void selectFragmentAgain(MenuItem item) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // inactive
                new int[]{android.R.attr.state_checked}, // active
        };

        int[] colors = new int[]{
                Color.parseColor("#A5A5A5"),
                Color.parseColor(""+sessionManager.getPrimaryColor()),
        };

        ColorStateList myList = new ColorStateList(states, colors);
        try
        {
            switch (item.getItemId()) {
                case R.id.menu_home:
                    sessionManager.setFlag(0);
                    setMenuItemIconColor(bottomNavigationView, R.id.menu_home, "" + sessionManager.getPrimaryColor());

                    try {
                        if (modelMultService != null) {
                            for (int i = 0; i < modelMultService.getData().size(); i++) {
                                // The title must match exactly; for example, "All Services" would
                                // not count.
                                if (modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {

                                    allServicesCellFound = true ;

                                    // When the configuration asks for the segment home screen, the
                                    // multi-segment home is shown even if the cell holds a single
                                    // segment.
                                    if (sessionManager.getAppConfig().getData().isShow_single_segment_home_screen())
                                    {
                                        sessionManager.setMultiPleSegments(true);
                                        loading_view.setVisibility(View.GONE);
                                        // An existing MultiHomeFragment is updated in place with
                                        // the new model, so the same instance stays in frag.
                                        if (frag != null &&
                                                frag.getClass().getName().equals(MultiHomeFragment.class.getName())) {
                                            ((MultiHomeFragment) frag).setData(modelMultService);
                                        } else {
                                            frag = MultiHomeFragment.newInstance(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, getString(R.string.home), modelMultService, getColorFromRes(R.color.colorPrimary) , "");
                                        }

                                    }
                                    else
                                    {
                                        // With 0 or 2+ entries the home grid is shown. With
                                        // exactly 1, that segment opens directly below.
                                        if(modelMultService.getData().get(i).getCell_contents().size() == 0 || modelMultService.getData().get(i).getCell_contents().size() > 1)
                                        {
                                            sessionManager.setMultiPleSegments(true);
                                            loading_view.setVisibility(View.GONE);
                                            if (frag != null &&
                                                    frag.getClass().getName().equals(MultiHomeFragment.class.getName())) {
                                                ((MultiHomeFragment) frag).setData(modelMultService);
                                            } else {
                                                frag = MultiHomeFragment.newInstance(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, getString(R.string.home), modelMultService, getColorFromRes(R.color.colorPrimary) , "");
                                            }
                                        }
                                        else
                                        {
                                            sessionManager.setMultiPleSegments(false);
                                            String slug_name = modelMultService.getData().get(i).getCell_contents().get(0).getTitle();
                                            // Checks run in order: segment group 2 (handyman),
                                            // then the title "FOOD", then sub group 2 (grocery). A
                                            // single segment matching none of these leaves frag
                                            // unchanged.
                                            if (modelMultService.getData().get(i).getCell_contents().get(0).getSegment_group_id() == 2) {
                                                slug = slug_name;
                                                // Only one rule is applied: "-" becomes "_", or else
                                                // "&" is removed. "HOME-CARE" becomes "HOME_CARE",
                                                // "A&B" becomes "AB", and "A-B&C" becomes "A_B&C".
                                                if (slug_name.contains("-")) {
                                                    slug_name = slug_name.replace("-", "_");
                                                    slug = slug_name ;
                                                }
                                                else if(slug_name.contains("&"))
                                                {
                                                    slug_name = slug_name.replace("&", "");
                                                    slug = slug_name ;
                                                }

                                                if(sessionManager.getAppConfig().getData().getGeneral_config().isHandyman_category_view())
                                                {
                                                    // addFragment commits this fragment with a
                                                    // back-stack entry tagged by slug and returns it, so
                                                    // frag ends up pointing at the shown segment.
                                                    frag = addFragment(new Sub_category(), true, slug, modelMultService.getData().get(i).getCell_contents().get(0), false);
                                                }
                                                else
                                                {
                                                    frag = addFragment(new ServiceListFragment(), true, slug, modelMultService.getData().get(i).getCell_contents().get(0), false);
                                                }


                                            } else if (slug_name.equals("FOOD")) {
                                                slug = slug_name ;
                                                frag = addFragment(new FoodMainFragment(), false, slug, modelMultService.getData().get(i).getCell_contents().get(0), false);

                                            } else if (modelMultService.getData().get(i).getCell_contents().get(0).getSegment_sub_group() != null &&
                                                    modelMultService.getData().get(i).getCell_contents().get(0).getSegment_sub_group() == 2) {
                                                slug = slug_name ;
                                                frag = addFragment(new HomeFragmentGrocery(), false, slug, modelMultService.getData().get(i).getCell_contents().get(0), false);
                                                // Creates the local grocery table keyed by this
                                                // segment's slug.
                                                foodDataBaseManager.createTable(slug);
                                            }
                                            loading_view.setVisibility(View.GONE);
                                        }

                                    }





                                }

                            }

                            // A response without an "ALL SERVICES" cell always gets the
                            // multi-segment home.
                            if (!allServicesCellFound) {
                                sessionManager.setMultiPleSegments(true);

                                loading_view.setVisibility(View.GONE);

                                if (frag != null &&
                                        frag.getClass().getName().equals(MultiHomeFragment.class.getName())) {
                                    ((MultiHomeFragment) frag).setData(modelMultService);
                                } else {
                                    frag = MultiHomeFragment.newInstance(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, getString(R.string.home), modelMultService, getColorFromRes(R.color.colorPrimary) , "");
                                }

                            }

                        } else {
                            frag = EmptyHomeScreenFragment.newInstance(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, "" + getResources().getString(R.string.no_service_available));
                        }
                    } catch (Exception e) {
                        // keep whatever fragment is current and still apply it below
                    }
                    break;

                case R.id.menu_wallet:
                    frag = new WalletFragment();
                    break;

                case R.id.menu_order:
                    // Passes the notification segment_type and type from onNewIntent, then clears
                    // segment_type so a later plain tap on this tab does not reuse it.
                    frag = TripHistoryFragment.newInstance(modelMultService,segment_type,type,CURRENT_LOCATION.latitude,CURRENT_LOCATION.longitude);
                    segment_type="";
                    break;


                case R.id.menu_profile:
                    frag = ProfileScreenFragment.newInstance();
                    break;


                default:
                    // Any other item id falls back to the multi-segment home.
                    frag = MultiHomeFragment.newInstance(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, getString(R.string.home), modelMultService, getColorFromRes(R.color.colorPrimary) , "");
                    break;
            }

            mBottomNav.setItemIconTintList(myList);

            // Runs with whatever frag now holds, even when addFragment has already committed it.
            replaceFragment(frag);
        }
        catch (Exception e)
        {
            Log.e("£gdfg",""+e.getMessage());
        }

    }

    private int getColorFromRes(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * Handles a tap passed up from the home fragment. When show_category is true, it opens the
     * handyman category screens. Otherwise, if is_coming_soon is set, it routes by sub group,
     * segment group and slug, either to a fragment here or to another activity. If is_coming_soon
     * is null, it routes by title_name for popular restaurants, stores and pharmacies. Any other
     * combination does nothing.
     */
    @Override
    public void fragmentChangeListner(String slug_name, ModelMultService.DataBean.CellContentsBean cellContentsBean, String title_name, int cat_id , Boolean show_category) {

        Log.e("###","clicl");
        slug = slug_name ;


         if(show_category)
        {
            if(sessionManager.getAppConfig().getData().getGeneral_config().isHandyman_category_view())
            {
                // True as the last argument makes addFragment take segment_id from the session's
                // service segment id instead of the cell.
                addFragment(new Sub_category(), true, slug_name, cellContentsBean,true);
            }
            else
            {
                addFragment(new ServiceListFragment(), true, slug_name, cellContentsBean,true);
            }

        } else if(cellContentsBean.getIs_coming_soon() != null){
            if (cellContentsBean.getIs_coming_soon() == 1) {
                Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("###",slug_name);


                // Sub group 2 is checked before segment group 2, so a cell with both opens the
                // grocery home.
                if (cellContentsBean.getSegment_sub_group() != null && cellContentsBean.getSegment_sub_group() == 2) {

                    addFragment(new HomeFragmentGrocery(), true, slug_name, cellContentsBean,false);
                }
                else if(cellContentsBean.getSegment_group_id() == 2)
                {
                    // Within group 2, a cell named exactly "Housing" opens BannerWebActivity with
                    // a fixed web_url instead of a fragment.
                    if(cellContentsBean.getName().equals("Housing"))
                    {
                        startActivity(new Intent(MultiHomeScreenActivity.this, BannerWebActivity.class).putExtra("web_url",
                                "https://housing.example/"));

                    }
                    else if(sessionManager.getAppConfig().getData().getGeneral_config().isHandyman_category_view())
                    {
                        addFragment(new Sub_category(), true, slug_name, cellContentsBean,false);
                    }
                    else
                    {
                        addFragment(new ServiceListFragment(), true, slug_name, cellContentsBean,false);
                    }

                }
                else if (slug_name.equals("FOOD")) {
                    addFragment(new FoodMainFragment(), true, slug_name, cellContentsBean,false);

                }

                else if (slug_name.equals("CARPOOLING")) {

                    sessionManager.setMultiPleSegments(false);

                    // The segment_id here is the fixed "179", while onFetchComplete passes the
                    // cell's own id. This activity finishes, so back does not return to the home.
                    startActivity(new Intent(MultiHomeScreenActivity.this, MainActivity.class).putExtra("segment_id", "179"));
                    finish();
                }

                else if (slug_name.equals("TAXI")) {
                    // home_screen_view values "1" and "4" both open NewTaxiHomeActivity, and only
                    // "1" also passes cat_id; "2" and "3" open other taxi screens. Any other value
                    // starts nothing.
                    if (sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view().equalsIgnoreCase("1")) {
                        startActivity(new Intent(MultiHomeScreenActivity.this, NewTaxiHomeActivity.class).putExtra("HomeScreen", ""+sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view()).putExtra("cat_id",""+cat_id));
                    } else if (sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view().equalsIgnoreCase("2")) {
                        startActivity(new Intent(MultiHomeScreenActivity.this, com.drarovel.all_in_one.taxi.activities.MainActivity.class));
                    } else if (sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view().equalsIgnoreCase("3")) {
                        startActivity(new Intent(MultiHomeScreenActivity.this, com.drarovel.all_in_one.taxi.boltui.BoltMainActivity.class));
                    }
                    else if (sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view().equalsIgnoreCase("4")) {
                        startActivity(new Intent(MultiHomeScreenActivity.this, NewTaxiHomeActivity.class)
                                .putExtra("HomeScreen", ""+sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view()));
                    }

                }
                else if (slug_name.equals("DELIVERY")) {
                    // Delivery themes 1 and 2 choose between two screens; any other theme starts
                    // nothing.
                    if (sessionManager.getAppConfig().getData().getRide_config().getDelivery_app_theme() ==1) {

                        startActivity(new Intent(MultiHomeScreenActivity.this, MainScreenActivity.class));
                    } else if (sessionManager.getAppConfig().getData().getRide_config().getDelivery_app_theme() ==2) {


                        startActivity(new Intent(MultiHomeScreenActivity.this, NewDeliveryMainScreenActivity.class));
                    }


                }


            }
        }
        else if (title_name.equals("POPULAR_RESTAURANT"))
        {
            // The delivery address combines CURRENT_LOCATION with the last geocoded line, which is
            // "" if geocoding never succeeded.
            SelectedAddress selectedAddress = new SelectedAddress("", CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, getAddress);

            // serviceid comes from the first service of a "FOOD" entry in the "ALL SERVICES" cell.
            // With several matches the last one wins. With none, or with no service in it, the
            // previous value is kept, which starts as "".
            for (int i = 0; i < modelMultService.getData().size(); i++) {
                if (modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES"))
                {
                    for (int j = 0; j < modelMultService.getData().get(i).getCell_contents().size(); j++) {
                        if (modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")
                                && !modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().isEmpty())
                        {
                            serviceid = String.valueOf(modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(0).getId());
                            Log.e("serviceid", "" + serviceid);

                        }

                    }
                }
            }

            // The restaurant screen gets the fixed segment_id "3", FLAG "1" and the service id
            // found above.
            startActivity(new Intent(MultiHomeScreenActivity.this, FoodMainDescriptionActivity.class).
                    putExtra("resto_data", cellContentsBean).putExtra("segment_id", "3").putExtra("service_id",
                    serviceid)
                    .putExtra("FLAG","1")
                    .putExtra("delivery_address", selectedAddress));
        }
        else if (title_name.equals("POPULAR_STORE") || title_name.equals("POPULAR_PHARMACY"))
        {
            SelectedAddress selectedAddress = new SelectedAddress("", CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, getAddress);

            // slug here is the slug_name stored at the top of this method, not a normalised title.
            startActivity(new Intent(MultiHomeScreenActivity.this, HomeCategoryActivity.class).putExtra("segment_id",
                    cellContentsBean.getId()).putExtra("slug", slug).putExtra("selected_addrees", selectedAddress)
                    .putExtra("business_segment_id", cellContentsBean.getBusiness_segment_id())
                    .putExtra("title", cellContentsBean.getName()));
        }

    }

    /**
     * Builds the argument bundle for a segment fragment from the cell, replaces the container's
     * contents with it under tag, and returns the fragment. With addToBackStack, the entry is
     * named by tag, so back pops to the previous screen.
     */
    public Fragment addFragment(Fragment fragment, boolean addToBackStack, String tag, ModelMultService.DataBean.CellContentsBean cellContentsBean , Boolean isMultiServiceBundle) {

        String priceConstant = "";
        try {
            // A price card owner of 1 selects the admin pricing tag and any other value the
            // provider tag; if reading it throws, the tag stays "".
            priceConstant = cellContentsBean.getPrice_card_owner() == 1 ? "PRICING_AdMIN_TAG" : "PRICING_PROVIDER_TAG";
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Same single-rule normalisation as in selectFragmentAgain, applied to the cell title for
        // the "slug" argument.
        String slug_name_fragment = cellContentsBean.getTitle();
        if (slug_name_fragment.contains("-")) {
            slug_name_fragment = slug_name_fragment.replace("-", "_");
        } else if (slug_name_fragment.contains("&")) {
            slug_name_fragment = slug_name_fragment.replace("&", "");
        }

        Bundle bundle = new Bundle();
        bundle.putDouble("lat", CURRENT_LOCATION.latitude);
        bundle.putDouble("lng", CURRENT_LOCATION.longitude);
        if(isMultiServiceBundle)
        {
            // The session value must parse as an int, or Integer.parseInt throws.
            bundle.putInt("segment_id", Integer.parseInt(sessionManager.getServiceSegmentId()));
        }
        else
        {
            bundle.putInt("segment_id", cellContentsBean.getId());
        }

        bundle.putString("slug", ""+slug_name_fragment);
        bundle.putString("service_name", ""+cellContentsBean.getName());
        bundle.putString("KEY_PRICING_TAG", priceConstant);
        bundle.putBoolean("multi_service", true);
        bundle.putString("service_agent",""+cellContentsBean.getName());


        fragment.setArguments(bundle);

        transaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // The tag passed to replace lets the fragment be found by tag later; the same tag names
        // the back-stack entry.
        transaction.replace(R.id.container, fragment, tag);
        transaction.commit();

        return fragment;
    }

    /**
     * Reacts only to NO_INTERNET for the segments request. It shows a dialog that cannot be
     * dismissed any other way, whose retry button posts the request again for CURRENT_LOCATION.
     * Other states and tags are ignored, and any exception is swallowed.
     */
    @Override
    public void onAPIRunningState(int state, String tag) {

        try {
            if (tag.equals("MULTI_SERVICE_API")) {

                if (state == ApiManagerNew.NO_INTERNET) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.it_seems_you_are_out_of_internet_connection)

                            .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    dialogInterface.dismiss();

                                    try
                                    {
                                        Log.e("***Multi2","Multi2");

                                        HashMap<String, String> multisegment = new HashMap<>();
                                        multisegment.put("latitude", "" + CURRENT_LOCATION.latitude);
                                        multisegment.put("longitude", "" + CURRENT_LOCATION.longitude);
                                        // This retry does not check segmentsRequested, so every
                                        // tap sends a new request.
                                        apiManagerNew._post("MULTI_SERVICE_API", "https://api.example/public/api/user/segments", multisegment, sessionManager);


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();


                }
            }
        }
        catch (Exception e)
        {

        }

    }

    /**
     * Parses and caches the segments response, then decides the screen. One "ALL SERVICES" cell
     * holding only TAXI, DELIVERY or CARPOOLING starts that segment's activity and finishes this
     * one. Every other response sets up bottom navigation and then replays the launch intent's
     * notification extras through onNewIntent.
     */
    @Override
    public void onFetchComplete(Object o, String tag) {
        switch (tag) {
            case "MULTI_SERVICE_API":
                try {
                    // The response object is turned into text and parsed into the shared model; a
                    // parse failure goes to onFetchResultZero with the exception message and stops
                    // here.
                    modelMultService = SingletonGson.getInstance().fromJson("" + o, ModelMultService.class);
                    // cashing for multi service
                    sessionManager.setMultiServicedata("" + o);
                    // Items are addressed by position: 1 is the wallet, 2 the orders.
                    mBottomNav.getMenu().getItem(1).setVisible(true);
                    // Items 1 and 2 are shown again in case an earlier onFetchResultZero hid them;
                    // the wallet is then hidden once more if it is disabled.
                    mBottomNav.getMenu().getItem(2).setVisible(true);
                    if (!sessionManager.getAppConfig().getData().getGeneral_config().isWallet()) {
                        mBottomNav.getMenu().getItem(1).setVisible(false);
                    }

                } catch (Exception exception) {
                    Log.e("##", "" + exception.getMessage());
                    onFetchResultZero("" + exception.getMessage(), tag);
                    return;
                }

                no_Service_text.setVisibility(View.GONE);

                // Reset before the scan so a cell found in an earlier response does not count now.
                allServicesCellFound = false;
                for (int i = 0; i < modelMultService.getData().size(); i++) {
                    if (modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES"))
                    {
                        allServicesCellFound = true ;

                        if(sessionManager.getAppConfig().getData().isShow_single_segment_home_screen())
                        {
                            loading_view.setVisibility(View.GONE);
                            onBottomNavigationMethod(bundle);
                            // When the task was relaunched from recents, its old intent extras are
                            // not replayed as a fresh notification.
                            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                                Log.e("~~~~~~", "history");
                            } else {

                                onNewIntent(getIntent());
                            }
                        }
                        else
                        {
                            if(modelMultService.getData().get(i).getCell_contents().size() >= 1)
                            {
                                String slug_name = modelMultService.getData().get(i).getCell_contents().get(0).getTitle();

                                // The direct-launch shortcuts apply only when the cell holds
                                // exactly one segment.
                                if(modelMultService.getData().get(i).getCell_contents().size() == 1  &&
                                        slug_name.equals("TAXI"))
                                {
                                    sessionManager.setMultiPleSegments(false);

                                    if (sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view().equalsIgnoreCase("1")) {
                                        startActivity(new Intent(MultiHomeScreenActivity.this, NewTaxiHomeActivity.class).putExtra("HomeScreen", ""+sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view()));
                                    } else if (sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view().equalsIgnoreCase("2")) {
                                        startActivity(new Intent(MultiHomeScreenActivity.this, com.drarovel.all_in_one.taxi.activities.MainActivity.class));
                                    } else if (sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view().equalsIgnoreCase("3")) {
                                        startActivity(new Intent(MultiHomeScreenActivity.this, com.drarovel.all_in_one.taxi.boltui.BoltMainActivity.class));
                                    }
                                    else if (sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view().equalsIgnoreCase("4")) {
                                        startActivity(new Intent(MultiHomeScreenActivity.this, NewTaxiHomeActivity.class)
                                                .putExtra("HomeScreen", ""+sessionManager.getAppConfig().getData().getRide_config().getHome_screen_view()));
                                    }

                                    finish();
                                }
                                else if(modelMultService.getData().get(i).getCell_contents().size() ==1 && slug_name.equals("DELIVERY"))
                                {
                                    sessionManager.setMultiPleSegments(false);

                                    // A delivery theme other than 1 or 2 starts nothing and leaves
                                    // this screen without navigation.
                                    if (sessionManager.getAppConfig().getData().getRide_config().getDelivery_app_theme() ==1) {
                                        startActivity(new Intent(MultiHomeScreenActivity.this, MainScreenActivity.class));
                                        finish();
                                    } else if (sessionManager.getAppConfig().getData().getRide_config().getDelivery_app_theme() ==2) {
                                        startActivity(new Intent(MultiHomeScreenActivity.this, NewDeliveryMainScreenActivity.class));
                                        finish();
                                    }
                                }
                                else if(modelMultService.getData().get(i).getCell_contents().size() == 1 && slug_name.equals("CARPOOLING"))
                                {
                                    sessionManager.setMultiPleSegments(false);

                                    // Unlike the tap path in fragmentChangeListner, the segment id
                                    // comes from the cell here.
                                    startActivity(new Intent(MultiHomeScreenActivity.this, MainActivity.class).putExtra("segment_id", ""+modelMultService.getData().get(i).getCell_contents().get(0).getId()));
                                    finish();

                                }
                                else
                                {
                                    onBottomNavigationMethod(bundle);
                                    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                                        Log.e("~~~~~~", "history");
                                    } else {

                                        onNewIntent(getIntent());
                                    }
                                }
                            }
                            else
                            {
                                loading_view.setVisibility(View.GONE);
                                onBottomNavigationMethod(bundle);
                                if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                                    Log.e("~~~~~~", "history");
                                } else {

                                    onNewIntent(getIntent());
                                }
                            }




                        }


                    }

                }

                if(!allServicesCellFound)
                {
                    // With no cells at all, nothing further runs here and the loading view stays
                    // visible.
                    if(modelMultService.getData().size() != 0)
                    {
                        loading_view.setVisibility(View.GONE);
                        onBottomNavigationMethod(bundle);
                        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                            Log.e("~~~~~~", "history");
                        } else {

                            onNewIntent(getIntent());
                        }
                    }

                }


                break;

        }

    }

    /**
     * Called when the server reports no segments, or when onFetchComplete cannot read them. It
     * clears the model, shows the message, hides items 1 and 2, and still sets up navigation.
     */
    @Override
    public void onFetchResultZero(String message, String tag) {

        loading_view.setVisibility(View.GONE);

        // The empty screen shows this message, and the model is cleared. The home selection that
        // onBottomNavigationMethod triggers below then finds a null model and replaces this
        // fragment with one showing no_service_available, while the message stays in
        // no_Service_text.
        frag = EmptyHomeScreenFragment.newInstance(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, "" + message);
        modelMultService = null;
        replaceFragment(frag);
        no_Service_text.setText("" + message);
        loading_view.setVisibility(View.GONE);
        mBottomNav.getMenu().getItem(1).setVisible(false);
        mBottomNav.getMenu().getItem(2).setVisible(false);

        onBottomNavigationMethod(bundle);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            Log.e("~~~~~~", "history");
        } else {

            onNewIntent(getIntent());
        }

    }

    /**
     * Moves the screen to a newly chosen location. It reverse-geocodes the address line, keeping
     * the old one on failure, and posts a new segments request whose response rebuilds navigation
     * through onFetchComplete.
     */
    @Override
    public void onAddressSelected(LatLng CURRENT_LOCATION) {
        this.CURRENT_LOCATION = CURRENT_LOCATION;
        Geocoder geocoder;
        geocoder = new Geocoder(this, Locale.getDefault());


        try {
            List<Address> addresses = geocoder.getFromLocation(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                getAddress = addresses.get(0).getAddressLine(0);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        try
        {
            Log.e("***Multi3","Multi3");
            HashMap<String, String> multisegment = new HashMap<>();
            multisegment.put("latitude", "" + CURRENT_LOCATION.latitude);
            multisegment.put("longitude", "" + CURRENT_LOCATION.longitude);
            apiManagerNew._post("MULTI_SERVICE_API", "https://api.example/public/api/user/segments", multisegment, sessionManager);


        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * A segment fragment that a home tap put over the tab's fragment is popped. Otherwise the first
     * press only shows a toast, and any later press finishes the activity.
     */
    @Override
    public void onBackPressed() {
        // Segment fragments opened by fragmentChangeListner are not stored in frag, so while one
        // is shown the container differs from frag and its entry is popped. A segment that
        // selectFragmentAgain put on the back stack is frag itself, so back goes to the exit logic
        // instead.
        if (fragmentManager.getBackStackEntryCount() > 0 && fragmentManager.findFragmentById(R.id.container) != frag) {
            doubleBackToExitPressedOnce = false;
            fragmentManager.popBackStack();
            return;
        }
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.back_click), Toast.LENGTH_SHORT).show();
    }

    /**
     * Order type from a notification's "type" extra, passed to TripHistoryFragment; it keeps its
     * last value when an intent lacks the extra.
     */
    int type;

    /**
     * Handles an intent carrying the notification flag. A "NOTIFICATION" segment type opens the
     * notification list. Food and grocery orders go to the orders tab, a receipt or tracking,
     * depending on the stored order status. Any other segment type opens the orders tab, after the
     * handyman trip details for status 7. Intents without the flag are ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

            boolean isNotification = intent.getBooleanExtra("notification", false);
             if (isNotification) {
            Intent intent1 = getIntent();
            // The flag is removed from the activity's own intent, which is the same object that
            // onFetchComplete passes in, so a later replay does not handle it again.
            intent1.removeExtra("notification");
            segment_type = intent.getStringExtra("segment_type");
            if (segment_type.equals("NOTIFICATION")) {

                startActivity(new Intent(this, NotificationActivity.class));
            }
            else if(segment_type.equals("GROCERY") ||  segment_type.equals("FOOD"))
            {
                int activeOrderStatus = sessionManager.getOrder_status();
                int foodOrderId = sessionManager.getFood_Order_id();
                Log.d("Status", sessionManager.getOrder_status() + "");
                // Stored order statuses 1, 3, 5, 8 and 11 send the user to the orders tab; any
                // other status shows the receipt when the "delivered" extra is true, or else
                // tracking.
                if (activeOrderStatus == 1 || activeOrderStatus == 5 || activeOrderStatus == 8 || activeOrderStatus == 11 ||
                        activeOrderStatus == 3) {
                    if (intent.hasExtra("type")) {
                        type = intent.getIntExtra("type", 2);
                    }
                    // setChecked returns the item itself, so it is checked and passed on in one
                    // call.
                    selectFragmentAgain(mBottomNav.getMenu().findItem(R.id.menu_order).setChecked(true));
                }
                else
                {
                    boolean orderDelivered = intent.getBooleanExtra("delivered", false);
                    if (orderDelivered) {

                        startActivity(new Intent(MultiHomeScreenActivity.this,
                                ReciptActivity.class).putExtra("slug", segment_type)
                                .putExtra("order_id", foodOrderId));
                    } else  {

                        // CLEAR_TOP with REORDER_TO_FRONT brings an existing tracking screen
                        // forward instead of stacking another; NEW_TASK is added as well.
                        startActivity(new Intent(MultiHomeScreenActivity.this, TrackingOrder.class).putExtra("slug",
                                segment_type).putExtra("order_id", foodOrderId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    }
                }


            }

            else {

                // A missing order_status reads as -1, so only an explicit 7 opens the trip
                // details; the orders tab below opens in either case.
                int status = intent.getIntExtra("order_status", -1);

                if (status == 7) {
                    Intent intent2 = new Intent(MultiHomeScreenActivity.this, HandyManSpecificTripDetails.class);
                    int order_id = intent.getIntExtra("order_id", 0);
                    intent2.putExtra("order_id", order_id);
                    startActivity(intent2);
                }


                if (intent.hasExtra("type")) {
                    type = intent.getIntExtra("type", 2);
                }

                    selectFragmentAgain(mBottomNav.getMenu().findItem(R.id.menu_order).setChecked(true));

                }

                Intent intent_overwrite = getIntent();
                // The "notification" key was removed above, so this lookup yields null and
                // replaceExtras clears all extras of the activity's intent.
                intent_overwrite.replaceExtras(getIntent().getBundleExtra("notification"));
            }

    }

    /**
     * Back-stack entries here are named by addFragment's tag, so the pop succeeds only if an entry
     * carries this class name. Otherwise the fragment replaces the container's contents without a
     * back-stack entry.
     */
    private void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();

        // Flag 0 pops the entries above the named one and keeps that entry itself.
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped) { //fragment not in back stack, create it.
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
    }

    /**
     * Delivered on the main thread. Only PROMOTION_NOTIFICATION events raise the stored count, and
     * the badge refreshes only when the home fragment is current; errors are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification eventNotification) {
        try {
            if (eventNotification.getType().equals("PROMOTION_NOTIFICATION")) {
                sessionManager.setNotificationCount(sessionManager.getNotificationCount() + 1);
                if (frag != null &&
                        frag.getClass().getName().equals(MultiHomeFragment.class.getName())) {
                    ((MultiHomeFragment) frag).refreshNotificationCount();
                }

            }
        } catch (Exception ex) {

        }

    }

    /**
     * Refreshes the badge on return, since notifications may have arrived while another screen was
     * in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (frag != null &&
                frag.getClass().getName().equals(MultiHomeFragment.class.getName())) {
            ((MultiHomeFragment) frag).refreshNotificationCount();
        }


    }

    /**
     * A search result is routed like a home tap, with an empty title_name and show_category false,
     * so it opens something only when the returned cell's is_coming_soon is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_SERVICE && resultCode == RESULT_OK) {
            fragmentChangeListner(data.getExtras().getString("title"),
                    (ModelMultService.DataBean.CellContentsBean) data.getExtras().getSerializable("data"), "", 0,false);
        }
    }


    /**
     * Unregisters the registration made in onCreate, so the event bus no longer delivers to this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }




    /**
     * Shows a dialog with a demo title and the given message; it cannot be cancelled by touching
     * outside, and either button closes it.
     */
    private void showInstructionsDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.demo_testing));
        builder.setMessage(""+msg)
                .setPositiveButton(R.string.ok, (dialog, id) -> {
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, id) -> {
                    dialog.cancel();
                });

        AlertDialog alert = builder.create();
        alert.show();

    }



    /**
     * Tints one menu icon with a hex colour through a wrapped drawable; an item without an icon is
     * left unchanged.
     */
    private void setMenuItemIconColor(BottomNavigationView bottomNav, int menuItemId, String colorHex) {
        MenuItem menuItem = bottomNav.getMenu().findItem(menuItemId);
        Drawable drawable = menuItem.getIcon();

        if (drawable != null) {
            Drawable wrapped = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrapped, Color.parseColor("" + colorHex));
            menuItem.setIcon(wrapped);
        }
    }



}
