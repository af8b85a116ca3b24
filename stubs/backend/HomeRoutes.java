// Part of the backend replacement: the calls of the app's home screen: segments, rewards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class HomeRoutes {

    private static final String API = "/public/api/user/";

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = BackendServer.data("home");

        // The home's cells for a location: what the data offers at the places near it, each cell with the services
        // (segments) and items offered there; no cell at all when nothing is near.
        server.route(API + "segments", call -> {
            Set<String> near = placesNear(data, Double.parseDouble(call.param("latitude")), Double.parseDouble(call.param("longitude")));
            Map<String, JsonElement> segments = new HashMap<>();
            for (JsonElement segment : data.getAsJsonArray("segments")) {
                segments.put(segment.getAsJsonObject().get("title").getAsString(), segment);
            }
            JsonArray cells = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("cells")) {
                JsonObject cell = element.getAsJsonObject();
                JsonArray offered = new JsonArray();
                if (cell.has("segments")) {
                    for (JsonElement slug : cell.getAsJsonArray("segments")) {
                        offered.add(segments.get(slug.getAsString()));
                    }
                } else {
                    offered = cell.getAsJsonArray("cell_contents");
                }
                JsonArray contents = new JsonArray();
                for (JsonElement content : offered) {
                    for (JsonElement place : content.getAsJsonObject().getAsJsonArray("places")) {
                        if (near.contains(place.getAsString())) {
                            JsonObject shown = content.getAsJsonObject().deepCopy();
                            shown.remove("places");
                            contents.add(shown);
                            break;
                        }
                    }
                }
                if (contents.size() > 0) {
                    JsonObject shown = new JsonObject();
                    shown.add("cell_title", cell.get("cell_title"));
                    shown.add("cell_title_text", cell.get("cell_title_text"));
                    shown.add("cell_contents", contents);
                    cells.add(shown);
                }
            }
            return cells.size() == 0 ? BackendServer.fail(data.get("no_service_message").getAsString()) : BackendServer.ok("", cells);
        });

        // The user's rewards, each with its status: 1 active, 2 partly used, 3 fully used, 4 expired.
        server.route(API + "reward-history", call -> {
            if (call.user == null) {
                return BackendServer.fail("Please log in again");
            }
            JsonArray rewards = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("rewards")) {
                JsonObject reward = element.getAsJsonObject().deepCopy();
                if (reward.remove("user_id").getAsString().equals(call.user.get("id").getAsString())) {
                    int points = reward.get("reward_points").getAsInt();
                    int used = reward.get("used_reward_point").getAsInt();
                    boolean expired = LocalDate.parse(reward.get("expire_date").getAsString()).isBefore(LocalDate.now());
                    reward.addProperty("status", expired ? "4" : used >= points ? "3" : used > 0 ? "2" : "1");
                    rewards.add(reward);
                }
            }
            return rewards.size() == 0 ? BackendServer.fail("No rewards yet") : BackendServer.ok("", rewards);
        });
    }

    /** The names of the places whose area holds the location. */
    private static Set<String> placesNear(JsonObject data, double latitude, double longitude) {
        Set<String> near = new HashSet<>();
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (BackendServer.kilometres(latitude, longitude, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble())
                    <= place.get("radius_km").getAsDouble()) {
                near.add(place.get("name").getAsString());
            }
        }
        return near;
    }
}
