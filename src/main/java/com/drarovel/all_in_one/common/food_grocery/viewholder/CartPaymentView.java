/*
 * Binds a list of payment methods into the payment_group RadioGroup, rebuilding its buttons on
 * each bind. A tap reports the method's id through the adapter's listener, which must implement
 * OnPaymentSelect.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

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
 * The cart's payment methods as radio buttons; the chosen method's id reaches the cart.
 */
public class CartPaymentView extends LinearLayout implements RecyclerViewAdapter.ItemView {

    public interface OnPaymentSelect {
        void setPaymentSelection(int payment_id);
    }

    public CartPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ListItemViewModel item, RecyclerViewAdapter.OnItemClickListener listener) {
        RadioGroup group = findViewById(R.id.payment_group);
        // Clearing first keeps a recycled row from stacking the buttons of earlier binds.
        group.removeAllViews();
        // Unchecked cast: the payload must be the list from getPayment_method, or iteration throws
        // ClassCastException.
        for (CartResponse.DataBean.PaymentMethod method : (List<CartResponse.DataBean.PaymentMethod>) item.payload()) {
            RadioButton button = new RadioButton(getContext());
            button.setText(method.getName());
            // The checked state follows the backend's selected flag at each bind.
            button.setChecked(method.isSelected());
            // Reports only the id. The cast throws on tap if the listener doesn't implement
            // OnPaymentSelect.
            button.setOnClickListener(v -> ((OnPaymentSelect) listener).setPaymentSelection(method.getId()));
            group.addView(button);
        }
    }
}
