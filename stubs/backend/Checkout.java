// Part of the backend replacement: what the food and the grocery checkouts share: coupons, the receipt and the
// payment methods of a priced cart.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class Checkout {

    private Checkout() {
    }

    /** The coupon of the code, or null when the code is empty or unknown. */
    static JsonObject coupon(JsonObject data, String code) {
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if (!code.isEmpty() && coupon.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) {
                return coupon.getAsJsonObject();
            }
        }
        return null;
    }

    /** Why the code can't be used on a cart of this item total, or null when it can (an empty code is no coupon). */
    static String refusal(JsonObject data, double itemTotal, String code) {
        if (code.isEmpty()) {
            return null;
        }
        JsonObject coupon = coupon(data, code);
        if (coupon == null) {
            return "This coupon code is not valid";
        }
        if (itemTotal < coupon.get("min_amount").getAsDouble()) {
            return "This coupon needs an item total of at least " + money(coupon.get("min_amount").getAsDouble());
        }
        return null;
    }

    /**
     * Prices the cart into the checkout answer: the amount, the receipt (item total, tax, delivery fee, coupon
     * discount) and the payment methods, the chosen one marked.
     */
    static void price(JsonObject checkout, JsonObject data, double itemTotal, JsonElement taxPercent, double delivery,
                      String couponCode, String paymentMethodId) {
        double tax = Math.round(itemTotal * taxPercent.getAsDouble()) / 100.0;
        JsonObject coupon = coupon(data, couponCode);
        double discount = coupon == null ? 0 : coupon.get("type").getAsString().equals("PERCENT")
                ? Math.round(itemTotal * coupon.get("value").getAsDouble()) / 100.0 : Math.min(itemTotal, coupon.get("value").getAsDouble());
        double amount = itemTotal + tax + delivery - discount;

        JsonArray lines = new JsonArray();
        line(lines, "Item total", money(itemTotal));
        line(lines, "Tax (" + taxPercent.getAsString() + "%)", money(tax));
        line(lines, "Delivery fee", money(delivery));
        if (coupon != null) {
            line(lines, "Coupon " + coupon.get("code").getAsString(), "-" + money(discount));
        }
        line(lines, "To pay", money(amount));
        JsonObject receipt = new JsonObject();
        receipt.add("lines", lines);
        receipt.addProperty("coupon", coupon == null ? "" : coupon.get("code").getAsString());

        JsonArray methods = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("payment_methods")) {
            JsonObject method = element.getAsJsonObject().deepCopy();
            method.addProperty("selected", method.get("id").getAsString().equals(paymentMethodId));
            methods.add(method);
        }
        checkout.addProperty("amount", money(amount));
        checkout.add("receipt", receipt);
        checkout.add("payment_method", methods);
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static void line(JsonArray lines, String name, String value) {
        JsonObject line = new JsonObject();
        line.addProperty("name", name);
        line.addProperty("value", value);
        lines.add(line);
    }
}
