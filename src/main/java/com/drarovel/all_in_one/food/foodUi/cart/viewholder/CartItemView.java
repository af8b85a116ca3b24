/*
 * Fills one product row of the food cart from its row model and reports quantity changes through
 * the adapter's listener, which must implement OnItemUpdate. The row never changes the shown
 * number itself: + reports the quantity plus one and - the quantity minus one, with the row's
 * position, and the text only changes when the row is bound again.
 */
package com.drarovel.all_in_one.food.foodUi.cart.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;

/**
 * A product of the food cart: its name, quantity and total; + and - change the quantity (0 removes it).
 */
public class CartItemView extends LinearLayout implements RecyclerViewAdapter.ItemView {

    public interface OnItemUpdate {
        void onUpdate(int product_id, int quantity, int position);
    }

    public CartItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ListItemViewModel item, RecyclerViewAdapter.OnItemClickListener listener) {
        CartResponse.DataBean.Product product = (CartResponse.DataBean.Product) item.payload();
        // A listener that does not implement OnItemUpdate makes this cast throw
        // ClassCastException.
        OnItemUpdate onItemUpdate = (OnItemUpdate) listener;
        ((TextView) findViewById(R.id.txt_name)).setText(product.getName());
        ((TextView) findViewById(R.id.txt_quantity)).setText("" + product.getQuantity());
        ((TextView) findViewById(R.id.txt_price)).setText(product.getTotal());
        findViewById(R.id.txt_out_of_stock).setVisibility(product.isIn_stock() ? GONE : VISIBLE);
        // Example: a product with quantity 2 reports 3 on + and 1 on -; from 1, - reports 0.
        findViewById(R.id.btn_plus).setOnClickListener(v -> onItemUpdate.onUpdate(product.getId(), product.getQuantity() + 1, item.position()));
        findViewById(R.id.btn_minus).setOnClickListener(v -> onItemUpdate.onUpdate(product.getId(), product.getQuantity() - 1, item.position()));
    }
}
