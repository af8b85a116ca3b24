// Part of the backend replacement: the calls of the app's addresses: saved and favourite locations, places.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class AddressRoutes {

    private AddressRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = BackendServer.data("address");
        JsonArray addresses = data.getAsJsonArray("addresses");
        JsonArray places = data.getAsJsonArray("places");
        BackendServer.Route saved = call -> call.user == null ? BackendServer.fail("Please log in again.")
                : BackendServer.ok("Saved addresses", addressesOf(addresses, call.user));
        server.route("/public/api/user/get-address", saved);
        server.route("/public/api/user/get-favourite-location", saved);
        server.route("/public/api/user/delete-address", call -> {
            if (call.user == null) {
                return BackendServer.fail("Please log in again.");
            }
            for (JsonElement address : addressesOf(addresses, call.user)) {
                if (address.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                    addresses.remove(address);
                    return BackendServer.ok("Address deleted", new JsonArray());
                }
            }
            return BackendServer.fail("No such address.");
        });

        // The Places web service: autocomplete by text (optionally in one country), details by place id.
        server.route("/maps/api/place/autocomplete/json", call -> {
            // Unlike the Places web service, which refuses a request without a valid API key, this
            // stub reads no key parameter.
            String input = call.param("input").toLowerCase(Locale.ROOT);
            // Google accepts several country filters joined by "|"; here everything after the
            // first "country:" is compared as one country.
            String country = call.param("components").replace("country:", "");
            JsonArray predictions = new JsonArray();
            for (JsonElement element : places) {
                JsonObject place = element.getAsJsonObject();
                String description = place.get("name").getAsString() + ", " + place.get("formatted_address").getAsString();
                if (description.toLowerCase(Locale.ROOT).contains(input)
                        && (country.isEmpty() || place.get("country").getAsString().equalsIgnoreCase(country))) {
                    JsonObject prediction = new JsonObject();
                    prediction.addProperty("description", description);
                    prediction.addProperty("place_id", place.get("place_id").getAsString());
                    // Each prediction holds only description and place_id, while Google's
                    // predictions also carry fields such as terms, types and
                    // structured_formatting.
                    predictions.add(prediction);
                }
            }
            JsonObject answer = status(predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
            answer.add("predictions", predictions);
            return answer;
        });
        server.route("/maps/api/place/details/json", call -> {
            for (JsonElement element : places) {
                JsonObject place = element.getAsJsonObject();
                if (place.get("place_id").getAsString().equals(call.param("placeid"))) {
                    JsonObject location = new JsonObject();
                    location.add("lat", place.get("lat"));
                    location.add("lng", place.get("lng"));
                    JsonObject geometry = new JsonObject();
                    geometry.add("location", location);
                    JsonObject all = new JsonObject();
                    all.add("place_id", place.get("place_id"));
                    all.add("name", place.get("name"));
                    all.add("formatted_address", place.get("formatted_address"));
                    all.add("geometry", geometry);
                    JsonObject result = new JsonObject();
                    for (String field : call.param("fields").split(",")) {
                        if (all.has(field)) {
                            result.add(field, all.get(field));
                        }
                    }
                    JsonObject answer = status("OK");
                    answer.add("result", call.param("fields").isEmpty() ? all : result);
                    return answer;
                }
            }
            return status("NOT_FOUND");
        });
    }

    private static JsonArray addressesOf(JsonArray addresses, JsonObject user) {
        JsonArray own = new JsonArray();
        for (JsonElement address : addresses) {
            if (address.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) {
                own.add(address);
            }
        }
        return own;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }
}
