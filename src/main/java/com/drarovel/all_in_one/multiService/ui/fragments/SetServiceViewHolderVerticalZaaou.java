/*
 * Lays out a service section exactly as its parent does, reaching it through the parent's public
 * constructor.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.Context;

import com.drarovel.all_in_one.R;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

import java.util.List;

/**
 * The HANDYMAN_ALL_SERVICES and ZAAOU_ALL_SERVICES sections of the home: services to tap.
 */
@Layout(R.layout.holder_service_section)
public class SetServiceViewHolderVerticalZaaou extends SetServiceViewHolderVertical {

    public SetServiceViewHolderVerticalZaaou(Context context, List<ModelMultService.DataBean.CellContentsBean> services, String title, Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        // That constructor keeps only the services, the title and the listener, and sets the cell
        // title to "", so taps here report an empty cell title.
        super(context, services, title, lat, lng, onFrgamentChange);
    }

    @Resolve
    @Override
    public void onSetView() {
        super.onSetView();
    }
}
