package com.drarovel.all_in_one.food.foodUi.cart;

import android.content.Context;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.CartRequest;
import com.drarovel.all_in_one.common.food_grocery.ui.CartBaseViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.PlaceOrderRequest;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The food cart: asks the backend for the checkout of the products and shows its answer as rows (the products,
 * the special instruction, the receipt, the tip and the payment methods), changes quantities, removes products,
 * removes the coupon and places the order.
 */
public class CartViewModel extends CartBaseViewModel {

    private final List<ListItemViewModel> rows = new ArrayList<>();

    @Inject
    public CartViewModel(NetworkService networkService, SessionManager sessionManager, Context context) {
        super(networkService, sessionManager, context);
    }

    /**
     * Checks out a new cart, or one product's new quantity: then only that product's row and the receipt change.
     */
    public void createCheckOut(CartRequest cartRequest, int payment_id, int updated_product_id) {
        Map<String, String> fields = NetworkService.fields(cartRequest);
        fields.put("payment_method_id", "" + payment_id);
        call(networkService.createCheckOut(headers(), fields), true, response -> {
            if (!"YES".equals(cartRequest.getUpdate())) {
                showCart(response.getData());
                return;
            }
            List<CartResponse.DataBean.Product> products = response.getData().getProducts();
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getId() == updated_product_id) {
                    refreshRow(new ListItemViewModel<>(R.layout.item_cart_product, products.get(i), i));
                }
            }
            showReceipt(response.getData());
        });
    }

    public void deleteProductCart(int product_id, String cart_id, double latitude, double longitude, int payment_id, int position, String business_segment_id) {
        call(networkService.deleteProductCart(headers(), product_id, cart_id, latitude, longitude, payment_id, business_segment_id), true,
                response -> showCart(response.getData()));
    }

    /**
     * Applies the coupon code to the cart, or removes the applied one when the code is empty; the receipt row shows
     * the backend's new receipt.
     */
    public void applyCoupans(String cart_id, int segment_id, double latitude, double longitude, String coupon, String type, int position) {
        call(networkService.applyCoupan(headers(), type, cart_id, segment_id, latitude, longitude, coupon), false,
                response -> showReceipt(response.getData()));
    }

    public void placeOrder(PlaceOrderRequest placeOrderRequest) {
        call(networkService.placeOrder(headers(), NetworkService.fields(placeOrderRequest)), false,
                response -> placeOrder.setValue(response.getMessage()));
    }

    /** The products' rows, then the special instruction, the receipt, the tip and the payment methods; none when empty. */
    private void showCart(CartResponse.DataBean data) {
        cart_id = data.getCart_id();
        amount = data.getAmount();
        isOutOfStock = data.isOut_of_stock();
        rows.clear();
        if (!data.getProducts().isEmpty()) {
            for (CartResponse.DataBean.Product product : data.getProducts()) {
                rows.add(new ListItemViewModel<>(R.layout.item_cart_product, product, rows.size()));
            }
            rows.add(new ListItemViewModel<>(R.layout.item_cart_special_instruction, null, rows.size()));
            rows.add(new ListItemViewModel<>(R.layout.item_cart_receipt, data.getReceipt(), rows.size()));
            rows.add(new ListItemViewModel<>(R.layout.item_cart_tip, null, rows.size()));
            rows.add(new ListItemViewModel<>(R.layout.item_cart_payment, new ArrayList<>(data.getPayment_method()), rows.size()));
        }
        items.setValue(new ArrayList<>(rows));
    }

    private void showReceipt(CartResponse.DataBean data) {
        amount = data.getAmount();
        isOutOfStock = data.isOut_of_stock();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).payload() instanceof CartResponse.DataBean.Receipt) {
                refreshRow(new ListItemViewModel<>(R.layout.item_cart_receipt, data.getReceipt(), i));
            }
        }
    }

    private void refreshRow(ListItemViewModel row) {
        rows.set(row.position(), row);
        position = row.position();
        cartitems.setValue(row);
    }
}
