/*
 * Shows the food home screen: a paged restaurant list for one segment at a chosen delivery
 * location, with a row of service-type chips when the FOOD entry offers more than one service.
 * setupView reads the segment and coordinates from the fragment arguments and writes default
 * service id and type into SessionManager. It then scans the static
 * MultiHomeScreenActivity.modelMultService data for the FOOD entry and builds the chips.
 * bindObserver ties the view model's LiveData to the screen: a geocoded address seeds
 * selected_addrees, and each selected address resets the view model and asks for page 1.
 * Scrolling, chip taps and the location picker all lead back into the same HomeRequest flow, keyed
 * by the shared static restaurantType.
 */
package com.drarovel.all_in_one.food.foodUi.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Favorite_restro_Activity;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.utils.ViewUtils;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.food.data.remote.request.HomeRequest;
import com.drarovel.all_in_one.food.di.components.FoodFragmentComponent;
import com.drarovel.all_in_one.food.foodUi.base.FoodBaseFragment;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Position;
import com.mindorks.placeholderview.annotations.Resolve;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * Serves as both the list's item-click listener and its next-page listener, so a tap opens a
 * restaurant and scrolling asks for more rows.
 */
public class FoodMainFragment extends FoodBaseFragment<FoodMainViewModel> implements RecyclerViewAdapter.OnItemClickListener, ViewUtils.OnNextPageListener {


    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;
    @Bind(R.id.rootLayout)
    RelativeLayout rootLayout;
    @Bind(R.id.progressLayout)
    RelativeLayout progressLayout;
    @Bind(R.id.header)
    RelativeLayout header;

    @Inject
    LinearLayoutManager layoutManager;
    /**
     * Both start from the fragment arguments and are replaced by each selected address. Every
     * HomeRequest and the search and favorites intents use the current pair.
     */
    Double lat, longg;
    @Inject
    Geocoder geocoder;

    RecyclerViewAdapter recyclerViewAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    PagerAdapter adapter;
    @Bind(R.id.txt_address)
    TextView txt_address;
    @Bind(R.id.wishlist)
    ImageView wishlist;
    SessionManager sessionManager;
    public static int SelectedItem = -1;
    @Bind(R.id.llout_search)
    RelativeLayout llout_search;
    public static Fragment frag;
    /**
     * Static, so one value is shared by every instance of this fragment; setupView sets it from
     * the arguments.
     */
    public static int segment_id;
    boolean check = false;

    @Bind(R.id.container_service_type)
    PlaceHolderView container_service_type;
    @Bind(R.id.service_type)
    LinearLayout service_type;

    @Inject
    FoodDataBaseManager foodDataBaseManager;
    ProgressBar progress_bar;
    @Inject
    NetworkConnection networkConnection;
    private FragmentManager fragmentManager;
    FragmentTransaction transaction;
    RadioButton radio1;
    RadioButton radio2;
    /**
     * Id and type of the FOOD service passed on to FoodMainDescriptionActivity. setupView's first
     * scan fills them and each chip tap replaces them.
     */
    String serviceid;
    int type;
    // index of the checked service type chip
    int position;

    // 0 when the FOOD service has type 1, otherwise 1
    static int restaurantType ;


    /**
     * Layout that the base fragment inflates for this screen.
     */
    @Override
    protected int provideId() {
        return R.layout.activity_food_home;
    }


    @Override
    protected void setupView(View view, Bundle savedInstanceState) {

        // Service id 7 and type 1 are written first as defaults, which the single-service branch
        // below may overwrite.
        sessionManager = new SessionManager(getContext());
        sessionManager.setServiceId(7);
        sessionManager.setServicetype(1);

        rv_list.setLayoutManager(layoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(recyclerViewAdapter);


        // Bundle.getInt and getDouble return 0 and 0.0 when a key is absent, so missing arguments
        // yield zero coordinates rather than an exception.
        segment_id = getArguments().getInt("segment_id");
        lat = getArguments().getDouble("lat");
        longg = getArguments().getDouble("lng");

        // Loader style and colours follow the session theme. Color.parseColor throws
        // IllegalArgumentException if the stored colour string cannot be parsed.
        progressIndicator.setIndicator(sessionManager.getLoadingBar());
        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor()));
        header.setBackgroundColor(Color.parseColor("" + sessionManager.getPrimaryColor()));
        // Geocoding runs only when the view model holds no address yet, so an address it already
        // holds is reused.
        if (viewModel.address.getValue() == null) {
            viewModel.getAddress(lat, longg, geocoder);
        }


        // Finds the FOOD entry under any of the three all-services cell titles. Its first service
        // supplies serviceid and type, which are sent on to the description screen. With no service
        // they stay unset, and if several FOOD entries match, the last one wins.
        for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {
            // String.equals matches case-sensitively, so only cells with exactly one of these
            // three titles are searched.
            if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")
                    || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ZAAOU_ALL_SERVICES")
                    || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL_SERVICE_HIDDEN")) {


                for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {
                    if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")
                            && !MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().isEmpty()) {

                        serviceid = String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(0).getId());
                        type = MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(0).getType();

                        Log.e("serviceid",serviceid);
                    }

                }

            }
        }

       // Chips are laid out in a single horizontal row.
       container_service_type.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {
            if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")
                    || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ZAAOU_ALL_SERVICES")
                    || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL_SERVICE_HIDDEN")) {


                for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {
                    if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")) {


                        // With more than one service, one chip is shown per service. restaurantType follows
                        // the type of the service whose chip is checked.
                        if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().size() > 1) {

                            // position is still 0 at setup, so the first service decides
                            // restaurantType. For example, service types [1, 2] give 0, while
                            // types [2, 1] give 1.
                            if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(position).getType()==1)
                            {
                                restaurantType = 0;
                            }else {
                                restaurantType = 1 ;
                            }

                            for (int k = 0; k < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().size(); k++) {

                                // Each pass adds one HolderServiceType, whose @Position becomes
                                // its adapter position. Because chips are added in list order,
                                // chip k stands for service k.
                                service_type.setVisibility(View.VISIBLE);

                                container_service_type.addView(new HolderServiceType(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getServiceName()));
                            }

                        } else {

                            // With zero or one service the chip row is hidden. With one service,
                            // the session id and type come from it. With none, the 7/1 defaults
                            // and the previous restaurantType stay.
                            service_type.setVisibility(View.GONE);

                            for (int k = 0; k < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().size(); k++) {


                                // Both branches store the same id and type in the session and
                                // differ only in restaurantType. A lone service of type 1 gives 0,
                                // and one of type 3 gives 1.
                                if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getType()==1)
                                {
                                    restaurantType = 0;

                                    sessionManager.setServiceId(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getId());
                                    sessionManager.setServicetype(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getType());

                                    Log.d("Module",MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getType() +"  "+MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getServiceName());


                                }else {
                                    restaurantType = 1 ;

                                    sessionManager.setServiceId(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getId());
                                    sessionManager.setServicetype(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getType());

                                    Log.d("Module",MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getType() +"  "+MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getServiceName());
                                }
                            }



                        }
                    }

                }

            }
        }


        // Passes the current coordinates under the keys lat and longg, together with the selected
        // address and segment, so the search screen works on the same area.
        llout_search.setOnClickListener(View -> {
            Intent intent = new Intent(getContext(), SearchRestoActivity.class);
            intent.putExtra("lat", lat);
            intent.putExtra("longg", longg);
            intent.putExtra("delivery_address", viewModel.selected_addrees.getValue());
            intent.putExtra("segment_id", segment_id);
            startActivity(intent);
        });

        ViewUtils.setOnNextPageListener(rv_list, 1, this);

        wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the search intent, coordinates and segment go as String extras here,
                // built by concatenating with an empty string.
                startActivity(new Intent(getContext(), Favorite_restro_Activity.class).putExtra("lat", "" + lat).putExtra("segment_id", "" + segment_id).putExtra("delivery_address",viewModel.selected_addrees.getValue()).putExtra("longg", "" + longg));
            }
        });

    }

    /**
     * The address chain runs from the geocoded address to selected_addrees and then to a page-1
     * request. The fragment is the lifecycle owner of every observer.
     */
    @Override
    protected void bindObserver() {
        super.bindObserver();

        viewModel.items.observe(this, rowList -> {
            // Each emitted list replaces the adapter's contents whole.
            recyclerViewAdapter.swapItemsAndNotify(rowList);
        });

        viewModel.address.observe(this, address -> {
            // A geocoded address seeds the selection only when none exists, so a late geocode
            // result never overwrites an address picked in SearchLocationActivity.
            if (viewModel.selected_addrees.getValue() == null) {
                viewModel.selected_addrees.setValue(new SelectedAddress("", lat, longg, address));
            }
        });
        viewModel.selected_addrees.observe(this, selected -> {

            // Fires both for the seeded geocoded address and for every later pick delivered
            // through onActivityResult.
            txt_address.setText(selected.address);
            // Each new address resets the view model, updates the coordinates, then asks for page
            // 1 with the current restaurantType.
            viewModel.onReset();
            lat = selected.latitude;
            longg = selected.longitude;

            viewModel.fetchDataIfNecessary(new HomeRequest(segment_id, lat, longg, 1, restaurantType));
        });
        // Runs once when observers are bound. Later address picks change lat and longg but do not
        // update these session values.
        sessionManager.setFoodSegment(segment_id);
        sessionManager.setLat("" + lat);
        sessionManager.setLong("" + longg);
        viewModel.status.observe(this, status -> {
            // Only COMPLETED and FETCHING change the overlay, and any other status leaves it as it
            // is. While a fetch runs, the root is made unclickable and the progress layout is
            // shown.
            if (status.equals(Status.COMPLETED)) {
                progressIndicator.smoothToHide();
                rootLayout.setClickable(true);
                progressLayout.setVisibility(View.GONE);
            } else if (status.equals(Status.FETCHING)) {
                rootLayout.setClickable(false);
                progressIndicator.smoothToShow();
                progressLayout.setVisibility(View.VISIBLE);
            }
        });


    }


//------------------- Search Location ----------------------------------

    @OnClick(R.id.txt_address)
    void onClick() {
        // Request code 2 is how onActivityResult recognises this result.
        startActivityForResult(new Intent(getContext(), SearchLocationActivity.class), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2 is used. The SelectedAddress in the address extra
        // becomes the selection, which triggers the reset and reload in bindObserver.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {

            SelectedAddress item = (SelectedAddress) data.getExtras().get("address");
            viewModel.selected_addrees.setValue(item);
        }
    }

    @Override
    public void onItemClick(ListItemViewModel itemViewModel) {
        // The tapped row's payload must be Serializable for the cast. service_id and type hold
        // whatever the last scan or chip tap stored, so they remain null and 0 if no FOOD service
        // was found.
        startActivity(
                new Intent(getContext(), FoodMainDescriptionActivity.class)
                        .putExtra("resto_data", (Serializable) itemViewModel.payload())
                        .putExtra("segment_id", segment_id)
                        .putExtra("service_id", serviceid)
                        .putExtra("type",type)
                        .putExtra("delivery_address", viewModel.selected_addrees.getValue()));
    }

    @Override
    public void onNextPage() {
        // While a fetch is running the call does nothing, so repeated scroll events don't stack
        // requests. Otherwise the next page is asked only while current_page is below totalPages:
        // at page 2 of 3 it asks for page 3, and at page 3 of 3 it asks nothing.
        if (viewModel.status != null && viewModel.status.getValue().equals(Status.FETCHING)) ;
        else if (viewModel.current_page < viewModel.totalPages) {
            // Status becomes FETCHING before the request is sent, so a scroll event arriving
            // meanwhile hits the guard above.
            viewModel.status.setValue(Status.FETCHING);
            viewModel.fetchNextPagedata(new HomeRequest(segment_id, lat, longg, viewModel.current_page + 1, restaurantType));
        }
    }

    @Override
    protected void getDependancies(FoodFragmentComponent component) {
        // Fills this fragment's @Inject fields; it must run before setupView uses layoutManager or
        // geocoder.
        component.inject(this);
    }


    /**
     * str is a service id, and Integer.parseInt throws on non-numeric input. restaurantType, which the
     * observers of bindObserver and onNextPage ask with, is fixed by the id: 0 for "7", 1 for any
     * other id; the list is then reset and page 1 asked again.
     */
    public void callRefreshFragment(String str, int type) {

        restaurantType = str.equals("7") ? 0 : 1;
        sessionManager.setServiceId(Integer.parseInt(str));
        sessionManager.setServicetype(type);

        // Clearing the adapter first blanks the list at once instead of leaving the previous
        // service's rows up until the reload arrives.
        recyclerViewAdapter.swapItemsAndNotify(null);
        viewModel.onReset();
        viewModel.fetchDataIfNecessary(new HomeRequest(segment_id, lat, longg, 1, restaurantType));
    }


    /**
     * One chip of the service-type row, drawn by PlaceHolderView. It reads and writes the
     * fragment's position field, so all chips share a single selection.
     */
    @Layout(R.layout.layout_food_container)
    class HolderServiceType {

        @com.mindorks.placeholderview.annotations.View(R.id.service_type_name)
        RadioButton service_type_name;

        @Position
        int pos;
        String servicename;

        public HolderServiceType(String name) {

            this.servicename = name;

        }


        @Resolve
        void setData() {
            service_type_name.setText(servicename);

            // Exactly one chip ends up checked: the one whose adapter position equals the
            // fragment's position.
            if (position == pos) {
                service_type_name.setChecked(true);
            } else {
                service_type_name.setChecked(false);
            }

        }


        @Click(R.id.service_type_name)
        public void onItemClick() {

            // Stores the tapped index, then refreshes the container so every chip resolves again
            // and only this one stays checked.
            position = pos;

            container_service_type.refresh();

            for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {
                if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")
                        || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ZAAOU_ALL_SERVICES")
                        || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL_SERVICE_HIDDEN")) {


                    for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {
                        if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")) {

                            // position indexes arr_services in the same order the chips were
                            // added. For example, tapping the second chip reads service 1 and
                            // calls callRefreshFragment with that service's id and type.
                            if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().size() > 0) {

                                serviceid = String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(position).getId());
                                type = MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(position).getType();

                                Log.e("serviceid", serviceid);
                                Log.e("servicetype", String.valueOf(type));
                                callRefreshFragment(serviceid, type);


                            }
                        }
                    }
                }
            }

        }
    }
}
