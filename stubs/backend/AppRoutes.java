// Part of the backend replacement: the calls of the app's splash and login: configuration, strings, login, OTP, user details.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject app = BackendServer.data("app");
        JsonArray users = app.getAsJsonArray("users");
        Map<String, String> otps = new HashMap<>();
        SecureRandom random = new SecureRandom();

        server.route("/public/api/user/configuration", call -> {
            JsonObject data = server.config.deepCopy();
            JsonObject version = data.getAsJsonObject("app_version");
            version.addProperty("show_dialog", older(call.param("apk_version"), version.get("latest_version").getAsString()));
            for (JsonElement language : data.getAsJsonArray("languages")) {
                if (language.getAsJsonObject().get("locale").getAsString().equals(call.param("language_code"))) {
                    data.getAsJsonObject("general_config").addProperty("default_language", call.param("language_code"));
                }
            }
            return BackendServer.ok("Configuration", data);
        });

        server.route("/public/api/user/getString", call -> {
            JsonObject strings = app.getAsJsonObject("strings");
            if (!strings.has(call.param("loc"))) {
                return BackendServer.fail("No strings for the language " + call.param("loc"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("latest_version", app.get("string_version").getAsString());
            data.addProperty("locale", call.param("loc"));
            data.add("string", strings.get(call.param("loc")));
            return BackendServer.ok("Strings", data);
        });

        server.route("/public/api/user/on-board", call -> {
            JsonObject user = user(users, call.param("phone"));
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                return BackendServer.fail("The phone number or email and the password do not match");
            }
            return loggedIn(server, user);
        });

        server.route("/public/api/user/demo-onboard", call -> {
            for (JsonElement user : users) {
                if (user.getAsJsonObject().has("demo")) {
                    return loggedIn(server, user.getAsJsonObject());
                }
            }
            return BackendServer.fail("There is no demo account");
        });

        server.route("/public/api/user/otp", call -> {
            if (user(users, call.param("user_name")) == null) {
                return BackendServer.fail("No account has the phone number " + call.param("user_name"));
            }
            String otp = String.valueOf(1000 + random.nextInt(9000));
            otps.put(call.param("user_name"), otp);
            JsonObject data = new JsonObject();
            data.addProperty("otp", otp);
            return BackendServer.ok("The OTP has been sent", data);
        });

        server.route("/public/api/user/login/otp", call -> {
            String otp = otps.get(call.param("phone"));
            if (otp == null || !otp.equals(call.param("otp"))) {
                return BackendServer.fail("The OTP is not correct");
            }
            otps.remove(call.param("phone"));
            return loggedIn(server, user(users, call.param("phone")));
        });

        server.route("/public/api/user/UserDetail", call -> {
            if (call.user == null) {
                return BackendServer.fail("Unauthenticated");
            }
            JsonObject data = call.user.deepCopy();
            data.add("UserPhone", data.get("phone"));
            for (String field : new String[]{"UserProfileImage", "user_gender", "smoker_type", "allow_other_smoker", "UserSignupType"}) {
                if (!data.has(field)) {
                    data.addProperty(field, "");
                }
            }
            return BackendServer.ok("User details", data);
        });
    }

    /** The user whose email, or phone code and number, this is; or null. */
    private static JsonObject user(JsonArray users, String phoneOrEmail) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (phoneOrEmail.equalsIgnoreCase(user.get("email").getAsString())
                    || phoneOrEmail.equals(user.get("phone_code").getAsString() + user.get("phone").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject loggedIn(BackendServer server, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("access_token", server.issueToken(user));
        JsonObject push = new JsonObject();
        push.addProperty("fire_base", false);
        data.add("push_notification", push);
        return BackendServer.ok("Logged in", data);
    }

    /** Whether the dotted version is older than the latest one (1.4 is older than 1.10). */
    private static boolean older(String version, String latest) {
        String[] have = version.split("\\."), want = latest.split("\\.");
        for (int i = 0; i < Math.max(have.length, want.length); i++) {
            int a = i < have.length ? Integer.parseInt(have[i].trim()) : 0;
            int b = i < want.length ? Integer.parseInt(want[i].trim()) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }
}
