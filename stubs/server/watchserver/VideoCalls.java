// Stand-in for the watch backend: the video call's family members, its Juphoon account, call reports and service term.
package watchserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class VideoCalls {
    private final WatchServer server;
    private final State state;

    private VideoCalls(WatchServer server) {
        this.server = server;
        this.state = server.state();
    }

    static void register(WatchServer server) {
        VideoCalls calls = new VideoCalls(server);
        server.handle("api/video/families", calls::families);
        server.handle("api/video/members", calls::members);
        server.handle("api/video/account", calls::account);
        server.handle("api/video/duration", calls::duration);
        server.handle("api/video/renew", calls::renew);
    }

    /** The caller's link to the watch, or null when the token is wrong or they are not linked. */
    private JsonObject link(Map<String, String> p) {
        return state.user(p) == null ? null : state.link(p.get("openid"), p.get("imei"));
    }

    private static boolean video(JsonObject link) {
        return link.has("video") && link.get("video").getAsInt() == 1;
    }

    /** The watch's members, split by their video permission (the "video" flag of their link). */
    private Object families(Map<String, String> p) {
        synchronized (state) {
            if (link(p) == null) {
                return WatchServer.fail(401, "token invalid or watch not linked");
            }
            JsonArray checked = new JsonArray();
            JsonArray unchecked = new JsonArray();
            for (JsonElement e : state.array("links")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("imei").getAsString().equals(p.get("imei"))) {
                    JsonObject account = state.account("openid", l.get("openid").getAsString());
                    JsonObject member = new JsonObject();
                    member.add("uuid", l.get("openid"));
                    member.add("name", l.has("relation") ? l.get("relation") : account.get("name"));
                    member.add("avator", account.get("avator"));
                    (video(l) ? checked : unchecked).add(member);
                }
            }
            JsonObject a = new JsonObject();
            a.add("checked_uuid_list", checked);
            a.add("unchecked_uuid_list", unchecked);
            return WatchServer.ok(a);
        }
    }

    /** The watch's admin gives ("add") or takes ("subtract") the video permission of the members in uuids. */
    private Object members(Map<String, String> p) {
        synchronized (state) {
            JsonObject link = link(p);
            if (link == null) {
                return WatchServer.fail(401, "token invalid or watch not linked");
            }
            if (!"admin".equals(link.get("identity").getAsString())) {
                return WatchServer.fail(403, "只有管理员可以设置视频通话成员");
            }
            List<String> uuids = Arrays.asList(p.getOrDefault("uuids", "").split(","));
            for (JsonElement e : state.array("links")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("imei").getAsString().equals(p.get("imei")) && uuids.contains(l.get("openid").getAsString())) {
                    if ("add".equals(p.get("option"))) {
                        l.addProperty("video", 1);
                    } else {
                        l.remove("video");
                    }
                }
            }
            return WatchServer.ok(null);
        }
    }

    /** The call settings (as api/video/config) plus the app key, for members with video permission. */
    private Object account(Map<String, String> p) {
        synchronized (state) {
            JsonObject link = link(p);
            if (link == null) {
                return WatchServer.fail(401, "token invalid or watch not linked");
            }
            if (!video(link)) {
                return WatchServer.fail(403, "您没有视频通话权限，请联系管理员添加");
            }
            JsonObject a = (JsonObject) server.videoConfig(p);
            a.add("appkey", state.root().getAsJsonObject("video").get("appkey"));
            return a;
        }
    }

    /** The durations of a call (talk and wait time in seconds, forced end, time-limited service), kept by its video_id. */
    private Object duration(Map<String, String> p) {
        synchronized (state) {
            if (link(p) == null) {
                return WatchServer.fail(401, "token invalid or watch not linked");
            }
            JsonObject call = null;
            for (JsonElement e : state.array("video_calls")) {
                if (e.getAsJsonObject().get("video_id").getAsString().equals(p.get("video_id"))) {
                    call = e.getAsJsonObject();
                }
            }
            if (call == null) {
                call = new JsonObject();
                call.addProperty("video_id", p.get("video_id"));
                call.addProperty("imei", p.get("imei"));
                call.addProperty("openid", p.get("openid"));
                state.array("video_calls").add(call);
            }
            for (String key : new String[]{"talk_time", "wait_time", "finish_flag", "limited"}) {
                call.addProperty(key, p.get(key));
            }
            return WatchServer.ok(null);
        }
    }

    /** The watch's video service: time-limited until its "endtime" when it has one, otherwise permanent. */
    private Object renew(Map<String, String> p) {
        synchronized (state) {
            if (link(p) == null) {
                return WatchServer.fail(401, "token invalid or watch not linked");
            }
            JsonObject video = state.watch(p.get("imei")).getAsJsonObject("video");
            boolean limited = video != null && video.has("endtime");
            JsonObject a = new JsonObject();
            a.addProperty("video_endtime", limited ? video.get("endtime").getAsString() : "");
            a.addProperty("video_permanent", limited ? 0 : 1);
            return WatchServer.ok(a);
        }
    }
}
