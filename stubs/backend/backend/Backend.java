// Stand-in for the app's REST backend, which can't be had here: a small in-memory HTTP server on
// loopback that answers BotswanaService's paths with real logic. The tests and the README's start
// command start it; the app reaches it through the setting base_url.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * get makes one server per process on its first call, and the constructor lets each handler class
 * add its routes before the server starts. handle takes the first route whose method is the
 * request's and whose pattern matches the whole path: each {name} becomes one segment group, so
 * api/user/{userId} takes /services/userprofile-service/api/user/42 and Call.path holds the
 * decoded "42". A secured route needs an Authorization of "Bearer " plus a token found in
 * store.tokens, or else the answer is a 401. Handlers run one at a time under the store's lock. A
 * Bytes result goes out as it is, any other result as JSON with nulls kept, a Failure with its own
 * status and any other exception as a 500.
 */
public class Backend {

    public static final int PORT = 8089;
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static Backend instance;

    /** Everything the backend knows, kept in memory. */
    public final Store store = new Store();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();

    /** Starts the backend on 127.0.0.1:PORT once, and gives it. */
    public static synchronized Backend get() {
        if (instance == null) {
            try {
                instance = new Backend(PORT);
            } catch (IOException e) {
                throw new IllegalStateException("the backend stand-in cannot listen on " + PORT, e);
            }
        }
        return instance;
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        Accounts.register(this);
        PlayStore.register(this);
        Places.register(this);
        Events.register(this);
        Permits.register(this);
        History.register(this);
        Passwords.register(this);
        Essentials.register(this);
        Qr.register(this);
        server.start();
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean secured;
        final Handler handler;

        Route(String method, String path, boolean secured, Handler handler) {
            this.method = method;
            this.path = Pattern.compile("/" + path.replaceAll("\\{[^}]+}", "([^/]+)"));
            this.secured = secured;
            this.handler = handler;
        }
    }

    /** A call that needs no login, as the app sends it without Authorization. */
    public void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A call that needs the Bearer token of a login. */
    public void secured(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** An error answer: its status and body. */
    public static class Failure extends Exception {
        final int status;
        final JsonObject body;

        public Failure(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** A refusal with the body shape that ApiErrorDs reads: status, code and message. */
    public static Failure refuse(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        body.addProperty("status", status);
        body.addProperty("code", String.valueOf(status));
        body.addProperty("message", message);
        return new Failure(status, body);
    }

    /** A 401: its text under "error", as RestErrorConsumer reads it. */
    public static Failure unauthorized(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Failure(401, body);
    }

    /** Raw bytes with their content type, for files and images. */
    public static class Bytes {
        final String contentType;
        final byte[] data;

        public Bytes(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** One request as the handlers see it. */
    public class Call {
        public final List<String> path = new ArrayList<>();
        public final Map<String, String> query = new HashMap<>();
        public final String body;
        public JsonObject account;

        Call(HttpExchange exchange, Matcher matcher) throws IOException {
            for (int i = 1; i <= matcher.groupCount(); i++) {
                path.add(URLDecoder.decode(matcher.group(i), "UTF-8"));
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            query.putAll(Backend.form(rawQuery == null ? "" : rawQuery));
            body = read(exchange.getRequestBody());
        }

        /** The body's JSON object. */
        public JsonObject json() {
            JsonElement element = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The "requestBody" of the app's envelope. */
        public JsonObject requestBody() {
            return Accounts.object(json(), "requestBody");
        }

        /** The fields of a form-encoded body. */
        public Map<String, String> form() {
            return Backend.form(body);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Route found = null;
            Matcher matcher = null;
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    found = route;
                    matcher = m;
                    break;
                }
            }
            if (found == null) {
                throw refuse(404, "No such call: " + exchange.getRequestMethod() + " " + path);
            }
            Call call = new Call(exchange, matcher);
            if (found.secured) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
                call.account = store.tokens.get(token);
                if (call.account == null) {
                    throw unauthorized("Access token expired or invalid, please login again.");
                }
            }
            Object result;
            synchronized (store) {
                result = found.handler.handle(call);
            }
            if (result instanceof Bytes) {
                send(exchange, 200, ((Bytes) result).contentType, ((Bytes) result).data);
            } else {
                send(exchange, 200, "application/json", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Failure failure) {
            send(exchange, failure.status, "application/json", failure.body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            JsonObject body = new JsonObject();
            body.addProperty("message", String.valueOf(e));
            send(exchange, 500, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return fields;
    }
}
