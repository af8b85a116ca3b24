/*
 * Shows a Receipt payload as one text of "name: value" lines, plus a coupon row. With a coupon,
 * the row names it and Remove shows. Without one, the row invites applying one. Remove reports the
 * whole item through the adapter's listener, which must implement OnRemoveCoupan.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's bill, line by line, and its coupon: a tap on the row applies one, Remove takes the applied one off.
 */
public class CartReceiptItemView extends LinearLayout implements RecyclerViewAdapter.ItemView {

    public interface OnRemoveCoupan {
        void onCoupanRemove(ListItemViewModel<CartResponse.DataBean.Receipt> item);
    }

    public CartReceiptItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ListItemViewModel item, RecyclerViewAdapter.OnItemClickListener listener) {
        CartResponse.DataBean.Receipt receipt = (CartResponse.DataBean.Receipt) item.payload();
        List<String> lines = new ArrayList<>();
        // Example: lines Tax/2.00 and Total/12.00 give "Tax: 2.00\nTotal: 12.00".
        for (CartResponse.DataBean.Receipt.Line line : receipt.getLines()) {
            lines.add(line.getName() + ": " + line.getValue());
        }
        ((TextView) findViewById(R.id.txt_receipt)).setText(TextUtils.join("\n", lines));
        // TextUtils.isEmpty treats a null coupon and an empty one alike, as no coupon.
        boolean applied = !TextUtils.isEmpty(receipt.getCoupon());
        ((TextView) findViewById(R.id.txt_coupon)).setText(applied
                ? getContext().getString(R.string.food_coupon_applied, receipt.getCoupon()) : getContext().getString(R.string.food_apply_coupon));
        findViewById(R.id.btn_remove_coupon).setVisibility(applied ? VISIBLE : GONE);
        // Set on every bind, even while hidden, so a recycled row always reports its current item.
        findViewById(R.id.btn_remove_coupon).setOnClickListener(v -> ((OnRemoveCoupan) listener).onCoupanRemove(item));
    }
}
