// Stand-in for the watch backend: the calls of the main screen and the home tab (HomeNetApi).
package watchserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.Map.Entry;

import static watchserver.WatchServer.fail;
import static watchserver.WatchServer.ok;

final class HomeCalls {
    private HomeCalls() {
    }

    static void register(WatchServer server) {
        State state = server.state();
        server.handle("api/device/list", p -> asUser(state, p, user -> devices(state, user)));
        server.handle("api/device/info", p -> asUser(state, p, user -> deviceInfo(state, user, p.get("imei"))));
        server.handle("api/user/info", p -> asUser(state, p, HomeCalls::userInfo));
        server.handle("api/user/bindPhone", p -> asUser(state, p, user -> bindPhone(state, user, p.get("phone"))));
        server.handle("api/chat/unread", p -> asUser(state, p, user -> unread(state, user, p.get("imei"))));
        server.handle("api/app/version", p -> version(state, p.get("versionName")));
        server.handle("api/ad/config", p -> asUser(state, p, user -> adConfig(state, user)));
        server.handle("api/ad/banner", p -> asUser(state, p, user -> banners(state)));
        server.handle("api/ad/bannerClick", p -> asUser(state, p, user -> bannerClick(state, p.get("id"))));
        server.handle("api/ad/suspension", p -> asUser(state, p, user -> suspension(state)));
    }

    interface UserCall {
        Object answer(JsonObject user);
    }

    /** Answers for the user whose openid and accesstoken the call carries, or refuses the call. */
    private static Object asUser(State state, Map<String, String> p, UserCall call) {
        synchronized (state) {
            JsonObject user = state.user(p);
            if (user == null) {
                return fail(401, "token invalid");
            }
            return call.answer(user);
        }
    }

    private static String openid(JsonObject user) {
        return user.get("openid").getAsString();
    }

    private static JsonObject primitives(JsonObject from) {
        JsonObject to = new JsonObject();
        for (Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                to.add(e.getKey(), e.getValue());
            }
        }
        return to;
    }

    /** The user's watches as the app stores them: the watch's own fields, the user's identity and chat group. */
    private static Object devices(State state, JsonObject user) {
        JsonArray devices = new JsonArray();
        for (JsonElement e : state.array("links")) {
            JsonObject link = e.getAsJsonObject();
            JsonObject watch = openid(user).equals(link.get("openid").getAsString()) ? state.watch(link.get("imei").getAsString()) : null;
            if (watch != null) {
                JsonObject device = primitives(watch);
                device.add("identity", link.get("identity"));
                device.add("groupid", link.get("groupid"));
                devices.add(device);
            }
        }
        JsonObject a = new JsonObject();
        a.add("devices", devices);
        return ok(a);
    }

    private static Object userInfo(JsonObject user) {
        JsonObject a = new JsonObject();
        for (String key : new String[]{"name", "phone", "avator", "wx_name"}) {
            a.add(key, user.get(key));
        }
        a.addProperty("wx_status", user.has("wx_openid") && !user.get("wx_openid").getAsString().isEmpty() ? 1 : 0);
        a.addProperty("status", user.has("status") ? user.get("status").getAsInt() : 0);
        return ok(a);
    }

    /** The watch's profile, battery and last position (its time in ms, the radius in m). */
    private static Object deviceInfo(State state, JsonObject user, String imei) {
        JsonObject link = state.link(openid(user), imei);
        JsonObject watch = link == null ? null : state.watch(imei);
        if (watch == null) {
            return fail(404, "watch not linked to this user");
        }
        JsonObject a = primitives(watch);
        a.add("relationship", link.get("relation"));
        if (watch.has("lastLocation")) {
            JsonObject at = watch.getAsJsonObject("lastLocation");
            JsonObject location = new JsonObject();
            location.addProperty("lat", at.get("lat").getAsString());
            location.addProperty("lon", at.get("lng").getAsString());
            location.addProperty("radius", at.get("radius").getAsString());
            location.addProperty("address", at.get("address").getAsString());
            location.add("loc_type", at.get("loc_type"));
            location.addProperty("timestamp", LocalDateTime.parse(at.get("time").getAsString().replace(' ', 'T'))
                    .atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
            a.add("lastLocation", location);
        }
        return ok(a);
    }

    /** Gives the account a phone number that no other account has. */
    private static Object bindPhone(State state, JsonObject user, String phone) {
        JsonObject owner = state.account("phone", phone);
        if (owner != null && owner != user) {
            return fail(1003, "该手机号已被其他账号绑定");
        }
        user.addProperty("phone", phone);
        return ok(null);
    }

    /** The messages of the watch's chat group the user has not read (the link's "chat_unread"). */
    private static Object unread(State state, JsonObject user, String imei) {
        JsonObject link = state.link(openid(user), imei);
        if (link == null) {
            return fail(404, "watch not linked to this user");
        }
        JsonObject a = new JsonObject();
        a.addProperty("count", link.has("chat_unread") ? link.get("chat_unread").getAsInt() : 0);
        return ok(a);
    }

    /** The newest version (root "version") when it is newer than the caller's; compulsory below min_version. */
    private static Object version(State state, String versionName) {
        synchronized (state) {
            JsonObject latest = state.root().getAsJsonObject("version");
            if (versionName == null || compare(versionName, latest.get("android_version").getAsString()) >= 0) {
                return fail(1, "已是最新版本");
            }
            JsonObject a = primitives(latest);
            a.remove("min_version");
            a.addProperty("compulsory", compare(versionName, latest.get("min_version").getAsString()) < 0 ? 1 : 0);
            return ok(a);
        }
    }

    /** Compares dotted version numbers part by part. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static JsonObject ads(State state) {
        return state.root().has("ads") ? state.root().getAsJsonObject("ads") : new JsonObject();
    }

    /** Whether the splash shows ads and which network at which time (root "ads"."config"). */
    private static Object adConfig(State state, JsonObject user) {
        JsonObject a = ads(state).has("config") ? ads(state).getAsJsonObject("config").deepCopy() : new JsonObject();
        a.add("openid", user.get("openid"));
        a.add("accesstoken", user.get("accesstoken"));
        return ok(a);
    }

    private static Object banners(State state) {
        JsonArray slideshow = new JsonArray();
        for (JsonElement e : state.array("banners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            banner.remove("clicks");
            slideshow.add(banner);
        }
        JsonObject a = new JsonObject();
        a.add("slideshow", slideshow);
        return ok(a);
    }

    /** Counts a tap on a banner (its "clicks"). */
    private static Object bannerClick(State state, String id) {
        for (JsonElement e : state.array("banners")) {
            JsonObject banner = e.getAsJsonObject();
            if (banner.get("id").getAsString().equals(id)) {
                banner.addProperty("clicks", banner.has("clicks") ? banner.get("clicks").getAsInt() + 1 : 1);
                return ok(null);
            }
        }
        return fail(404, "no such banner");
    }

    /** The floating ad of the home tab (root "ads"."suspension"). */
    private static Object suspension(State state) {
        JsonObject a = new JsonObject();
        a.add("suspensionButtonData", ads(state).get("suspension"));
        return ok(a);
    }
}
