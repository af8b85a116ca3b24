/*
 * Reuses the vertical service section to show popular restaurants, passing the list, both titles
 * and the fragment-change callback to the parent, which does all the drawing.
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
 * The POPULAR_RESTAURANT section of the home: a tap opens the restaurant.
 */
@Layout(R.layout.holder_service_section)
public class HolderPopularRestro extends SetServiceViewHolderVertical {

    public HolderPopularRestro(Context context, MultiHomeFragment.OnFrgamentChange onFrgamentChange, List<ModelMultService.DataBean.CellContentsBean> restaurants, Double lat, Double lng, String title, String cell_title) {
        super(restaurants, title, cell_title, onFrgamentChange);
    }

    @Resolve
    @Override
    public void onSetView() {
        super.onSetView();
    }
}
