// Stand-in for the watch backend: the user data calls (avatar, WeChat binding, account cancellation).
package watchserver;

import static watchserver.WatchServer.fail;
import static watchserver.WatchServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

final class UserCalls {
    private final WatchServer server;
    private final State state;

    private UserCalls(WatchServer server) {
        this.server = server;
        this.state = server.state();
    }

    static void register(WatchServer server) {
        UserCalls calls = new UserCalls(server);
        server.handle("api/user/avatar", calls::avatar);
        server.handle("api/user/avatarImage", calls::avatarImage);
        server.handle("api/user/bindWx", calls::bindWx);
        server.handle("api/user/unbindWx", calls::unbindWx);
        server.handle("api/user/cancel", calls::cancel);
    }

    /** The account whose session the call carries, or null. */
    private static JsonObject denied() {
        return fail(401, "登录已失效，请重新登录");
    }

    /** JokeNetApi.uploadAvatar: keeps the JPEG; the avatar's address changes with each upload. */
    private Object avatar(Map<String, String> p) {
        synchronized (state) {
            JsonObject user = state.user(p);
            if (user == null) {
                return denied();
            }
            String image = p.get("image");
            if (image == null || image.isEmpty()) {
                return fail(400, "图片为空");
            }
            user.addProperty("avator_image", image);
            user.addProperty("avator", server.url() + "api/user/avatarImage?openid=" + user.get("openid").getAsString()
                    + "&v=" + state.nextId());
            return ok(null);
        }
    }

    /** The avatar address: the uploaded JPEG's bytes. */
    private Object avatarImage(Map<String, String> p) {
        synchronized (state) {
            JsonObject user = state.account("openid", p.get("openid"));
            return user == null || !user.has("avator_image") ? fail(404, "no such image")
                    : Base64.getDecoder().decode(user.get("avator_image").getAsString());
        }
    }

    /** JokeNetApi.bindWx: the signed-in WeChat user becomes the account's, unless another account has it. */
    private Object bindWx(Map<String, String> p) {
        synchronized (state) {
            JsonObject user = state.user(p);
            if (user == null) {
                return denied();
            }
            String wxOpenid = p.get("wx_openid");
            if (!server.wxSignedIn(p.get("wx_accesstoken"), wxOpenid)) {
                return fail(401, "微信授权已失效，请重试");
            }
            JsonObject holder = state.account("wx_openid", wxOpenid);
            if (holder != null && holder != user) {
                return fail(1003, "该微信已绑定其他账号");
            }
            user.addProperty("wx_openid", wxOpenid);
            user.addProperty("wx_name", p.get("nickname"));
            return ok(null);
        }
    }

    private Object unbindWx(Map<String, String> p) {
        synchronized (state) {
            JsonObject user = state.user(p);
            if (user == null) {
                return denied();
            }
            user.addProperty("wx_openid", "");
            user.addProperty("wx_name", "");
            return ok(null);
        }
    }

    /** JokeNetApi.cancelAccount: removes the account and its links to watches. */
    private Object cancel(Map<String, String> p) {
        synchronized (state) {
            JsonObject user = state.user(p);
            if (user == null) {
                return denied();
            }
            state.array("accounts").remove(user);
            for (Iterator<JsonElement> links = state.array("links").iterator(); links.hasNext(); ) {
                if (user.get("openid").equals(links.next().getAsJsonObject().get("openid"))) {
                    links.remove();
                }
            }
            return ok(null);
        }
    }
}
