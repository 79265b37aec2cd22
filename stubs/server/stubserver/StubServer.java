// The stub API server: stands in for the merchant app's server (no part of the app). It answers
// POST /<api> with {"error","message","data"} computed from its Store, which it loads from
// seed.json. Started by the README command (main) and by the tests (TestStub).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Endpoints are registered with {@link #on} (they need the session token the app sends in the
 * header "token"; without a valid one the answer is error {@value #LOGIN_EXPIRED}) or
 * {@link #onPublic} (no token needed). Each area registers its endpoints in its own class
 * (static register(StubServer)), called by one line in the constructor. Requests are handled one
 * at a time.
 */
public class StubServer {

    /** The error code of a missing or ended session: the app then opens its login screen. */
    public static final String LOGIN_EXPIRED = "101";

    /** An endpoint: computes the answer's data from the store; throws Fail for an error answer. */
    public interface Endpoint {
        Object handle(Store store, JsonObject params);
    }

    /** An error answer: {"error": code, "message": message}. */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Returned by an endpoint whose answer carries its fields at the top level, beside "error". */
    public static class Top {
        final JsonObject fields;

        public Top(JsonObject fields) {
            this.fields = fields;
        }
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> publicApis = new HashSet<>();
    private final HttpServer http;
    private Store store = Store.fromSeed();
    private final AtomicInteger answered = new AtomicInteger();

    private StubServer(int port) throws IOException {
        AccountApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        MineApi.register(this);
        ShopTimeApi.register(this);
        AttrApi.register(this);
        OrderListApi.register(this);
        OrderCountApi.register(this);
        ShopSetApi.register(this);
        GoodsApi.register(this);
        ReplyApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** How many requests the server has answered over HTTP. */
    public int answered() {
        return answered.get();
    }

    public synchronized Store store() {
        return store;
    }

    /** Puts the store back to the seed. */
    public synchronized void reset() {
        store = Store.fromSeed();
    }

    public void on(String api, Endpoint endpoint) {
        endpoints.put(api, endpoint);
    }

    public void onPublic(String api, Endpoint endpoint) {
        endpoints.put(api, endpoint);
        publicApis.add(api);
    }

    /** The answer to a request of the api with the token and the params. */
    public synchronized JsonObject answer(String api, String token, JsonObject params) {
        JsonObject answer = new JsonObject();
        Endpoint endpoint = endpoints.get(api);
        try {
            if (endpoint == null) {
                throw new Fail("404", "unknown api: " + api);
            }
            if (!publicApis.contains(api) && !store.isSession(token)) {
                throw new Fail(LOGIN_EXPIRED, "登录已过期，请重新登录");
            }
            Object data = endpoint.handle(store, params);
            answer.addProperty("error", "0");
            answer.addProperty("message", "success");
            if (data instanceof Top) {
                for (Map.Entry<String, JsonElement> e : ((Top) data).fields.entrySet()) {
                    answer.add(e.getKey(), e.getValue());
                }
            } else {
                answer.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
            }
        } catch (Fail fail) {
            answer.addProperty("error", fail.code);
            answer.addProperty("message", fail.getMessage());
        }
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String api = exchange.getRequestURI().getPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = body.isBlank() ? null : JsonParser.parseString(body);
            JsonObject params = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            byte[] out = answer(api, exchange.getRequestHeaders().getFirst("token"), params).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1);
        } finally {
            answered.incrementAndGet();
            exchange.close();
        }
    }

    /** Runs the server on 127.0.0.1 at the port given (default 8080) until stopped. */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + server.port()
                + " (run the app with -D" + "waimaibiz.api=127.0.0.1:" + server.port() + ")");
    }
}
