// Stand-in server endpoints of part P2, home tabs and feeds (J31-J41): the recommend feed, the
// followed live rooms, the official room and its small video, the me tab's profile counts and the
// video list by category. Content: stubs/data/p2.json ("feedMarkets", "feedNews", "feedViewpoints",
// "feedQuestions", "feedMasters", "feedVideoCats", "feedRoomVideos", "feedNotices", "feedOfficialRoom") with the
// users, rooms, follows, likes and collects that the other parts keep, and P3's "p3Videos".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

public final class FeedEndpoints implements StandInServer.Group {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(StandInServer server) {
        // the recommend tab: index tiles, masters, news, viewpoints, questions and videos
        server.route("Api/Appfinac/appHomepage", call -> {
            JsonObject viewer = server.user(call);
            JsonObject result = new JsonObject();
            JsonObject markets = server.object("feedMarkets");
            result.add("huMarket", markets.get("hu"));
            result.add("shenMarket", markets.get("shen"));
            result.add("yaowenList", server.list("feedNews"));
            JsonArray viewpoints = new JsonArray();
            for (JsonElement e : server.list("feedViewpoints")) {
                JsonObject item = withAuthor(server, e.getAsJsonObject());
                String id = text(item, "viewpointId");
                item.addProperty("agreenNum", String.valueOf(item.get("agreenNum").getAsInt() + likes(server, "10", id)));
                item.addProperty("isLike", liked(server, viewer, "10", id) ? "1" : "-1");
                viewpoints.add(item);
            }
            result.add("guandainList", viewpoints);
            JsonArray questions = new JsonArray();
            for (JsonElement e : server.list("feedQuestions")) {
                questions.add(withAuthor(server, e.getAsJsonObject()));
            }
            result.add("wendaList", questions);
            JsonArray videos = new JsonArray();
            for (JsonElement e : server.list("p3Videos")) {
                JsonObject video = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                String id = text(video, "videoId");
                item.addProperty("videoId", id);
                item.addProperty("videoTitle", text(video, "title"));
                item.addProperty("videoUrl", text(video, "videoPlayUrl"));
                item.addProperty("videoImgurl", text(video, "thumbnail"));
                item.addProperty("videoTime", text(video, "publishTime"));
                item.addProperty("videoSource", text(video, "classifyName"));
                item.addProperty("videoType", "2".equals(text(video, "videoType")) ? "1" : "0");
                item.addProperty("price", text(video, "price"));
                item.addProperty("isBuy", "0");
                item.addProperty("agreenNum", text(video, "likeNum"));
                item.addProperty("shareNum", text(video, "shareNum"));
                item.addProperty("commentNum", "0");
                item.addProperty("isLike", liked(server, viewer, "11", id) ? "1" : "-1");
                item.addProperty("userId", text(video, "teacherId"));
                withAuthor(server, item);
                videos.add(item);
            }
            result.add("shipinList", videos);
            JsonArray masters = new JsonArray();
            for (JsonElement e : server.list("feedMasters")) {
                JsonObject master = e.getAsJsonObject().deepCopy();
                JsonObject user = server.find("users", "userid", text(master, "userid"));
                master.addProperty("nickname", text(user, "nickname"));
                master.addProperty("headimage", text(user, "headimage"));
                master.addProperty("signature", text(user, "signature"));
                master.addProperty("userType", text(user, "usertype"));
                master.addProperty("focusnum", String.valueOf(followers(server, text(master, "userid"))));
                JsonObject room = server.find("rooms", "userid", text(master, "userid"));
                master.addProperty("roomid", room == null ? "" : text(room, "roomid"));
                master.addProperty("status", room == null ? "2" : text(room, "status"));
                masters.add(master);
            }
            result.add("dakaList", masters);
            return StandInServer.ok(result);
        });
        // the lives tab's followed page: rooms of the followed masters, or all rooms as a
        // recommendation (status "2") while the user follows none
        server.route("Api/Appfinac/getAttention", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (HallEndpoints.follows(server, text(user, "userid"), text(room, "userid"))) {
                    list.add(attentionRow(server, room));
                }
            }
            String status = list.size() == 0 ? "2" : "1";
            if (list.size() == 0) {
                for (JsonElement e : server.list("rooms")) {
                    list.add(attentionRow(server, e.getAsJsonObject()));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", status);
            result.add("list", list);
            return StandInServer.ok(result);
        }));
        // the "专栏" title of the lives tab
        server.route("Api/TAdvert/getOfficialRoom", call -> {
            JsonObject official = server.object("feedOfficialRoom");
            JsonObject room = server.find("rooms", "roomid", text(official, "roomid"));
            if (room == null) {
                return StandInServer.fail("201", "暂无官方直播间");
            }
            JsonObject reply = room.deepCopy();
            reply.addProperty("clientversion", text(official, "clientversion"));
            return StandInServer.ok(reply);
        });
        // the replay video of a room that is not live (status "3")
        server.route("Api/TVideo/smallVideo", call -> {
            JsonObject video = server.find("feedRoomVideos", "roomid", call.param("roomId"));
            return video == null ? StandInServer.fail("201", "暂无回放") : StandInServer.ok(video);
        });
        // the me tab
        server.route("Api/TUser/getUserInfo", call -> StartEndpoints.signedIn(server, call, user -> {
            String me = text(user, "userid");
            JsonObject room = server.find("rooms", "userid", me);
            JsonObject account = user.has("account") ? user.getAsJsonObject("account") : new JsonObject();
            JsonObject result = new JsonObject();
            result.addProperty("nickName", text(user, "nickname"));
            result.addProperty("headimage", text(user, "headimage"));
            result.addProperty("gradeid", "1");
            result.addProperty("focusnumbymy", String.valueOf(following(server, me)));
            result.addProperty("focusnum", String.valueOf(followers(server, me)));
            result.addProperty("focusCount", "0");
            result.addProperty("gold", account.has("ninegold") ? text(account, "ninegold") : "0");
            result.addProperty("roomcode", room == null ? "" : text(room, "roomcode"));
            result.addProperty("accountType", "0");
            result.addProperty("guessingCount", "0");
            result.addProperty("earningsCount", "0");
            result.addProperty("helpCount", "0");
            result.addProperty("displayApplyLive", "2".equals(text(user, "usertype")) ? "0" : "1");
            int unread = 0;
            for (JsonElement m : server.list("messages")) {
                unread += text(m.getAsJsonObject(), "touserid").equals(text(user, "userid"))
                        && "0".equals(text(m.getAsJsonObject(), "isread")) ? 1 : 0;
            }
            result.addProperty("unreadMsgNum", unread);
            return StandInServer.ok(result);
        }));
        // official (msgType 1) and secretary (2) notices, newest first, by page
        server.route("Api/findMessageList", call -> StartEndpoints.signedIn(server, call, user -> messages(server, call, user)));
        // the video list: its categories, then one category's videos by page
        server.route("Api/TVideo/getcattypeid", call -> StandInServer.ok(server.list("feedVideoCats")));
        server.route("Api/TVideo/getvideospage", call -> {
            JsonObject cat = server.find("feedVideoCats", "catid", call.param("catid"));
            if (cat == null) {
                return StandInServer.fail("201", "分类不存在");
            }
            JsonObject viewer = server.user(call);
            JsonArray all = new JsonArray();
            for (JsonElement e : server.list("p3Videos")) {
                JsonObject video = e.getAsJsonObject();
                if (text(cat, "catname").equals(text(video, "classifyName"))) {
                    all.add(videoRow(server, viewer, video));
                }
            }
            int page = call.param("pageIndex").isEmpty() ? 1 : Integer.parseInt(call.param("pageIndex"));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                rows.add(all.get(i));
            }
            return StandInServer.ok(rows);
        });
    }

    private static MockResponse messages(StandInServer server, StandInServer.Call call, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.list("feedNotices")) {
            JsonObject notice = e.getAsJsonObject();
            String to = text(notice, "userid");
            if (call.param("msgType").equals(text(notice, "box")) && (to.isEmpty() || to.equals(text(user, "userid")))) {
                rows.add(notice);
            }
        }
        int page = call.param("pageIndex").isEmpty() ? 1 : Integer.parseInt(call.param("pageIndex"));
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        reply.addProperty("code", list.size() == 0 ? "4000" : "200");
        reply.addProperty("msg", list.size() == 0 ? "暂无数据" : "success");
        reply.add("resultList", list);
        return StandInServer.raw("application/json", reply.toString());
    }

    private static JsonObject withAuthor(StandInServer server, JsonObject item) {
        JsonObject row = item.deepCopy();
        JsonObject user = server.find("users", "userid", text(row, "userId"));
        if (user != null) {
            row.addProperty("nickName", text(user, "nickname"));
            row.addProperty("headImage", text(user, "headimage"));
            row.addProperty("userType", text(user, "usertype"));
        }
        return row;
    }

    private static JsonObject attentionRow(StandInServer server, JsonObject room) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"roomid", "roomtitle", "nickname", "classifyid", "status", "headimage", "roomimage"}) {
            row.addProperty(field, text(room, field));
        }
        row.addProperty("renqi", text(room, "hits"));
        JsonArray viewpoints = new JsonArray();
        for (JsonElement e : server.list("feedViewpoints")) {
            JsonObject viewpoint = e.getAsJsonObject();
            if (text(viewpoint, "userId").equals(text(room, "userid"))) {
                viewpoints.add(viewpoint);
            }
        }
        row.add("guandianlist", viewpoints);
        return row;
    }

    private static JsonObject videoRow(StandInServer server, JsonObject viewer, JsonObject video) {
        String id = text(video, "videoId");
        JsonObject row = new JsonObject();
        row.addProperty("nid", id);
        row.addProperty("title", text(video, "title"));
        row.addProperty("description", text(video, "description"));
        row.addProperty("thumb", text(video, "thumbnail"));
        row.addProperty("videourl", text(video, "videoPlayUrl"));
        row.addProperty("clickcount", text(video, "clickNum"));
        row.addProperty("createtime", text(video, "publishTime"));
        row.addProperty("fcncommentnum", "0");
        row.addProperty("videoType", text(video, "videoType"));
        row.addProperty("price", text(video, "price"));
        row.addProperty("isBuy", "0");
        row.addProperty("keywords", text(video, "tagName"));
        row.addProperty("shareLink", "http://www.appsite.example/video/" + id);
        boolean collected = false;
        for (JsonElement e : server.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            collected |= viewer != null && text(c, "userid").equals(text(viewer, "userid"))
                    && "2".equals(text(c, "scourceType")) && id.equals(text(c, "scourceId"));
        }
        row.addProperty("isCollect", collected ? "1" : "0");
        return row;
    }

    private static int likes(StandInServer server, String type, String id) {
        int n = 0;
        for (JsonElement e : server.list("likes")) {
            JsonObject like = e.getAsJsonObject();
            if (type.equals(text(like, "type")) && id.equals(text(like, "id"))) {
                n++;
            }
        }
        return n;
    }

    private static boolean liked(StandInServer server, JsonObject viewer, String type, String id) {
        for (JsonElement e : server.list("likes")) {
            JsonObject like = e.getAsJsonObject();
            if (viewer != null && text(viewer, "userid").equals(text(like, "userid"))
                    && type.equals(text(like, "type")) && id.equals(text(like, "id"))) {
                return true;
            }
        }
        return false;
    }

    private static int following(StandInServer server, String userId) {
        int n = 0;
        for (JsonElement e : server.list("follows")) {
            n += userId.equals(text(e.getAsJsonObject(), "userid")) ? 1 : 0;
        }
        return n;
    }

    private static int followers(StandInServer server, String userId) {
        int n = 0;
        for (JsonElement e : server.list("follows")) {
            n += userId.equals(text(e.getAsJsonObject(), "touserid")) ? 1 : 0;
        }
        return n;
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
}
