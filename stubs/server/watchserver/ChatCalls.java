// Stand-in for the watch backend: the family chat (ChatNetApi): history, sending with the group's pushes, clearing, files.
package watchserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

/** Messages are kept in the state's "chat_messages" in the order sent, files (Base64) in "chat_files". */
final class ChatCalls {
    /**
     * history returns at most this many messages when no timestamp is given or when direction is
     * 1; a query for messages after a timestamp is not capped.
     */
    private static final int PAGE = 12;
    private final WatchServer server;
    private final State state;

    /**
     * All four handlers lock on this same state object, so a send, a read and a clear never
     * interleave.
     */
    private ChatCalls(WatchServer server) {
        this.server = server;
        this.state = server.state();
    }

    /**
     * Each path maps to a handler that takes the request parameters and returns the result of
     * WatchServer.ok or fail, or raw bytes for a file.
     */
    static void register(WatchServer server) {
        ChatCalls c = new ChatCalls(server);
        server.handle("api/chat/history", c::history);
        server.handle("api/chat/send", c::send);
        server.handle("api/chat/clear", c::clear);
        server.handle("api/chat/file", c::file);
    }

    /** The caller's link into the group, or null when the token is wrong or the caller is not a member. */
    private JsonObject member(Map<String, String> p) {
        if (state.user(p) == null) {
            return null;
        }
        // The first link with the caller's openid and the requested groupid wins.
        for (JsonElement e : state.array("links")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("openid").getAsString().equals(p.get("openid")) && inGroup(l, p.get("groupid"))) {
                return l;
            }
        }
        return null;
    }

    /**
     * A link without a groupid never matches, so it can neither read, send to nor receive pushes
     * from any group.
     */
    private static boolean inGroup(JsonObject link, String groupid) {
        return link.has("groupid") && link.get("groupid").getAsString().equals(groupid);
    }

    /** direction 1: the page before timestamp; else all after it, or the latest page without one. Reading resets the badge. */
    private Object history(Map<String, String> p) {
        synchronized (state) {
            JsonObject member = member(p);
            if (member == null) {
                return WatchServer.fail(401, "not a member of this group");
            }
            // With no clear recorded the cutoff is 0, so every message with a positive timestamp
            // stays visible.
            double cleared = member.has("chat_cleared") ? member.get("chat_cleared").getAsDouble() : 0;
            String anchor = p.get("timestamp");
            boolean older = "1".equals(p.get("direction"));
            JsonArray list = new JsonArray();
            for (JsonElement e : state.array("chat_messages")) {
                JsonObject m = e.getAsJsonObject();
                double t = m.get("timestamp").getAsDouble();
                // A message is kept only if it belongs to the group, came after the caller's
                // clear, and lies on the asked side of the anchor, all compared in seconds.
                if (m.get("groupid").getAsString().equals(p.get("groupid")) && t > cleared && (anchor == null
                        || (older ? t < Double.parseDouble(anchor) : t > Double.parseDouble(anchor)))) {
                    list.add(m);
                }
            }
            JsonArray page = new JsonArray();
            // Worked example: with 30 matching messages and no anchor, the start is 30 - 12 = 18,
            // so indices 18 to 29 come back, oldest first. With an anchor and a direction other
            // than 1, the start is 0 and every newer message comes back. With 5 matches the start
            // is max(0, -7) = 0.
            for (int i = anchor != null && !older ? 0 : Math.max(0, list.size() - PAGE); i < list.size(); i++) {
                page.add(list.get(i));
            }
            // The badge is reset even when the page is empty.
            member.addProperty("chat_unread", 0);
            JsonObject a = new JsonObject();
            a.add("messages", page);
            return WatchServer.ok(a);
        }
    }

    /** Stores the message (a file's Base64 content becomes its URL) and pushes it to the group's other members. */
    private Object send(Map<String, String> p) {
        synchronized (state) {
            JsonObject member = member(p);
            String content = p.get("content");
            if (member == null) {
                return WatchServer.fail(401, "not a member of this group");
            }
            if (content == null || content.isEmpty()) {
                return WatchServer.fail(400, "empty message");
            }
            // The same id names the message and its file entry, so the file URL resolves by
            // message id.
            String id = state.nextId();
            int type = Integer.parseInt(p.get("type"));
            // Type 1 keeps content as text; any other type is treated as a file, whose Base64 text
            // is stored apart and replaced by a URL.
            if (type != 1) {
                if (!state.root().has("chat_files")) {
                    state.root().add("chat_files", new JsonObject());
                }
                state.root().getAsJsonObject("chat_files").addProperty(id, content);
                content = server.url() + "api/chat/file?id=" + id;
            }
            JsonObject m = new JsonObject();
            m.addProperty("message_id", id);
            m.addProperty("senderID", p.get("openid"));
            m.addProperty("groupid", p.get("groupid"));
            m.addProperty("type", type);
            m.addProperty("content", content);
            m.addProperty("duration", Float.parseFloat(p.get("duration")));
            // Seconds with a fraction, the same unit that history compares against its anchor and
            // that clear stores.
            m.addProperty("timestamp", System.currentTimeMillis() / 1000.0);
            state.array("chat_messages").add(m);
            for (JsonElement e : state.array("links")) {
                JsonObject l = e.getAsJsonObject();
                // Identity comparison: the sender's own link gets neither a badge increase nor a
                // push; every other link in the group gets both.
                if (inGroup(l, p.get("groupid")) && l != member) {
                    int badge = (l.has("chat_unread") ? l.get("chat_unread").getAsInt() : 0) + 1;
                    l.addProperty("chat_unread", badge);
                    JsonObject push = new JsonObject();
                    push.addProperty("type", "chatGroupMessage");
                    push.addProperty("groupid", p.get("groupid"));
                    push.addProperty("badge", badge);
                    push.add("message", m);
                    // The push goes to each recipient's openid and carries that member's new badge
                    // count.
                    server.publish(l.get("openid").getAsString(), push.toString());
                }
            }
            JsonObject a = new JsonObject();
            a.add("message", m);
            return WatchServer.ok(a);
        }
    }

    /** The caller no longer sees the group's messages sent until now. */
    private Object clear(Map<String, String> p) {
        synchronized (state) {
            JsonObject member = member(p);
            if (member == null) {
                return WatchServer.fail(401, "not a member of this group");
            }
            // Only this member's cutoff moves; the messages stay stored and other members still
            // see them.
            member.addProperty("chat_cleared", System.currentTimeMillis() / 1000.0);
            return WatchServer.ok(null);
        }
    }

    /** A voice or picture file by its message id, as bytes. */
    private Object file(Map<String, String> p) {
        synchronized (state) {
            JsonObject files = state.root().getAsJsonObject("chat_files");
            String id = p.get("id");
            // The stored Base64 text is decoded back to the bytes sent; an unknown id gives a 404
            // failure.
            return files != null && files.has(id) ? Base64.getDecoder().decode(files.get(id).getAsString())
                    : WatchServer.fail(404, "no such file");
        }
    }
}
