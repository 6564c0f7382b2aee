// Stand-in for the watch backend: the more screen's calls (a watch's settings, commands the watch answers, unbind).
package watchserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

final class MoreCalls {
    private MoreCalls() {
    }

    static void register(WatchServer server) {
        server.handle("api/device/settings", p -> settings(server.state(), p));
        server.handle("api/device/command", p -> command(server.state(), p));
        server.handle("api/device/unbind", p -> unbind(server, p));
        server.handle("api/device/phone", p -> phone(server.state(), p));
    }

    /** The watch of the request when the user's token is valid and the user is linked to it, otherwise null. */
    private static JsonObject watch(State state, Map<String, String> p) {
        boolean allowed = state.user(p) != null && state.link(p.get("openid"), p.get("imei")) != null;
        return allowed ? state.watch(p.get("imei")) : null;
    }

    /** The watch's settings as it reports them; a watch never set (or reset) has the factory values. */
    private static JsonObject report(JsonObject watch) {
        JsonObject s = watch.has("settings") ? watch.getAsJsonObject("settings") : new JsonObject();
        JsonObject a = new JsonObject();
        a.addProperty("opRejectStrangeCall", s.has("rejectStrangeCall") ? s.get("rejectStrangeCall").getAsInt() : 0);
        a.addProperty("opSettingVolume", s.has("volume") ? s.get("volume").getAsInt() : 3);
        a.addProperty("opLocationMode", s.has("locationMode") ? s.get("locationMode").getAsInt() : 0);
        return WatchServer.ok(a);
    }

    private static Object settings(State state, Map<String, String> p) {
        synchronized (state) {
            JsonObject w = watch(state, p);
            return w == null ? WatchServer.fail(403, "无权操作该手表") : report(w);
        }
    }

    /** The watch's own number, kept in its record (the watch list and the device query carry it). */
    private static Object phone(State state, Map<String, String> p) {
        synchronized (state) {
            JsonObject w = watch(state, p);
            if (w == null) {
                return WatchServer.fail(403, "无权操作该手表");
            }
            w.addProperty("phone", p.get("phone"));
            return WatchServer.ok(null);
        }
    }

    /** A command to the watch, answered as the watch: a watch shut down remotely answers nothing until it is on again. */
    private static Object command(State state, Map<String, String> p) {
        synchronized (state) {
            JsonObject w = watch(state, p);
            if (w == null) {
                return WatchServer.fail(403, "无权操作该手表");
            }
            if (w.has("off")) {
                return WatchServer.fail(504, "手表不在线");
            }
            if (!w.has("settings")) {
                w.add("settings", new JsonObject());
            }
            JsonObject s = w.getAsJsonObject("settings");
            int value = Integer.parseInt(p.get("value"));
            switch (p.get("type")) {
                case "rejectStrangeCall":
                case "volume":
                    s.addProperty(p.get("type"), value);
                    break;
                case "findDevice":
                    w.addProperty("rings", w.has("rings") ? w.get("rings").getAsInt() + 1 : 1);
                    break;
                case "shutdown":
                    w.addProperty("off", true);
                    break;
                case "reset":
                    w.remove("settings");
                    break;
                default:
                    return WatchServer.fail(400, "未知指令");
            }
            return report(w);
        }
    }

    /**
     * Removes the user's link; an admin's unbind removes every link to the watch and tells the others with an
     * "unbind" push. A watch nobody is linked to any more goes back to its factory settings.
     */
    private static Object unbind(WatchServer server, Map<String, String> p) {
        State state = server.state();
        synchronized (state) {
            JsonObject w = watch(state, p);
            if (w == null) {
                return WatchServer.fail(403, "无权操作该手表");
            }
            JsonObject own = state.link(p.get("openid"), p.get("imei"));
            boolean admin = "admin".equals(own.get("identity").getAsString());
            boolean linked = false;
            for (Iterator<JsonElement> it = state.array("links").iterator(); it.hasNext(); ) {
                JsonObject l = it.next().getAsJsonObject();
                if (!l.get("imei").getAsString().equals(p.get("imei"))) {
                    continue;
                }
                if (l == own || admin) {
                    it.remove();
                    if (l != own) {
                        JsonObject message = new JsonObject();
                        message.addProperty("type", "unbind");
                        message.addProperty("imei", p.get("imei"));
                        message.addProperty("name", w.get("name").getAsString());
                        JsonObject push = new JsonObject();
                        push.addProperty("type", "accountMessage");
                        push.add("message", message);
                        server.publish(l.get("openid").getAsString(), push.toString());
                    }
                } else {
                    linked = true;
                }
            }
            if (!linked) {
                w.remove("settings");
            }
            return WatchServer.ok(null);
        }
    }
}
