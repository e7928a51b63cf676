// Stand-in server endpoints of part P9b, the older version's circle, videos, courses, search, messages and live room (J130-J146).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class OldContentEndpoints implements StandInServer.Group {
    @Override
    public void register(StandInServer server) {
        // an anchor's room announcement: kept on the user and given back; none for a lost token
        // (404, the older app then asks for a new one), refused when changed within a minute (300)
        server.route("Api/TUser/mdynotice", call -> {
            JsonObject user = server.user(call);
            if (user == null) {
                return StandInServer.fail("404", "accesstoken error");
            }
            long now = System.currentTimeMillis();
            if (user.has("noticeTime") && now - user.get("noticeTime").getAsLong() < 60_000) {
                return StandInServer.fail("300", "submit error");
            }
            user.addProperty("notice", call.param("notice"));
            user.addProperty("noticeTime", now);
            return StandInServer.ok(new JsonPrimitive(call.param("notice")));
        });
        // the older "my collections": the courses and videos the user collected, newest first, ten
        // a page; a course row has level "0" (its page is the course's), a video row level "1"
        server.route("Api/Tpersonal/collectList", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray rows = new JsonArray();
            JsonArray collects = server.list("collects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject c = collects.get(i).getAsJsonObject();
                if (!text(c, "userid").equals(text(user, "userid"))) {
                    continue;
                }
                String kind = text(c, "scourceType");
                if ("2".equals(kind)) {
                    JsonObject video = server.find("p3Videos", "videoId", text(c, "scourceId"));
                    if (video != null) {
                        JsonObject row = row(server, video);
                        row.addProperty("videoid", text(video, "videoId"));
                        row.addProperty("coverPic", text(video, "thumbnail"));
                        row.addProperty("courseType", "4");
                        row.addProperty("level", "1");
                        row.addProperty("collectcount", text(video, "collectNum"));
                        row.addProperty("nickName", text(server.find("users", "userid", text(video, "teacherId")), "nickname"));
                        rows.add(row);
                    }
                } else if ("1".equals(kind) || "course".equals(kind)) {
                    JsonObject course = server.find("p3Courses", "courseId", text(c, "scourceId"));
                    if (course != null) {
                        JsonObject row = course.deepCopy();
                        row.addProperty("level", "0");
                        row.addProperty("startTime", text(course, "courseTime"));
                        row.addProperty("collectcount", text(course, "collectNum"));
                        row.addProperty("nickName", text(server.find("users", "userid", text(course, "teacherId")), "nickname"));
                        rows.add(row);
                    }
                }
            }
            int page = call.param("pageIndex").isEmpty() ? 1 : Integer.parseInt(call.param("pageIndex"));
            JsonArray shown = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(rows.size(), page * 10); i++) {
                shown.add(rows.get(i));
            }
            return StandInServer.ok(shown);
        }));
        // the older "my purchases": a bought course taken off the user's list (comma-joined ids)
        server.route("Api/Tpersonal/delMyBuy", call -> StartEndpoints.signedIn(server, call, user -> {
            boolean removed = false;
            for (String id : call.param("courseIds").split(",")) {
                JsonArray bought = server.list("p3Purchases");
                for (int i = bought.size() - 1; i >= 0; i--) {
                    JsonObject p = bought.get(i).getAsJsonObject();
                    if (text(p, "userid").equals(text(user, "userid")) && "course".equals(text(p, "kind")) && id.equals(text(p, "id"))) {
                        bought.remove(i);
                        removed = true;
                    }
                }
            }
            return removed ? StandInServer.ok(com.google.gson.JsonNull.INSTANCE) : StandInServer.fail("201", "删除失败");
        }));
        // the older video page: a video's favourite state for the caller, its share link, its
        // comment count and the videos to guess (its related and recommended ones)
        server.route("Api/TVideo/getvideodetail", call -> {
            JsonObject video = server.find("p3Videos", "videoId", call.param("nid"));
            if (video == null) {
                return StandInServer.fail("201", "视频不存在");
            }
            JsonObject user = server.user(call);
            boolean collected = false;
            for (JsonElement e : server.list("collects")) {
                JsonObject c = e.getAsJsonObject();
                collected |= user != null && text(c, "userid").equals(text(user, "userid"))
                        && "2".equals(text(c, "scourceType")) && call.param("nid").equals(text(c, "scourceId"));
            }
            JsonArray videos = new JsonArray();
            for (String list : new String[]{"related", "recommend"}) {
                for (JsonElement id : video.getAsJsonArray(list)) {
                    JsonObject other = server.find("p3Videos", "videoId", id.getAsString());
                    if (other != null) {
                        videos.add(row(server, other));
                    }
                }
            }
            JsonObject result = row(server, video);
            result.addProperty("trackurl", "http://www.appsite.example/video/" + text(video, "videoId"));
            result.addProperty("isfavorite", collected ? "1" : "0");
            result.addProperty("favoritecount", text(video, "collectNum"));
            result.add("videos", videos);
            return StandInServer.ok(result);
        });
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** A video as the older lists show it. */
    private static JsonObject row(StandInServer server, JsonObject video) {
        JsonObject row = new JsonObject();
        row.addProperty("nid", text(video, "videoId"));
        row.addProperty("title", text(video, "title"));
        row.addProperty("description", text(video, "description"));
        row.addProperty("thumb", text(video, "thumbnail"));
        row.addProperty("videourl", text(video, "videoPlayUrl"));
        row.addProperty("clickcount", text(video, "clickNum"));
        int comments = 0;
        for (JsonElement e : server.list("p3VideoComments")) {
            comments += text(video, "videoId").equals(text(e.getAsJsonObject(), "vid")) ? 1 : 0;
        }
        row.addProperty("fcncommentnum", String.valueOf(comments));
        return row;
    }
}
