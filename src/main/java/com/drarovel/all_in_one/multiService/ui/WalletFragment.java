/*
 * Shows the wallet tab as the plain layout, with its title set to the wallet string.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drarovel.all_in_one.R;

/**
 * The wallet tab of the home screen.
 */
public class WalletFragment extends Fragment {

    /**
     * Passing the layout to the Fragment constructor lets the base class inflate it, so
     * onViewCreated can find plain_title in the view it receives.
     */
    public WalletFragment() {
        super(R.layout.activity_plain);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.plain_title)).setText(R.string.wallet);
    }
}
