package com.drarovel.all_in_one.grocery.ui.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;

/**
 * A product of the grocery cart: its name, quantity and total; + and - change the quantity (0 removes it).
 */
public class GroceryCartItemView extends LinearLayout implements RecyclerViewAdapter.ItemView {

    public interface OnItemUpdate {
        void onUpdate(int product_id, int count);
    }

    public GroceryCartItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ListItemViewModel item, RecyclerViewAdapter.OnItemClickListener listener) {
        CartResponse.DataBean.Product product = (CartResponse.DataBean.Product) item.payload();
        OnItemUpdate onItemUpdate = (OnItemUpdate) listener;
        // only + and - act on a product: a tap on the row itself would reach the cart's photo action
        setOnClickListener(null);
        ((TextView) findViewById(R.id.txt_name)).setText(product.getName());
        ((TextView) findViewById(R.id.txt_quantity)).setText("" + product.getQuantity());
        ((TextView) findViewById(R.id.txt_price)).setText(product.getTotal());
        findViewById(R.id.txt_out_of_stock).setVisibility(product.isIn_stock() ? GONE : VISIBLE);
        findViewById(R.id.btn_plus).setOnClickListener(v -> onItemUpdate.onUpdate(product.getId(), product.getQuantity() + 1));
        findViewById(R.id.btn_minus).setOnClickListener(v -> onItemUpdate.onUpdate(product.getId(), product.getQuantity() - 1));
    }
}
