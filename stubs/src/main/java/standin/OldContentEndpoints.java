// Stand-in server endpoints of the older version's circle, videos, courses, search, messages and live room.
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
                    JsonObject video = server.find("videoLessons", "videoId", text(c, "scourceId"));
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
                    JsonObject course = server.find("courses", "courseId", text(c, "scourceId"));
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
                JsonArray bought = server.list("purchases");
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
            JsonObject video = server.find("videoLessons", "videoId", call.param("nid"));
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
                    JsonObject other = server.find("videoLessons", "videoId", id.getAsString());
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
        // the older live room's socket (see OldRoom)
        server.route(OLD_ROOM, call -> new okhttp3.mockwebserver.MockResponse().withWebSocketUpgrade(new OldRoom(server)));
        // the older message centre's live reminders (token), newest first, ten a page, each with its room's
        // fields; 4000 when there are none (or no more); an unknown token has none
        server.route("Api/selectPushmsgsdetail", call -> {
            JsonObject user = server.find("users", "token", call.param("token"));
            JsonArray mine = new JsonArray();
            for (JsonElement e : server.list("oldReminders")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject room = server.find("rooms", "roomid", text(r, "roomid"));
                if (user != null && room != null && text(r, "userid").equals(text(user, "userid"))) {
                    JsonObject row = room.deepCopy();
                    for (java.util.Map.Entry<String, JsonElement> f : r.entrySet()) {
                        row.add(f.getKey(), f.getValue());
                    }
                    mine.add(row);
                }
            }
            int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
            JsonArray shown = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                shown.add(mine.get(i));
            }
            return shown.size() == 0 ? StandInServer.fail("4000", "暂无数据") : StandInServer.ok(shown);
        });
        // a reminder read (autoid)
        server.route("Api/checkReasStatue", call -> {
            JsonObject r = server.find("oldReminders", "autoid", call.param("autoid"));
            if (r == null) {
                return StandInServer.fail("300", "submit error");
            }
            r.addProperty("readstatus", "1");
            return StandInServer.ok(com.google.gson.JsonNull.INSTANCE);
        });
        // mtype 1: one reminder (autoid; the app sends no token with it), mtype 2: all of the token's user's
        server.route("Api/deleteMessage", call -> {
            JsonObject user = server.find("users", "token", call.param("token"));
            boolean one = "1".equals(call.param("mtype"));
            if (!one && user == null) {
                return StandInServer.fail("404", "accesstoken error");
            }
            boolean removed = false;
            JsonArray all = server.list("oldReminders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                if (one ? text(r, "autoid").equals(call.param("autoid")) : text(r, "userid").equals(text(user, "userid"))) {
                    all.remove(i);
                    removed = true;
                }
            }
            return removed ? StandInServer.ok(com.google.gson.JsonNull.INSTANCE) : StandInServer.fail("300", "submit error");
        });
        // the older Kingsoft room's stream address (its push host is asked at its root: ?url_roomid=)
        server.route("", call -> {
            JsonObject room = server.find("rooms", "url_roomid", call.param("url_roomid"));
            if (room == null) {
                return StandInServer.fail("4000", "直播流不存在");
            }
            JsonObject result = new JsonObject();
            result.add("rtmp", room.get("rtmpurl"));
            return StandInServer.ok(result);
        });
        // the older viewpoint editor: title, cover and each picture of the body (<top>key</top>) as
        // JPEG hex; kept with the circle's viewpoints. A guest may not post (300), a lost token 404.
        server.route("Api/TArticle/addpoint", call -> {
            JsonObject user = server.user(call);
            if (user == null) {
                return server.find("oldGuestTokens", "token", call.token()) != null
                        ? StandInServer.fail("300", "不登陆用户不能发表观点") : StandInServer.fail("404", "accesstoken error");
            }
            String title = call.param("ptitle").trim(), content = call.param("pcontent");
            if (title.isEmpty() || content.trim().isEmpty()) {
                return StandInServer.fail("300", "标题和内容不能为空");
            }
            JsonObject images = new JsonObject();
            java.util.regex.Matcher keys = java.util.regex.Pattern.compile("<top>([^<]*)</top>").matcher(content);
            while (keys.find()) {
                images.addProperty(keys.group(1), call.param(keys.group(1)));
            }
            for (java.util.Map.Entry<String, JsonElement> e : images.entrySet()) {
                if (!e.getValue().getAsString().matches("(?i)([0-9a-f]{2})+")) {
                    return StandInServer.fail("300", "图片上传失败");
                }
            }
            if (!call.param("coverimg").matches("(?i)([0-9a-f]{2})+")) {
                return StandInServer.fail("300", "请上传封面图片");
            }
            JsonArray all = server.list("feedViewpoints");
            int id = 7000;
            for (JsonElement e : all) {
                id = Math.max(id, Integer.parseInt(text(e.getAsJsonObject(), "viewpointId")));
            }
            JsonObject v = new JsonObject();
            v.addProperty("viewpointId", String.valueOf(id + 1));
            v.addProperty("userId", text(user, "userid"));
            v.addProperty("viewpointTitle", title);
            v.addProperty("viewpointInfo", content);
            v.addProperty("viewpointImgurl", "");
            v.addProperty("viewpointTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            v.addProperty("agreenNum", 0);
            v.addProperty("shareNum", "0");
            v.addProperty("commentNum", "0");
            v.addProperty("cover", call.param("coverimg"));
            v.add("images", images);
            all.add(v);
            return StandInServer.ok(com.google.gson.JsonNull.INSTANCE);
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
        for (JsonElement e : server.list("videoComments")) {
            comments += text(video, "videoId").equals(text(e.getAsJsonObject(), "vid")) ? 1 : 0;
        }
        row.addProperty("fcncommentnum", String.valueOf(comments));
        return row;
    }

    // ---- the older live room's socket (Live/LiveModule/view/Chat_system over Java-WebSocket) ----

    /** The older room socket's path: a room's wsurl ("{standin}/oldroom/<roomid>" in the data) names it. */
    static final String OLD_ROOM = "oldroom";

    /**
     * Plain JSON frames {type, ...}, as Chat_system, LivePresenter and Utils.MessageDispatcher write and read them.
     * login {accesstoken, roomid}: a user's or a guest's token enters the room (an unknown token gets code 1
     * "accesstoken error"); a user is told its id (code 99); it gets the room's last lines (initMsg) and all in the
     * room get the number of people (code 11). chat {content}: a user's line goes to all (code 11) and is kept; a
     * guest's is dropped; a line with a blocked word is refused (code 68). gifts {giftid, giftprice, xznum}: paid from
     * the sender's ninemoney (code 3 when short), kept, shown to all with the sender's new balance. sendredpacket
     * {amount, num}: paid likewise (code 5 when short); all get its id. getredpacket {redpacketid}: a share (the rest
     * split evenly) to a user; code 0 for a guest, 7 grabbed before, 3 none left, fhb "[]" for an unknown packet.
     * redpacketdetail {redpacketid}: who got what. concern: all see that a user followed. heart: all get a heart.
     */
    static final class OldRoom extends okhttp3.WebSocketListener {
        /** Who is in which room: socket -> {roomid, user (absent for a guest)}. */
        private static final java.util.Map<okhttp3.WebSocket, JsonObject> IN = new java.util.concurrent.ConcurrentHashMap<>();
        private final StandInServer server;

        OldRoom(StandInServer server) {
            this.server = server;
        }

        @Override
        public void onMessage(okhttp3.WebSocket ws, String text) {
            JsonObject frame = new com.google.gson.JsonParser().parse(text).getAsJsonObject();
            synchronized (server) {
                handle(ws, frame, text(frame, "type"));
            }
        }

        @Override
        public void onClosing(okhttp3.WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            left(ws);
        }

        @Override
        public void onFailure(okhttp3.WebSocket ws, Throwable t, okhttp3.Response response) {
            left(ws);
        }

        private void left(okhttp3.WebSocket ws) {
            JsonObject me = IN.remove(ws);
            if (me != null) {
                toRoom(text(me, "roomid"), frame("userout", "person", String.valueOf(people(text(me, "roomid")))));
            }
        }

        private void handle(okhttp3.WebSocket ws, JsonObject frame, String type) {
            JsonObject me = IN.get(ws);
            JsonObject user = me == null || !me.has("user") ? null : me.getAsJsonObject("user");
            if (type.equals("login")) {
                String token = text(frame, "accesstoken");
                JsonObject who = server.find("users", "token", token);
                if (who == null && server.find("oldGuestTokens", "token", token) == null) {
                    ws.send(frame("login", "code", "1", "msg", "accesstoken error").toString());
                    return;
                }
                String roomId = text(frame, "roomid");
                me = new JsonObject();
                me.addProperty("roomid", roomId);
                if (who != null) {
                    me.add("user", who);
                    ws.send(frame("login", "code", "99", "userid", text(who, "userid")).toString());
                }
                IN.put(ws, me);
                JsonArray last = new JsonArray();
                JsonArray chats = server.list("oldRoomChats");
                for (int i = chats.size() - 1; i >= 0 && last.size() < 20; i--) {
                    if (roomId.equals(text(chats.get(i).getAsJsonObject(), "roomid"))) {
                        last.add(chats.get(i));
                    }
                }
                JsonObject init = frame("initMsg");
                init.addProperty("msglist", last.toString());
                ws.send(init.toString());
                toRoom(roomId, frame("login", "code", "11", "person", String.valueOf(people(roomId))));
            } else if (me == null) {
                ws.send(frame(type, "code", "1", "msg", "accesstoken error").toString());
            } else if (type.equals("chat") && user != null) {
                String content = text(frame, "content");
                for (JsonElement word : server.list("oldBlockedWords")) {
                    if (content.contains(word.getAsString())) {
                        ws.send(frame("chat", "code", "68").toString());
                        return;
                    }
                }
                JsonObject line = frame("chat", "code", "11", "content", content, "nickname", text(user, "nickname"), "gradeid", grade(user));
                JsonObject kept = frame("chat", "roomid", text(me, "roomid"), "userid", text(user, "userid"), "msgcontent", content,
                        "nickname", text(user, "nickname"), "gradeid", grade(user));
                server.list("oldRoomChats").add(kept);
                toRoom(text(me, "roomid"), line);
            } else if ((type.equals("gifts") || type.equals("sendredpacket")) && user != null) {
                boolean gift = type.equals("gifts");
                double price = gift ? number(frame, "giftprice") * Math.max(1, number(frame, "xznum")) : number(frame, "amount");
                JsonObject account = user.getAsJsonObject("account");
                double money = number(account, "ninemoney");
                if (price <= 0 || money < price) {
                    ws.send(frame(type, "code", gift ? "3" : "5").toString());
                    return;
                }
                String left = plain(money - price);
                account.addProperty("ninemoney", left);
                if (gift) {
                    JsonObject sent = frame("gifts", "code", "11", "giftid", text(frame, "giftid"), "count", plain(Math.max(1, number(frame, "xznum"))),
                            "nickname", text(user, "nickname"), "gradeid", grade(user), "headimg", text(user, "headimage"));
                    sent.addProperty("frmuserid", Integer.parseInt(text(user, "userid")));
                    sent.addProperty("ninemoney", left);
                    JsonObject kept = sent.deepCopy();
                    kept.addProperty("roomid", text(me, "roomid"));
                    kept.addProperty("giftprice", text(frame, "giftprice"));
                    server.list("oldRoomGifts").add(kept);
                    toRoom(text(me, "roomid"), sent);
                } else {
                    JsonObject packet = frame("redpacket", "redpacketid", "rp" + (server.list("oldRedPackets").size() + 1), "roomid", text(me, "roomid"),
                            "userid", text(user, "userid"), "amount", plain(price), "num", plain(number(frame, "num")));
                    packet.add("grabs", new JsonArray());
                    server.list("oldRedPackets").add(packet);
                    toRoom(text(me, "roomid"), frame("sendredpacket", "code", "11", "result", text(packet, "redpacketid")));
                }
            } else if (type.equals("getredpacket")) {
                JsonObject packet = server.find("oldRedPackets", "redpacketid", text(frame, "redpacketid"));
                if (user == null) {
                    ws.send(frame(type, "code", "0").toString());
                    return;
                }
                if (packet == null) {
                    ws.send(frame(type, "code", "11", "fhb", "[]").toString());
                    return;
                }
                JsonArray grabs = packet.getAsJsonArray("grabs");
                double got = 0;
                for (JsonElement g : grabs) {
                    if (text(g.getAsJsonObject(), "userid").equals(text(user, "userid"))) {
                        ws.send(frame(type, "code", "7").toString());
                        return;
                    }
                    got += number(g.getAsJsonObject(), "amoney");
                }
                int rest = (int) number(packet, "num") - grabs.size();
                if (rest <= 0) {
                    ws.send(frame(type, "code", "3").toString());
                    return;
                }
                double share = rest == 1 ? number(packet, "amount") - got : Math.floor((number(packet, "amount") - got) / rest);
                grabs.add(frame("grab", "userid", text(user, "userid"), "nickname", text(user, "nickname"), "headimage", text(user, "headimage"),
                        "amoney", plain(share)));
                JsonObject account = user.getAsJsonObject("account");
                account.addProperty("ninemoney", plain(number(account, "ninemoney") + share));
                JsonObject sender = server.find("users", "userid", text(packet, "userid"));
                JsonObject fhb = frame("sender", "headimg", text(sender, "headimage"), "ninckname", text(sender, "nickname"));
                fhb.remove("type");
                ws.send(frame(type, "code", "11", "money", plain(share), "redpacketid", text(packet, "redpacketid"), "fhb", fhb.toString()).toString());
            } else if (type.equals("redpacketdetail")) {
                JsonObject packet = server.find("oldRedPackets", "redpacketid", text(frame, "redpacketid"));
                JsonArray heads = new JsonArray();
                JsonArray info = new JsonArray();
                for (JsonElement g : packet == null ? new JsonArray() : packet.getAsJsonArray("grabs")) {
                    JsonObject row = g.getAsJsonObject().deepCopy();
                    row.remove("type");
                    info.add(row);
                    heads.add(frame("head", "headimage", text(row, "headimage")));
                }
                JsonObject detail = frame("redpacketdetail");
                detail.addProperty("fhbheadimg", heads.toString());
                detail.addProperty("redinfo", info.toString());
                ws.send(detail.toString());
            } else if (type.equals("concern") && user != null) {
                toRoom(text(me, "roomid"), frame("concern", "code", "11", "nickname", text(user, "nickname"), "gradeid", grade(user)));
            } else if (type.equals("heart")) {
                toRoom(text(me, "roomid"), frame("heart"));
            }
        }

        private static String grade(JsonObject user) {
            return user.has("gradeid") ? text(user, "gradeid") : "1";
        }

        private static double number(JsonObject o, String field) {
            try {
                return Double.parseDouble(text(o, field));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** 12.0 -> "12", 1.5 -> "1.5" */
        private static String plain(double d) {
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }

        private static int people(String roomId) {
            int n = 0;
            for (JsonObject in : IN.values()) {
                n += roomId.equals(text(in, "roomid")) ? 1 : 0;
            }
            return n;
        }

        private static void toRoom(String roomId, JsonObject message) {
            for (java.util.Map.Entry<okhttp3.WebSocket, JsonObject> in : IN.entrySet()) {
                if (roomId.equals(text(in.getValue(), "roomid"))) {
                    in.getKey().send(message.toString());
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
    }
}
