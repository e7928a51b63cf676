// Stand-in server endpoints of the oldest version, and the oldest token's wallet records, diamond exchange and video page.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

public final class OldestAppEndpoints implements StandInServer.Group {
    /** The oldest live room socket's path: a test points the setting "jiuducaijing.ws" at ws://<stand-in>/ROOM_SOCKET. */
    public static final String ROOM_SOCKET = "v1room";
    /** Who is in which room on the room socket: socket -> {roomid, the user or null for a guest}. */
    private final Map<WebSocket, JsonObject> inRoom = new ConcurrentHashMap<>();

    @Override
    public void register(StandInServer server) {
        registerV2(server);
        server.route(ROOM_SOCKET, call -> new MockResponse().withWebSocketUpgrade(new RoomSocket(server)));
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
            // a password changed in the app (Api/User/updatepwd) is kept as its md5
            if (user == null || !(user.has("userpwdMd5") ? CourseEndpoints.md5(pwd).equals(user.get("userpwdMd5").getAsString())
                    : pwd.equals(user.get("userpwd").getAsString()))) {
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
        // the signed-in user's account records, newest first
        server.route("Api/User/accountdetail", call -> {
            JsonObject user = server.find("oldestUsers", "token", pathParams(call, "Api/User/accountdetail").get("accesstoken"));
            if (user == null) {
                return expired();
            }
            JsonArray mine = select(server.list("oldestAccountDetails"), "userid", user.get("userid").getAsString());
            JsonArray newest = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                newest.add(mine.get(i));
            }
            return StandInServer.ok(newest);
        });
        // diamonds (the coins, ninemoney) bought from the balance, six a yuan, kept as a record: the
        // new balance; 300 when the balance is short or the number is not a whole positive one
        server.route("Api/User/moneyBydiamond", call -> {
            Map<String, String> p = pathParams(call, "Api/User/moneyBydiamond");
            JsonObject user = server.find("oldestUsers", "token", p.get("accesstoken"));
            if (user == null) {
                return expired();
            }
            int diamonds;
            try {
                diamonds = Integer.parseInt(p.get("diamonds"));
            } catch (NumberFormatException e) {
                diamonds = 0;
            }
            java.math.BigDecimal price = java.math.BigDecimal.valueOf(diamonds).divide(java.math.BigDecimal.valueOf(6), 2, java.math.RoundingMode.HALF_UP);
            java.math.BigDecimal balance = new java.math.BigDecimal(user.get("balance").getAsString());
            if (diamonds <= 0 || balance.compareTo(price) < 0) {
                return StandInServer.fail("300", "余额不足");
            }
            user.addProperty("balance", balance.subtract(price).stripTrailingZeros().toPlainString());
            user.addProperty("ninemoney", new java.math.BigDecimal(user.get("ninemoney").getAsString()).add(java.math.BigDecimal.valueOf(diamonds)).toPlainString());
            JsonObject record = new JsonObject();
            record.addProperty("userid", user.get("userid").getAsString());
            record.addProperty("realprice", "-" + price.stripTrailingZeros().toPlainString());
            record.addProperty("specialdes", "兑换" + diamonds + "钻石");
            record.addProperty("paymentby", "余额");
            record.addProperty("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            server.list("oldestAccountDetails").add(record);
            JsonObject result = new JsonObject();
            result.add("balance", user.get("balance"));
            result.add("ninemoney", user.get("ninemoney"));
            return StandInServer.ok(result);
        });
        // a video for a token this server gave out: whether the user keeps it, and the other videos to watch
        server.route("Api/Video/getvideodetail", call -> {
            Map<String, String> p = pathParams(call, "Api/Video/getvideodetail");
            JsonObject video = server.find("oldestVideos", "nid", p.get("nid"));
            if (!known(server, call, "Api/Video/getvideodetail")) {
                return expired();
            }
            if (video == null) {
                return StandInServer.fail("300", "视频不存在");
            }
            JsonObject user = server.find("oldestUsers", "token", p.get("accesstoken"));
            JsonObject result = video.deepCopy();
            result.addProperty("isfavorite", user != null && favorite(server, user, p.get("nid")) != null ? 1 : 0);
            JsonArray others = new JsonArray();
            for (JsonElement e : server.list("oldestVideos")) {
                if (!e.getAsJsonObject().get("nid").getAsString().equals(p.get("nid"))) {
                    others.add(e);
                }
            }
            result.add("videos", others);
            return StandInServer.ok(result);
        });
        // a signed-in user keeps a video, or drops it; a guest token is asked to log in (300)
        server.route("Api/Video/favoritevideo", call -> favorite(server, call, "Api/Video/favoritevideo", true));
        server.route("Api/Video/unfavoritevideo", call -> favorite(server, call, "Api/Video/unfavoritevideo", false));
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

    /** The V2 pages' endpoints (a host's replays; their question lists, follows and circle are served by SearchQaEndpoints and UserPageEndpoints). */
    private static void registerV2(StandInServer server) {
        // a host's replays (Api/TVideo/videoHistory/accesstoken/<t>/userid/<id>)
        server.route("Api/TVideo/videoHistory", call -> {
            Map<String, String> p = pathParams(call, "Api/TVideo/videoHistory");
            if (server.find("users", "token", p.get("accesstoken")) == null && server.find("oldGuestTokens", "token", p.get("accesstoken")) == null) {
                return StandInServer.fail("404", "accesstoken失效");
            }
            return StandInServer.ok(select(server.list("v2Replays"), "userid", p.get("userid")));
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

    private static MockResponse favorite(StandInServer server, StandInServer.Call call, String route, boolean keep) {
        Map<String, String> p = pathParams(call, route);
        JsonObject user = server.find("oldestUsers", "token", p.get("accesstoken"));
        if (user == null) {
            return known(server, call, route) ? StandInServer.fail("300", "请先登录") : expired();
        }
        if (server.find("oldestVideos", "nid", p.get("nid")) == null) {
            return StandInServer.fail("300", "视频不存在");
        }
        JsonObject kept = favorite(server, user, p.get("nid"));
        if (keep && kept == null) {
            kept = new JsonObject();
            kept.addProperty("userid", user.get("userid").getAsString());
            kept.addProperty("nid", p.get("nid"));
            server.list("oldestFavorites").add(kept);
        } else if (!keep && kept != null) {
            server.list("oldestFavorites").remove(kept);
        }
        return StandInServer.ok(com.google.gson.JsonNull.INSTANCE);
    }

    /** The user's kept video of that nid, or null. */
    private static JsonObject favorite(StandInServer server, JsonObject user, String nid) {
        for (JsonElement e : server.list("oldestFavorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userid").getAsString().equals(user.get("userid").getAsString()) && f.get("nid").getAsString().equals(nid)) {
                return f;
            }
        }
        return null;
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

    // ---- the oldest live room socket (plain JSON frames, as PlugFlow/SWCameraStreamingActivity writes them) ----

    /**
     * login {accesstoken, roomid}: a token the server gave out enters the room (an unknown one gets code 404, an unknown room
     * 300); the room's anchor, once on air, opens a show (code 4 with its webcastid); all in the room get code 11 with the
     * number of people in it and the userid of who came. chat {content}: a signed-in user's words go to all in the room.
     * close {roomid, webcastid}: the anchor ends the show; all get its people count and coins, the room goes off air.
     */
    private final class RoomSocket extends WebSocketListener {
        private final StandInServer server;

        RoomSocket(StandInServer server) {
            this.server = server;
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            JsonObject frame = new com.google.gson.JsonParser().parse(text).getAsJsonObject();
            synchronized (server) {
                handle(ws, frame, frame.has("type") ? frame.get("type").getAsString() : "");
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            inRoom.remove(ws);
            ws.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            inRoom.remove(ws);
        }

        private void handle(WebSocket ws, JsonObject frame, String type) {
            JsonObject me = inRoom.get(ws);
            if (type.equals("login")) {
                String token = text(frame, "accesstoken");
                JsonObject user = server.find("oldestUsers", "token", token);
                JsonObject room = server.find("oldestRooms", "roomid", text(frame, "roomid"));
                if (user == null && server.find("oldestTokens", "token", token) == null) {
                    ws.send(frame("login", "code", "404", "msg", "accesstoken失效").toString());
                    return;
                }
                if (room == null) {
                    ws.send(frame("login", "code", "300", "msg", "房间不存在").toString());
                    return;
                }
                String roomId = room.get("roomid").getAsString();
                me = new JsonObject();
                me.addProperty("roomid", roomId);
                me.add("user", user);
                inRoom.put(ws, me);
                JsonObject show = show(roomId);
                boolean anchor = user != null && roomId.equals(text(user, "roomid"));
                if (anchor && show == null && room.get("status").getAsInt() == 1) {
                    show = new JsonObject();
                    show.addProperty("webcastid", "w" + roomId + "-" + (server.list("oldestShows").size() + 1));
                    show.addProperty("roomid", roomId);
                    show.addProperty("open", true);
                    show.addProperty("ninemoney", 0);
                    show.add("viewers", new JsonArray());
                    show.add("chats", new JsonArray());
                    server.list("oldestShows").add(show);
                }
                if (anchor && show != null) {
                    ws.send(frame("login", "code", "4", "webcastid", show.get("webcastid").getAsString()).toString());
                } else if (show != null && user != null && !show.getAsJsonArray("viewers").contains(new com.google.gson.JsonPrimitive(text(user, "username")))) {
                    show.getAsJsonArray("viewers").add(text(user, "username"));
                }
                JsonObject came = frame("login", "code", "11", "person", String.valueOf(people(roomId)), "userid", user == null ? "0" : text(user, "userid"));
                came.addProperty("nickname", user == null ? "游客" : text(user, "nickname"));
                toRoom(roomId, came);
            } else if (type.equals("chat") && me != null && me.get("user").isJsonObject()) {
                JsonObject user = me.getAsJsonObject("user");
                String roomId = me.get("roomid").getAsString();
                JsonObject said = frame("chat", "userid", text(user, "userid"), "content", text(frame, "content"), "gradeid", text(user, "gradeid"));
                said.addProperty("nickname", text(user, "nickname"));
                JsonObject show = show(roomId);
                if (show != null) {
                    show.getAsJsonArray("chats").add(said);
                }
                toRoom(roomId, said);
            } else if (type.equals("close") && me != null && me.get("user").isJsonObject()) {
                JsonObject show = show(me.get("roomid").getAsString());
                if (show == null || !me.getAsJsonObject("user").get("roomid").getAsString().equals(text(show, "roomid"))
                        || !text(show, "webcastid").equals(text(frame, "webcastid"))) {
                    return;
                }
                show.addProperty("open", false);
                server.find("oldestRooms", "roomid", text(show, "roomid")).addProperty("status", 2);
                toRoom(text(show, "roomid"), frame("close", "person", String.valueOf(show.getAsJsonArray("viewers").size()),
                        "ninemoney", show.get("ninemoney").getAsString()));
            } else if (type.equals("heart") && me != null) {
                toRoom(me.get("roomid").getAsString(), frame("heart"));
            }
        }

        /** The room's open show, or null. */
        private JsonObject show(String roomId) {
            for (JsonElement e : server.list("oldestShows")) {
                if (text(e.getAsJsonObject(), "roomid").equals(roomId) && e.getAsJsonObject().get("open").getAsBoolean()) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        private int people(String roomId) {
            int n = 0;
            for (JsonObject in : inRoom.values()) {
                n += text(in, "roomid").equals(roomId) ? 1 : 0;
            }
            return n;
        }

        private void toRoom(String roomId, JsonObject message) {
            for (Map.Entry<WebSocket, JsonObject> in : inRoom.entrySet()) {
                if (text(in.getValue(), "roomid").equals(roomId)) {
                    in.getKey().send(message.toString());
                }
            }
        }
    }

    /** {"type": type, name: value, ...} */
    private static JsonObject frame(String type, String... pairs) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
