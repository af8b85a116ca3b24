/*
 * Shows a plain screen whose title text is set to the orders string once its view exists.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drarovel.all_in_one.R;

/**
 * The orders tab of the home screen, in its plainest form.
 */
public class TripHistoryFragment extends Fragment {

    public TripHistoryFragment() {
        // Giving the layout to Fragment's constructor lets the default onCreateView inflate it, so
        // no onCreateView override is needed.
        super(R.layout.activity_plain);
    }

    public static TripHistoryFragment newInstance(ModelMultService multService, String segment_type, int type, double lat, double lng) {
        return new TripHistoryFragment();
    }

    /**
     * Runs after the layout from the constructor has been inflated, so plain_title can be found in
     * it.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.plain_title)).setText(R.string.orders);
    }
}
