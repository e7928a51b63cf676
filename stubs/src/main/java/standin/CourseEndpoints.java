// Stand-in server endpoints of courses, videos, purchases and ranks.
// Content starts from stubs/data/courses.json ("videoLessons", "videoColumns", "courses", ...). What the app
// sends is kept in the store: comments, likes ("likes"), collects ("collects"), play history
// ("playHistory"), purchases ("purchases"), buy secrets ("buySecrets") and top-up orders ("topUpOrders").
// Diamonds are the signed-in user's account "ninemoney". A purchase is signed the way the app checks
// it: md5 of the sorted form values plus the accesstoken, versionCode and appType headers. Top-up
// orders stay unpaid; only a test's own call may mark one paid ("status": "paid").
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * Each route passed to server.route reads request values through call.param and answers from
 * records in the server's shared lists, which later calls see, so likes, collects, comments,
 * history, purchases, secrets and orders carry over between requests. Most writing routes run
 * through StartEndpoints.signedIn with the resolved user. A video, course or letter buy succeeds
 * only with a secretId that cryptograph/buy issued to the same user for the same item, and each
 * secret is removed once it is used. A top-up needs an order from getpaymessage or getpaydata
 * before checkStatus can credit it.
 */
public final class CourseEndpoints implements StandInServer.Group {

    @Override
    public void register(StandInServer server) {
        // ---- videos ----
        server.route("Api/video/v1/detail", call -> {
            JsonObject video = server.find("videoLessons", "videoId", call.param("videoId"));
            if (video == null) {
                return StandInServer.fail("201", "视频不存在");
            }
            JsonObject user = server.user(call);
            boolean bought = bought(server, user, "video", call.param("videoId"));
            JsonObject info = new JsonObject();
            for (String key : new String[]{"title", "description", "thumbnail", "videoType", "price", "classifyName", "tagName",
                    "publishTime", "collectNum", "likeNum", "shareNum"}) {
                info.add(key, video.get(key));
            }
            info.addProperty("videoPlayUrl", bought ? text(video, "videoPlayUrl") : "");
            info.addProperty("clickNumFormat", text(video, "clickNum"));
            info.addProperty("likeNumFormat", text(video, "likeNum"));
            info.addProperty("commentNumFormat", String.valueOf(comments(server, call.param("videoId")).size()));
            info.addProperty("shareUrl", "http://www.appsite.example/video/" + call.param("videoId"));
            JsonObject mine = new JsonObject();
            mine.addProperty("isBuy", bought);
            mine.addProperty("isCollect", user != null && collect(server, user, "2", call.param("videoId")) != null);
            mine.addProperty("isLike", user != null && like(server, user, "11", call.param("videoId")) != null);
            JsonObject teacher = new JsonObject();
            JsonObject t = server.find("users", "userid", text(video, "teacherId"));
            teacher.addProperty("userId", Integer.parseInt(text(video, "teacherId")));
            teacher.addProperty("nickname", t == null ? "" : text(t, "nickname"));
            teacher.addProperty("headImg", t == null ? "" : text(t, "headimage"));
            teacher.addProperty("userType", t == null ? 1 : Integer.parseInt(text(t, "usertype")));
            JsonObject result = new JsonObject();
            result.add("videoInfo", info);
            result.add("userInfo", mine);
            result.add("teacherInfo", teacher);
            result.add("relatedVideoList", videoCards(server, video.getAsJsonArray("related")));
            result.add("recommendVideoList", videoCards(server, video.getAsJsonArray("recommend")));
            return StandInServer.ok(result);
        });
        server.route("Api/TvideoComments/commentsList", call -> {
            List<JsonObject> all = comments(server, call.param("vid"));
            JsonObject user = server.user(call);
            JsonArray page = new JsonArray();
            for (JsonObject c : page(all, call.param("p"), call.param("pageSize"))) {
                JsonObject row = c.deepCopy();
                JsonObject author = server.find("users", "userid", text(c, "userid"));
                row.addProperty("nickname", author == null ? "" : text(author, "nickname"));
                row.addProperty("headimage", author == null ? "" : text(author, "headimage"));
                row.addProperty("isLike", user != null && like(server, user, "350", text(c, "commentId")) != null ? "1" : "0");
                page.add(row);
            }
            return page.size() == 0 ? StandInServer.fail("4000", "暂无数据") : StandInServer.ok(page);
        });
        server.route("Api/TvideoComments/addComments", call -> StartEndpoints.signedIn(server, call, user -> {
            String text = URLDecoder.decode(call.param("comment"), "UTF-8").trim();
            if (text.isEmpty()) {
                return StandInServer.fail("201", "评论内容不可为空");
            }
            if (server.find("videoLessons", "videoId", call.param("vid")) == null) {
                return StandInServer.fail("201", "视频不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentId", String.valueOf(8000 + server.list("videoComments").size()));
            c.addProperty("vid", call.param("vid"));
            c.addProperty("userid", text(user, "userid"));
            c.addProperty("content", text);
            c.addProperty("commenttime", now());
            c.addProperty("agreenNum", "0");
            server.list("videoComments").add(c);
            return StandInServer.ok(new JsonPrimitive(String.valueOf(comments(server, call.param("vid")).size())));
        }));
        // A like toggles: "1" liked, "-1" taken back. Type 11 is a video, 350 a video comment; any other
        // type is kept the same way.
        server.route("Api/vssdata/thumbUp", call -> StartEndpoints.signedIn(server, call, user -> {
            String type = call.param("type"), id = call.param("stockId");
            if ("13".equals(type)) {
                // the feed's follow button: the id is the author's user id, kept with the other follows
                JsonObject follow = new JsonObject();
                follow.addProperty("userid", text(user, "userid"));
                follow.addProperty("touserid", id);
                boolean had = server.list("follows").remove(follow);
                if (!had) {
                    server.list("follows").add(follow);
                }
                return StandInServer.ok(new JsonPrimitive(had ? "-1" : "1"));
            }
            JsonObject old = like(server, user, type, id);
            int step = old == null ? 1 : -1;
            if (old == null) {
                JsonObject l = new JsonObject();
                l.addProperty("userid", text(user, "userid"));
                l.addProperty("type", type);
                l.addProperty("id", id);
                server.list("likes").add(l);
            } else {
                server.list("likes").remove(old);
            }
            JsonObject target = "11".equals(type) ? server.find("videoLessons", "videoId", id)
                    : "350".equals(type) ? server.find("videoComments", "commentId", id) : null;
            String field = "11".equals(type) ? "likeNum" : "agreenNum";
            if (target != null) {
                int n = Math.max(0, Integer.parseInt(text(target, field)) + step);
                if ("11".equals(type)) {
                    target.addProperty(field, n);
                } else {
                    target.addProperty(field, String.valueOf(n));
                }
            }
            return StandInServer.ok(new JsonPrimitive(String.valueOf(step)));
        }));
        // Collects: type "1" adds, "2" removes the items of the JSON list [{scourceType, scourceId}].
        server.route("Api/Tpersonal/newCourseCollect", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray items;
            try {
                items = new JsonParser().parse(call.param("list")).getAsJsonArray();
            } catch (RuntimeException e) {
                return StandInServer.fail("201", "参数错误");
            }
            for (JsonElement e : items) {
                String kind = text(e.getAsJsonObject(), "scourceType"), id = text(e.getAsJsonObject(), "scourceId");
                JsonObject old = collect(server, user, kind, id);
                JsonObject video = "2".equals(kind) ? server.find("videoLessons", "videoId", id) : null;
                if ("1".equals(call.param("type")) && old == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("userid", text(user, "userid"));
                    c.addProperty("scourceType", kind);
                    c.addProperty("scourceId", id);
                    c.addProperty("collectId", UUID.randomUUID().toString());
                    server.list("collects").add(c);
                    if (video != null) {
                        video.addProperty("collectNum", video.get("collectNum").getAsInt() + 1);
                    }
                } else if ("2".equals(call.param("type")) && old != null) {
                    server.list("collects").remove(old);
                    if (video != null) {
                        video.addProperty("collectNum", Math.max(0, video.get("collectNum").getAsInt() - 1));
                    }
                }
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route("Api/TVideo/isbuyserver", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject video = server.find("videoLessons", "videoId", call.param("serverId"));
            if (video == null) {
                return StandInServer.fail("201", "视频不存在");
            }
            boolean bought = bought(server, user, "video", call.param("serverId"));
            JsonObject body = base("200", "success");
            body.addProperty("isBuy", bought ? "1" : "0");
            body.addProperty("serverUrl", bought ? text(video, "videoPlayUrl") : "");
            return raw(body);
        }));
        server.route("Api/cryptograph/buy", call -> StartEndpoints.signedIn(server, call, user -> {
            Map<String, String> signed = new TreeMap<>(call.params);
            for (String header : new String[]{"accesstoken", "versionCode", "appType"}) {
                signed.put(header, call.header(header) == null ? "" : call.header(header));
            }
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> e : signed.entrySet()) {
                query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
            JsonObject secret = new JsonObject();
            secret.addProperty("secretId", UUID.randomUUID().toString());
            secret.addProperty("userid", text(user, "userid"));
            call.params.forEach(secret::addProperty);
            server.list("buySecrets").add(secret);
            JsonObject body = base("200", "success");
            body.addProperty("secretId", text(secret, "secretId"));
            body.addProperty("secretKey", md5(query.toString()));
            return raw(body);
        }));
        server.route("Api/TVideo/RSA/buyVideo", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject video = server.find("videoLessons", "videoId", call.param("videoId"));
            if (video == null || !useSecret(server, user, call.param("secretId"), "videoId", call.param("videoId"))) {
                return StandInServer.fail("201", "购买失败");
            }
            JsonObject body = base("200", "购买成功");
            if (!bought(server, user, "video", call.param("videoId"))) {
                if (!pay(user, video.get("price").getAsInt())) {
                    body = base("200", "您的钻石余额不足");
                    body.addProperty("type", "3");
                    return raw(body);
                }
                purchase(server, user, "video", call.param("videoId"));
            }
            body.addProperty("type", "1");
            body.addProperty("videoUrl", text(video, "videoPlayUrl"));
            return raw(body);
        }));
        // ---- play history ----
        server.route("Api/video/play/history/add", call -> StartEndpoints.signedIn(server, call, user -> {
            if (server.find("videoLessons", "videoId", call.param("videoId")) == null) {
                return StandInServer.fail("201", "视频不存在");
            }
            JsonObject old = history(server, user, call.param("videoId"));
            if (old != null) {
                server.list("playHistory").remove(old);
            }
            JsonObject h = new JsonObject();
            h.addProperty("userid", text(user, "userid"));
            h.addProperty("videoId", call.param("videoId"));
            h.addProperty("playDuration", call.param("playDuration"));
            h.addProperty("totalDuration", call.param("totalDuration"));
            h.addProperty("playDateTime", now());
            server.list("playHistory").add(h);
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route("Api/video/play/history/pagelist", call -> StartEndpoints.signedIn(server, call, user -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : server.list("playHistory")) {
                if (text(e.getAsJsonObject(), "userid").equals(text(user, "userid"))) {
                    mine.add(0, e.getAsJsonObject());
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject h : page(mine, call.param("pageIndex"), call.param("pageSize"))) {
                JsonObject video = server.find("videoLessons", "videoId", text(h, "videoId"));
                JsonObject row = new JsonObject();
                row.addProperty("videoId", text(h, "videoId"));
                row.addProperty("title", text(video, "title"));
                row.addProperty("thumbnail", text(video, "thumbnail"));
                row.addProperty("playDateTime", text(h, "playDateTime"));
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("videoSize", mine.size());
            result.add("videoList", rows);
            return StandInServer.ok(result);
        }));
        // "clear" removes all of the user's history, otherwise a comma list of video ids.
        server.route("Api/video/play/history/del", call -> StartEndpoints.signedIn(server, call, user -> {
            String vids = call.param("vids");
            if (vids.isEmpty()) {
                return StandInServer.fail("201", "请选择要删除的记录");
            }
            for (JsonElement e : server.list("playHistory").deepCopy()) {
                JsonObject h = e.getAsJsonObject();
                if (text(h, "userid").equals(text(user, "userid"))
                        && ("clear".equals(vids) || ("," + vids + ",").contains("," + text(h, "videoId") + ","))) {
                    server.list("playHistory").remove(history(server, user, text(h, "videoId")));
                }
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // ---- video columns ----
        server.route("Api/video/special-column/v1/column-list", call -> StandInServer.ok(server.list("videoColumns")));
        server.route("Api/video/special-column/v1/main-column", call -> {
            JsonObject main = server.object("videoMainColumn");
            JsonArray tags = new JsonArray();
            for (JsonElement e : main.getAsJsonArray("tags")) {
                JsonObject tag = e.getAsJsonObject().deepCopy();
                JsonArray videos = new JsonArray();
                for (JsonElement id : tag.getAsJsonArray("videoIds")) {
                    JsonObject v = server.find("videoLessons", "videoId", id.getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("videoId", id.getAsString());
                    row.add("title", v.get("title"));
                    row.add("thumbnail", v.get("thumbnail"));
                    row.add("publishDateTime", v.get("publishTime"));
                    videos.add(row);
                }
                tag.remove("videoIds");
                tag.add("videoList", videos);
                tag.add("banner", new JsonArray());
                tags.add(tag);
            }
            JsonObject result = new JsonObject();
            result.add("banner", main.get("banner"));
            result.add("tagColumnList", tags);
            return StandInServer.ok(result);
        });
        server.route("Api/video/special-column/v1/sub-column/pagelist", call -> {
            JsonObject user = server.user(call);
            List<JsonObject> inColumn = new ArrayList<>();
            for (JsonElement e : server.list("videoLessons")) {
                if (text(e.getAsJsonObject(), "columnId").equals(call.param("columnId"))) {
                    inColumn.add(e.getAsJsonObject());
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject v : page(inColumn, call.param("pageIndex"), call.param("pageSize"))) {
                JsonObject teacher = server.find("users", "userid", text(v, "teacherId"));
                JsonObject row = new JsonObject();
                row.addProperty("videoId", text(v, "videoId"));
                row.add("title", v.get("title"));
                row.add("thumbnail", v.get("thumbnail"));
                row.add("videoType", v.get("videoType"));
                row.addProperty("price", text(v, "price"));
                boolean bought = bought(server, user, "video", text(v, "videoId"));
                row.addProperty("playUrl", bought ? text(v, "videoPlayUrl") : "");
                row.addProperty("isBuy", bought);
                row.addProperty("isLike", user != null && like(server, user, "11", text(v, "videoId")) != null);
                row.addProperty("isVip", false);
                row.addProperty("likeNumFormat", text(v, "likeNum"));
                row.addProperty("commentNumFormat", String.valueOf(comments(server, text(v, "videoId")).size()));
                row.addProperty("nickname", teacher == null ? "" : text(teacher, "nickname"));
                row.addProperty("headImage", teacher == null ? "" : text(teacher, "headimage"));
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("videoList", rows);
            return StandInServer.ok(result);
        });
        // ---- VIP courses ----
        server.route("Api/xuetang/getCourseDetail", call -> {
            JsonObject course = server.find("courses", "courseId", call.param("courseId"));
            if (course == null) {
                return StandInServer.fail("201", "课程不存在");
            }
            JsonObject user = server.user(call);
            JsonObject result = course.deepCopy();
            JsonObject teacher = server.find("users", "userid", text(course, "teacherId"));
            result.addProperty("nickName", teacher == null ? "" : text(teacher, "nickname"));
            result.addProperty("headimage", teacher == null ? "" : text(teacher, "headimage"));
            result.addProperty("signature", teacher == null ? "" : text(teacher, "signature"));
            result.addProperty("isBuy", bought(server, user, "course", call.param("courseId")) ? "1" : "0");
            result.addProperty("isCollect", user != null && collect(server, user, "course", call.param("courseId")) != null ? "1" : "0");
            result.addProperty("commentNum", String.valueOf(courseComments(server, call.param("courseId")).size()));
            return StandInServer.ok(result);
        });
        server.route("Api/xuetang/vipCommentList", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : page(courseComments(server, call.param("courseId")), call.param("pageIndex"), "10")) {
                JsonObject author = server.find("users", "userid", text(c, "userid"));
                JsonObject row = new JsonObject();
                row.add("commentContent", c.get("content"));
                row.add("commentTime", c.get("time"));
                row.addProperty("commentNickname", author == null ? "" : text(author, "nickname"));
                row.addProperty("commentHeadimage", author == null ? "" : text(author, "headimage"));
                rows.add(row);
            }
            return rows.size() == 0 ? StandInServer.fail("4000", "暂无数据") : StandInServer.ok(rows);
        });
        server.route("Api/xuetang/saveVipComment", call -> StartEndpoints.signedIn(server, call, user -> {
            if (!bought(server, user, "course", call.param("courseId"))) {
                return StandInServer.fail("201", "未购买无法进行评论");
            }
            if (call.param("content").trim().isEmpty()) {
                return StandInServer.fail("201", "评论内容为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("courseId", call.param("courseId"));
            c.addProperty("userid", text(user, "userid"));
            c.addProperty("content", call.param("content"));
            c.addProperty("time", now());
            server.list("courseComments").add(c);
            return StandInServer.ok(new JsonPrimitive(String.valueOf(courseComments(server, call.param("courseId")).size())));
        }));
        // type "1" collects, "2" takes it back.
        server.route("Api/Tpersonal/courseCollect", call -> StartEndpoints.signedIn(server, call, user -> {
            String id = call.param("courseIds");
            JsonObject old = collect(server, user, "course", id);
            if ("1".equals(call.param("type")) && old == null) {
                JsonObject c = new JsonObject();
                c.addProperty("userid", text(user, "userid"));
                c.addProperty("scourceType", "course");
                c.addProperty("scourceId", id);
                server.list("collects").add(c);
            } else if ("2".equals(call.param("type")) && old != null) {
                server.list("collects").remove(old);
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // "0": top up in the app (HYRechargeActivity); "1" would send the user to the web top-up.
        server.route("Api/TSetup/androidpayhidefunctions", call -> StandInServer.ok(new JsonPrimitive("0")));
        server.route("Api/xuetang/RSA/buyCourse", call -> {
            JsonObject user = server.user(call);
            JsonObject body = base("200", "success");
            JsonObject course = server.find("courses", "courseId", call.param("courseId"));
            if (user == null) {
                body.addProperty("type", "0");
            } else if (course == null || !useSecret(server, user, call.param("secretId"), "courseId", call.param("courseId"))) {
                body.addProperty("type", "4");
            } else if (bought(server, user, "course", call.param("courseId"))) {
                body.addProperty("type", "1");
            } else if (Integer.parseInt(text(course, "buyNumber")) >= Integer.parseInt(text(course, "restrictnum"))) {
                body.addProperty("type", "7");
            } else if (!pay(user, Integer.parseInt(text(course, "price")))) {
                body.addProperty("type", "3");
            } else {
                purchase(server, user, "course", call.param("courseId"));
                course.addProperty("buyNumber", String.valueOf(Integer.parseInt(text(course, "buyNumber")) + 1));
                body.addProperty("type", "5");
            }
            return raw(body);
        });
        // ---- top-up ----
        server.route("Api/alipay/getpaymessage", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject order = order(server, user, call.param("type"), "alipay");
            if (order == null) {
                return StandInServer.fail("201", "充值金额错误");
            }
            JsonObject body = base("200", "success");
            body.addProperty("result", "app_id=stand-in&biz_content={\"out_trade_no\":\"" + text(order, "orderNo") + "\"}&sign=unsigned");
            body.addProperty("out_trade_no", text(order, "orderNo"));
            body.addProperty("current_time", now());
            return raw(body);
        }));
        server.route("Api/weichartpay/getpaydata", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject order = order(server, user, call.param("type"), "wechat");
            if (order == null) {
                return StandInServer.fail("201", "充值金额错误");
            }
            JsonObject req = new JsonObject();
            req.addProperty("appid", "YOUR_WECHAT_APP_ID");
            req.addProperty("partnerid", "stand-in");
            req.addProperty("prepayid", "prepay-" + text(order, "orderNo"));
            req.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("sign", "unsigned");
            JsonObject body = base("200", "success");
            body.addProperty("out_trade_no", text(order, "orderNo"));
            body.add("result", req);
            return raw(body);
        }));
        // An unpaid order is refused; a paid one credits its diamonds once.
        server.route("Api/alipay/checkStatus", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject order = server.find("topUpOrders", "orderNo", call.param("ordercode"));
            if (order == null || !text(order, "userid").equals(text(user, "userid"))) {
                return StandInServer.fail("201", "订单不存在");
            }
            if (!"paid".equals(text(order, "status")) && !"credited".equals(text(order, "status"))) {
                return StandInServer.fail("201", "订单未支付");
            }
            if ("paid".equals(text(order, "status"))) {
                JsonObject account = user.getAsJsonObject("account");
                account.addProperty("ninemoney", String.valueOf(Integer.parseInt(text(account, "ninemoney")) + order.get("diamonds").getAsInt()));
                order.addProperty("status", "credited");
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // ---- group private-message plans ----
        server.route("Api/Plan/getMechanismBuyDetail2", call -> {
            for (JsonElement e : server.list("groupPlans")) {
                JsonObject plan = e.getAsJsonObject();
                if (text(plan, "roomId").equals(call.param("roomId")) && text(plan, "teacherId").equals(call.param("teacherId"))) {
                    JsonObject result = plan.deepCopy();
                    result.remove("roomId");
                    result.remove("teacherId");
                    return StandInServer.ok(result);
                }
            }
            return StandInServer.fail("201", "暂无私信服务");
        });
        server.route("Api/Plan/buyMechanismRSA", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject letter = null;
            for (JsonElement e : server.list("groupPlans")) {
                for (JsonElement l : e.getAsJsonObject().getAsJsonArray("newLetter")) {
                    if (text(l.getAsJsonObject(), "mid").equals(call.param("mid"))) {
                        letter = l.getAsJsonObject();
                    }
                }
            }
            if (letter == null || !useSecret(server, user, call.param("secretId"), "mid", call.param("mid"))) {
                return StandInServer.fail("201", "购买失败");
            }
            if (!pay(user, Integer.parseInt(text(letter, "price")))) {
                return StandInServer.fail("1074", "您的钻石余额不足");
            }
            purchase(server, user, "letter", call.param("mid"));
            return StandInServer.ok(new JsonPrimitive("购买成功"));
        }));
        // ---- rankings ----
        server.route("Api/TVersion/getRankList", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.list("ranks")) {
                JsonObject r = e.getAsJsonObject();
                if (text(r, "type").equals(call.param("type")) && (call.param("roomId").isEmpty() || text(r, "roomId").equals(call.param("roomId")))) {
                    JsonObject u = server.find("users", "userid", text(r, "userid"));
                    JsonObject room = server.find("rooms", "userid", text(r, "userid"));
                    JsonObject row = new JsonObject();
                    row.add("userid", r.get("userid"));
                    row.add("total", r.get("total"));
                    row.addProperty("nickname", u == null ? "" : text(u, "nickname"));
                    row.addProperty("headimage", u == null ? "" : text(u, "headimage"));
                    row.addProperty("usertype", u == null ? "1" : text(u, "usertype"));
                    row.addProperty("isvip", "0");
                    row.addProperty("gradeid", "1");
                    row.addProperty("roomid", room == null ? "" : text(room, "roomid"));
                    row.addProperty("status", room == null ? "2" : text(room, "status"));
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(text(b, "total")), Long.parseLong(text(a, "total"))));
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return out.size() == 0 ? StandInServer.fail("4000", "暂无数据") : StandInServer.ok(out);
        });
    }

    // ---- helpers ----------------------------------------------------------------------------

    static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static JsonObject base(String code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return body;
    }

    /** A reply whose bean fields sit beside code and msg (MD5Bean, VideoPayBean, AliPay...). */
    private static MockResponse raw(JsonObject body) {
        return StandInServer.raw("application/json; charset=utf-8", body.toString());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String md5(String s) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, hash));
    }

    private static <T> List<T> page(List<T> all, String pageIndex, String pageSize) {
        int index = pageIndex.isEmpty() ? 1 : Integer.parseInt(pageIndex), size = pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        int from = Math.min(all.size(), (Math.max(1, index) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<JsonObject> comments(StandInServer server, String videoId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("videoComments")) {
            if (text(e.getAsJsonObject(), "vid").equals(videoId)) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> courseComments(StandInServer server, String courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("courseComments")) {
            if (text(e.getAsJsonObject(), "courseId").equals(courseId)) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonArray videoCards(StandInServer server, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject v = server.find("videoLessons", "videoId", id.getAsString());
            JsonObject card = new JsonObject();
            for (String key : new String[]{"videoId", "title", "thumbnail", "videoType", "publishTime"}) {
                card.add(key, v.get(key));
            }
            card.addProperty("price", text(v, "price"));
            card.addProperty("clickNumFormat", text(v, "clickNum"));
            out.add(card);
        }
        return out;
    }

    private static JsonObject mineIn(StandInServer server, String collection, JsonObject user, String... fieldValues) {
        for (JsonElement e : server.list(collection)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = text(o, "userid").equals(text(user, "userid"));
            for (int i = 0; match && i < fieldValues.length; i += 2) {
                match = text(o, fieldValues[i]).equals(fieldValues[i + 1]);
            }
            if (match) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject like(StandInServer server, JsonObject user, String type, String id) {
        return mineIn(server, "likes", user, "type", type, "id", id);
    }

    private static JsonObject collect(StandInServer server, JsonObject user, String kind, String id) {
        return mineIn(server, "collects", user, "scourceType", kind, "scourceId", id);
    }

    private static JsonObject history(StandInServer server, JsonObject user, String videoId) {
        return mineIn(server, "playHistory", user, "videoId", videoId);
    }

    /** Free videos count as bought; paid ones (videoType 2) and courses once purchased. */
    private static boolean bought(StandInServer server, JsonObject user, String kind, String id) {
        if ("video".equals(kind)) {
            JsonObject video = server.find("videoLessons", "videoId", id);
            if (video != null && video.get("videoType").getAsInt() != 2) {
                return true;
            }
        }
        return user != null && mineIn(server, "purchases", user, "kind", kind, "id", id) != null;
    }

    private static void purchase(StandInServer server, JsonObject user, String kind, String id) {
        JsonObject p = new JsonObject();
        p.addProperty("userid", text(user, "userid"));
        p.addProperty("kind", kind);
        p.addProperty("id", id);
        p.addProperty("time", now());
        server.list("purchases").add(p);
    }

    /** Takes the price from the user's diamonds; false (nothing taken) when they are too few. */
    private static boolean pay(JsonObject user, int price) {
        JsonObject account = user.getAsJsonObject("account");
        int balance = account == null ? 0 : Integer.parseInt(text(account, "ninemoney"));
        if (balance < price) {
            return false;
        }
        account.addProperty("ninemoney", String.valueOf(balance - price));
        return true;
    }

    /** A secret handed out by cryptograph/buy to this user for this item, used once. */
    private static boolean useSecret(StandInServer server, JsonObject user, String secretId, String field, String value) {
        JsonObject secret = mineIn(server, "buySecrets", user, "secretId", secretId, field, value);
        if (secret == null) {
            return false;
        }
        server.list("buySecrets").remove(secret);
        return true;
    }

    private static JsonObject order(StandInServer server, JsonObject user, String goodsId, String channel) {
        JsonObject goods = server.object("rechargeGoods");
        if (!goods.has(goodsId)) {
            return null;
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "TU" + System.nanoTime());
        order.addProperty("userid", text(user, "userid"));
        order.addProperty("goodsId", goodsId);
        order.addProperty("diamonds", goods.get(goodsId).getAsInt());
        order.addProperty("channel", channel);
        order.addProperty("status", "unpaid");
        server.list("topUpOrders").add(order);
        return order;
    }
}
