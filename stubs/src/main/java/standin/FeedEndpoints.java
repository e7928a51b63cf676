// Stand-in server endpoints of the home tabs and feeds: the recommend feed, the
// module home page and its rooms on air, the masters and discover pages, the recommended and
// followed feeds, the news of a category, the course list, the followed live rooms, the official
// room and its small video, the me tab's profile counts and the video list by category. Content:
// stubs/data/feed.json ("feedMarkets", "feedNews", "feedViewpoints", "feedQuestions", "feedMasters",
// "feedVideoCats", "feedRoomVideos", "feedNotices", "feedOfficialRoom", "feedNewsPositions") with
// the users, rooms, follows, likes and collects that the other endpoint groups keep, CourseEndpoints' "videoLessons" and
// "courses" and HallEndpoints' "masters", "hotTopics" and "hallBanners".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Registers each route as a lambda that, on every call, reads the server's lists through list,
 * find and object and builds a new JSON reply, so counts reflect the likes, follows, collects and
 * messages present at that moment. A viewpoint's like total adds its seed agreenNum to the number
 * of type "10" likes, while videos check type "11" likes; liked and the follow checks give false
 * when no viewer is signed in. Paged routes take a 1-based pageIndex and copy indexes (page - 1) *
 * size up to min(count, page * size), so page 2 of 25 rows at size 10 yields rows 10 to 19, and a
 * page past the end yields none. The text helper turns a missing object, a missing field or a JSON
 * null into "", so looking up an unknown user or room fills those fields with empty strings.
 */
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
            for (JsonElement e : server.list("videoLessons")) {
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
        // the module home page: ask-a-master, headlines, senior masters, rooms on air, viewpoints and
        // videos as typed modules, with the viewer's unread count
        server.route("Api/homepage/v1/recommend", call -> {
            JsonObject viewer = server.user(call);
            JsonArray modules = new JsonArray();
            modules.add(module(1, "快速问大咖", new JsonArray()));
            JsonArray headlines = new JsonArray();
            for (JsonElement e : server.list("feedNews")) {
                JsonObject news = e.getAsJsonObject(), row = new JsonObject();
                row.addProperty("ctitle", text(news, "stocknewsTitle"));
                row.addProperty("image", text(news, "stocknewsImgurl"));
                row.addProperty("annoceType", "1");
                row.addProperty("annoceUrl", text(news, "h5_url"));
                headlines.add(row);
            }
            modules.add(module(4, "头条", headlines));
            JsonArray masters = new JsonArray();
            for (JsonElement e : server.list("feedMasters")) {
                JsonObject user = server.find("users", "userid", text(e.getAsJsonObject(), "userid")), row = new JsonObject();
                row.addProperty("userId", text(user, "userid"));
                row.addProperty("nickname", text(user, "nickname"));
                row.addProperty("image", text(user, "headimage"));
                row.addProperty("title", text(e.getAsJsonObject(), "rdescription"));
                masters.add(row);
            }
            modules.add(module(5, "资深大咖", masters));
            modules.add(module(7, "直播中", homeLive(server, 1, PAGE_SIZE)));
            JsonArray viewpoints = new JsonArray();
            for (JsonElement e : server.list("feedViewpoints")) {
                JsonObject item = withAuthor(server, e.getAsJsonObject()), row = new JsonObject();
                row.addProperty("sourceId", text(item, "viewpointId"));
                row.addProperty("title", text(item, "viewpointTitle"));
                row.addProperty("nickname", text(item, "nickName"));
                row.addProperty("classifyName", text(item, "classifyName"));
                row.addProperty("publishTime", text(item, "viewpointTime"));
                row.addProperty("thumbnail", text(item, "viewpointImgurl"));
                row.addProperty("sourceUrl", text(item, "h5_url"));
                viewpoints.add(row);
            }
            modules.add(module(9, "投资观点", viewpoints));
            JsonArray videos = new JsonArray();
            for (JsonElement e : server.list("videoLessons")) {
                JsonObject video = e.getAsJsonObject(), row = new JsonObject();
                String id = text(video, "videoId");
                row.addProperty("sourceId", id);
                row.addProperty("title", text(video, "title"));
                row.addProperty("thumbnail", text(video, "thumbnail"));
                row.addProperty("likeNum", text(video, "likeNum"));
                row.addProperty("likeNumFormat", text(video, "likeNum"));
                row.addProperty("commentNumFormat", "0");
                row.addProperty("isLike", String.valueOf(liked(server, viewer, "11", id)));
                videos.add(row);
            }
            modules.add(module(11, "推荐视频", videos));
            JsonObject result = new JsonObject();
            result.add("moduleDataList", modules);
            result.addProperty("unreadMsgNum", viewer == null ? 0 : unread(server, viewer));
            return StandInServer.ok(result);
        });
        // the home page's rooms on air, by page
        server.route("Api/homepage/v1/recommend/live", call -> StandInServer.ok(homeLive(server,
                Integer.parseInt(call.param("pageIndex")), Integer.parseInt(call.param("pageSize")))));
        // the news of one category (positionId: a classify id, as the live channels use): its
        // articles, videos and courses, newest first, by page, with the viewer's unread count
        server.route("Api/recommend/info/v1/aggregate/pagelist", call -> {
            String classify = text(server.object("feedNewsPositions"), call.param("positionId"));
            if (classify.isEmpty()) {
                return StandInServer.fail("201", "栏目不存在");
            }
            JsonObject viewer = server.user(call);
            JsonArray all = new JsonArray();
            for (JsonElement e : server.list("feedViewpoints")) {
                JsonObject item = withAuthor(server, e.getAsJsonObject());
                if (classify.equals(text(item, "classifyName"))) {
                    JsonObject row = newsRow(1, text(item, "viewpointId"), text(item, "viewpointTitle"), text(item, "viewpointImgurl"),
                            text(item, "viewpointTime"), classify, server.find("users", "userid", text(item, "userId")));
                    row.addProperty("sourceUrl", text(item, "h5_url"));
                    all.add(row);
                }
            }
            for (JsonElement e : server.list("videoLessons")) {
                JsonObject video = e.getAsJsonObject();
                if (classify.equals(text(video, "classifyName"))) {
                    String id = text(video, "videoId");
                    JsonObject row = newsRow(2, id, text(video, "title"), text(video, "thumbnail"), text(video, "publishTime"),
                            classify, server.find("users", "userid", text(video, "teacherId")));
                    row.addProperty("sourceUrl", text(video, "videoPlayUrl"));
                    row.addProperty("clickNum", text(video, "clickNum"));
                    row.addProperty("likeNum", video.get("likeNum").getAsInt());
                    row.addProperty("likeNumFormat", text(video, "likeNum"));
                    row.addProperty("like", liked(server, viewer, "11", id));
                    row.addProperty("price", text(video, "price"));
                    row.addProperty("paySource", !"1".equals(text(video, "videoType")));
                    all.add(row);
                }
            }
            int page = Integer.parseInt(call.param("pageIndex")), size = Integer.parseInt(call.param("pageSize"));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                rows.add(all.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("bannerList", new JsonArray());
            result.add("recommendInfoList", rows);
            result.addProperty("unreadMsgNum", viewer == null ? 0 : unread(server, viewer));
            return StandInServer.ok(result);
        });
        // the course list with each course's seconds to its start; courseType 1 not started, 0 on
        // air since its start
        server.route("Api/xuetang/getHomeInfo", call -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : server.list("courses")) {
                JsonObject course = e.getAsJsonObject(), row = new JsonObject();
                for (String field : new String[]{"courseId", "title", "coverPic", "price", "buyNumber", "roomId"}) {
                    row.addProperty(field, text(course, field));
                }
                row.addProperty("nickName", text(server.find("users", "userid", text(course, "teacherId")), "nickname"));
                long left;
                try {
                    left = (new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text(course, "courseTime")).getTime()
                            - System.currentTimeMillis()) / 1000;
                } catch (java.text.ParseException ex) {
                    left = 0;
                }
                row.addProperty("courseType", left > 0 ? "1" : "0");
                row.addProperty("timestamp", Math.max(0, left));
                row.addProperty("finaltime", text(course, "courseTime"));
                row.addProperty("clickCount", "0");
                row.addProperty("isBuy", "0");
                all.add(row);
            }
            int page = call.param("pageIndex").isEmpty() ? 1 : Integer.parseInt(call.param("pageIndex"));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                rows.add(all.get(i));
            }
            if (page > 1 && rows.size() == 0) {
                // past the last page: the no-data code that the older course list passes over
                return StandInServer.fail("4000", "暂无数据");
            }
            JsonObject result = new JsonObject();
            result.add("course", rows);
            // the older school page reads its banners beside the courses
            result.add("banner", server.list("schoolBanners"));
            return StandInServer.ok(result);
        });
        // the masters page: hot searches, senior (position 7) and new (8) masters, the rooms of each
        // channel and the headlines
        server.route("Api/recommend/room/v1/master/index", call -> {
            JsonObject result = new JsonObject();
            JsonObject bighot = new JsonObject();
            bighot.addProperty("title_1", "大咖");
            bighot.addProperty("title_2", server.list("masters").size() + "位大咖在线");
            bighot.addProperty("content", "找大咖，问行情");
            result.add("bighot", bighot);
            JsonArray hot = new JsonArray();
            for (JsonElement e : server.list("hotTopics")) {
                JsonObject topic = e.getAsJsonObject(), row = new JsonObject();
                for (String field : new String[]{"sid", "title", "image", "info"}) {
                    row.addProperty(field, text(topic, field));
                }
                hot.add(row);
            }
            result.add("hotSearch", hot);
            JsonArray headlines = new JsonArray();
            for (JsonElement e : server.list("feedNews")) {
                JsonObject news = e.getAsJsonObject(), row = new JsonObject();
                row.addProperty("ctitle", text(news, "stocknewsTitle"));
                row.addProperty("image", text(news, "stocknewsImgurl"));
                row.addProperty("annoceType", "1");
                row.addProperty("annoceUrl", text(news, "h5_url"));
                headlines.add(row);
            }
            result.add("topHot", headlines);
            result.add("seniorBigHot", masters(server, "7"));
            result.add("newBigHot", masters(server, "8"));
            String[][] channels = {{"stock", "1"}, {"futures", "2"}, {"gold", "5"}, {"forex", "7"}};
            for (String[] channel : channels) {
                result.add(channel[0], liveRooms(server, channel[1]));
            }
            return StandInServer.ok(result);
        });
        // the discover page: banners, masters, recommended rooms and the finance circle's viewpoints
        server.route("Api/Appfinac/getFindIndex", call -> {
            JsonObject result = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonElement e : server.list("hallBanners")) {
                JsonObject banner = e.getAsJsonObject(), row = new JsonObject();
                for (String field : new String[]{"activityid", "advtype", "advurl", "imageurl", "nid", "roomid", "teacherid"}) {
                    row.addProperty(field, text(banner, field));
                }
                banners.add(row);
            }
            result.add("banners", banners);
            result.add("masters", masters(server, ""));
            result.add("recommendLive", liveRooms(server, ""));
            JsonArray news = new JsonArray();
            for (JsonElement e : server.list("feedViewpoints")) {
                JsonObject item = withAuthor(server, e.getAsJsonObject()), row = new JsonObject();
                row.addProperty("viewpointTitle", text(item, "viewpointTitle"));
                row.addProperty("viewpointImgurl", text(item, "viewpointImgurl"));
                row.addProperty("nickName", text(item, "nickName"));
                row.addProperty("createtime", text(item, "viewpointTime"));
                row.addProperty("commentNum", text(item, "commentNum"));
                row.addProperty("h5_url", text(item, "h5_url"));
                news.add(row);
            }
            result.add("finacirclenews", news);
            JsonArray specials = new JsonArray();
            JsonObject special = new JsonObject();
            special.addProperty("roomid", text(server.object("feedOfficialRoom"), "roomid"));
            specials.add(special);
            result.add("speaicls", specials);
            return StandInServer.ok(result);
        });
        // the recommended feed of the follow page: a viewpoints group and a videos group (one page)
        server.route("Api/vssdata/recommendIndex", call -> {
            JsonObject viewer = server.user(call);
            JsonArray viewpoints = new JsonArray(), videos = new JsonArray();
            if ("1".equals(call.param("pageIndex"))) {
                for (JsonElement e : server.list("feedViewpoints")) {
                    JsonObject item = withAuthor(server, e.getAsJsonObject()), row = feedRow(server, viewer, text(item, "userId"));
                    String id = text(item, "viewpointId");
                    for (String field : new String[]{"viewpointId", "viewpointTitle", "viewpointInfo", "viewpointTime", "commentNum", "h5_url"}) {
                        row.addProperty(field, text(item, field));
                    }
                    row.add("viewpointImgurl", new JsonArray());
                    row.addProperty("agreenNum", String.valueOf(item.get("agreenNum").getAsInt() + likes(server, "10", id)));
                    row.addProperty("isLike", liked(server, viewer, "10", id) ? "1" : "0");
                    viewpoints.add(row);
                }
                for (JsonElement e : server.list("videoLessons")) {
                    JsonObject video = e.getAsJsonObject(), row = feedRow(server, viewer, text(video, "teacherId"));
                    String id = text(video, "videoId");
                    row.addProperty("videoId", id);
                    row.addProperty("videoTitle", text(video, "title"));
                    row.addProperty("description", text(video, "description"));
                    row.addProperty("videoImgurl", text(video, "thumbnail"));
                    row.addProperty("videoUrl", text(video, "videoPlayUrl"));
                    row.addProperty("videoTime", text(video, "publishTime"));
                    row.addProperty("videoType", text(video, "videoType"));
                    row.addProperty("price", text(video, "price"));
                    row.addProperty("isBuy", "0");
                    row.addProperty("clickNum", text(video, "clickNum"));
                    row.addProperty("agreenNum", text(video, "likeNum"));
                    row.addProperty("commentNum", "0");
                    row.addProperty("isLike", liked(server, viewer, "11", id) ? "1" : "0");
                    videos.add(row);
                }
            }
            JsonArray groups = new JsonArray();
            groups.add(group("观点", viewpoints));
            groups.add(group("视频", videos));
            return StandInServer.ok(groups);
        });
        // the followed feed: the viewpoints of the masters the user follows, newest first, by page
        server.route("Api/Appfinac/getRecommend", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : server.list("feedViewpoints")) {
                JsonObject item = withAuthor(server, e.getAsJsonObject());
                if (HallEndpoints.follows(server, text(user, "userid"), text(item, "userId"))) {
                    String id = text(item, "viewpointId");
                    JsonObject row = new JsonObject();
                    row.addProperty("type", "1");
                    row.addProperty("sourceid", id);
                    row.addProperty("userId", text(item, "userId"));
                    row.addProperty("nickname", text(item, "nickName"));
                    row.addProperty("headimage", text(item, "headImage"));
                    row.addProperty("usertype", text(item, "userType"));
                    row.addProperty("gradenum", "1");
                    row.addProperty("title", text(item, "viewpointTitle"));
                    row.addProperty("fcnmesginfo", text(item, "viewpointInfo"));
                    row.addProperty("createtime", text(item, "viewpointTime"));
                    row.addProperty("fcncommentnum", text(item, "commentNum"));
                    row.addProperty("fcnagreennum", String.valueOf(item.get("agreenNum").getAsInt() + likes(server, "10", id)));
                    row.addProperty("islike", liked(server, user, "10", id) ? "1" : "0");
                    row.addProperty("h5_url", text(item, "h5_url"));
                    row.add("fcnimgurl", new JsonArray());
                    row.addProperty("focus", "1");
                    JsonObject room = server.find("rooms", "userid", text(item, "userId"));
                    row.addProperty("roomid", room == null ? "" : text(room, "roomid"));
                    // the button: "1" enters the room on air, "2" writes to the author
                    row.addProperty("status", room != null && "1".equals(text(room, "status")) ? "1" : "2");
                    all.add(row);
                }
            }
            int page = Integer.parseInt(call.param("pageIndex")), size = Integer.parseInt(call.param("pageSize"));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                rows.add(all.get(i));
            }
            return StandInServer.ok(rows);
        }));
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
            result.addProperty("unreadMsgNum", unread(server, user));
            return StandInServer.ok(result);
        }));
        // official (msgType 1) and secretary (2) notices, newest first, by page
        server.route("Api/findMessageList", call -> StartEndpoints.signedIn(server, call, user -> messages(server, call, user)));
        // the video list: its categories, then one category's videos by page
        server.route("Api/TVideo/getcattypeid", call -> StandInServer.ok(server.list("feedVideoCats")));
        server.route("Api/TVideo/getvideospage", call -> {
            // catid 0 is every category
            JsonObject cat = server.find("feedVideoCats", "catid", call.param("catid"));
            if (cat == null && !"0".equals(call.param("catid"))) {
                return StandInServer.fail("201", "分类不存在");
            }
            JsonObject viewer = server.user(call);
            JsonArray all = new JsonArray();
            for (JsonElement e : server.list("videoLessons")) {
                JsonObject video = e.getAsJsonObject();
                if (cat == null || text(cat, "catname").equals(text(video, "classifyName"))) {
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

    private static JsonObject module(int type, String name, JsonArray rows) {
        JsonObject module = new JsonObject();
        module.addProperty("sectionType", type);
        module.addProperty("sectionName", name);
        module.add("sectionData", rows);
        return module;
    }

    private static JsonArray homeLive(StandInServer server, int page, int size) {
        JsonArray rows = new JsonArray();
        JsonArray rooms = server.list("rooms");
        for (int i = (page - 1) * size; i < Math.min(rooms.size(), page * size); i++) {
            JsonObject room = rooms.get(i).getAsJsonObject(), row = new JsonObject();
            row.addProperty("roomId", text(room, "roomid"));
            row.addProperty("roomCode", text(room, "roomcode"));
            row.addProperty("title", text(room, "roomtitle"));
            row.addProperty("nickname", text(room, "nickname"));
            row.addProperty("userId", text(room, "userid"));
            row.addProperty("headImage", text(room, "headimage"));
            row.addProperty("thumbnail", text(room, "roomimage"));
            row.addProperty("classifyId", text(room, "classifyid"));
            row.addProperty("classifyName", text(room, "classifyname"));
            row.addProperty("roomStatus", text(room, "status"));
            row.addProperty("lookCountFormat", text(room, "hits"));
            row.addProperty("roomIsLock", text(room, "roomIsLock"));
            row.addProperty("teacherType", "2");
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject newsRow(int type, String id, String title, String thumbnail, String time, String classify, JsonObject author) {
        JsonObject row = new JsonObject();
        row.addProperty("sourceType", type);
        row.addProperty("sourceId", id);
        row.addProperty("title", title);
        row.addProperty("thumbnail", thumbnail);
        row.addProperty("publishTime", time);
        row.addProperty("classifyName", classify);
        row.addProperty("teacherId", text(author, "userid"));
        row.addProperty("teacherType", text(author, "usertype"));
        row.addProperty("nickname", text(author, "nickname"));
        row.addProperty("headImage", text(author, "headimage"));
        row.addProperty("commentNumFormat", "0");
        return row;
    }

    /** The masters holding this position ("" for all), as {userid, nickname, image}. */
    private static JsonArray masters(StandInServer server, String position) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.list("masters")) {
            JsonObject master = e.getAsJsonObject();
            if (position.isEmpty() || master.getAsJsonArray("positions").contains(new com.google.gson.JsonPrimitive(position))) {
                JsonObject user = server.find("users", "userid", text(master, "userid")), row = new JsonObject();
                row.addProperty("userid", text(master, "userid"));
                row.addProperty("nickname", text(user, "nickname"));
                row.addProperty("image", text(user, "headimage"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The rooms of one classify id ("" for all), as the discover and masters pages list them. */
    private static JsonArray liveRooms(StandInServer server, String classifyId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.list("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (classifyId.isEmpty() || classifyId.equals(text(room, "classifyid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("roomid", text(room, "roomid"));
                row.addProperty("userid", text(room, "userid"));
                row.addProperty("nickname", text(room, "nickname"));
                row.addProperty("image", text(room, "roomimage"));
                row.addProperty("intro", text(room, "intro"));
                row.addProperty("lookCount", text(room, "hits"));
                row.addProperty("commentCount", "0");
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject group(String title, JsonArray data) {
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        group.add("data", data);
        return group;
    }

    /** The author part of a recommended item, with whether the viewer follows the author. */
    private static JsonObject feedRow(StandInServer server, JsonObject viewer, String userId) {
        JsonObject user = server.find("users", "userid", userId), room = server.find("rooms", "userid", userId), row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("nickName", text(user, "nickname"));
        row.addProperty("headImage", text(user, "headimage"));
        row.addProperty("userType", text(user, "usertype"));
        row.addProperty("gradeNum", "1");
        row.addProperty("roomId", room == null ? "" : text(room, "roomid"));
        // the follow button's state: "2" followed, "1" not
        row.addProperty("focus", viewer != null && HallEndpoints.follows(server, text(viewer, "userid"), userId) ? "2" : "1");
        return row;
    }

    private static int unread(StandInServer server, JsonObject user) {
        int unread = 0;
        for (JsonElement m : server.list("messages")) {
            unread += text(m.getAsJsonObject(), "touserid").equals(text(user, "userid"))
                    && "0".equals(text(m.getAsJsonObject(), "isread")) ? 1 : 0;
        }
        return unread;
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
