/*
 * Forwards each edit of the special instruction field to the cart through the listener given with
 * the row. The text watcher is attached once, when the layout is inflated, while bind only swaps
 * the listener it calls, so a reused row reports to the latest one.
 */
package com.drarovel.all_in_one.food.foodUi.cart.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.utils.ViewUtils;

/**
 * The field for the restaurant's special instruction; each change reaches the cart.
 */
public class CartSpecialInstruction extends LinearLayout implements RecyclerViewAdapter.ItemView {

    public interface onSpecialIntractionAdd {
        void onSpecialAdd(String special_instraction);
    }

    private onSpecialIntractionAdd listener;

    public CartSpecialInstruction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lambda reads the field at each edit, so bind must have run before the user types;
        // until then listener is null.
        ViewUtils.onTextChanged((TextView) findViewById(R.id.edt_special_instruction), text -> listener.onSpecialAdd(text));
    }

    @Override
    public void bind(ListItemViewModel item, RecyclerViewAdapter.OnItemClickListener listener) {
        this.listener = (onSpecialIntractionAdd) listener;
    }
}
