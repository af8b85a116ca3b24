package com.drarovel.all_in_one.multiService.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.SetHomeScreenData;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.mindorks.placeholderview.PlaceHolderView;

/**
 * The home tab: a header with the notification count, then the sections of the location's services, laid out by
 * SetHomeScreenData. A service picked in a section goes to the host activity, the OnFrgamentChange.
 */
public class MultiHomeFragment extends Fragment {

    /**
     * The home screen, told which service the user picked: its slug, its cell content, the title of the cell it
     * was picked in ("" for a segment), a category id, and whether its categories open first.
     */
    public interface OnFrgamentChange {
        void fragmentChangeListner(String slug_name, ModelMultService.DataBean.CellContentsBean cellContentsBean, String title_name, int cat_id, Boolean show_category);
    }

    @Bind(R.id.home_header)
    LinearLayout home_header;
    @Bind(R.id.home_title)
    TextView home_title;
    @Bind(R.id.notification_count)
    TextView notification_count;
    @Bind(R.id.home_list)
    PlaceHolderView home_list;

    double lat, lng;
    String title;
    ModelMultService multService;
    int colour;
    String module_type;

    public static MultiHomeFragment newInstance(double lat, double lng, String title, ModelMultService multService, int colour, String module_type) {
        MultiHomeFragment fragment = new MultiHomeFragment();
        fragment.lat = lat;
        fragment.lng = lng;
        fragment.title = title;
        fragment.multService = multService;
        fragment.colour = colour;
        fragment.module_type = module_type;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_home, container, false);
        ButterKnife.bind(this, view);
        home_header.setBackgroundColor(colour);
        home_title.setText(title);
        refreshNotificationCount();
        setData(multService);
        return view;
    }

    /**
     * Shows these sections in place of the ones shown.
     */
    public void setData(ModelMultService multService) {
        this.multService = multService;
        if (home_list != null) {
            home_list.removeAllViews();
            home_list.addView(new SetHomeScreenData(getActivity(), multService, lat, lng, (OnFrgamentChange) getActivity(), module_type));
        }
    }

    /**
     * Shows the count of notifications the user has not seen, when there are any.
     */
    public void refreshNotificationCount() {
        if (notification_count != null) {
            int count = new SessionManager(getActivity()).getNotificationCount();
            notification_count.setText("" + count);
            notification_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
