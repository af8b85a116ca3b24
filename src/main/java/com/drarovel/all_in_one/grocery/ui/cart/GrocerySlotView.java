/*
 * Builds the slot row's date and time radio buttons from the cart data. Each pick is written into
 * the data's selection, and the row is then reported to the listener as a click so the cart can
 * act on it. A date pick stores both its index and its text; a time pick stores only its index.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;

import java.util.List;

/**
 * The delivery slot the store asks for: its days and times; each pick reaches the cart as the checkout's selection.
 */
public class GrocerySlotView extends LinearLayout implements RecyclerViewAdapter.ItemView {

    public GrocerySlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ListItemViewModel item, RecyclerViewAdapter.OnItemClickListener listener) {
        CartResponse.DataBean data = (CartResponse.DataBean) item.payload();
        CartResponse.DataBean.Selection selection = data.getSelection();
        // Dates pass the picked option's text as well as its index; times pass only the index,
        // through the method reference.
        options(R.id.slot_dates, data.getDates(), selection.getSelectedDate(), i -> selection.setSelectedDate(i, data.getDates().get(i)), item, listener);
        options(R.id.slot_times, data.getTimes(), selection.getSelectedTime(), selection::setSelectedTime, item, listener);
    }

    private interface OnPick {
        void pick(int index);
    }

    /** One radio button per option ("label" or "label,millis"), the selected one checked. */
    private void options(int group, List<String> options, int selected, OnPick onPick, ListItemViewModel item, RecyclerViewAdapter.OnItemClickListener listener) {
        RadioGroup radioGroup = findViewById(group);
        // Rebinding clears the old buttons first, so a recycled view never keeps the previous
        // cart's options.
        radioGroup.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            int index = i;
            RadioButton button = new RadioButton(getContext());
            // Only the text before the first comma is shown, e.g. "Today,123" shows "Today"; an
            // option without a comma shows whole.
            button.setText(options.get(i).split(",")[0]);
            // A selected index outside 0 to size-1 leaves every button unchecked.
            button.setChecked(i == selected);
            // The selection is updated before the listener sees the row, so whatever the listener
            // reads already holds the new pick.
            button.setOnClickListener(v -> {
                onPick.pick(index);
                listener.onItemClick(item);
            });
            radioGroup.addView(button);
        }
    }
}
