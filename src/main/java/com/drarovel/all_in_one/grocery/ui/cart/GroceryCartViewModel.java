package com.drarovel.all_in_one.grocery.ui.cart;

import android.content.Context;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.CartRequest;
import com.drarovel.all_in_one.common.food_grocery.ui.CartBaseViewModel;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The grocery (or pharmacy) cart: asks the backend for the checkout of the store's cart and shows its answer as rows
 * (the products, the delivery slot and the photo when the store asks for them, the receipt, the tip and the payment
 * methods), changes quantities, removes products, removes the coupon and places the order with its photo. The
 * device's cart follows the checkout's products.
 */
public class GroceryCartViewModel extends CartBaseViewModel {

    /** Whether the store asks for a delivery date and time. */
    public boolean datatimeSlot;

    private final FoodDataBaseManager foodDataBaseManager;

    @Inject
    public GroceryCartViewModel(NetworkService networkService, SessionManager sessionManager, FoodDataBaseManager foodDataBaseManager, Context context) {
        super(networkService, sessionManager, context);
        this.foodDataBaseManager = foodDataBaseManager;
    }

    /** Checks out a new cart of the products, or one product's new quantity, keeping the picked delivery slot. */
    public void createCheckout(CartRequest cartRequest, int payment_id, int updated_product_id, CartResponse.DataBean.Selection selection, String slug) {
        Map<String, String> fields = NetworkService.fields(cartRequest);
        fields.putAll(common(payment_id, selection, slug));
        call(networkService.createGroceryCheckout(headers(), fields), true, response -> showCart(response.getData(), slug));
    }

    public void deleteProductCart(int product_id, String cart_id, CartResponse.DataBean.Selection selection, String slug, double latitude, double longitude,
                                  int payment_id, String bussiness_segment_id) {
        Map<String, String> fields = common(payment_id, selection, slug);
        fields.put("product_id", "" + product_id);
        fields.put("cart_id", cart_id);
        fields.put("latitude", "" + latitude);
        fields.put("longitude", "" + longitude);
        fields.put("business_segment_id", bussiness_segment_id);
        call(networkService.deleteGroceryProduct(headers(), fields), true, response -> showCart(response.getData(), slug));
    }

    /** Applies the coupon code to the cart, or removes the applied one when the code is empty; the receipt row shows the new receipt. */
    public void applyCoupans(String cart_id, int segment_id, double latitude, double longitude, String coupon, String type, int position) {
        call(networkService.applyCoupan(headers(), type, cart_id, segment_id, latitude, longitude, coupon), false, response -> {
            amount = response.getData().getAmount();
            this.position = position;
            cartitems.setValue(new ListItemViewModel<>(R.layout.item_cart_receipt, response.getData().getReceipt(), position));
        });
    }

    /** Places the order, with the photo at imagePath when there is one; the store's cart on the device is then empty. */
    public void placeOrder(Map<String, RequestBody> order, String slug, String imagePath) {
        MultipartBody.Part image = imagePath.isEmpty() ? null : MultipartBody.Part.createFormData("image", new File(imagePath).getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), new File(imagePath)));
        call(networkService.placeGroceryOrder(headers(), order, image), false, response -> {
            foodDataBaseManager.saveProducts(slug, new ArrayList<>());
            placeOrder.setValue(response.getMessage());
        });
    }

    private Map<String, String> common(int payment_id, CartResponse.DataBean.Selection selection, String slug) {
        Map<String, String> fields = new HashMap<>();
        fields.put("payment_method_id", "" + payment_id);
        fields.put("slug", slug);
        if (selection != null) {
            fields.put("selected_date", "" + selection.getSelectedDate());
            fields.put("selected_time", "" + selection.getSelectedTime());
        }
        return fields;
    }

    /**
     * The products' rows, the slot's and the photo's when the store asks for them, then the receipt, the tip and the
     * payment methods; none when the cart is empty.
     */
    private void showCart(CartResponse.DataBean data, String slug) {
        foodDataBaseManager.saveProducts(slug, data.getProducts());
        cart_id = data.getCart_id();
        amount = data.getAmount();
        isOutOfStock = data.isOut_of_stock();
        datatimeSlot = data.isTime_slot();
        List<ListItemViewModel> rows = new ArrayList<>();
        if (!data.getProducts().isEmpty()) {
            for (CartResponse.DataBean.Product product : data.getProducts()) {
                rows.add(new ListItemViewModel<>(R.layout.grocery_cart_item, product, rows.size()));
            }
            if (datatimeSlot) {
                rows.add(new ListItemViewModel<>(R.layout.grocery_cart_slot, data, rows.size()));
            }
            if (data.isUpload_image()) {
                rows.add(new ListItemViewModel<>(R.layout.grocery_cart_photo, null, rows.size()));
            }
            rows.add(new ListItemViewModel<>(R.layout.item_cart_receipt, data.getReceipt(), rows.size()));
            rows.add(new ListItemViewModel<>(R.layout.item_cart_tip, null, rows.size()));
            rows.add(new ListItemViewModel<>(R.layout.item_cart_payment, new ArrayList<>(data.getPayment_method()), rows.size()));
        }
        items.setValue(rows);
    }
}
