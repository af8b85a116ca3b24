// Part of the backend replacement: the calls of the app's food: restaurants, menus, cart, coupons, orders, cards, payments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class FoodRoutes {

    private static final String API = "/public/api/user/";

    private FoodRoutes() {
    }

    /** A cart: its products' ids with their quantities, and the coupon applied to it. */
    private static final class Cart {
        final Map<Integer, Integer> quantities = new LinkedHashMap<>();
        String coupon = "";
    }

    static void register(BackendServer server) {
        JsonObject data = BackendServer.data("food");
        Map<Integer, JsonObject> restaurants = new LinkedHashMap<>();
        Map<Integer, JsonObject> products = new HashMap<>();
        for (JsonElement element : data.getAsJsonArray("restaurants")) {
            JsonObject restaurant = element.getAsJsonObject();
            restaurants.put(restaurant.get("id").getAsInt(), restaurant);
            for (JsonElement product : restaurant.getAsJsonArray("products")) {
                products.put(product.getAsJsonObject().get("id").getAsInt(), product.getAsJsonObject());
            }
        }
        Set<String> favourites = new HashSet<>();
        for (JsonElement favourite : data.getAsJsonArray("favourites")) {
            favourites.add(favourite.getAsJsonObject().get("user_id").getAsString() + "/" + favourite.getAsJsonObject().get("restaurant_id").getAsString());
        }
        Map<String, Cart> carts = new HashMap<>();
        int[] lastCartId = {0};
        List<JsonObject> orders = new ArrayList<>();

        // The restaurants near the place, nearest first, page by page; type 1 lists those that offer pickup.
        server.route(API + "food/home", call -> {
            List<JsonObject> near = near(data, restaurants, call, "");
            if (call.param("type").equals("1")) {
                near.removeIf(restaurant -> !restaurant.get("pickup").getAsBoolean());
            }
            int size = data.get("page_size").getAsInt();
            int page = Integer.parseInt(call.param("page"));
            JsonObject answer = new JsonObject();
            answer.addProperty("current_page", page);
            answer.addProperty("total_pages", (near.size() + size - 1) / size);
            answer.add("restaurants", listed(near.subList(Math.min(near.size(), (page - 1) * size), Math.min(near.size(), page * size))));
            return BackendServer.ok("", answer);
        });
        server.route(API + "food/search-restaurant", call -> {
            JsonObject answer = new JsonObject();
            answer.add("restaurants", listed(near(data, restaurants, call, call.param("name"))));
            return BackendServer.ok("", answer);
        });
        server.route(API + "food/favourite-restaurants", call -> {
            List<JsonObject> liked = new ArrayList<>(restaurants.values());
            liked.removeIf(restaurant -> !favourites.contains(userId(call) + "/" + restaurant.get("id").getAsString()));
            JsonObject answer = new JsonObject();
            answer.add("restaurants", listed(liked));
            return BackendServer.ok("", answer);
        });
        server.route(API + "food/restaurant-menu", call -> {
            JsonObject restaurant = restaurants.get(Integer.parseInt(call.param("business_segment_id")));
            if (restaurant == null) {
                return BackendServer.fail("This restaurant is not open here");
            }
            JsonObject menu = listed(List.of(restaurant)).get(0).getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement product : restaurant.getAsJsonArray("products")) {
                items.add(product(product.getAsJsonObject(), 0));
            }
            menu.add("products", items);
            return BackendServer.ok("", menu);
        });

        // The checkout: a new cart of the products (update "NO"), or one product's new quantity (update "YES").
        server.route(API + "food/checkout", call -> {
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
                    int id = item.getAsJsonObject().get("product_id").getAsInt();
                    if (!products.containsKey(id)) {
                        return BackendServer.fail("This product is no longer sold");
                    }
                    cart.quantities.put(id, item.getAsJsonObject().get("quantity").getAsInt());
                }
                cartId = "" + ++lastCartId[0];
                carts.put(cartId, cart);
            }
            return BackendServer.ok("", checkout(data, products, cartId, cart, call.param("payment_method_id")));
        });
        server.route(API + "food/checkout/delete-product", call -> {
            Cart cart = carts.get(call.param("cart_id"));
            if (cart == null) {
                return BackendServer.fail("Your cart has expired");
            }
            cart.quantities.remove(Integer.parseInt(call.param("product_id")));
            return BackendServer.ok("", checkout(data, products, call.param("cart_id"), cart, call.param("payment_method_id")));
        });
        // Checks the coupon code against the cart and applies it; an empty code removes the applied one.
        server.route(API + "food/apply-remove-promo-code", call -> {
            Cart cart = carts.get(call.param("cart_id"));
            if (cart == null) {
                return BackendServer.fail("Your cart has expired");
            }
            String refusal = refusal(data, products, cart, call.param("promo_code"));
            if (refusal != null) {
                return BackendServer.fail(refusal);
            }
            cart.coupon = call.param("promo_code");
            return BackendServer.ok(cart.coupon.isEmpty() ? "Coupon removed" : "Coupon applied",
                    checkout(data, products, call.param("cart_id"), cart, call.param("payment_method_id")));
        });
        // The order: cash orders are stored; card and online payments are billing, which answers unpaid here.
        server.route(API + "food/place-order", call -> {
            Cart cart = carts.get(call.param("cart_id"));
            if (cart == null) {
                return BackendServer.fail("Your cart has expired");
            }
            String refusal = refusal(data, products, cart, call.param("coupon"));
            if (refusal != null) {
                return BackendServer.fail(refusal);
            }
            Cart priced = new Cart();
            priced.quantities.putAll(cart.quantities);
            priced.coupon = call.param("coupon");
            JsonObject checkout = checkout(data, products, call.param("cart_id"), priced, "");
            if (checkout.get("out_of_stock").getAsBoolean()) {
                return BackendServer.fail("Some items are out of stock");
            }
            switch (call.param("payment_method_id")) {
                case "2":
                case "6":
                    return BackendServer.fail(call.param("card_id").isEmpty() ? "Please choose a card" : "Payment failed: the card was not charged");
                case "4":
                    return BackendServer.fail("Payment failed: the online payment was not received");
                default:
                    break;
            }
            double tip = call.param("tip_amount").isEmpty() ? 0 : Double.parseDouble(call.param("tip_amount"));
            String amount = Checkout.money(Double.parseDouble(checkout.get("amount").getAsString()) + tip);
            JsonObject order = new JsonObject();
            order.addProperty("order_id", 1001 + orders.size());
            order.addProperty("user_id", userId(call));
            order.add("products", checkout.get("products"));
            order.addProperty("coupon", priced.coupon);
            order.addProperty("tip_amount", Checkout.money(tip));
            order.addProperty("amount", amount);
            order.addProperty("payment_method_id", call.param("payment_method_id"));
            order.addProperty("address", call.param("address"));
            order.addProperty("special_instruction", call.param("special_instruction"));
            orders.add(order);
            carts.remove(call.param("cart_id"));
            return BackendServer.ok("Your order #" + order.get("order_id").getAsString() + " is placed: " + amount + " to pay", order);
        });

        server.route(API + "cards", call -> {
            JsonArray cards = new JsonArray();
            for (JsonElement card : data.getAsJsonArray("cards")) {
                if (card.getAsJsonObject().get("user_id").getAsString().equals(userId(call))) {
                    cards.add(card);
                }
            }
            return BackendServer.ok("", cards);
        });
        // An online payment's page: the gateway's screen opens it and answers whether the user paid.
        server.route(API + "online/make-payment", call -> {
            JsonObject page = new JsonObject();
            String transaction = "TXN" + (1000 + orders.size());
            page.addProperty("url", "https://backend.example/payment/" + transaction);
            page.addProperty("success_url", "https://backend.example/payment/success");
            page.addProperty("fail_url", "https://backend.example/payment/fail");
            page.addProperty("transaction_id", transaction);
            return BackendServer.ok("", page);
        });
        for (String gateway : new String[]{API + "generateTelebirrPayUrl", API + "mpessaAddmoney", API + "illicocash/payment", API + "paypal",
                "/transaction/initialize"}) {
            server.route(gateway, call -> BackendServer.fail("Payment failed: the payment gateway can't be reached"));
        }
    }

    private static String userId(BackendServer.Call call) {
        return call.user == null ? "" : call.user.get("id").getAsString();
    }

    /** The restaurants within the radius of the call's place whose name holds the text, nearest first. */
    private static List<JsonObject> near(JsonObject data, Map<Integer, JsonObject> restaurants, BackendServer.Call call, String name) {
        double latitude = Double.parseDouble(call.param("latitude"));
        double longitude = Double.parseDouble(call.param("longitude"));
        Map<JsonObject, Double> distances = new HashMap<>();
        for (JsonObject restaurant : restaurants.values()) {
            double distance = BackendServer.kilometres(latitude, longitude, restaurant.get("latitude").getAsDouble(), restaurant.get("longitude").getAsDouble());
            if (distance <= data.get("radius_km").getAsDouble()
                    && restaurant.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))) {
                distances.put(restaurant, distance);
            }
        }
        List<JsonObject> near = new ArrayList<>(distances.keySet());
        near.sort((a, b) -> Double.compare(distances.get(a), distances.get(b)));
        return near;
    }

    /** The restaurants as the app lists them. */
    private static JsonArray listed(List<JsonObject> restaurants) {
        JsonArray listed = new JsonArray();
        for (JsonObject restaurant : restaurants) {
            JsonObject shown = new JsonObject();
            for (String field : new String[]{"id", "name", "address", "delivery_time"}) {
                shown.add(field, restaurant.get(field));
            }
            listed.add(shown);
        }
        return listed;
    }

    private static JsonObject product(JsonObject product, int quantity) {
        JsonObject shown = new JsonObject();
        shown.add("id", product.get("id"));
        shown.add("name", product.get("name"));
        shown.addProperty("price", Checkout.money(product.get("price").getAsDouble()));
        shown.addProperty("quantity", quantity);
        shown.addProperty("total", Checkout.money(product.get("price").getAsDouble() * quantity));
        shown.addProperty("in_stock", product.get("stock").getAsInt() >= Math.max(quantity, 1));
        return shown;
    }

    private static double itemTotal(Map<Integer, JsonObject> products, Cart cart) {
        double total = 0;
        for (Map.Entry<Integer, Integer> item : cart.quantities.entrySet()) {
            total += products.get(item.getKey()).get("price").getAsDouble() * item.getValue();
        }
        return total;
    }

    /** Why the code can't be used on the cart, or null when it can. */
    private static String refusal(JsonObject data, Map<Integer, JsonObject> products, Cart cart, String code) {
        return Checkout.refusal(data, itemTotal(products, cart), code);
    }

    /** The cart priced: its products, the receipt (item total, tax, delivery fee, coupon discount) and the payment methods. */
    private static JsonObject checkout(JsonObject data, Map<Integer, JsonObject> products, String cartId, Cart cart, String paymentMethodId) {
        JsonArray items = new JsonArray();
        boolean outOfStock = false;
        for (Map.Entry<Integer, Integer> item : cart.quantities.entrySet()) {
            JsonObject product = product(products.get(item.getKey()), item.getValue());
            outOfStock |= !product.get("in_stock").getAsBoolean();
            items.add(product);
        }
        JsonObject checkout = new JsonObject();
        checkout.addProperty("cart_id", cartId);
        checkout.addProperty("out_of_stock", outOfStock);
        checkout.add("products", items);
        Checkout.price(checkout, data, itemTotal(products, cart), data.get("tax_percent"),
                cart.quantities.isEmpty() ? 0 : data.get("delivery_fee").getAsDouble(), cart.coupon, paymentMethodId);
        return checkout;
    }

}
