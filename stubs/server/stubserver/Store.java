// Part of the stub API server (no part of the app): its state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The stub server's state, loaded from seed.json: "account" (the merchant's login), "shop",
 * "orders", "app" (the newest app version) and what the areas add. Endpoints read and change it.
 */
public class Store {

    private final JsonObject root;
    /** The token of the logged-in session; null when none. */
    private String session;

    private Store(JsonObject root) {
        this.root = root;
    }

    public static Store fromSeed() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("stub server: cannot read seed.json", e);
        }
    }

    /** The whole state. */
    public JsonObject root() {
        return root;
    }

    public JsonObject obj(String key) {
        return root.getAsJsonObject(key);
    }

    public JsonArray array(String key) {
        return root.getAsJsonArray(key);
    }

    /** A string member of the object, "" when absent. */
    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Starts a new session; its token. */
    public String newSession() {
        session = UUID.randomUUID().toString().replace("-", "");
        return session;
    }

    public void endSession() {
        session = null;
    }

    public boolean isSession(String token) {
        return session != null && session.equals(token);
    }
}
