// Replacement for the app's backend (its servers can't be had): a small HTTP server on a loopback port that answers
// exactly the calls the app makes, with the answer shapes its models read. Each part of the app registers its own
// routes (AppRoutes, HomeRoutes, FoodRoutes, GroceryRoutes, HandymanRoutes, AddressRoutes) and keeps its data in a
// JSON file beside them. Routes are found by path alone, whatever host the app named.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    /** One route: the request in, the JSON answer out. */
    public interface Route {
        JsonElement handle(Call call) throws Exception;
    }

    /** A request as a route sees it. */
    public static class Call {
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        /** Uploaded files of a multipart request: part name to its bytes. */
        public final Map<String, byte[]> files = new HashMap<>();
        /** The user whose token the request carries, or null. */
        public final JsonObject user;

        Call(String path, JsonObject user) {
            this.path = path;
            this.user = user;
        }

        /** A form (or else query) parameter, or "" when absent. */
        public String param(String name) {
            String value = form.containsKey(name) ? form.get(name) : query.get(name);
            return value == null ? "" : value;
        }
    }

    /** The app's configuration (app.json), which a run or test may change before the app asks for it. */
    public final JsonObject config = data("app").getAsJsonObject("configuration");

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        AppRoutes.register(this);
        HomeRoutes.register(this);
        FoodRoutes.register(this);
        GroceryRoutes.register(this);
        HandymanRoutes.register(this);
        AddressRoutes.register(this);
    }

    /** Starts the backend on the given loopback port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    /** The base URL to give the app's backend setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A new access token for the user; requests that carry it as "Bearer <token>" are that user's. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    /** The parsed data file stubs/backend/<name>.json. */
    public static JsonObject data(String name) {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("No data file backend/" + name + ".json");
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The great-circle distance between two points, in kilometres. */
    public static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /** The answer the app's ApiManagerNew takes as a success. */
    public static JsonObject ok(String message, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "1");
        answer.addProperty("message", message);
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return answer;
    }

    /** The answer the app's ApiManagerNew takes as a refusal, with the message to show. */
    public static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "0");
        answer.addProperty("message", message);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Call call = read(exchange);
            Route route = routes.get(call.path);
            if (route == null) {
                status = 404;
                body = fail("No such call: " + call.path).toString();
            } else {
                body = route.handle(call).toString();
            }
        } catch (Exception e) {
            status = 500;
            body = fail("Backend error: " + e).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        Call call = new Call(exchange.getRequestURI().getPath(), user);
        decodeForm(exchange.getRequestURI().getRawQuery(), call.query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), call.form, call.files);
        } else if (type != null && type.startsWith("application/json")) {
            // a JSON body (Retrofit's @Body): its fields as form parameters
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                call.form.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
            }
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), call.form);
        }
        return call;
    }

    private static void decodeForm(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
