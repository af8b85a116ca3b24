/*
 * Shows one message in the plain layout's title as the home tab's content: newInstance packs the
 * message into the arguments and onViewCreated reads it back.
 */
package com.drarovel.all_in_one.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drarovel.all_in_one.R;

/**
 * The home tab when no service is offered at the user's location: the reason.
 */
public class EmptyHomeScreenFragment extends Fragment {

    public EmptyHomeScreenFragment() {
        super(R.layout.activity_plain);
    }

    public static EmptyHomeScreenFragment newInstance(double lat, double lng, String message) {
        EmptyHomeScreenFragment fragment = new EmptyHomeScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        // Arguments outlive the fragment being recreated, so the message comes back without the
        // caller.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The fragment needs arguments set through newInstance, because one built with the bare
     * constructor has none to read.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.plain_title)).setText(getArguments().getString("message"));
    }
}
