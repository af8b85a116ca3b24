/*
 * Lays out a section of service tiles entirely through SetServiceViewHolderVertical, which binds
 * the title and the tiles and passes each tap on to the home screen.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.Context;

import com.drarovel.all_in_one.R;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

import java.util.List;

/**
 * The RECENTS section of the home: the services used lately, to tap.
 */
@Layout(R.layout.holder_service_section)
public class SetServiceViewHolder extends SetServiceViewHolderVertical {

    public SetServiceViewHolder(Context context, List<ModelMultService.DataBean.CellContentsBean> services, String title, MultiHomeFragment.OnFrgamentChange onFrgamentChange, String module_type) {
        // The cell title is always empty here, so every tap reports its service with "" as the
        // title of its cell.
        super(services, title, "", onFrgamentChange);
    }

    @Resolve
    @Override
    public void onSetView() {
        super.onSetView();
    }
}
