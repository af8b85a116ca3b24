/*
 * Holds the food tab's state as LiveData for the fragment to observe: the address text, the
 * restaurant rows, the selected address and the loading status. Restaurant pages are appended to a
 * private row list, and each page's answer publishes a new copy of it. onReset must run before
 * listing another place or service, since otherwise new pages follow the old rows and
 * fetchDataIfNecessary, seeing rows, asks for nothing.
 */
package com.drarovel.all_in_one.food.foodUi.main;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.data.remote.model.HomeResponse;
import com.drarovel.all_in_one.food.data.remote.request.HomeRequest;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The food tab: the address of the user's place, and the restaurants near the selected address, page by page.
 */
public class FoodMainViewModel extends ViewModel {

    public final MutableLiveData<String> address = new MutableLiveData<>();
    public final MutableLiveData<List<ListItemViewModel>> items = new MutableLiveData<>();
    public final MutableLiveData<SelectedAddress> selected_addrees = new MutableLiveData<>();
    /**
     * Starts as COMPLETED, so nothing shows as loading before the first request.
     */
    public final MutableLiveData<Status> status = new MutableLiveData<>(Status.COMPLETED);
    /**
     * current_page and totalPages are the last page number and page count the backend gave; both
     * stay 0 until a page arrives and after onReset.
     */
    public int current_page;
    public int totalPages;

    private final NetworkService networkService;
    private final SessionManager sessionManager;
    private final Context context;
    /**
     * All restaurant rows listed so far, across pages; each row's position equals its index here.
     */
    private final List<ListItemViewModel> rows = new ArrayList<>();

    @Inject
    public FoodMainViewModel(NetworkService networkService, SessionManager sessionManager, Context context) {
        this.networkService = networkService;
        this.sessionManager = sessionManager;
        this.context = context;
    }

    /** The first address line of the place, or its coordinates when the geocoder knows none. */
    public void getAddress(Double latitude, Double longitude, Geocoder geocoder) {
        // Fallback text: 12.5 and 80.25 give "12.5, 80.25".
        String line = latitude + ", " + longitude;
        try {
            // getFromLocation is synchronous and runs on the calling thread; it asks for at most
            // one match.
            List<Address> found = geocoder.getFromLocation(latitude, longitude, 1);
            if (found != null && !found.isEmpty()) {
                line = found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // Any geocoder failure is only logged, and the coordinate text stays as the address.
            DrarovelLog.logE("FoodMainViewModel", "geocoder: " + e.getMessage());
        }
        // setValue must run on the main thread.
        address.setValue(line);
    }

    /** Forgets the listed pages, before the restaurants of another place or service are listed. */
    public void onReset() {
        rows.clear();
        current_page = 0;
        totalPages = 0;
    }

    /** Asks for the first page unless restaurants are already listed. */
    public void fetchDataIfNecessary(HomeRequest homeRequest) {
        // Keeps a recreated view from asking for the first page again while rows are still held.
        if (rows.isEmpty()) {
            fetchNextPagedata(homeRequest);
        }
    }

    /** Asks for the request's page and adds its restaurants to the list. */
    public void fetchNextPagedata(HomeRequest homeRequest) {
        // Set before the request so observers can show loading until an answer arrives.
        status.setValue(Status.FETCHING);
        // The call runs on the io scheduler and its answer is handled on the main thread, where
        // setValue and Toast may be used.
        networkService.getRestaurants(NetworkService.headers(sessionManager), NetworkService.fields(homeRequest))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    // Any other result, null included, shows the backend's message and ERROR and
                    // leaves the rows as they were.
                    if ("1".equals(response.getResult())) {
                        current_page = response.getData().getCurrent_page();
                        totalPages = response.getData().getTotal_pages();
                        for (HomeResponse.Restaurant restaurant : response.getData().getRestaurants()) {
                            // Positions continue after the rows already listed: with 10 rows held,
                            // the next page's first restaurant gets position 10.
                            rows.add(new ListItemViewModel<>(R.layout.item_restaurant, restaurant, rows.size()));
                        }
                        // A copy, so later appends do not change a list an observer already
                        // received.
                        items.setValue(new ArrayList<>(rows));
                        status.setValue(Status.COMPLETED);
                    } else {
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                        status.setValue(Status.ERROR);
                    }
                }, error -> {
                    DrarovelLog.logE("FoodMainViewModel", "" + error.getMessage());
                    // Every failure of the call, not only a lost connection, shows this same
                    // message.
                    Toast.makeText(context, R.string.it_seems_you_are_out_of_internet_connection, Toast.LENGTH_SHORT).show();
                    status.setValue(Status.ERROR);
                });
    }
}
