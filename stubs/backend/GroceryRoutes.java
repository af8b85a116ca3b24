// Part of the backend replacement: the calls of the app's grocery: categories, products, favourites, cart, slots, orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class GroceryRoutes {

    private static final String API = "/public/api/user/grocery/";

    private GroceryRoutes() {
    }

    /** A cart of a store: its service (delivery or pickup), its products' ids with their quantities, and the coupon applied to it. */
    private static final class Cart {
        JsonObject store;
        String serviceId;
        final Map<Integer, Integer> quantities = new LinkedHashMap<>();
        String coupon = "";
    }

    static void register(BackendServer server) {
        JsonObject data = BackendServer.data("grocery");
        // the user's id to the ids of the products the user holds as favourites
        Map<String, Set<Integer>> favourites = new HashMap<>();
        Map<String, Cart> carts = new HashMap<>();
        List<JsonObject> orders = new ArrayList<>();

        server.route(API + "home-screen", call -> {
            JsonObject store = store(data, call);
            if (store == null) {
                return BackendServer.fail("No store serves this place yet");
            }
            JsonObject cell = new JsonObject();
            cell.add("cell_contents", store.get("categories"));
            JsonArray cells = new JsonArray();
            cells.add(cell);
            JsonObject answer = new JsonObject();
            answer.add("business_segment_id", store.get("business_segment_id"));
            answer.add("name", store.get("name"));
            answer.add("address", store.get("address"));
            answer.add("response_data", cells);
            return BackendServer.ok("", answer);
        });
        server.route(API + "get-sub-category", call -> {
            JsonObject store = store(data, call);
            for (JsonElement category : store == null ? new JsonArray() : store.getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("id").getAsString().equals(call.param("category_id"))
                        && category.getAsJsonObject().has("sub_categories")) {
                    return BackendServer.ok("", category.getAsJsonObject().get("sub_categories"));
                }
            }
            return BackendServer.fail("This category has no sub-categories");
        });
        server.route(API + "category-products", call -> {
            JsonArray products = new JsonArray();
            for (JsonElement product : data.getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("category_id").getAsString().equals(call.param("category_id"))) {
                    products.add(product);
                }
            }
            return products.size() == 0 ? BackendServer.fail("No products in this category yet") : BackendServer.ok("", products);
        });
        server.route(API + "product", call -> {
            JsonObject product = product(data, call.param("id"));
            return product == null ? BackendServer.fail("This product is no longer sold")
                    : BackendServer.ok("", one(view(data, product, favouritesOf(favourites, call))));
        });
        server.route(API + "add-remove-favourite-product", call -> {
            JsonObject product = product(data, call.param("id"));
            if (call.user == null || product == null) {
                return BackendServer.fail(call.user == null ? "Please log in again" : "This product is no longer sold");
            }
            Set<Integer> mine = favouritesOf(favourites, call);
            int id = product.get("id").getAsInt();
            boolean added = mine.add(id);
            if (!added) {
                mine.remove(id);
            }
            return BackendServer.ok(added ? "Added to favourites" : "Removed from favourites", one(view(data, product, mine)));
        });
        server.route(API + "favourite-products", call -> {
            Set<Integer> mine = favouritesOf(favourites, call);
            Set<String> categories = categoryIds(store(data, call));
            JsonArray products = new JsonArray();
            for (JsonElement product : data.getAsJsonArray("products")) {
                if (mine.contains(product.getAsJsonObject().get("id").getAsInt())
                        && categories.contains(product.getAsJsonObject().get("category_id").getAsString())) {
                    products.add(view(data, product.getAsJsonObject(), mine));
                }
            }
            return products.size() == 0 ? BackendServer.fail("No favourite products yet") : BackendServer.ok("", products);
        });

        // The checkout: a new cart of the products (update "NO"), or one product's new quantity (update "YES").
        server.route(API + "checkout", call -> {
            Cart cart;
            String cartId = call.param("cart_id");
            if (call.param("update").equals("YES")) {
                cart = carts.get(cartId);
                if (cart == null) {
                    return BackendServer.fail("Your cart has expired");
                }
                cart.quantities.put(Integer.parseInt(call.param("product_id")), Integer.parseInt(call.param("quantity")));
            } else {
                cart = new Cart();
                for (JsonElement item : JsonParser.parseString(call.param("product_details")).getAsJsonArray()) {
                    JsonObject product = product(data, item.getAsJsonObject().get("product_id").getAsString());
                    if (product == null) {
                        return BackendServer.fail("This product is no longer sold");
                    }
                    for (JsonElement store : data.getAsJsonArray("stores")) {
                        if (categoryIds(store.getAsJsonObject()).contains(product.get("category_id").getAsString())) {
                            cart.store = store.getAsJsonObject();
                        }
                    }
                    cart.quantities.put(product.get("id").getAsInt(), item.getAsJsonObject().get("quantity").getAsInt());
                }
                if (cart.store == null) {
                    return BackendServer.fail("Your cart is empty");
                }
                cartId = "G" + (carts.size() + 1);
                carts.put(cartId, cart);
            }
            cart.serviceId = call.param("service_id");
            return BackendServer.ok("", checkout(data, cartId, cart, call));
        });
        server.route(API + "checkout/delete-product", call -> {
            Cart cart = carts.get(call.param("cart_id"));
            if (cart == null) {
                return BackendServer.fail("Your cart has expired");
            }
            cart.quantities.remove(Integer.parseInt(call.param("product_id")));
            return BackendServer.ok("", checkout(data, call.param("cart_id"), cart, call));
        });
        // Checks the coupon code against the cart and applies it; an empty code removes the applied one.
        server.route(API + "apply-remove-promo-code", call -> {
            Cart cart = carts.get(call.param("cart_id"));
            if (cart == null) {
                return BackendServer.fail("Your cart has expired");
            }
            String refusal = refusal(data, cart, call.param("promo_code"));
            if (refusal != null) {
                return BackendServer.fail(refusal);
            }
            cart.coupon = call.param("promo_code");
            return BackendServer.ok(cart.coupon.isEmpty() ? "Coupon removed" : "Coupon applied", checkout(data, call.param("cart_id"), cart, call));
        });
        // The order, with its photo: cash orders are stored; card and online payments are billing, which answers unpaid here.
        server.route(API + "place-order", call -> {
            Cart cart = carts.get(call.param("cart_id"));
            if (cart == null) {
                return BackendServer.fail("Your cart has expired");
            }
            String refusal = refusal(data, cart, call.param("coupon"));
            if (refusal != null) {
                return BackendServer.fail(refusal);
            }
            Cart priced = new Cart();
            priced.store = cart.store;
            priced.serviceId = cart.serviceId;
            priced.quantities.putAll(cart.quantities);
            priced.coupon = call.param("coupon");
            JsonObject checkout = checkout(data, call.param("cart_id"), priced, call);
            if (checkout.get("out_of_stock").getAsBoolean()) {
                return BackendServer.fail("Some items are out of stock");
            }
            if (call.param("payment_method_id").equals("2")) {
                return BackendServer.fail(call.param("card_id").isEmpty() ? "Please choose a card" : "Payment failed: the card was not charged");
            }
            if (call.param("payment_method_id").equals("4")) {
                return BackendServer.fail("Payment failed: the online payment was not received");
            }
            double tip = call.param("tip_amount").isEmpty() ? 0 : Double.parseDouble(call.param("tip_amount"));
            String amount = Checkout.money(Double.parseDouble(checkout.get("amount").getAsString()) + tip);
            JsonObject order = new JsonObject();
            order.addProperty("order_id", 2001 + orders.size());
            order.add("products", checkout.get("products"));
            order.addProperty("coupon", priced.coupon);
            order.addProperty("tip_amount", Checkout.money(tip));
            order.addProperty("amount", amount);
            order.addProperty("payment_method_id", call.param("payment_method_id"));
            order.addProperty("address", call.param("address"));
            order.addProperty("date", call.param("date"));
            order.addProperty("time", call.param("selected_time").isEmpty() ? ""
                    : data.getAsJsonArray("delivery_times").get(Integer.parseInt(call.param("selected_time"))).getAsString());
            order.addProperty("image_bytes", call.files.containsKey("image") ? call.files.get("image").length : 0);
            orders.add(order);
            carts.remove(call.param("cart_id"));
            return BackendServer.ok("Your order #" + order.get("order_id").getAsString() + " is placed"
                    + (call.param("date").isEmpty() ? "" : " for " + call.param("date") + ", " + order.get("time").getAsString())
                    + (call.files.containsKey("image") ? " with its photo" : "") + ": " + amount + " to pay", order);
        });
    }

    /** Why the code can't be used on the cart, or null when it can. */
    static String refusal(JsonObject data, Cart cart, String code) {
        return Checkout.refusal(data, itemTotal(data, cart), code);
    }

    static double itemTotal(JsonObject data, Cart cart) {
        double total = 0;
        for (Map.Entry<Integer, Integer> item : cart.quantities.entrySet()) {
            total += product(data, "" + item.getKey()).get("price").getAsDouble() * item.getValue();
        }
        return total;
    }

    /**
     * The cart priced (item total, tax, delivery fee unless picked up, coupon discount), its payment methods, and the
     * delivery slot's days and times when the store asks for one, with the call's pick.
     */
    static JsonObject checkout(JsonObject data, String cartId, Cart cart, BackendServer.Call call) {
        JsonObject checkout = new JsonObject();
        JsonArray items = new JsonArray();
        boolean outOfStock = false;
        for (Map.Entry<Integer, Integer> item : cart.quantities.entrySet()) {
            JsonObject product = product(data, "" + item.getKey());
            JsonObject shown = new JsonObject();
            shown.add("id", product.get("id"));
            shown.addProperty("name", product.get("title").getAsString() + " (" + product.get("weight_unit").getAsString() + ")");
            shown.addProperty("price", Checkout.money(product.get("price").getAsDouble()));
            shown.addProperty("quantity", item.getValue());
            shown.addProperty("total", Checkout.money(product.get("price").getAsDouble() * item.getValue()));
            shown.addProperty("in_stock", product.get("stock").getAsInt() >= item.getValue());
            outOfStock |= !shown.get("in_stock").getAsBoolean();
            items.add(shown);
        }
        JsonObject store = cart.store;
        Checkout.price(checkout, data, itemTotal(data, cart), store.get("tax_percent"),
                cart.quantities.isEmpty() || cart.serviceId.equals(data.get("pickup_service_id").getAsString()) ? 0 : store.get("delivery_charge").getAsDouble(),
                cart.coupon, call.param("payment_method_id"));
        if (store.get("time_slot").getAsBoolean()) {
            JsonArray dates = new JsonArray();
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 12);
            for (int i = 0; i < data.get("delivery_days").getAsInt(); i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                String label = i == 0 ? "Today" : i == 1 ? "Tomorrow" : new SimpleDateFormat("EEE d MMM", Locale.ENGLISH).format(day.getTime());
                dates.add(label + "," + day.getTimeInMillis());
            }
            int date = call.param("selected_date").isEmpty() ? -1 : Integer.parseInt(call.param("selected_date"));
            JsonObject selection = new JsonObject();
            selection.addProperty("selectedDate", date);
            selection.addProperty("selectedTime", call.param("selected_time").isEmpty() ? -1 : Integer.parseInt(call.param("selected_time")));
            if (date >= 0) {
                selection.add("date", dates.get(date));
            }
            checkout.add("selection", selection);
            checkout.add("dates", dates);
            checkout.add("times", data.get("delivery_times"));
        }
        checkout.addProperty("cart_id", cartId);
        checkout.addProperty("out_of_stock", outOfStock);
        checkout.add("products", items);
        checkout.add("time_slot", store.get("time_slot"));
        checkout.add("upload_image", store.get("upload_image"));
        return checkout;
    }

    /** The store the call names by business_segment_id, else the first of its segment_id. */
    static JsonObject store(JsonObject data, BackendServer.Call call) {
        for (String key : new String[]{"business_segment_id", "segment_id"}) {
            for (JsonElement store : data.getAsJsonArray("stores")) {
                if (store.getAsJsonObject().get(key).getAsString().equals(call.param(key))) {
                    return store.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The ids of the store's categories and sub-categories. */
    static Set<String> categoryIds(JsonObject store) {
        Set<String> ids = new HashSet<>();
        for (JsonElement category : store == null ? new JsonArray() : store.getAsJsonArray("categories")) {
            ids.add(category.getAsJsonObject().get("id").getAsString());
            if (category.getAsJsonObject().has("sub_categories")) {
                for (JsonElement sub : category.getAsJsonObject().getAsJsonArray("sub_categories")) {
                    ids.add(sub.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        return ids;
    }

    static JsonObject product(JsonObject data, String id) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    static Set<Integer> favouritesOf(Map<String, Set<Integer>> favourites, BackendServer.Call call) {
        return favourites.computeIfAbsent(call.user == null ? "" : call.user.get("id").getAsString(), user -> new HashSet<>());
    }

    /** A product as the product screen and the favourites show it. */
    static JsonObject view(JsonObject data, JsonObject product, Set<Integer> favourites) {
        JsonObject view = product.deepCopy();
        view.addProperty("image", "");
        view.add("currency", data.get("currency"));
        view.addProperty("price", Checkout.money(product.get("price").getAsDouble()));
        view.addProperty("is_favourite", favourites.contains(product.get("id").getAsInt()));
        return view;
    }

    static JsonArray one(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

}
