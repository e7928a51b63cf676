// Stand-in server endpoints of search, finance circle, questions and answers, and the
// older screens' share of them (their search's finance circle, question follows).
// Search looks through what the store holds: rooms and users (start.json), news, viewpoints and
// questions (feed.json "feedNews", "feedViewpoints", "feedQuestions"), courses and videos (courses.json).
// Questions, answers and viewpoints the app posts go into those same collections, so every list
// shows them afterwards. Own content: stubs/data/search-qa.json ("qaMasters", "askTopics").
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

public final class SearchQaEndpoints implements StandInServer.Group {
    private static final int PAGE = 10;

    @Override
    public void register(StandInServer server) {
        // ---- search ----
        server.route("Api/searchInfos", call -> search(server, call));
        server.route("Api/saveSearchInfos", call -> {
            if (server.find("searches", "searchId", call.param("searchId")) == null) {
                return StandInServer.fail("201", "搜索记录不存在");
            }
            JsonObject click = new JsonObject();
            click.addProperty("searchId", call.param("searchId"));
            click.addProperty("searchType", call.param("searchType"));
            click.addProperty("sourceId", call.param("sourceId"));
            server.list("searchClicks").add(click);
            return StandInServer.ok(JsonNull.INSTANCE);
        });

        // ---- finance circle ----
        server.route("Api/vssdata/financeIndex", call -> {
            if (page(call) > 1) {
                return StandInServer.fail("201", "暂无数据");
            }
            JsonObject user = server.user(call);
            JsonArray result = new JsonArray();
            result.add(section("要闻", server.list("feedNews").deepCopy()));
            JsonArray points = new JsonArray();
            for (JsonObject v : newestFirst(server.list("feedViewpoints"))) {
                points.add(viewpoint(server, v, user));
            }
            result.add(section("观点", points));
            JsonArray questions = new JsonArray();
            for (JsonObject q : newestFirst(server.list("feedQuestions"))) {
                questions.add(question(server, q));
            }
            result.add(section("问答", questions));
            JsonArray videos = new JsonArray();
            for (JsonElement e : server.list("videoLessons")) {
                JsonObject v = e.getAsJsonObject(), c = new JsonObject(), teacher = server.find("users", "userid", text(v, "teacherId"));
                String id = text(v, "videoId");
                c.addProperty("videoId", id);
                c.addProperty("videoTitle", text(v, "title"));
                c.addProperty("videoUrl", text(v, "videoPlayUrl"));
                c.addProperty("videoImgurl", text(v, "thumbnail"));
                c.addProperty("videoTime", text(v, "publishTime"));
                c.addProperty("videoType", text(v, "videoType"));
                c.addProperty("price", text(v, "price"));
                c.addProperty("isBuy", "0");
                c.addProperty("clickNum", text(v, "clickNum"));
                c.addProperty("agreenNum", text(v, "likeNum").isEmpty() ? "0" : text(v, "likeNum"));
                c.addProperty("isLike", liked(server, user, "11", id) ? "1" : "-1");
                author(server, c, teacher);
                videos.add(c);
            }
            result.add(section("视频", videos));
            JsonArray vips = new JsonArray();
            for (JsonElement e : server.list("courses")) {
                JsonObject v = e.getAsJsonObject(), c = new JsonObject(), teacher = server.find("users", "userid", text(v, "teacherId"));
                c.addProperty("vipid", text(v, "courseId"));
                c.addProperty("viptitle", text(v, "title"));
                c.addProperty("vipimgurl", text(v, "coverPic"));
                c.addProperty("vipprice", text(v, "price"));
                c.addProperty("buynum", text(v, "buyNumber"));
                c.addProperty("roomId", text(v, "roomId"));
                c.addProperty("nickname", teacher == null ? "" : text(teacher, "nickname"));
                vips.add(c);
            }
            result.add(section("vip", vips));
            return StandInServer.ok(result);
        });

        // ---- questions and answers ----
        server.route("Api/Appfinac/askProblem", call -> StartEndpoints.signedIn(server, call, user -> {
            String title = call.param("proble_title").trim();
            if (title.length() < 10 || title.length() > 200) {
                return StandInServer.fail("201", "问题字数在10-200字之间");
            }
            int money;
            try {
                money = Integer.parseInt(call.param("money").isEmpty() ? "0" : call.param("money"));
            } catch (NumberFormatException e) {
                return StandInServer.fail("201", "悬赏金额有误");
            }
            if (money > 0) {
                if ("2".equals(text(user, "usertype"))) {
                    return StandInServer.fail("201", "主播不能发布悬赏提问");
                }
                if (money < 60) {
                    return StandInServer.fail("201", "悬赏金额不能少于60钻");
                }
                JsonObject account = user.getAsJsonObject("account");
                int diamonds = account == null ? 0 : Integer.parseInt(text(account, "ninemoney").isEmpty() ? "0" : text(account, "ninemoney"));
                if (diamonds < money) {
                    return StandInServer.fail("1074", "钻石不足，请充值");
                }
                account.addProperty("ninemoney", String.valueOf(diamonds - money));
            }
            JsonObject q = new JsonObject();
            q.addProperty("proId", nextId(server, "feedQuestions", "proId", 8001));
            q.addProperty("userId", text(user, "userid"));
            q.addProperty("proTitle", title);
            q.addProperty("proInfos", "");
            q.addProperty("proTime", now());
            q.addProperty("classifyid", call.param("classifyid"));
            q.addProperty("classifyName", classify(call.param("classifyid")));
            q.addProperty("isreward", money > 0 ? "1" : "0");
            q.addProperty("rewardPrice", String.valueOf(money));
            q.addProperty("proStatus", money > 0 ? "3" : "4");
            q.addProperty("iswatch", "0");
            q.addProperty("answerNum", "0");
            q.add("answerList", new JsonArray());
            server.list("feedQuestions").add(q);
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // proType "0": free questions, "1": rewarded ones; newest first.
        server.route("Api/Appfinac/ques_answers_list", call -> {
            JsonArray items = new JsonArray();
            for (JsonObject q : newestFirst(server.list("feedQuestions"))) {
                if (text(q, "isreward").equals(call.param("proType").isEmpty() ? "0" : call.param("proType"))) {
                    JsonObject c = question(server, q);
                    c.addProperty("iswatch", watched(server, server.user(call), text(q, "proId")) ? "1" : text(q, "iswatch"));
                    items.add(c);
                }
            }
            return paged(items, page(call));
        });
        server.route("Api/Appfinac/ques_answer2Detailpage", call -> {
            JsonObject q = server.find("feedQuestions", "proId", call.param("problemId"));
            if (q == null) {
                return StandInServer.fail("201", "问题不存在");
            }
            JsonObject user = server.user(call), asker = server.find("users", "userid", text(q, "userId")), r = question(server, q);
            boolean mine = user != null && text(user, "userid").equals(text(q, "userId"));
            r.addProperty("problemid", text(q, "proId"));
            r.addProperty("fcnmesgtitle", text(q, "proTitle"));
            r.addProperty("frmuserid", text(q, "userId"));
            r.addProperty("createtime", text(q, "proTime"));
            r.addProperty("rewardprice", text(q, "rewardPrice"));
            r.addProperty("prostatus", text(q, "proStatus"));
            r.addProperty("answernum", text(q, "answerNum"));
            r.addProperty("nickname", asker == null ? "" : text(asker, "nickname"));
            r.addProperty("headimage", asker == null ? "" : text(asker, "headimage"));
            r.addProperty("watchprice", "1");
            r.addProperty("isBuy", mine || watched(server, user, text(q, "proId")) || "4".equals(text(q, "proStatus")) ? "1" : "0");
            r.addProperty("isFree", text(q, "isreward").equals("1") ? "0" : "1");
            r.addProperty("shareurl", "http://www.appsite.example/question?id=" + text(q, "proId"));
            r.addProperty("shareinfo", text(q, "proTitle"));
            JsonArray teachers = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("answerList")) {
                JsonObject a = e.getAsJsonObject(), t = new JsonObject();
                t.addProperty("answerid", text(a, "answerId"));
                t.addProperty("answertime", text(a, "answerTime"));
                t.addProperty("fcnmesginfo", text(a, "answerContent"));
                t.addProperty("headimage", text(a, "headImage"));
                t.addProperty("nickname", text(a, "nickName"));
                t.addProperty("userId", text(a, "userId"));
                t.addProperty("userType", text(a, "userType"));
                t.addProperty("reward", text(a, "reward"));
                t.addProperty("money", 0);
                teachers.add(t);
            }
            r.add("answerteacher", teachers);
            return StandInServer.ok(r);
        });
        server.route("Api/Appfinac/answerQuestion", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject q = server.find("feedQuestions", "proId", call.param("pid"));
            if (q == null) {
                return StandInServer.fail("201", "问题不存在");
            }
            if (call.param("answer_content").trim().isEmpty()) {
                return StandInServer.fail("201", "请输入回答内容");
            }
            if ("1".equals(text(q, "isreward")) && !"2".equals(text(user, "usertype"))) {
                return StandInServer.fail("201", "只有老师可以回答悬赏问题");
            }
            JsonObject a = new JsonObject();
            a.addProperty("answerId", q.get("proId").getAsString() + "-" + (q.getAsJsonArray("answerList").size() + 1));
            a.addProperty("answerContent", call.param("answer_content").trim());
            a.addProperty("answerTime", now());
            a.addProperty("headImage", text(user, "headimage"));
            a.addProperty("nickName", text(user, "nickname"));
            a.addProperty("userId", text(user, "userid"));
            a.addProperty("userType", text(user, "usertype"));
            q.getAsJsonArray("answerList").add(a);
            q.addProperty("answerNum", String.valueOf(q.getAsJsonArray("answerList").size()));
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // My questions (proType "0" free, "1" rewarded).
        server.route("Api/Appfinac/myQuestions", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray items = new JsonArray();
            for (JsonObject q : newestFirst(server.list("feedQuestions"))) {
                if (text(q, "userId").equals(text(user, "userid")) && text(q, "isreward").equals(call.param("proType"))) {
                    items.add(myItem(server, q, null));
                }
            }
            return paged(items, page(call));
        }));
        // My answers ("1"), or the rewarded questions still waiting for my answer ("0").
        server.route("Api/Appfinac/myanswer", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray items = new JsonArray();
            for (JsonObject q : newestFirst(server.list("feedQuestions"))) {
                if (!text(q, "isreward").equals(call.param("isreward"))) {
                    continue;
                }
                JsonObject mine = null;
                for (JsonElement e : q.getAsJsonArray("answerList")) {
                    if (text(e.getAsJsonObject(), "userId").equals(text(user, "userid"))) {
                        mine = e.getAsJsonObject();
                    }
                }
                if ("0".equals(call.param("answerType")) ? mine == null && !text(q, "userId").equals(text(user, "userid")) : mine != null) {
                    items.add(myItem(server, q, mine));
                }
            }
            return paged(items, page(call));
        }));
        server.route("Api/Appfinac/myprobwatch", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("questionWatches")) {
                JsonObject w = e.getAsJsonObject(), q = server.find("feedQuestions", "proId", text(w, "proId"));
                if (q != null && text(w, "userid").equals(text(user, "userid"))) {
                    JsonObject item = myItem(server, q, null);
                    item.addProperty("iswatch", "1");
                    item.addProperty("watchtime", text(w, "time"));
                    items.add(item);
                }
            }
            return paged(items, page(call));
        }));
        server.route("Api/Appfinac/getMyAnswerDetails", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject q = server.find("feedQuestions", "proId", call.param("pid"));
            if (q == null) {
                return StandInServer.fail("201", "问题不存在");
            }
            JsonObject r = new JsonObject(), mine = null;
            for (JsonElement e : q.getAsJsonArray("answerList")) {
                if (text(e.getAsJsonObject(), "userId").equals(text(user, "userid"))) {
                    mine = e.getAsJsonObject();
                }
            }
            r.addProperty("content", mine == null ? "" : text(mine, "answerContent"));
            r.addProperty("money", text(q, "rewardPrice"));
            r.addProperty("isCheck", mine == null ? "0" : "1");
            r.addProperty("isOnLooker", "0");
            r.addProperty("fcncommentnum", text(q, "answerNum"));
            JsonArray lookers = new JsonArray();
            for (JsonElement e : server.list("questionWatches")) {
                JsonObject w = e.getAsJsonObject(), u = server.find("users", "userid", text(w, "userid"));
                if (text(w, "proId").equals(text(q, "proId")) && u != null) {
                    JsonObject l = new JsonObject();
                    l.addProperty("userType", text(u, "usertype"));
                    l.addProperty("headimage", text(u, "headimage"));
                    l.addProperty("nickname", text(u, "nickname"));
                    l.addProperty("userId", text(u, "userid"));
                    lookers.add(l);
                }
            }
            r.add("listRes", lookers);
            return StandInServer.ok(r);
        }));
        server.route("Api/Tpersonal/deleteMyAnswer", call -> StartEndpoints.signedIn(server, call, user -> {
            int removed = 0;
            for (String id : call.param("answerIds").split(",")) {
                for (JsonElement qe : server.list("feedQuestions")) {
                    JsonArray answers = qe.getAsJsonObject().getAsJsonArray("answerList");
                    for (int i = answers.size() - 1; i >= 0; i--) {
                        JsonObject a = answers.get(i).getAsJsonObject();
                        if (text(a, "answerId").equals(id) && text(a, "userId").equals(text(user, "userid"))) {
                            answers.remove(i);
                            qe.getAsJsonObject().addProperty("answerNum", String.valueOf(answers.size()));
                            removed++;
                        }
                    }
                }
            }
            return removed == 0 ? StandInServer.fail("201", "回答不存在") : StandInServer.ok(new JsonPrimitive("删除成功"));
        }));
        // Watching a rewarded question's answer costs one diamond.
        server.route("Api/Appfinac/oneMoneyOnLooker", call -> StartEndpoints.signedIn(server, call, user -> {
            if (server.find("feedQuestions", "proId", call.param("fid")) == null) {
                return StandInServer.fail("201", "问题不存在");
            }
            if (watched(server, user, call.param("fid"))) {
                return StandInServer.fail("201", "已围观");
            }
            JsonObject account = user.getAsJsonObject("account");
            int diamonds = account == null || text(account, "ninemoney").isEmpty() ? 0 : Integer.parseInt(text(account, "ninemoney"));
            if (diamonds < 1) {
                return StandInServer.fail("1074", "钻石不足，请充值");
            }
            account.addProperty("ninemoney", String.valueOf(diamonds - 1));
            JsonObject w = new JsonObject();
            w.addProperty("userid", text(user, "userid"));
            w.addProperty("proId", call.param("fid"));
            w.addProperty("time", now());
            server.list("questionWatches").add(w);
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // The asker splits the reward: list = [{"money":"50","id":answerId}, ...].
        server.route("Api/Appfinac/allotMoney", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject q = server.find("feedQuestions", "proId", call.param("pid"));
            if (q == null || !text(q, "userId").equals(text(user, "userid"))) {
                return StandInServer.fail("201", "问题不存在");
            }
            JsonArray list;
            try {
                list = new JsonParser().parse(call.param("list")).getAsJsonArray();
            } catch (RuntimeException e) {
                return StandInServer.fail("201", "分配数据有误");
            }
            int sum = 0;
            for (JsonElement e : list) {
                sum += Integer.parseInt(text(e.getAsJsonObject(), "money"));
            }
            if (sum != Integer.parseInt(text(q, "rewardPrice"))) {
                return StandInServer.fail("201", "分配金额与悬赏金额不符");
            }
            for (JsonElement e : list) {
                reward(server, q, text(e.getAsJsonObject(), "id"), text(e.getAsJsonObject(), "money"));
            }
            q.addProperty("proStatus", "4");
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route("Api/Appfinac/aolltMoneyAvg", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonObject q = server.find("feedQuestions", "proId", call.param("pid"));
            if (q == null || !text(q, "userId").equals(text(user, "userid"))) {
                return StandInServer.fail("201", "问题不存在");
            }
            JsonArray answers = q.getAsJsonArray("answerList");
            if (answers.size() == 0) {
                return StandInServer.fail("201", "暂无回答");
            }
            int each = Integer.parseInt(text(q, "rewardPrice")) / answers.size();
            for (JsonElement e : answers) {
                reward(server, q, text(e.getAsJsonObject(), "answerId"), String.valueOf(each));
            }
            q.addProperty("proStatus", "4");
            return StandInServer.ok(JsonNull.INSTANCE);
        }));

        // ---- question feed and follows ----
        server.route("Api/Appfinac/proble", call -> {
            JsonObject user = server.user(call);
            JsonArray items = new JsonArray();
            List<JsonObject> all = newestFirst(server.list("feedQuestions"));
            if ("3".equals(call.param("type"))) {
                all.sort((a, b) -> a.getAsJsonArray("answerList").size() == b.getAsJsonArray("answerList").size() ? 0
                        : a.getAsJsonArray("answerList").size() > b.getAsJsonArray("answerList").size() ? -1 : 1);
            }
            for (JsonObject q : all) {
                JsonObject p = new JsonObject(), guan = new JsonObject();
                p.addProperty("pro_id", text(q, "proId"));
                p.addProperty("id", text(q, "proId"));
                p.addProperty("fcnmesgtitle", text(q, "proTitle"));
                p.addProperty("fcnmesginfo", text(q, "proInfos"));
                p.addProperty("frmuserid", text(q, "userId"));
                p.addProperty("createtime", text(q, "proTime"));
                p.addProperty("fcncommentnum", text(q, "answerNum"));
                p.addProperty("follow_num", String.valueOf(follows(server, null, text(q, "proId"))));
                guan.addProperty("total", follows(server, user, text(q, "proId")) > 0 ? "1" : "0");
                p.add("guan", guan);
                p.addProperty("z_url", "http://www.appsite.example/question?id=" + text(q, "proId"));
                p.addProperty("a_url", "http://www.appsite.example/answers?id=" + text(q, "proId"));
                items.add(p);
            }
            return paged(items, call.param("page").isEmpty() ? page(call) : Integer.parseInt(call.param("page")));
        });
        // type "15" (the only one the app sends) toggles the follow: "301" now followed, "-301"
        // now unfollowed; any other type drops the follow.
        server.route("Api/Appfinac/finac_focus", call -> StartEndpoints.signedIn(server, call, user -> {
            String proId = call.param("pro_id");
            if (server.find("feedQuestions", "proId", proId) == null) {
                return StandInServer.fail("201", "问题不存在");
            }
            boolean toggle = "15".equals(call.param("type")), follow = toggle && follows(server, user, proId) == 0;
            if (!toggle && follows(server, user, proId) == 0) {
                return StandInServer.fail("201", "未关注");
            }
            if (follow) {
                JsonObject f = new JsonObject();
                f.addProperty("userid", text(user, "userid"));
                f.addProperty("proId", proId);
                server.list("questionFollows").add(f);
            } else {
                JsonArray list = server.list("questionFollows");
                for (int i = list.size() - 1; i >= 0; i--) {
                    JsonObject f = list.get(i).getAsJsonObject();
                    if (text(f, "proId").equals(proId) && text(f, "userid").equals(text(user, "userid"))) {
                        list.remove(i);
                    }
                }
            }
            return toggle ? StandInServer.fail(follow ? "301" : "-301", follow ? "关注成功" : "取消成功") : StandInServer.ok(JsonNull.INSTANCE);
        }));

        // ---- masters by category ----
        server.route("Api/recommend/room/v1/consult/pagelist", call -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("qaMasters")) {
                JsonObject m = e.getAsJsonObject();
                // Category "15" is the tab of all masters.
                if (call.param("positionId").equals("15") || call.param("positionId").equals(text(m, "classifyId"))) {
                    JsonObject c = m.deepCopy(), u = server.find("users", "userid", text(m, "userId"));
                    if (u != null) {
                        c.addProperty("nickname", text(u, "nickname"));
                        c.addProperty("headImage", text(u, "headimage"));
                        c.addProperty("description", text(u, "signature"));
                    }
                    items.add(c);
                }
            }
            int size = call.param("pageSize").isEmpty() ? PAGE : Integer.parseInt(call.param("pageSize"));
            return paged(items, page(call), size);
        });

        // ---- ask about a stock ----
        server.route("Api/Appfinac/prosearch", call -> {
            String word = call.param("search").trim();
            if (word.isEmpty()) {
                return StandInServer.fail("201", "请输入搜索内容");
            }
            JsonArray items = new JsonArray();
            for (JsonObject q : newestFirst(server.list("feedQuestions"))) {
                if (matches(word, text(q, "proTitle"), text(q, "proInfos"))) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", text(q, "proId"));
                    a.addProperty("frmuserid", text(q, "userId"));
                    a.addProperty("fcnmesgtitle", text(q, "proTitle"));
                    a.addProperty("fcnmesginfo", text(q, "proInfos"));
                    a.addProperty("fcncommentnum", text(q, "answerNum"));
                    a.addProperty("createtime", text(q, "proTime"));
                    a.addProperty("z_url", "http://www.appsite.example/question?id=" + text(q, "proId"));
                    items.add(a);
                }
            }
            return StandInServer.ok(items);
        });
        server.route("Api/Appfinac/topsearch", call -> {
            String word = call.param("search").trim();
            if (word.isEmpty()) {
                return StandInServer.ok(server.list("askTopics"));
            }
            // the older app searches topics by a word: the matching topics, ungrouped
            JsonArray found = new JsonArray();
            for (JsonElement g : server.list("askTopics")) {
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray("data")) {
                    if (matches(word, text(t.getAsJsonObject(), "topictitle"), text(t.getAsJsonObject(), "topicdescibe"))) {
                        found.add(t);
                    }
                }
            }
            return StandInServer.ok(found);
        });
        server.route("Api/TArticle/addproblme", call -> StartEndpoints.signedIn(server, call, user -> {
            String title = call.param("proble_title").trim();
            if (title.isEmpty()) {
                return StandInServer.fail("201", "请输入问股内容");
            }
            JsonObject q = new JsonObject();
            q.addProperty("proId", nextId(server, "feedQuestions", "proId", 8001));
            q.addProperty("userId", text(user, "userid"));
            q.addProperty("proTitle", title);
            q.addProperty("proInfos", call.param("proble_content"));
            q.addProperty("topicid", call.param("topicid"));
            q.addProperty("proTime", now());
            q.addProperty("classifyName", "问股");
            q.addProperty("isreward", "0");
            q.addProperty("rewardPrice", "0");
            q.addProperty("proStatus", "4");
            q.addProperty("iswatch", "0");
            q.addProperty("answerNum", "0");
            q.add("answerList", new JsonArray());
            server.list("feedQuestions").add(q);
            return StandInServer.ok(JsonNull.INSTANCE);
        }));

        // ---- publish a viewpoint ----
        server.route("Api/TArticle/addpoint_320", call -> StartEndpoints.signedIn(server, call, user -> {
            String title = call.param("ptitle").trim(), content = call.param("pcontent").trim();
            if (title.isEmpty() || content.isEmpty()) {
                return StandInServer.fail("201", "标题和内容不能为空");
            }
            JsonObject v = new JsonObject();
            String id = nextId(server, "feedViewpoints", "viewpointId", 7001);
            v.addProperty("viewpointId", id);
            v.addProperty("userId", text(user, "userid"));
            v.addProperty("viewpointTitle", title);
            v.addProperty("viewpointInfo", content);
            v.addProperty("viewpointImgurl", call.param("coverimg"));
            v.addProperty("viewpointTime", now());
            v.addProperty("classifyid", call.param("classifyid"));
            v.addProperty("classifyName", call.param("classifyName"));
            v.addProperty("listStock", call.param("listStock"));
            v.addProperty("agreenNum", 0);
            v.addProperty("shareNum", "0");
            v.addProperty("commentNum", "0");
            v.addProperty("h5_url", "http://www.appsite.example/viewpoint?id=" + id);
            server.list("feedViewpoints").add(v);
            return StandInServer.ok(JsonNull.INSTANCE);
        }));

        // ---- a vote from an H5 page ----
        server.route("Api/TVotes/addVotes", call -> {
            String id = call.param("roomid");
            if (id.isEmpty()) {
                return StandInServer.fail("201", "投票不存在");
            }
            for (JsonElement e : server.list("votes")) {
                JsonObject v = e.getAsJsonObject();
                if (text(v, "voteId").equals(id) && text(v, "device").equals(call.param("overallcode"))) {
                    return StandInServer.fail("201", "已投过票");
                }
            }
            JsonObject v = new JsonObject();
            v.addProperty("voteId", id);
            v.addProperty("device", call.param("overallcode"));
            server.list("votes").add(v);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    // ---- search ---------------------------------------------------------------------------

    /**
     * searchType: 6 all, 2 live rooms, 3 users, 8 news, 9 viewpoints, 5 videos, 1 courses, 7 Q&A,
     * 4 the older search's finance circle.
     * A page past the end answers "4000", an empty first page "404" (the app shows "暂无内容").
     */
    private static MockResponse search(StandInServer server, StandInServer.Call call) {
        String word = call.param("search").trim(), type = call.param("searchType");
        if (word.isEmpty()) {
            return StandInServer.fail("404", "暂无数据");
        }
        JsonObject user = server.user(call), record = new JsonObject();
        String searchId = String.valueOf(server.list("searches").size() + 1);
        record.addProperty("searchId", searchId);
        record.addProperty("search", word);
        record.addProperty("searchType", type);
        server.list("searches").add(record);
        JsonArray rooms = new JsonArray(), users = new JsonArray(), news = new JsonArray(), points = new JsonArray(),
                videos = new JsonArray(), courses = new JsonArray(), questions = new JsonArray();
        for (JsonElement e : server.list("rooms")) {
            if (matches(word, text(e.getAsJsonObject(), "roomtitle"), text(e.getAsJsonObject(), "nickname"))) {
                rooms.add(tagged(e.getAsJsonObject().deepCopy(), searchId));
            }
        }
        for (JsonElement e : server.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (matches(word, text(u, "nickname"))) {
                JsonObject s = new JsonObject();
                for (String f : new String[]{"userid", "nickname", "headimage", "usertype"}) {
                    s.addProperty(f, text(u, f));
                }
                int fans = 0;
                boolean focus = false;
                for (JsonElement f : server.list("follows")) {
                    if (text(f.getAsJsonObject(), "touserid").equals(text(u, "userid"))) {
                        fans++;
                        focus |= user != null && text(f.getAsJsonObject(), "userid").equals(text(user, "userid"));
                    }
                }
                s.addProperty("isfocus", focus ? "1" : "0");
                s.addProperty("focusnum", String.valueOf(fans));
                s.addProperty("renqi", String.valueOf(fans));
                s.addProperty("isvip", "0");
                users.add(tagged(s, searchId));
            }
        }
        for (JsonElement e : server.list("feedNews")) {
            if (matches(word, text(e.getAsJsonObject(), "stocknewsTitle"))) {
                news.add(tagged(e.getAsJsonObject().deepCopy(), searchId));
            }
        }
        for (JsonObject v : newestFirst(server.list("feedViewpoints"))) {
            if (matches(word, text(v, "viewpointTitle"), text(v, "viewpointInfo"))) {
                points.add(tagged(viewpoint(server, v, user), searchId));
            }
        }
        for (JsonObject q : newestFirst(server.list("feedQuestions"))) {
            if (matches(word, text(q, "proTitle"))) {
                questions.add(tagged(question(server, q), searchId));
            }
        }
        // the older search's finance circle: questions (finacType "15") and viewpoints ("10"), newest first
        List<JsonObject> circle = new ArrayList<>();
        for (JsonObject q : newestFirst(server.list("feedQuestions"))) {
            if (matches(word, text(q, "proTitle"))) {
                JsonObject c = circleItem(server, text(q, "proId"), text(q, "proTitle"), text(q, "proInfos"), text(q, "proTime"), text(q, "userId"),
                        "15", "http://www.appsite.example/question?id=" + text(q, "proId"));
                c.addProperty("fcncommentnum", String.valueOf(q.getAsJsonArray("answerList").size()));
                c.addProperty("follownum", String.valueOf(follows(server, null, text(q, "proId"))));
                circle.add(c);
            }
        }
        for (JsonObject v : newestFirst(server.list("feedViewpoints"))) {
            if (matches(word, text(v, "viewpointTitle"), text(v, "viewpointInfo"))) {
                JsonObject c = circleItem(server, text(v, "viewpointId"), text(v, "viewpointTitle"), text(v, "viewpointInfo"), text(v, "viewpointTime"),
                        text(v, "userId"), "10", text(v, "h5_url"));
                c.addProperty("fcnimgurl", text(v, "viewpointImgurl"));
                c.addProperty("fcncommentnum", text(v, "commentNum"));
                c.addProperty("fcnagreennum", text(viewpoint(server, v, user), "agreenNum"));
                circle.add(c);
            }
        }
        circle.sort((a, b) -> text(b, "createtime").compareTo(text(a, "createtime")));
        JsonArray circles = new JsonArray();
        for (JsonObject c : circle) {
            circles.add(tagged(c, searchId));
        }
        for (JsonElement e : server.list("videoLessons")) {
            JsonObject v = e.getAsJsonObject();
            if (matches(word, text(v, "title"))) {
                JsonObject s = new JsonObject(), teacher = server.find("users", "userid", text(v, "teacherId"));
                s.addProperty("nid", text(v, "videoId"));
                s.addProperty("title", text(v, "title"));
                s.addProperty("videourl", text(v, "videoPlayUrl"));
                s.addProperty("thumb", text(v, "thumbnail"));
                s.addProperty("clickcount", text(v, "clickNum"));
                s.addProperty("createtime", text(v, "publishTime"));
                s.addProperty("videoType", text(v, "videoType"));
                s.addProperty("price", text(v, "price"));
                s.addProperty("isBuy", "0");
                s.addProperty("isLike", liked(server, user, "11", text(v, "videoId")) ? "1" : "-1");
                s.addProperty("fcnagreennum", text(v, "likeNum"));
                s.addProperty("shareNum", text(v, "shareNum"));
                s.addProperty("nickName", teacher == null ? "" : text(teacher, "nickname"));
                s.addProperty("headImage", teacher == null ? "" : text(teacher, "headimage"));
                videos.add(tagged(s, searchId));
            }
        }
        for (JsonElement e : server.list("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (matches(word, text(c, "title"))) {
                JsonObject s = new JsonObject(), teacher = server.find("users", "userid", text(c, "teacherId"));
                for (String f : new String[]{"courseId", "title", "coverPic", "price", "courseType", "buyNumber", "roomId", "restrictnum"}) {
                    s.addProperty(f, text(c, f));
                }
                s.addProperty("nickName", teacher == null ? "" : text(teacher, "nickname"));
                courses.add(tagged(s, searchId));
            }
        }
        if ("6".equals(type)) {
            JsonObject all = new JsonObject();
            all.addProperty("searchId", searchId);
            all.add("live", first(rooms, 3));
            all.add("user", first(users, 4));
            all.add("news", first(news, 3));
            all.add("viewPoint", first(points, 3));
            all.add("video", first(videos, 3));
            all.add("vip", first(courses, 3));
            all.add("questAnswers", first(questions, 3));
            return StandInServer.ok(all);
        }
        JsonArray hits = "2".equals(type) ? rooms : "3".equals(type) ? users : "8".equals(type) ? news : "9".equals(type) ? points
                : "5".equals(type) ? videos : "1".equals(type) ? courses : "7".equals(type) ? questions : "4".equals(type) ? circles : null;
        if (hits == null) {
            return StandInServer.fail("201", "搜索类型有误");
        }
        int page = page(call);
        if (hits.size() == 0) {
            return StandInServer.fail("404", "暂无数据");
        }
        return (page - 1) * PAGE >= hits.size() ? StandInServer.fail("4000", "没有更多了") : paged(hits, page);
    }

    // ---- helpers ----------------------------------------------------------------------------

    static String text(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() && o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : "";
    }

    private static boolean matches(String word, String... fields) {
        for (String f : fields) {
            if (f.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject tagged(JsonObject o, String searchId) {
        o.addProperty("searchId", searchId);
        return o;
    }

    private static JsonArray first(JsonArray items, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < items.size() && i < n; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static int page(StandInServer.Call call) {
        try {
            return Math.max(1, Integer.parseInt(call.param("pageIndex")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static MockResponse paged(JsonArray items, int page) {
        return paged(items, page, PAGE);
    }

    private static MockResponse paged(JsonArray items, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) {
            out.add(items.get(i));
        }
        return out.size() == 0 ? StandInServer.fail("201", "暂无数据") : StandInServer.ok(out);
    }

    private static List<JsonObject> newestFirst(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            out.add(0, e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject section(String title, JsonArray data) {
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.add("data", data);
        return s;
    }

    private static void author(StandInServer server, JsonObject target, JsonObject user) {
        target.addProperty("nickName", user == null ? "" : text(user, "nickname"));
        target.addProperty("headImage", user == null ? "" : text(user, "headimage"));
        target.addProperty("userType", user == null ? "" : text(user, "usertype"));
        target.addProperty("userId", user == null ? "" : text(user, "userid"));
    }

    private static boolean liked(StandInServer server, JsonObject user, String type, String id) {
        return user != null && likes(server, user, type, id) > 0;
    }

    private static int likes(StandInServer server, JsonObject user, String type, String id) {
        int n = 0;
        for (JsonElement e : server.list("likes")) {
            JsonObject l = e.getAsJsonObject();
            if (text(l, "type").equals(type) && text(l, "id").equals(id) && (user == null || text(l, "userid").equals(text(user, "userid")))) {
                n++;
            }
        }
        return n;
    }

    /** A viewpoint as the lists show it: author, likes counted from "likes" (type "10"). */
    private static JsonObject viewpoint(StandInServer server, JsonObject v, JsonObject user) {
        JsonObject c = v.deepCopy();
        author(server, c, server.find("users", "userid", text(v, "userId")));
        String id = text(v, "viewpointId");
        int base = text(v, "agreenNum").isEmpty() ? 0 : Integer.parseInt(text(v, "agreenNum"));
        c.addProperty("agreenNum", String.valueOf(base + likes(server, null, "10", id)));
        c.addProperty("isLike", liked(server, user, "10", id) ? "1" : "-1");
        return c;
    }

    /** A finance-circle search row of the older search screen, with its author's name. */
    private static JsonObject circleItem(StandInServer server, String id, String title, String info, String time, String userId, String type, String url) {
        JsonObject c = new JsonObject();
        c.addProperty("fid", id);
        c.addProperty("fcnmesgtitle", title);
        c.addProperty("fcnmesginfo", info);
        c.addProperty("createtime", time);
        c.addProperty("frmuserid", userId);
        c.addProperty("nickname", text(server.find("users", "userid", userId), "nickname"));
        c.addProperty("finacType", type);
        c.addProperty("h5_url", url);
        return c;
    }

    /** A question as the lists show it, with its asker. */
    private static JsonObject question(StandInServer server, JsonObject q) {
        JsonObject c = q.deepCopy();
        author(server, c, server.find("users", "userid", text(q, "userId")));
        c.addProperty("answerNum", String.valueOf(q.getAsJsonArray("answerList").size()));
        return c;
    }

    /** A row of "my questions / answers / watched". */
    private static JsonObject myItem(StandInServer server, JsonObject q, JsonObject answer) {
        JsonObject r = new JsonObject(), asker = server.find("users", "userid", text(q, "userId"));
        r.addProperty("problemid", text(q, "proId"));
        r.addProperty("fcnmesgtitle", text(q, "proTitle"));
        r.addProperty("fcnmesginfo", answer == null ? text(q, "proInfos") : text(answer, "answerContent"));
        r.addProperty("createtime", text(q, "proTime"));
        r.addProperty("classifyName", text(q, "classifyName"));
        r.addProperty("rewardprice", text(q, "rewardPrice"));
        r.addProperty("prostatus", text(q, "proStatus"));
        r.addProperty("answernum", String.valueOf(q.getAsJsonArray("answerList").size()));
        r.addProperty("frmuserid", text(q, "userId"));
        r.addProperty("nickname", text(asker, "nickname"));
        r.addProperty("headimage", text(asker, "headimage"));
        r.addProperty("userType", text(asker, "usertype"));
        r.addProperty("iswatch", text(q, "iswatch"));
        r.addProperty("answerid", answer == null ? "" : text(answer, "answerId"));
        r.addProperty("answertime", answer == null ? "" : text(answer, "answerTime"));
        r.addProperty("getmoney", answer == null ? "" : text(answer, "reward"));
        r.addProperty("timestamp", secondsLeft(q));
        // the older app's "my answers" rows read these names
        r.addProperty("problem", text(q, "proTitle"));
        r.addProperty("content", answer == null ? "" : text(answer, "answerContent"));
        r.addProperty("create_time", answer == null ? text(q, "proTime") : text(answer, "answerTime"));
        return r;
    }

    /**
     * The seconds the teachers have left to answer an open rewarded question (a day from its
     * asking), or "null", which the app reads as no countdown, for any other question.
     */
    private static String secondsLeft(JsonObject q) {
        if (!"1".equals(text(q, "isreward")) || !"3".equals(text(q, "proStatus"))) {
            return "null";
        }
        try {
            long asked = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text(q, "proTime")).getTime();
            return String.valueOf(Math.max(0, (asked + 24 * 3600_000L - System.currentTimeMillis()) / 1000));
        } catch (ParseException e) {
            return "null";
        }
    }

    private static boolean watched(StandInServer server, JsonObject user, String proId) {
        if (user == null) {
            return false;
        }
        for (JsonElement e : server.list("questionWatches")) {
            if (text(e.getAsJsonObject(), "proId").equals(proId) && text(e.getAsJsonObject(), "userid").equals(text(user, "userid"))) {
                return true;
            }
        }
        return false;
    }

    private static int follows(StandInServer server, JsonObject user, String proId) {
        int n = 0;
        for (JsonElement e : server.list("questionFollows")) {
            JsonObject f = e.getAsJsonObject();
            if (text(f, "proId").equals(proId) && (user == null || text(f, "userid").equals(text(user, "userid")))) {
                n++;
            }
        }
        return n;
    }

    /** Gives an answer's author the amount and records it on the answer. */
    private static void reward(StandInServer server, JsonObject q, String answerId, String money) {
        for (JsonElement e : q.getAsJsonArray("answerList")) {
            JsonObject a = e.getAsJsonObject();
            if (text(a, "answerId").equals(answerId)) {
                a.addProperty("reward", money);
                JsonObject teacher = server.find("users", "userid", text(a, "userId"));
                JsonObject account = teacher == null ? null : teacher.getAsJsonObject("account");
                if (account != null) {
                    int had = text(account, "ninemoney").isEmpty() ? 0 : Integer.parseInt(text(account, "ninemoney"));
                    account.addProperty("ninemoney", String.valueOf(had + Integer.parseInt(money)));
                }
            }
        }
    }

    private static String nextId(StandInServer server, String collection, String field, int start) {
        int max = start - 1;
        for (JsonElement e : server.list(collection)) {
            try {
                max = Math.max(max, Integer.parseInt(text(e.getAsJsonObject(), field)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    private static String classify(String id) {
        switch (id) {
            case "2":
                return "期货";
            case "5":
                return "黄金";
            case "7":
                return "外汇";
            default:
                return "股票";
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
