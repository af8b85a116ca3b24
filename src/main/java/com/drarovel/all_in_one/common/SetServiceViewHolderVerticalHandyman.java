/*
 * Shows a list of services in the vertical service section, handing the context, list, title,
 * coordinates and fragment-change callback to the parent, which does the drawing.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.SetServiceViewHolderVertical;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

import java.util.List;

/**
 * The RIDEHAILING_ALL_SERVICES and DELIVERY_ALL_SERVICES sections of the home: services to tap.
 */
@Layout(R.layout.holder_service_section)
public class SetServiceViewHolderVerticalHandyman extends SetServiceViewHolderVertical {

    /**
     * Unlike the popular-restaurant and popular-store holders, this one passes the context and
     * coordinates on, through a different parent constructor.
     */
    public SetServiceViewHolderVerticalHandyman(Context context, List<ModelMultService.DataBean.CellContentsBean> services, String title, Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        super(context, services, title, lat, lng, onFrgamentChange);
    }

    @Resolve
    @Override
    public void onSetView() {
        super.onSetView();
    }
}
