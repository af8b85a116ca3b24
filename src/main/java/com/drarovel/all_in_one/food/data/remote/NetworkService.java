/*
 * Declares the backend calls behind the food home listing, the food and grocery carts and the
 * saved addresses, each returning an RxJava Single that Retrofit fills from the JSON answer.
 * Callers pass the header map built by headers() and, for most calls, a form map built by fields()
 * from a request object, so request classes only need fields named like the backend's form keys.
 * Most calls post URL-encoded forms; the grocery order goes as multipart so a photo part can
 * travel with it.
 */
package com.drarovel.all_in_one.food.data.remote;

import com.drarovel.all_in_one.common.AddAddressResponse;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.food.data.remote.model.HomeResponse;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * The backend's calls made through Retrofit (base URL {@link #BASE_URL}).
 */
public interface NetworkService {

    /**
     * Every relative path below resolves against this; Retrofit needs it to end with a slash to
     * keep its last segment.
     */
    String BASE_URL = "https://backend.example/public/api/user/";

    /**
     * Unlike the other calls, this one takes the access token and the locale as two single
     * headers, so the caller supplies them directly and not through headers().
     */
    @POST("get-address")
    Single<AddAddressResponse> doCallForGetAddress(@Header("Authorization") String accessToken, @Header("locale") String language);

    /**
     * The form map is built with fields(homeRequest), so its keys are the request's field names:
     * segment_id, latitude, longitude, page and type.
     */
    @FormUrlEncoded
    @POST("food/home")
    Single<HomeResponse> getRestaurants(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> homeRequest);

    /**
     * The caller adds payment_method_id to the request's fields before the call.
     */
    @FormUrlEncoded
    @POST("food/checkout")
    Single<CartResponse> createCheckOut(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> cartRequest);

    @FormUrlEncoded
    @POST("food/checkout/delete-product")
    Single<CartResponse> deleteProductCart(@HeaderMap Map<String, String> headers, @Field("product_id") int product_id, @Field("cart_id") String cart_id,
                                           @Field("latitude") double latitude, @Field("longitude") double longitude,
                                           @Field("payment_method_id") int payment_method_id, @Field("business_segment_id") String business_segment_id);

    /** Applies a coupon code to the cart, or removes it with an empty code; type is the cart's ("food", "grocery"). */
    @FormUrlEncoded
    @POST("{type}/apply-remove-promo-code")
    Single<CartResponse> applyCoupan(@HeaderMap Map<String, String> headers, @Path("type") String type, @Field("cart_id") String cart_id,
                                     @Field("segment_id") int segment_id, @Field("latitude") double latitude, @Field("longitude") double longitude,
                                     @Field("promo_code") String promo_code);

    /**
     * The order's fields come from fields(placeOrderRequest); the answer's message is what the
     * cart publishes.
     */
    @FormUrlEncoded
    @POST("food/place-order")
    Single<CartResponse> placeOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> placeOrderRequest);

    /**
     * The grocery cart answers in the same CartResponse shape as the food cart.
     */
    @FormUrlEncoded
    @POST("grocery/checkout")
    Single<CartResponse> createGroceryCheckout(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> cartRequest);

    @FormUrlEncoded
    @POST("grocery/checkout/delete-product")
    Single<CartResponse> deleteGroceryProduct(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /** The grocery order, with its photo (a prescription) when there is one. */
    @Multipart
    @POST("grocery/place-order")
    Single<CartResponse> placeGroceryOrder(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> order, @Part MultipartBody.Part image);

    /** The session's headers: its access token, or the app's keys before login. */
    static Map<String, String> headers(SessionManager sessionManager) {
        // Any exception from the session's getHeader falls back to an empty map, so the call still
        // goes out, only without headers.
        try {
            return sessionManager.getHeader();
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    /** A request object's fields that have a value, as form fields. */
    static Map<String, String> fields(Object request) {
        // Gson skips null fields by default, so only fields with a value become form fields;
        // primitives such as an int of 0 are always included.
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(request).getAsJsonObject().entrySet()) {
            // getAsString gives numbers and booleans as text, e.g. page 2 becomes "2"; a nested
            // object field makes it throw, so only flat request classes fit.
            fields.put(field.getKey(), field.getValue().getAsString());
        }
        return fields;
    }
}
