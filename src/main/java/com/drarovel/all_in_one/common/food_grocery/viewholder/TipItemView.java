/*
 * Forwards each change of the edt_tip field to the cart through the OnTipAdded listener that bind
 * takes from the adapter.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.utils.ViewUtils;

/**
 * The field for the tip; each change reaches the cart.
 */
public class TipItemView extends LinearLayout implements RecyclerViewAdapter.ItemView {

    public interface OnTipAdded {
        void onTipchange(String tip_amount);
    }

    /**
     * Replaced at each bind, so a recycled row reports to its latest listener.
     */
    private OnTipAdded listener;

    public TipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added once, after inflation. It reads the listener field at each change rather than
        // capturing a listener, so binding again adds no watchers.
        ViewUtils.onTextChanged((TextView) findViewById(R.id.edt_tip), text -> listener.onTipchange(text));
    }

    @Override
    public void bind(ListItemViewModel item, RecyclerViewAdapter.OnItemClickListener listener) {
        this.listener = (OnTipAdded) listener;
    }
}
