/*
 * Shows one handyman segment's services from a backend call and lets the user set a count for
 * each, keeping the counts in a DataBaseStore keyed by the slug argument. onCreateView reads the
 * arguments and styles the screen. onResume clears the list and posts the segment and location.
 * onFetchComplete merges the kept counts into the answer before showServices adds one
 * HolderService row per service. A row's plus and minus change the bean and save it at once. book
 * reads the kept services back and starts GenerateRequestActivity with them and the segment's
 * price data.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.handyman.bidding_ui.GenerateRequestActivity;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.Apis;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * A handyman segment's services, each with the count the user chose (kept in DataBaseStore under the segment's
 * slug). "Book now" opens the request screen for the chosen ones.
 */
public class ServiceListFragment extends Fragment implements ApiManagerNew.APIFETCHER {

    /**
     * ButterKnife fills these fields in onCreateView, so they are null before it binds.
     */
    @Bind(R.id.service_list_title)
    TextView title;
    @Bind(R.id.service_list)
    protected PlaceHolderView service_list;
    @Bind(R.id.book_services)
    Button book_services;
    @Bind(R.id.service_list_progress)
    AVLoadingIndicatorView progressIndicator;

    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    DataBaseStore dataBaseStore;
    /**
     * The last parsed answer, null until the first fetch completes; book checks it for null.
     */
    ModelServiceList modelServiceList;
    /**
     * Read from the arguments once and used for the request, the stored rows and the booking
     * extras.
     */
    int segment_id;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_service_list, container, false);
        // Must come before any use of the bound views below.
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getActivity());
        apiManagerNew = new ApiManagerNew(this, getActivity());
        // The fragment needs arguments: without a Bundle this throws, while a missing key gives 0
        // or null.
        segment_id = getArguments().getInt("segment_id");
        dataBaseStore = new DataBaseStore(getActivity(), getArguments().getString("slug"));
        title.setText(getArguments().getString("service_name"));
        // The primary colour is turned into a string here, and Color.parseColor below throws if it
        // is not a valid colour.
        book_services.setBackground(AppUtils.getRoundCornerBackground(sessionManager.getPrimaryColor() + ""));
        book_services.setOnClickListener(v -> book());
        progressIndicator.setIndicator(sessionManager.getLoadingBar());
        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor() + ""));
        return view;
    }

    /** Loads the services on every return, so the counts shown are the ones kept. */
    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps rows from doubling, since every resume fetches the whole list
        // again.
        service_list.removeAllViews();
        HashMap<String, String> params = new HashMap<>();
        params.put("segment_id", "" + segment_id);
        params.put("latitude", "" + getArguments().getDouble("lat"));
        params.put("longitude", "" + getArguments().getDouble("lng"));
        try {
            // The answer comes back through this fragment's APIFETCHER callbacks, because it was
            // passed to ApiManagerNew as the listener.
            apiManagerNew._post(Apis.Tags.SUB_SERVICE_API, Apis.EndPoints.SUB_SERVICE_API, params, sessionManager);
        } catch (Exception e) {
            // Any failure to start the request is rethrown unchecked instead of being shown to the
            // user.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        // Every state other than API_STARTED hides the indicator, and NO_INTERNET also shows a
        // toast.
        if (state == ApiManagerNew.API_STARTED) {
            progressIndicator.smoothToShow();
        } else {
            progressIndicator.smoothToHide();
        }
        if (state == ApiManagerNew.NO_INTERNET) {
            Toast.makeText(getActivity(), R.string.it_seems_you_are_out_of_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        modelServiceList = SingletonGson.getInstance().fromJson("" + response, ModelServiceList.class);
        List<ModelServiceList.DataBean.ArrServicesBean> services = modelServiceList.getData().getArr_services();
        // Kept counts override the answer: a service saved with count 3 shows 3 again after a
        // reload. Kept services missing from the answer are ignored.
        for (ModelServiceList.DataBean.ArrServicesBean chosen : dataBaseStore.getDataValue()) {
            for (ModelServiceList.DataBean.ArrServicesBean service : services) {
                if (service.getId() == chosen.getId()) {
                    service.setCount(chosen.getCount());
                }
            }
        }
        showServices(services);
    }

    /**
     * Adds the rows in the answer's order. Sub_category overrides this to insert category
     * headings.
     */
    protected void showServices(List<ModelServiceList.DataBean.ArrServicesBean> services) {
        for (ModelServiceList.DataBean.ArrServicesBean service : services) {
            service_list.addView(new HolderService(service));
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(getActivity(), message + "", Toast.LENGTH_LONG).show();
    }

    void book() {
        List<ModelServiceList.DataBean.ArrServicesBean> chosen = dataBaseStore.getDataValue();
        // Booking needs a loaded answer and at least one kept service; if either is missing, a
        // toast is shown and nothing starts.
        if (modelServiceList == null || chosen.isEmpty()) {
            Toast.makeText(getActivity(), R.string.handyman_choose_a_service, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle arguments = getArguments();
        // Ids go as strings, except dataID, which repeats segment_id as an int. slot_id is empty
        // because no slot is chosen yet, count is the number of distinct chosen services, and
        // selected_services is the kept list as JSON.
        startActivity(new Intent(getActivity(), GenerateRequestActivity.class)
                .putExtra("segment_id", "" + segment_id)
                .putExtra("slug", arguments.getString("slug"))
                .putExtra("segment_price_id", modelServiceList.getData().getSegment_price_card_id())
                .putExtra("minimum_amount", modelServiceList.getData().getMinimum_booking_amount())
                .putExtra("bill_description", modelServiceList.getData().getBill_description())
                .putExtra("slot_id", "")
                .putExtra("lat", arguments.getDouble("lat"))
                .putExtra("lng", arguments.getDouble("lng"))
                .putExtra("selected_services", SingletonGson.getInstance().toJson(chosen))
                .putExtra("KEY_PRICING_TAG", arguments.getString("KEY_PRICING_TAG"))
                .putExtra("service_agent", arguments.getString("service_agent"))
                .putExtra("dataID", segment_id)
                .putExtra("count", chosen.size()));
    }

    /** A service with its price and the count chosen, which "-" and "+" change and keep. */
    @Layout(R.layout.holder_handyman_service)
    public class HolderService {
        @View(R.id.service_name)
        TextView service_name;
        @View(R.id.service_price)
        TextView service_price;
        @View(R.id.service_count)
        TextView service_count;

        /**
         * The same bean object as in modelServiceList, so a count change here also shows in the
         * parsed answer.
         */
        final ModelServiceList.DataBean.ArrServicesBean service;

        public HolderService(ModelServiceList.DataBean.ArrServicesBean service) {
            this.service = service;
        }

        /**
         * PlaceHolderView fills the annotated views before calling this.
         */
        @Resolve
        void onResolve() {
            service_name.setText(service.getService_name());
            service_price.setText(service.getAmount());
            service_count.setText("" + service.getCount());
        }

        @Click(R.id.service_minus)
        void onMinus() {
            // Counts stop at 0, so minus at 0 does nothing.
            if (service.getCount() > 0) {
                change(-1);
            }
        }

        @Click(R.id.service_plus)
        void onPlus() {
            // Plus has no upper limit.
            change(1);
        }

        private void change(int by) {
            // The bean is updated before it is saved, because saveService reads its count; at 0
            // the row is removed.
            service.setCount(service.getCount() + by);
            dataBaseStore.saveService(segment_id, service);
            service_count.setText("" + service.getCount());
        }
    }
}
