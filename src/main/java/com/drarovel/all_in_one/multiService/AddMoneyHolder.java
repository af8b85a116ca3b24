/*
 * Shows the ADDMONEY section of the home through the vertical service-section holder. The offers
 * list is fed to it, and the placeholder library inflates holder_service_section and calls the
 * resolve method once the views are bound.
 */
package com.drarovel.all_in_one.multiService;

import android.content.Context;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.SetServiceViewHolderVertical;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

import java.util.List;

/**
 * The ADDMONEY section of the home: what adding money to the wallet offers.
 */
@Layout(R.layout.holder_service_section)
public class AddMoneyHolder extends SetServiceViewHolderVertical {

    /**
     * Only the offers list reaches the parent. It is passed with two empty strings and null for
     * the parent's other arguments.
     */
    public AddMoneyHolder(Context context, List<ModelMultService.DataBean.CellContentsBean> offers) {
        super(offers, "", "", null);
    }

    @Resolve
    @Override
    public void onSetView() {
        // All drawing is done by the parent's onSetView.
        super.onSetView();
    }
}
