// Stand-in for the watch backend: its state in memory (accounts, watches, links...), seeded from JSON.
package watchserver;

import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** All reads and writes of the tree go through methods synchronized on this object (or a block on it). */
public class State {
    private final JsonObject root;
    private long lastId = System.currentTimeMillis();

    State(String seedPath) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    public synchronized JsonObject root() {
        return root;
    }

    /** The account whose field {@code key} equals {@code value}, or null. */
    public synchronized JsonObject account(String key, String value) {
        return find("accounts", key, value);
    }

    /** The account that signs the request (its openid and accesstoken), or null. */
    public synchronized JsonObject user(Map<String, String> p) {
        JsonObject user = account("openid", p.get("openid"));
        return user != null && user.get("accesstoken").getAsString().equals(p.get("accesstoken")) ? user : null;
    }

    public synchronized JsonObject watch(String imei) {
        return find("watches", "imei", imei);
    }

    /** The link between a user and a watch, or null when they are not linked. */
    public synchronized JsonObject link(String openid, String imei) {
        for (JsonElement e : array("links")) {
            JsonObject l = e.getAsJsonObject();
            if (is(l, "openid", openid) && is(l, "imei", imei)) {
                return l;
            }
        }
        return null;
    }

    /** A new id, distinct from every id handed out before (video calls, messages...). */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** The array {@code name} of the root, created empty when missing. */
    public synchronized JsonArray array(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : array(array)) {
            if (is(e.getAsJsonObject(), key, value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean is(JsonObject o, String key, String value) {
        return value != null && o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString());
    }
}
