// Stand-in server endpoints of the start's list screens: masters by category,
// following a user (kept in the "follows" collection: {userid, touserid}), hot-search topics with
// their share link, and the live hall's rooms by market. Content: stubs/data/hall.json ("masters",
// "masterBanners", "hotTopics", "hallBanners") with the users and rooms of start.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;

import okhttp3.mockwebserver.MockResponse;

public final class HallEndpoints implements StandInServer.Group {

    private static final int PAGE_SIZE = 10;

    @Override
    public void register(StandInServer server) {
        // every master, or those of one classification ("-1" = all)
        server.route("Api/Appfinac/getMastersAll", call ->
                masters(server, call, call.param("classifyid"), page(call.param("pageIndex")), PAGE_SIZE));
        // the masters of one list position (7 senior, 8 new, 9-12 stock/futures/gold/forex)
        server.route("Api/recommend/room/v1/master/pagelist", call ->
                masters(server, call, call.param("positionId"), page(call.param("pageIndex")), page(call.param("pageSize"))));
        server.route("Api/Tpersonal/focus", call -> StartEndpoints.signedIn(server, call, user -> {
            // the older pages put the user in the path (.../focus/accesstoken/<t>/userid/<id>)
            String me = user.get("userid").getAsString(), other = call.param("userid").isEmpty()
                    ? OldestAppEndpoints.pathParams(call, "Api/Tpersonal/focus").getOrDefault("userid", "") : call.param("userid");
            if (server.find("users", "userid", other) == null) {
                return StandInServer.fail("201", "用户不存在");
            }
            if (me.equals(other)) {
                return StandInServer.fail("201", "不能关注自己");
            }
            if (follows(server, me, other)) {
                return StandInServer.fail("201", "已关注");
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("userid", me);
            follow.addProperty("touserid", other);
            server.list("follows").add(follow);
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route("Api/Tpersonal/cancelFocus", call -> StartEndpoints.signedIn(server, call, user -> {
            // the older pages put the user in the path (.../cancelFocus/accesstoken/<t>/userid/<id>)
            String me = user.get("userid").getAsString(), other = call.param("userid").isEmpty()
                    ? OldestAppEndpoints.pathParams(call, "Api/Tpersonal/cancelFocus").getOrDefault("userid", "") : call.param("userid");
            for (Iterator<JsonElement> it = server.list("follows").iterator(); it.hasNext(); ) {
                JsonObject f = it.next().getAsJsonObject();
                if (me.equals(f.get("userid").getAsString()) && other.equals(f.get("touserid").getAsString())) {
                    it.remove();
                    return StandInServer.ok(JsonNull.INSTANCE);
                }
            }
            return StandInServer.fail("201", "未关注");
        }));
        server.route("Api/topsearchList", call -> {
            JsonObject topic = server.find("hotTopics", "sid", call.param("sourceId"));
            JsonArray articles = topic == null ? new JsonArray() : topic.getAsJsonArray("articles");
            return articles.size() == 0 ? noData() : StandInServer.ok(pageOf(articles, page(call.param("pageIndex")), PAGE_SIZE));
        });
        server.route("Api/sharemessage/shareapi", call -> {
            if (call.param("sourceId").isEmpty()) {
                return StandInServer.fail("201", "分享内容不存在");
            }
            JsonObject share = new JsonObject();
            share.addProperty("shareLink", "http://m.service.example/share?shareType=" + call.param("shareType")
                    + "&sourceId=" + call.param("sourceId"));
            return StandInServer.ok(share);
        });
        // the live hall: banners and rooms of one market (classifyid 1 stock, 2 futures, 5 gold,
        // 7 forex; empty = every market), paged by p
        server.route("Api/TAdvert/gethomeAdvert", call -> {
            String market = call.param("classifyid");
            JsonArray rooms = new JsonArray();
            for (JsonElement e : server.list("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (market.isEmpty() || market.equals(room.get("classifyid").getAsString())) {
                    JsonObject item = room.deepCopy();
                    JsonObject master = server.find("masters", "userid", room.get("userid").getAsString());
                    item.addProperty("userVip", master == null ? "0" : master.get("isvip").getAsString());
                    rooms.add(item);
                }
            }
            // the hall takes an empty page, the first or one past the end, as "no data"
            JsonArray page = pageOf(rooms, page(call.param("p")), PAGE_SIZE);
            if (page.size() == 0) {
                return noData();
            }
            JsonObject result = new JsonObject();
            result.add("list", withClass(server.list("hallBanners"), market));
            result.add("zhibo", page);
            return StandInServer.ok(result);
        });
    }

    private static JsonObject masterRow(StandInServer server, JsonObject master, JsonObject viewer) {
        JsonObject user = server.find("users", "userid", master.get("userid").getAsString());
        JsonObject row = master.deepCopy();
        row.remove("positions");
        for (String field : new String[]{"nickname", "headimage", "signature"}) {
            row.add(field, user.get(field));
        }
        boolean focused = viewer != null && follows(server, viewer.get("userid").getAsString(), master.get("userid").getAsString());
        row.addProperty("isfocus", focused ? "1" : "0");
        return row;
    }

    private static MockResponse masters(StandInServer server, StandInServer.Call call, String position, int page, int size) {
        JsonObject viewer = server.user(call);
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.list("masters")) {
            JsonObject master = e.getAsJsonObject();
            if ("-1".equals(position) || master.getAsJsonArray("positions").contains(new JsonPrimitive(position))) {
                rows.add(masterRow(server, master, viewer));
            }
        }
        if (rows.size() == 0) {
            return noData();
        }
        JsonObject result = new JsonObject();
        result.add("banner", withClass(server.list("masterBanners"), position));
        result.add("list", pageOf(rows, page, size));
        return StandInServer.ok(result);
    }

    /** The reply to a list with nothing in it: the screens then show their empty view. */
    private static MockResponse noData() {
        return StandInServer.fail("201", "暂无数据");
    }

    static boolean follows(StandInServer server, String userId, String toUserId) {
        for (JsonElement e : server.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (userId.equals(f.get("userid").getAsString()) && toUserId.equals(f.get("touserid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray withClass(JsonArray items, String classifyId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (classifyId.isEmpty() || classifyId.equals(e.getAsJsonObject().get("classifyid").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Page n (from 1) of a list. */
    private static JsonArray pageOf(JsonArray items, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(items.size(), page * size); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static int page(String value) {
        try {
            return Math.max(1, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
