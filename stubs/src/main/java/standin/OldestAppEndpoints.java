// Stand-in server endpoints of part P10, the oldest version (J147-J160).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class OldestAppEndpoints implements StandInServer.Group {
    @Override
    public void register(StandInServer server) {
        // Api/User/accesstoken/username/userpwd/ (a form with username/userpwd to sign in): a new
        // anonymous token (type 1) without a name, the user's token (type 2) and profile with the
        // right password, 500 with a wrong one
        server.route("Api/User/accesstoken", call -> {
            String name = call.param("username");
            String pwd = call.param("userpwd");
            if (name.isEmpty()) {
                JsonObject token = new JsonObject();
                token.addProperty("token", "v1-" + UUID.randomUUID());
                token.addProperty("type", 1);
                token.addProperty("expires", 7200);
                server.list("oldestTokens").add(token);
                return StandInServer.ok(token);
            }
            JsonObject user = server.find("oldestUsers", "username", name);
            if (user == null || !pwd.equals(user.get("userpwd").getAsString())) {
                return StandInServer.fail("500", "用户名或密码错误");
            }
            JsonObject profile = user.deepCopy();
            profile.remove("userpwd");
            profile.remove("focus");
            return StandInServer.ok(profile);
        });
        server.route("Api/Slideshow/slidelist", call -> known(server, call, "Api/Slideshow/slidelist")
                ? StandInServer.ok(server.list("oldestBanners")) : expired());
        server.route("Api/Slideshow/recommentlist", call -> known(server, call, "Api/Slideshow/recommentlist")
                ? StandInServer.ok(server.list("oldestRooms")) : expired());
        // rooms of one category (type = classifyid), ten a page
        server.route("Api/Livecategory/allwebcast", call -> {
            if (!known(server, call, "Api/Livecategory/allwebcast")) {
                return expired();
            }
            Map<String, String> p = pathParams(call, "Api/Livecategory/allwebcast");
            return StandInServer.ok(page(select(server.list("oldestRooms"), "classifyid", p.get("type")), p.get("pageIndex"), 10));
        });
        // the stream address of a live room; 300 when the room is not on air
        server.route("Api/liveDetail/getvideos", call -> {
            JsonObject room = server.find("oldestRooms", "roomid", call.param("roomid"));
            if (room == null || room.get("status").getAsInt() != 1) {
                return StandInServer.fail("300", "未开播");
            }
            JsonObject rtmp = new JsonObject();
            rtmp.addProperty("rtmp", "live.example");
            JsonObject hosts = new JsonObject();
            hosts.add("play", rtmp);
            JsonObject stream = new JsonObject();
            stream.add("hosts", hosts);
            stream.addProperty("hub", "hub");
            stream.addProperty("title", "room" + room.get("roomid").getAsString());
            // beside the result: whether the asking user follows the room, and its anchor
            JsonObject user = server.find("oldestUsers", "token", call.param("accesstoken"));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "200");
            reply.addProperty("msg", "success");
            reply.add("result", stream);
            reply.addProperty("foucus", user != null && user.getAsJsonArray("focus").contains(room.get("roomid")) ? "1" : "0");
            reply.addProperty("nickname", room.get("nickname").getAsString());
            reply.addProperty("headimage", room.get("headimage").getAsString());
            return StandInServer.raw("application/json", reply.toString());
        });
        // a signed-in user's followed rooms ("0" when none); anonymous tokens get 300
        server.route("Api/Focus/usermarket", call -> focused(server, call, "Api/Focus/usermarket"));
        server.route("Api/Focus/usermarket_flush", call -> focused(server, call, "Api/Focus/usermarket_flush"));
        server.route("Api/Focus/unfocus", call -> {
            JsonObject user = server.find("oldestUsers", "token", call.param("accesstoken"));
            if (user == null) {
                return StandInServer.fail("300", "请先登录");
            }
            JsonArray kept = new JsonArray();
            java.util.List<String> gone = java.util.Arrays.asList(call.param("roomid").split(","));
            for (JsonElement id : user.getAsJsonArray("focus")) {
                if (!gone.contains(id.getAsString())) {
                    kept.add(id);
                }
            }
            user.add("focus", kept);
            return StandInServer.ok("取消成功");
        });
        server.route("Api/Video/getcattypeid", call -> known(server, call, "Api/Video/getcattypeid")
                ? StandInServer.ok(server.list("oldestVideoCategories")) : expired());
        server.route("Api/Video/getvideospage", call -> {
            if (!known(server, call, "Api/Video/getvideospage")) {
                return expired();
            }
            Map<String, String> p = pathParams(call, "Api/Video/getvideospage");
            return StandInServer.ok(page(select(server.list("oldestVideos"), "catid", p.get("catid")), p.get("pageIndex"), 6));
        });
        server.route("Api/Posts/getPostsPage", call -> {
            if (!known(server, call, "Api/Posts/getPostsPage")) {
                return expired();
            }
            return StandInServer.ok(page(server.list("oldestPosts"), pathParams(call, "Api/Posts/getPostsPage").get("pageIndex"), 10));
        });
        server.route("Api/Posts/getHotPost", call -> known(server, call, "Api/Posts/getHotPost")
                ? StandInServer.ok(server.list("oldestPosts")) : expired());
        // an anchor goes live: the room takes the title and category and is on air; the reply is
        // the stream the camera screen pushes to. 404 for an unknown token, 300 for a non-anchor.
        server.route("Api/Livecategory/getVideosStatu", call -> {
            Map<String, String> p = pathParams(call, "Api/Livecategory/getVideosStatu");
            JsonObject user = server.find("oldestUsers", "token", p.get("accesstoken"));
            if (user == null) {
                return expired();
            }
            JsonObject room = server.find("oldestRooms", "roomid", user.get("roomid").getAsString());
            if (!"2".equals(user.get("usertype").getAsString()) || room == null || !room.get("roomid").getAsString().equals(p.get("roomid"))) {
                return StandInServer.fail("300", "您还不是主播");
            }
            room.addProperty("title", p.get("title"));
            room.addProperty("classifyid", p.get("type"));
            room.addProperty("status", 1);
            JsonObject publish = new JsonObject();
            publish.addProperty("rtmp", "publish.example");
            JsonObject hosts = new JsonObject();
            hosts.add("publish", publish);
            JsonObject stream = new JsonObject();
            stream.addProperty("id", "stream-" + room.get("roomid").getAsString());
            stream.addProperty("title", room.get("roomcode").getAsString());
            stream.addProperty("hub", "hub");
            stream.addProperty("publishKey", room.get("webcastkeyid").getAsString());
            stream.addProperty("publishSecurity", "static");
            stream.add("hosts", hosts);
            return StandInServer.ok(stream);
        });
        // the signed-in user's coins and balance
        server.route("Api/User/getbalance", call -> {
            JsonObject user = server.find("oldestUsers", "token", pathParams(call, "Api/User/getbalance").get("accesstoken"));
            if (user == null) {
                return expired();
            }
            JsonObject account = new JsonObject();
            for (String field : new String[] {"nickname", "ninemoney", "balance"}) {
                account.add(field, user.get(field));
            }
            return StandInServer.ok(account);
        });
        // the signed-in user's anchor status: an anchor gets status "1"; a user not yet certified
        // as one gets 300 with the message the app checks; an unknown token 404
        server.route("Api/Anchor/getaccedstatus", call -> {
            JsonObject user = server.find("oldestUsers", "token", pathParams(call, "Api/Anchor/getaccedstatus").get("accesstoken"));
            if (user == null) {
                return expired();
            }
            if (!"2".equals(user.get("usertype").getAsString())) {
                return StandInServer.fail("300", "users do not have certification");
            }
            JsonObject status = new JsonObject();
            status.addProperty("status", "1");
            status.addProperty("remark", "");
            return StandInServer.ok(status);
        });
    }

    /** The key/value pairs that follow a route in the path: a/1/b/2 gives {a=1, b=2}. */
    static Map<String, String> pathParams(StandInServer.Call call, String route) {
        Map<String, String> params = new LinkedHashMap<>();
        String rest = call.path.length() > route.length() ? call.path.substring(route.length() + 1) : "";
        String[] parts = rest.split("/", -1);
        for (int i = 0; i + 1 < parts.length; i += 2) {
            params.put(parts[i], java.net.URLDecoder.decode(parts[i + 1], java.nio.charset.StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Whether the path's access token was given out by this server (anonymous or a user's). */
    private static boolean known(StandInServer server, StandInServer.Call call, String route) {
        String token = pathParams(call, route).get("accesstoken");
        return token != null && (server.find("oldestTokens", "token", token) != null || server.find("oldestUsers", "token", token) != null);
    }

    /** The oldest app asks for a new token on 404. */
    private static okhttp3.mockwebserver.MockResponse expired() {
        return StandInServer.fail("404", "accesstoken失效");
    }

    private static okhttp3.mockwebserver.MockResponse focused(StandInServer server, StandInServer.Call call, String route) {
        JsonObject user = server.find("oldestUsers", "token", pathParams(call, route).get("accesstoken"));
        if (user == null) {
            return StandInServer.fail("300", "请先登录");
        }
        JsonArray rooms = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("focus")) {
            JsonObject room = server.find("oldestRooms", "roomid", id.getAsString());
            if (room != null) {
                rooms.add(room);
            }
        }
        return rooms.size() == 0 ? StandInServer.ok("0") : StandInServer.ok(rooms);
    }

    private static JsonArray select(JsonArray all, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (value == null || value.equals(e.getAsJsonObject().get(field).getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonArray page(JsonArray all, String pageIndex, int size) {
        int index = pageIndex == null || pageIndex.isEmpty() ? 1 : Integer.parseInt(pageIndex);
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
