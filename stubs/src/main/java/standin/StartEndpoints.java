// Stand-in server endpoints of the start: adverts, the activity page, the
// version check, buried points, unread status, app logs, the user's account, and the refusal of
// an expired access token (code 401).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import okhttp3.mockwebserver.MockResponse;

public final class StartEndpoints implements StandInServer.Group {

    @Override
    public void register(StandInServer server) {
        server.route("Api/TAdvert/getOpenAdv", call -> {
            JsonObject ad = server.object("openAdverts").getAsJsonObject(call.param("type"));
            return ad == null ? StandInServer.fail("4000", "暂无广告") : StandInServer.ok(ad);
        });
        // a room (the current ones, then the oldest version's) or a video
        server.route("Api/TAdvert/sendadvert", call -> {
            JsonObject item = call.params.containsKey("roomid")
                    ? server.find("rooms", "roomid", call.param("roomid"))
                    : server.find("videos", "nid", call.param("nid"));
            if (item == null && call.params.containsKey("roomid")) {
                item = server.find("oldestRooms", "roomid", call.param("roomid"));
            }
            return item == null ? StandInServer.fail("201", "内容不存在") : StandInServer.ok(item);
        });
        server.route("Api/TSetup/getactivitygus", call -> StandInServer.ok(server.store.get("activityPage")));
        server.route("Api/TVersion/getVersion", call -> {
            JsonObject latest = server.object("version");
            if (compareVersions(latest.get("versionnum").getAsString(), call.param("versionName")) <= 0) {
                return StandInServer.fail("201", "已是最新版本");
            }
            JsonObject body = latest.deepCopy();
            body.addProperty("code", "200");
            body.addProperty("msg", "success");
            return StandInServer.raw("application/json; charset=utf-8", body.toString());
        });
        // the new version's APK, at the address the version check gives
        String apkUrl = server.object("version").get("apkurl").getAsString();
        server.route(okhttp3.HttpUrl.parse(apkUrl).encodedPath().substring(1), call -> StandInServer.raw(
                "application/vnd.android.package-archive", "APK " + server.object("version").get("versionnum").getAsString()));
        server.route("Api/TAccount/accesstoken", call -> StandInServer.ok(new JsonPrimitive(call.token() == null ? "" : call.token())));
        server.route("putBuried", call -> {
            server.list("buriedPoints").add(paramsOf(call));
            return StandInServer.ok(new JsonPrimitive("ok"));
        });
        server.route("Api/TVersion/saveAppLog", call -> {
            server.list("appLogs").add(paramsOf(call));
            return StandInServer.ok(new JsonPrimitive("ok"));
        });
        server.route("Api/getIsAllRead", call -> signedIn(server, call, user -> {
            boolean unread = false;
            for (JsonElement e : server.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                unread |= user.get("userid").getAsString().equals(m.get("touserid").getAsString())
                        && "0".equals(m.get("isread").getAsString());
            }
            return StandInServer.ok(new JsonPrimitive(unread ? "0" : "1"));
        }));
        server.route("Api/TUser/getuseraccount", call -> signedIn(server, call, user -> {
            JsonObject account = user.getAsJsonObject("account").deepCopy();
            account.add("nickname", user.get("nickname"));
            return StandInServer.ok(account);
        }));
    }

    /** What an endpoint does for a signed-in user. */
    public interface UserEndpoint {
        MockResponse handle(JsonObject user) throws Exception;
    }

    /**
     * Runs the endpoint for the call's user; a token the server does not know (expired) is refused
     * with 401, no token at all with the "please log in" code.
     */
    public static MockResponse signedIn(StandInServer server, StandInServer.Call call, UserEndpoint endpoint) throws Exception {
        JsonObject user = server.user(call);
        if (user == null) {
            return call.token() == null || call.token().isEmpty()
                    ? StandInServer.fail("1074", "请先登录") : StandInServer.fail("401", "登录已过期，请重新登录");
        }
        return endpoint.handle(user);
    }

    static JsonObject paramsOf(StandInServer.Call call) {
        JsonObject o = new JsonObject();
        call.params.forEach(o::addProperty);
        return o;
    }

    /** Compares dotted version numbers such as "3.2.28" and "3.3.0". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
