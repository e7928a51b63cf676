// Stand-in server endpoints of user pages: collections, purchases (and buying a
// premium column with the secret of Api/cryptograph/buy), a room's class schedule, fans and
// follows (the shared "follows" collection: {userid, touserid}), the comments and likes a user
// received and replies to them, a user's or anchor's homepage with its tabs and watch list, and
// the user's viewpoints (the shared "feedViewpoints" plus "userViewpoints"). Content:
// stubs/data/user-pages.json with the users, rooms, likes, collects and purchases that the other endpoint groups keep.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import okhttp3.mockwebserver.MockResponse;

public final class UserPageEndpoints implements StandInServer.Group {

    private static final int PAGE_SIZE = 10;

    @Override
    public void register(StandInServer server) {
        // collectType 1: the videos collected (collects with scourceType "2"); 2: the viewpoints ("3")
        server.route("Api/Tpersonal/myCollect", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray rows = new JsonArray();
            String kind = "1".equals(call.param("collectType")) ? "2" : "3";
            for (JsonObject c : mine(server, "collects", user)) {
                JsonObject v = viewpoint(server, text(c, "scourceId"));
                if (!kind.equals(text(c, "scourceType"))) {
                    continue;
                } else if ("2".equals(kind)) {
                    rows.add(collectedVideo(server, user, text(c, "scourceId")));
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("collectId", text(c, "scourceId"));
                row.addProperty("isdelete", v == null ? "1" : "0");
                if (v != null) {
                    JsonObject author = server.find("users", "userid", text(v, "userId"));
                    row.addProperty("title", text(v, "viewpointTitle"));
                    row.addProperty("fcnmesginfo", text(v, "viewpointInfo"));
                    row.addProperty("coverPic", text(v, "viewpointImgurl"));
                    row.addProperty("startTime", text(v, "viewpointTime"));
                    row.addProperty("classifyName", text(v, "classifyName"));
                    row.addProperty("commentcount", text(v, "commentNum"));
                    row.addProperty("shareorforwardnum", text(v, "shareNum"));
                    row.addProperty("fcnagreennum", text(v, "agreenNum"));
                    row.addProperty("nickName", text(author, "nickname"));
                    row.addProperty("headimage", text(author, "headimage"));
                    row.addProperty("isLike", liked(server, user, "10", text(v, "viewpointId")) ? "1" : "-1");
                }
                rows.add(row);
            }
            return call.param("collectType").matches("[12]") ? page(rows, call.param("pageIndex")) : empty();
        }));
        // buyType 3 columns, 2 videos, 1 courses
        server.route("Api/Tpersonal/myBuy", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray rows = new JsonArray();
            String type = call.param("buyType");
            if ("3".equals(type)) {
                for (JsonObject b : mine(server, "columnBuys", user)) {
                    JsonObject s = server.find("premiumColumns", "specialId", text(b, "specialId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("specialId", text(s, "specialId"));
                    row.addProperty("title", text(s, "title"));
                    row.addProperty("price", text(s, "price"));
                    row.addProperty("createtime", text(b, "createtime"));
                    rows.add(row);
                }
            }
            for (JsonObject p : mine(server, "purchases", user)) {
                if ("2".equals(type) && "video".equals(text(p, "kind"))) {
                    JsonObject v = server.find("videoLessons", "videoId", text(p, "id"));
                    JsonObject row = new JsonObject();
                    row.addProperty("videoId", text(v, "videoId"));
                    row.addProperty("videoTitle", text(v, "title"));
                    row.addProperty("videoPic", text(v, "thumbnail"));
                    row.addProperty("nickName", text(server.find("users", "userid", text(v, "teacherId")), "nickname"));
                    rows.add(row);
                } else if ("1".equals(type) && "course".equals(text(p, "kind"))) {
                    JsonObject c = server.find("courses", "courseId", text(p, "id"));
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"courseId", "title", "coverPic", "price", "courseType", "restrictnum", "buyNumber"}) {
                        row.addProperty(f, text(c, f));
                    }
                    row.addProperty("startTime", text(c, "courseTime"));
                    row.addProperty("nickName", text(server.find("users", "userid", text(c, "teacherId")), "nickname"));
                    rows.add(row);
                }
            }
            return page(rows, call.param("pageIndex"));
        }));
        server.route("Api/Appfinac/getClassSchedules", call -> {
            if (server.find("rooms", "roomid", call.param("roomId")) == null) {
                return StandInServer.fail("201", "房间不存在");
            }
            JsonObject result = new JsonObject();
            for (int day = 1; day <= 7; day++) {
                JsonArray lessons = new JsonArray();
                JsonObject s = schedule(server, call.param("roomId"), String.valueOf(day));
                for (JsonElement e : s == null ? new JsonArray() : s.getAsJsonArray("list")) {
                    JsonObject lesson = new JsonObject();
                    lesson.addProperty("startTime", text(e.getAsJsonObject(), "startTime"));
                    lesson.addProperty("endtime", text(e.getAsJsonObject(), "endTime"));
                    lesson.addProperty("info", text(e.getAsJsonObject(), "info"));
                    lessons.add(lesson);
                }
                result.add("lesson_" + day, lessons);
            }
            return StandInServer.ok(result);
        });
        // only the room's own anchor edits its schedule, one weekday (xingqi 1-7) at a time
        server.route("Api/Appfinac/updateClassSchedules", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject room = server.find("rooms", "roomid", call.param("roomId"));
            if (room == null || !text(room, "userid").equals(text(user, "userid"))) {
                return StandInServer.fail("201", "无权修改该课程表");
            }
            if (!call.param("xingqi").matches("[1-7]")) {
                return StandInServer.fail("201", "参数错误");
            }
            JsonArray list;
            try {
                list = new JsonParser().parse(call.param("list")).getAsJsonArray();
            } catch (RuntimeException e) {
                return StandInServer.fail("201", "参数错误");
            }
            JsonObject s = schedule(server, call.param("roomId"), call.param("xingqi"));
            if (s == null) {
                s = new JsonObject();
                s.addProperty("roomId", call.param("roomId"));
                s.addProperty("xingqi", call.param("xingqi"));
                server.list("classSchedules").add(s);
            }
            s.add("list", list);
            return StandInServer.ok(new JsonPrimitive("保存成功"));
        }));
        server.route("Api/TUser/getmyfans", call -> StartEndpoints.signedIn(server, call, user ->
                page(people(server, user, false), call.param("pageIndex"))));
        server.route("Api/TUser/getmyfocus", call -> StartEndpoints.signedIn(server, call, user ->
                page(people(server, user, true), call.param("pageIndex"))));
        server.route("Api/getCommentList", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.list("userComments")) {
                JsonObject c = e.getAsJsonObject();
                if (text(c, "touserid").equals(text(user, "userid"))) {
                    c.addProperty("isread", "1");
                    JsonObject row = c.deepCopy();
                    JsonObject from = server.find("users", "userid", text(c, "userid"));
                    row.addProperty("nickName", text(from, "nickname"));
                    row.addProperty("headimage", text(from, "headimage"));
                    row.addProperty("userType", text(from, "usertype"));
                    JsonObject v = viewpoint(server, text(c, "commentId"));
                    row.addProperty("commentTitle", text(v, "viewpointTitle"));
                    row.addProperty("commentImage", text(v, "viewpointImgurl"));
                    row.addProperty("commentNickName", text(user, "nickname"));
                    row.addProperty("h5_url", text(v, "h5_url"));
                    rows.add(row);
                }
            }
            return page(newestFirst(rows), call.param("pageIndex"));
        }));
        // likes (type 10) that others gave to this user's viewpoints
        server.route("Api/getLikeList", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.list("likes")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject v = "10".equals(text(l, "type")) ? viewpoint(server, text(l, "id")) : null;
                if (v != null && text(v, "userId").equals(text(user, "userid"))) {
                    l.addProperty("isread", "1");
                    JsonObject from = server.find("users", "userid", text(l, "userid"));
                    JsonObject row = new JsonObject();
                    row.addProperty("likeType", "10");
                    row.addProperty("likeId", text(v, "viewpointId"));
                    row.addProperty("likeTitle", text(v, "viewpointTitle"));
                    row.addProperty("likeImage", text(v, "viewpointImgurl"));
                    row.addProperty("likeNickName", text(user, "nickname"));
                    row.addProperty("likeDate", text(l, "time"));
                    row.addProperty("likeLevel", "1");
                    row.addProperty("isdelete", "0");
                    row.addProperty("userid", text(from, "userid"));
                    row.addProperty("nickName", text(from, "nickname"));
                    row.addProperty("headimage", text(from, "headimage"));
                    row.addProperty("userType", text(from, "usertype"));
                    row.addProperty("h5_url", text(v, "h5_url"));
                    rows.add(row);
                }
            }
            return page(rows, call.param("pageIndex"));
        }));
        // a comment; type 5 is a reply to the received comment stockId (its levelId), which the
        // comment's author then receives
        server.route("Api/vssdata/addStockComments", call -> StartEndpoints.signedIn(server, call, user -> {
            if (call.param("comment").trim().isEmpty()) {
                return StandInServer.fail("201", "评论内容为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("levelId", "c" + (server.list("userComments").size() + server.list("stockComments").size() + 1));
            c.addProperty("userid", text(user, "userid"));
            c.addProperty("commentInfo", call.param("comment"));
            c.addProperty("commentDate", now());
            c.addProperty("isdelete", "0");
            if ("5".equals(call.param("type"))) {
                JsonObject to = server.find("userComments", "levelId", call.param("stockId"));
                if (to == null) {
                    return StandInServer.fail("201", "评论不存在");
                }
                c.addProperty("touserid", text(to, "userid"));
                c.addProperty("commentType", text(to, "commentType"));
                c.addProperty("commentId", text(to, "commentId"));
                c.addProperty("commentLevel", "2");
                c.addProperty("nickName_2", text(server.find("users", "userid", text(to, "userid")), "nickname"));
                c.addProperty("commentInfo_2", text(to, "commentInfo"));
                server.list("userComments").add(c);
            } else {
                c.addProperty("stockId", call.param("stockId"));
                c.addProperty("type", call.param("type"));
                server.list("stockComments").add(c);
            }
            return StandInServer.ok(new JsonPrimitive("评论成功"));
        }));
        server.route("Api/getSpecialList", call -> {
            JsonObject s = server.find("premiumColumns", "specialId", call.param("sid"));
            if (s == null) {
                return StandInServer.fail("201", "专栏不存在");
            }
            JsonObject viewer = server.user(call);
            JsonObject result = s.deepCopy();
            result.remove("specialId");
            result.addProperty("headimage", text(server.find("users", "userid", text(s, "userId")), "headimage"));
            result.addProperty("isBuy", viewer != null && columnBuy(server, viewer, text(s, "specialId")) != null ? "1" : "0");
            result.addProperty("buyNum", String.valueOf(buyers(server, text(s, "specialId"))));
            return StandInServer.ok(result);
        });
        // pays the column with diamonds once the secret from Api/cryptograph/buy is shown
        server.route("Api/buySpecial", call -> StartEndpoints.signedIn(server, call, user -> {
            String sid = call.param("sid");
            JsonObject s = server.find("premiumColumns", "specialId", sid);
            JsonObject secret = null;
            for (JsonObject o : mine(server, "buySecrets", user)) {
                if (text(o, "secretId").equals(call.param("secretId")) && text(o, "sid").equals(sid)) {
                    secret = o;
                }
            }
            if (s == null || secret == null) {
                return StandInServer.fail("201", "购买失败");
            }
            server.list("buySecrets").remove(secret);
            if (columnBuy(server, user, sid) != null) {
                return StandInServer.fail("201", "您已购买该专栏");
            }
            JsonObject account = user.getAsJsonObject("account");
            int balance = Integer.parseInt(text(account, "ninemoney")), price = Integer.parseInt(text(s, "price"));
            if (balance < price) {
                return StandInServer.fail("1074", "余额不足");
            }
            account.addProperty("ninemoney", String.valueOf(balance - price));
            JsonObject buy = new JsonObject();
            buy.addProperty("userid", text(user, "userid"));
            buy.addProperty("specialId", sid);
            buy.addProperty("createtime", now());
            server.list("columnBuys").add(buy);
            return StandInServer.ok(new JsonPrimitive("购买成功"));
        }));
        server.route("Api/TUser/showanchoruserInfo", call -> {
            JsonObject anchor = server.find("users", "userid", call.param("userid"));
            if (anchor == null || !"2".equals(text(anchor, "usertype"))) {
                return StandInServer.fail("201", "主播不存在");
            }
            JsonObject result = profile(server, anchor, server.user(call));
            result.addProperty("rdescription", text(anchor, "signature"));
            JsonObject room = server.find("rooms", "userid", text(anchor, "userid"));
            result.addProperty("roomid", text(room, "roomid"));
            result.addProperty("roomtitle", text(room, "roomtitle"));
            // the older anchor page (Activity.HostDataActivity) reads these two as well
            result.addProperty("classifyname", text(room, "classifyname"));
            result.addProperty("roomcode", text(room, "roomcode"));
            result.addProperty("status", text(room, "status"));
            result.addProperty("renqi", text(room, "hits"));
            result.addProperty("roomIsLock", room == null ? "1" : text(room, "roomIsLock"));
            result.addProperty("shareimage", text(anchor, "headimage"));
            result.addProperty("isPlan", server.find("groupPlans", "roomId", text(room, "roomid")) != null ? "1" : "0");
            result.addProperty("teacherType", "1");
            result.addProperty("isMechanismPlan", "0");
            result.addProperty("isclosep2pchat", "0");
            result.addProperty("isSpecial", server.find("premiumColumns", "userId", text(anchor, "userid")) != null ? "1" : "0");
            return StandInServer.ok(result);
        });
        server.route("Api/Tpersonal/focusUsersInfo", call -> {
            JsonObject other = server.find("users", "userid", call.param("userid"));
            if (other == null) {
                return StandInServer.fail("201", "用户不存在");
            }
            JsonObject result = profile(server, other, server.user(call));
            result.addProperty("signature", text(other, "signature"));
            result.addProperty("gender", text(other, "sex").isEmpty() ? "3" : text(other, "sex"));
            return StandInServer.ok(result);
        });
        // a homepage tab: showType 3 viewpoints, 6/7/8 all/paid/free videos (4 the older video
        // tab), 9 premium columns, 5 VIP courses
        server.route("Api/TUser/anchoruserInfodetail", call -> {
            JsonObject owner = server.find("users", "userid", call.param("userid"));
            if (owner == null) {
                return StandInServer.fail("201", "用户不存在");
            }
            JsonObject viewer = server.user(call);
            String uid = text(owner, "userid"), type = call.param("showType");
            JsonArray rows = new JsonArray();
            if ("3".equals(type)) {
                for (JsonObject v : viewpoints(server)) {
                    if (uid.equals(text(v, "userId"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("videoType", 3);
                        row.addProperty("artid", text(v, "viewpointId"));
                        row.addProperty("arttitle", text(v, "viewpointTitle"));
                        row.addProperty("artinfo", text(v, "viewpointInfo"));
                        row.addProperty("artimgurl", text(v, "viewpointImgurl"));
                        row.addProperty("classifyName", text(v, "classifyName"));
                        row.addProperty("clickcount", text(v, "clickcount").isEmpty() ? "0" : text(v, "clickcount"));
                        row.addProperty("createtime", text(v, "viewpointTime"));
                        row.addProperty("h5_url", text(v, "h5_url"));
                        // the room's anchor page shows author, likes and the viewer's like too
                        row.add("nickname", owner.get("nickname"));
                        row.add("headimage", owner.get("headimage"));
                        row.addProperty("agreenNum", String.valueOf(likeCount(server, text(v, "viewpointId"))));
                        row.addProperty("isLike", liked(server, viewer, "10", text(v, "viewpointId")) ? "1" : "-1");
                        rows.add(row);
                    }
                }
            } else if (type.matches("[4678]")) {
                for (JsonElement e : server.list("videoLessons")) {
                    JsonObject v = e.getAsJsonObject();
                    boolean paid = "2".equals(text(v, "videoType"));
                    if (uid.equals(text(v, "teacherId")) && ("7".equals(type) ? paid : !"8".equals(type) || !paid)) {
                        JsonObject row = new JsonObject();
                        row.addProperty("videoType", paid ? 1 : 0);
                        row.addProperty("videoid", text(v, "videoId"));
                        row.addProperty("videotitle", text(v, "title"));
                        row.addProperty("videoimgurl", text(v, "thumbnail"));
                        row.addProperty("videourl", text(v, "videoPlayUrl"));
                        row.addProperty("clickcount", text(v, "clickNum"));
                        row.addProperty("agreenNum", text(v, "likeNum"));
                        row.addProperty("shareNum", text(v, "shareNum"));
                        row.addProperty("commentNum", "0");
                        row.addProperty("price", text(v, "price"));
                        row.addProperty("isLike", liked(server, viewer, "11", text(v, "videoId")) ? "1" : "-1");
                        row.addProperty("isBuy", !paid || viewer != null && mineIn(server, "purchases", viewer, "kind", "video", "id", text(v, "videoId")) ? "1" : "0");
                        row.addProperty("nickname", text(owner, "nickname"));
                        row.addProperty("createtime", text(v, "publishTime"));
                        rows.add(row);
                    }
                }
            } else if ("9".equals(type)) {
                for (JsonElement e : server.list("premiumColumns")) {
                    JsonObject s = e.getAsJsonObject();
                    if (uid.equals(text(s, "userId"))) {
                        JsonObject row = new JsonObject();
                        for (String f : new String[]{"specialId", "title", "imgurl", "info", "isPay"}) {
                            row.addProperty(f, text(s, f));
                        }
                        row.addProperty("buyNum", String.valueOf(buyers(server, text(s, "specialId"))));
                        row.addProperty("noNum", String.valueOf(s.getAsJsonArray("list").size()));
                        rows.add(row);
                    }
                }
            } else if ("5".equals(type)) {
                for (JsonElement e : server.list("courses")) {
                    JsonObject c = e.getAsJsonObject();
                    if (uid.equals(text(c, "teacherId"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("videoType", 2);
                        row.addProperty("vipid", text(c, "courseId"));
                        row.addProperty("viptitle", text(c, "title"));
                        row.addProperty("vipimgurl", text(c, "coverPic"));
                        row.addProperty("vipprice", text(c, "price"));
                        row.addProperty("buynum", text(c, "buyNumber"));
                        row.addProperty("nickname", text(owner, "nickname"));
                        rows.add(row);
                    }
                }
            }
            MockResponse reply = page(rows, call.param("pageIndex"));
            // isShow "0": past the first page a viewer who does not follow is asked to follow
            boolean open = viewer != null && (uid.equals(text(viewer, "userid")) || follows(server, text(viewer, "userid"), uid));
            return reply.setBody(reply.getBody().readUtf8().replaceFirst("\\{", "{\"isShow\":\"" + (open ? "1" : "0") + "\","));
        });
        // a stock added to the signed-in user's watch list (shared "selfStocks": {userid, stockId})
        server.route("Api/vssdata/addNewStock", call -> StartEndpoints.signedIn(server, call, user -> {
            if (server.find("watchListStocks", "stockId", call.param("stockId")) == null) {
                return StandInServer.fail("201", "股票不存在");
            }
            if (mineIn(server, "selfStocks", user, "stockId", call.param("stockId"))) {
                return StandInServer.fail("201", "已添加自选");
            }
            JsonObject s = new JsonObject();
            s.addProperty("userid", text(user, "userid"));
            s.addProperty("stockId", call.param("stockId"));
            server.list("selfStocks").add(s);
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // the private-message plan of a room and whether the user bought one of its letters
        server.route("Api/Plan/getApprenticesPlanDetail3", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject plan = server.find("groupPlans", "roomId", call.param("roomid"));
            if (plan == null) {
                return StandInServer.fail("201", "该房间没有私信服务");
            }
            boolean bought = false;
            for (JsonElement e : plan.getAsJsonArray("newLetter")) {
                bought |= mineIn(server, "purchases", user, "kind", "letter", "id", text(e.getAsJsonObject(), "mid"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("isShow", "1");
            result.addProperty("isBuy", bought ? "1" : "0");
            result.addProperty("nickname", text(plan, "nickname"));
            result.addProperty("userid", text(plan, "teacherId"));
            result.addProperty("content", "私信服务");
            // a letter is "id" here (the group plans' "mid")
            JsonArray letters = new JsonArray();
            for (JsonElement e : plan.getAsJsonArray("newLetter")) {
                JsonObject letter = e.getAsJsonObject().deepCopy();
                letter.add("id", letter.get("mid"));
                letters.add(letter);
            }
            result.add("newLetter", letters);
            return StandInServer.ok(result);
        }));
        // the viewpoints of a user (p is the page), in the store's order, with their review state
        server.route("Api/Tpersonal/getcirclelist", call -> {
            JsonArray rows = new JsonArray();
            // without a userid, the circle asked for is the signed-in user's own
            String owner = call.param("userid");
            if ((owner == null || owner.isEmpty()) && server.user(call) != null) {
                owner = text(server.user(call), "userid");
            }
            for (JsonObject v : viewpoints(server)) {
                if (text(v, "userId").equals(owner)) {
                    JsonObject author = server.find("users", "userid", text(v, "userId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("titleid", text(v, "viewpointId"));
                    row.addProperty("type", "10");
                    row.addProperty("title", text(v, "viewpointTitle"));
                    row.addProperty("content", text(v, "viewpointInfo"));
                    row.addProperty("imgurl", text(v, "viewpointImgurl"));
                    row.addProperty("start", text(v, "viewpointTime"));
                    row.addProperty("classifyName", text(v, "classifyName"));
                    row.addProperty("shenhe", text(v, "shenhe").isEmpty() ? "1" : text(v, "shenhe"));
                    row.addProperty("username", text(author, "nickname"));
                    row.addProperty("fcnagreennum", text(v, "agreenNum"));
                    rows.add(row);
                }
            }
            return page(rows, call.param("p"));
        });
        // only the author deletes a viewpoint
        server.route("Api/Tpersonal/deleteCircle", call -> StartEndpoints.signedIn(server, call, user -> {
            for (String list : new String[]{"feedViewpoints", "userViewpoints"}) {
                for (Iterator<JsonElement> it = server.list(list).iterator(); it.hasNext(); ) {
                    JsonObject v = it.next().getAsJsonObject();
                    if (text(v, "viewpointId").equals(call.param("id"))) {
                        if (!text(v, "userId").equals(text(user, "userid"))) {
                            return StandInServer.fail("201", "无权删除");
                        }
                        it.remove();
                        return StandInServer.ok(JsonNull.INSTANCE);
                    }
                }
            }
            return StandInServer.fail("201", "观点不存在");
        }));
    }

    // ---- helpers ------------------------------------------------------------------------------

    static String text(JsonObject o, String field) {
        return CourseEndpoints.text(o, field);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** One page of rows (pages from 1); an empty page is "4000", the code the lists end on. */
    private static MockResponse page(JsonArray rows, String pageIndex) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(pageIndex));
        } catch (NumberFormatException e) {
            p = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(rows.size(), p * PAGE_SIZE); i++) {
            out.add(rows.get(i));
        }
        return out.size() == 0 ? empty() : StandInServer.ok(out);
    }

    private static MockResponse empty() {
        return StandInServer.fail("4000", "暂无数据");
    }

    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static Iterable<JsonObject> mine(StandInServer server, String collection, JsonObject user) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.list(collection)) {
            if (text(e.getAsJsonObject(), "userid").equals(text(user, "userid"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean mineIn(StandInServer server, String collection, JsonObject user, String... fieldValues) {
        for (JsonObject o : mine(server, collection, user)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                match &= text(o, fieldValues[i]).equals(fieldValues[i + 1]);
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    private static int likeCount(StandInServer server, String viewpointId) {
        int n = 0;
        for (JsonElement e : server.list("likes")) {
            n += "10".equals(text(e.getAsJsonObject(), "type")) && viewpointId.equals(text(e.getAsJsonObject(), "id")) ? 1 : 0;
        }
        return n;
    }

    private static boolean liked(StandInServer server, JsonObject user, String type, String id) {
        return user != null && mineIn(server, "likes", user, "type", type, "id", id);
    }

    static boolean follows(StandInServer server, String from, String to) {
        for (JsonElement e : server.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (from.equals(text(f, "userid")) && to.equals(text(f, "touserid"))) {
                return true;
            }
        }
        return false;
    }

    /** Every viewpoint: the feed's and those of this group's data. */
    private static java.util.List<JsonObject> viewpoints(StandInServer server) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (String list : new String[]{"feedViewpoints", "userViewpoints"}) {
            for (JsonElement e : server.list(list)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** How many comments (or likes) the user received and has not yet listed: the message centre's counts. */
    static int unread(StandInServer server, JsonObject user, boolean likes) {
        int n = 0;
        for (JsonElement e : server.list(likes ? "likes" : "userComments")) {
            JsonObject o = e.getAsJsonObject();
            String to = likes ? ("10".equals(text(o, "type")) ? text(viewpoint(server, text(o, "id")), "userId") : "")
                    : text(o, "touserid");
            n += to.equals(text(user, "userid")) && !"1".equals(text(o, "isread")) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject viewpoint(StandInServer server, String id) {
        for (JsonObject v : viewpoints(server)) {
            if (text(v, "viewpointId").equals(id)) {
                return v;
            }
        }
        return null;
    }

    /** A row of the video tab of my collections, the collectId being the video's id that a like (type "11") names. */
    private static JsonObject collectedVideo(StandInServer server, JsonObject user, String id) {
        JsonObject v = server.find("videoLessons", "videoId", id);
        JsonObject row = new JsonObject();
        row.addProperty("collectId", id);
        row.addProperty("videoId", id);
        row.addProperty("isdelete", v == null ? "1" : "0");
        row.addProperty("isLike", liked(server, user, "11", id) ? "1" : "-1");
        if (v != null) {
            int comments = 0;
            for (JsonElement e : server.list("videoComments")) {
                comments += id.equals(text(e.getAsJsonObject(), "vid")) ? 1 : 0;
            }
            row.addProperty("title", text(v, "title"));
            row.addProperty("fcnmesginfo", text(v, "description"));
            row.addProperty("coverPic", text(v, "thumbnail"));
            row.addProperty("startTime", text(v, "publishTime"));
            row.addProperty("clickcount", text(v, "clickNum"));
            row.addProperty("commentcount", String.valueOf(comments));
            row.addProperty("shareorforwardnum", text(v, "shareNum"));
            row.addProperty("fcnagreennum", text(v, "likeNum"));
        }
        return row;
    }

    private static JsonObject schedule(StandInServer server, String roomId, String day) {
        for (JsonElement e : server.list("classSchedules")) {
            JsonObject s = e.getAsJsonObject();
            if (roomId.equals(text(s, "roomId")) && day.equals(text(s, "xingqi"))) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject columnBuy(StandInServer server, JsonObject user, String sid) {
        for (JsonObject b : mine(server, "columnBuys", user)) {
            if (sid.equals(text(b, "specialId"))) {
                return b;
            }
        }
        return null;
    }

    private static int buyers(StandInServer server, String sid) {
        int n = 0;
        for (JsonElement e : server.list("columnBuys")) {
            n += sid.equals(text(e.getAsJsonObject(), "specialId")) ? 1 : 0;
        }
        return n;
    }

    /** The fans of a user (or, with following, those the user follows) as FansBean rows. */
    private static JsonArray people(StandInServer server, JsonObject user, boolean following) {
        JsonArray rows = new JsonArray();
        String me = text(user, "userid");
        for (JsonElement e : server.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            String other = following ? text(f, "touserid") : text(f, "userid");
            if (!me.equals(following ? text(f, "userid") : text(f, "touserid"))) {
                continue;
            }
            JsonObject u = server.find("users", "userid", other);
            if (u == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userid", other);
            row.addProperty("nickname", text(u, "nickname"));
            row.addProperty("headimage", text(u, "headimage"));
            row.addProperty("signature", text(u, "signature"));
            row.addProperty("usertype", text(u, "usertype"));
            row.addProperty("gender", text(u, "sex"));
            row.addProperty("gradeid", text(u, "gradeid").isEmpty() ? "1" : text(u, "gradeid"));
            row.addProperty("isvip", "2".equals(text(u, "usertype")) ? "1" : "0");
            row.addProperty("title", "");
            row.addProperty("isFocus", following || follows(server, me, other) ? "1" : "-1");
            rows.add(row);
        }
        return rows;
    }

    /** The header of a homepage: counts, follow state ("2" = followed) and the watch list. */
    private static JsonObject profile(StandInServer server, JsonObject owner, JsonObject viewer) {
        String uid = text(owner, "userid");
        int fans = 0, focus = 0;
        for (JsonElement e : server.list("follows")) {
            fans += uid.equals(text(e.getAsJsonObject(), "touserid")) ? 1 : 0;
            focus += uid.equals(text(e.getAsJsonObject(), "userid")) ? 1 : 0;
        }
        JsonObject result = new JsonObject();
        result.addProperty("nickname", text(owner, "nickname"));
        result.addProperty("headimage", text(owner, "headimage"));
        result.addProperty("gradeid", text(owner, "gradeid").isEmpty() ? "1" : text(owner, "gradeid"));
        result.addProperty("focusnum", String.valueOf(fans));
        result.addProperty("focusnumbymy", String.valueOf(focus));
        result.addProperty("focus", viewer != null && follows(server, text(viewer, "userid"), uid) ? "2" : "1");
        JsonArray stocks = new JsonArray();
        for (JsonObject s : mine(server, "selfStocks", owner)) {
            JsonObject row = server.find("watchListStocks", "stockId", text(s, "stockId")).deepCopy();
            row.addProperty("isSelfSelect", viewer != null && mineIn(server, "selfStocks", viewer, "stockId", text(s, "stockId")) ? "1" : "0");
            stocks.add(row);
        }
        result.add("stockSelfSelectListVo", stocks);
        return result;
    }
}
