// Stand-in for the watch backend: the mine module's calls (MineNetApi), answered from the seed's "version".
package watchserver;

import com.google.gson.JsonObject;

class MineCalls {
    static void register(WatchServer server) {
        State state = server.state();
        // postVersion: the latest version, for a known user
        server.handle("getway/app/version", p -> {
            synchronized (state) {
                if (state.account("openid", p.get("openid")) == null) {
                    return WatchServer.fail(401, "user not found");
                }
                return WatchServer.ok(state.root().getAsJsonObject("version").deepCopy());
            }
        });
        // update: the latest package's version name and address
        server.handle("getway/app/update", p -> {
            synchronized (state) {
                JsonObject v = state.root().getAsJsonObject("version");
                JsonObject a = new JsonObject();
                a.add("packageVersion", v.get("android_version"));
                a.add("apkURL", v.get("android_url"));
                return WatchServer.ok(a);
            }
        });
    }
}
