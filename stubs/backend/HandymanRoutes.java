// Part of the backend replacement: the calls of the app's handyman: services, time slots, bidding orders and offers, providers, payment methods.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;

final class HandymanRoutes {

    private static final String API = "/public/api/user/";

    private HandymanRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = BackendServer.data("handyman");
        JsonArray orders = data.getAsJsonArray("orders");
        AtomicInteger lastOrderId = new AtomicInteger(orders.size());

        // A segment's price card and services.
        server.route(API + "handyman/get-categories", call -> {
            JsonObject segment = segment(data, call.param("segment_id"));
            if (segment == null) {
                return BackendServer.fail("No services here yet");
            }
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"segment_price_card_id", "minimum_booking_amount", "bill_description"}) {
                answer.add(field, segment.get(field));
            }
            answer.add("arr_services", segment.get("services"));
            return BackendServer.ok("", answer);
        });

        // A segment's slots for each day of the week, Sunday (1) first; a day it does not work has none.
        server.route(API + "handyman/get-time-slots", call -> {
            JsonObject segment = segment(data, call.param("segment_id"));
            if (segment == null) {
                return BackendServer.fail("No services here yet");
            }
            JsonArray days = new JsonArray();
            for (int day = 1; day <= 7; day++) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", dayId(segment, day));
                entry.add("service_time_slot", slots(segment, day));
                days.add(entry);
            }
            JsonObject answer = new JsonObject();
            answer.add("time_slots", days);
            return BackendServer.ok("", answer);
        });

        // The payment methods of the configuration that the segment takes.
        server.route(API + "payment-option", call -> {
            JsonObject segment = segment(data, call.param("segment_id"));
            if (segment == null) {
                return BackendServer.fail("No services here yet");
            }
            JsonArray methods = new JsonArray();
            for (JsonElement method : server.config.getAsJsonArray("paymentOption")) {
                if (listed(segment.getAsJsonArray("payment_method_ids"), method.getAsJsonObject().get("id").getAsString())) {
                    methods.add(method);
                }
            }
            return BackendServer.ok("", methods);
        });

        // The providers of a segment, for the user to choose one (manual bidding).
        server.route(API + "handyman/bidding/get-providers", call -> {
            JsonObject segment = segment(data, call.param("segment_id"));
            if (segment == null) {
                return BackendServer.fail("No services here yet");
            }
            JsonArray providers = new JsonArray();
            for (JsonElement provider : data.getAsJsonArray("providers")) {
                if (listed(provider.getAsJsonObject().getAsJsonArray("segments"), segment.get("id").getAsString())) {
                    providers.add(provider);
                }
            }
            return BackendServer.ok("", providers);
        });

        // A new bidding order for one of the segment's time slots.
        server.route(API + "handyman/bidding/create-order", call -> {
            if (call.user == null) {
                return BackendServer.fail("Please log in again");
            }
            JsonObject segment = segment(data, call.param("segment_id"));
            if (segment == null) {
                return BackendServer.fail("No services here yet");
            }
            LocalDate date;
            try {
                date = LocalDate.parse(call.param("booking_date"), DateTimeFormatter.ofPattern("yyyy-MM-d"));
            } catch (RuntimeException e) {
                return BackendServer.fail("Please select required time slot");
            }
            JsonObject slot = find(slots(segment, date.getDayOfWeek().getValue() % 7 + 1), "id", call.param("service_time_slot_detail_id"));
            if (slot == null) {
                return BackendServer.fail("Please select required time slot");
            }
            JsonArray services = JsonParser.parseString(call.param("service_details")).getAsJsonArray();
            boolean userBids = server.config.getAsJsonObject("handyman_bidding").get("user_bid_enable").getAsBoolean();
            JsonObject order = new JsonObject();
            order.addProperty("order_id", lastOrderId.incrementAndGet());
            order.add("user_id", call.user.get("id"));
            order.add("segment_id", segment.get("id"));
            order.addProperty("booking_date", call.param("booking_date"));
            order.add("slot_time_text", slot.get("slot_time_text"));
            order.addProperty("status_slug", "PENDING");
            order.addProperty("handyman_order_id", "");
            for (String field : new String[]{"provider_id", "payment_method_id", "card_id", "latitude", "longitude", "drop_location", "description"}) {
                order.addProperty(field, call.param(field));
            }
            order.addProperty("user_offer_price", userBids ? call.param("user_offer_price") : null);
            order.add("services", services);
            JsonArray photos = new JsonArray();
            for (String photo : call.files.keySet()) {
                photos.add(photo);
            }
            order.add("photos", photos);
            orders.add(order);
            JsonObject answer = new JsonObject();
            answer.add("order_id", order.get("order_id"));
            answer.add("order_status", order.get("status_slug"));
            return BackendServer.ok("Your request has been sent", answer);
        });

        // The user's bidding orders, newest first.
        server.route(API + "handyman/bidding/get-orders", call -> {
            if (call.user == null) {
                return BackendServer.fail("Please log in again");
            }
            JsonArray mine = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("user_id").equals(call.user.get("id"))) {
                    JsonObject shown = new JsonObject();
                    for (String field : new String[]{"order_id", "booking_date", "slot_time_text", "status_slug"}) {
                        shown.add(field, order.get(field));
                    }
                    shown.add("segment_name", segment(data, order.get("segment_id").getAsString()).get("name"));
                    mine.add(shown);
                }
            }
            return BackendServer.ok("", mine);
        });

        // An order with the offers of the providers who answered it: every provider of the segment, or only the one
        // the user chose or accepted.
        server.route(API + "handyman/bidding/get-order-detail", call -> {
            JsonObject order = order(orders, call);
            if (order == null) {
                return BackendServer.fail("No such request");
            }
            JsonObject segment = segment(data, order.get("segment_id").getAsString());
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"order_id", "segment_id", "handyman_order_id", "status_slug", "photos"}) {
                answer.add(field, order.get(field));
            }
            answer.add("segment_name", segment.get("name"));
            JsonObject payment = new JsonObject();
            payment.add("user_offer_price", order.get("user_offer_price"));
            answer.add("payment_detail", payment);
            answer.add("actioned_drivers", offers(data, order));
            return BackendServer.ok("", answer);
        });

        // The user accepts a provider's offer: the order is theirs.
        server.route(API + "handyman/bidding/accept-order", call -> {
            JsonObject order = order(orders, call);
            if (order == null) {
                return BackendServer.fail("No such request");
            }
            if (!order.get("status_slug").getAsString().equals("PENDING")) {
                return BackendServer.fail("This request has already been answered");
            }
            for (JsonElement offer : offers(data, order)) {
                if (offer.getAsJsonObject().get("driver_id").getAsString().equals(call.param("driver_id"))) {
                    order.addProperty("status_slug", "ACCEPTED");
                    order.add("driver_id", offer.getAsJsonObject().get("driver_id"));
                    order.add("accepted_price", offer.getAsJsonObject().get("show_counter_offer").getAsBoolean()
                            ? offer.getAsJsonObject().get("counter_offer") : order.get("user_offer_price"));
                    order.addProperty("handyman_order_id", "" + (900 + order.get("order_id").getAsInt()));
                    return BackendServer.ok("Offer accepted", new JsonObject());
                }
            }
            return BackendServer.fail("No such offer");
        });

        // The user declines the offers: the order is deleted.
        server.route(API + "handyman/bidding/cancel-or-delete-order", call -> {
            JsonObject order = order(orders, call);
            if (order == null) {
                return BackendServer.fail("No such request");
            }
            if (!call.param("action").equals("DELETE")) {
                return BackendServer.fail("Unknown action");
            }
            orders.remove(order);
            return BackendServer.ok("Request deleted", new JsonObject());
        });
    }

    private static JsonObject segment(JsonObject data, String id) {
        return find(data.getAsJsonArray("segments"), "id", id);
    }

    /** The object of the array whose field has this value, or null. */
    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the array of ids holds this one. */
    private static boolean listed(JsonArray ids, String id) {
        for (JsonElement element : ids) {
            if (element.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static int dayId(JsonObject segment, int day) {
        return segment.get("id").getAsInt() * 10 + day;
    }

    /** The segment's slots on a day of the week (1 Sunday ... 7 Saturday). */
    private static JsonArray slots(JsonObject segment, int day) {
        JsonArray slots = new JsonArray();
        if (listed(segment.getAsJsonArray("days"), "" + day)) {
            JsonArray templates = segment.getAsJsonArray("slots");
            for (int i = 0; i < templates.size(); i++) {
                JsonObject slot = templates.get(i).getAsJsonObject().deepCopy();
                slot.addProperty("id", dayId(segment, day) * 10 + i + 1);
                slots.add(slot);
            }
        }
        return slots;
    }

    /** The caller's order named by handyman_bidding_order_id, or null. */
    private static JsonObject order(JsonArray orders, BackendServer.Call call) {
        JsonObject order = find(orders, "order_id", call.param("handyman_bidding_order_id"));
        return order != null && call.user != null && order.get("user_id").equals(call.user.get("id")) ? order : null;
    }

    private static JsonArray offers(JsonObject data, JsonObject order) {
        String only = order.has("driver_id") ? order.get("driver_id").getAsString()
                : order.has("provider_id") ? order.get("provider_id").getAsString() : "";
        JsonArray offers = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("providers")) {
            JsonObject provider = element.getAsJsonObject();
            if (listed(provider.getAsJsonArray("segments"), order.get("segment_id").getAsString())
                    && (only.isEmpty() || provider.get("driver_id").getAsString().equals(only))) {
                JsonObject offer = provider.deepCopy();
                offer.remove("segments");
                offer.addProperty("show_counter_offer", !provider.get("counter_offer").isJsonNull());
                offers.add(offer);
            }
        }
        return offers;
    }
}
