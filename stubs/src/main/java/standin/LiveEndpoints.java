// Stand-in server endpoints of live rooms, with the rooms' socket frames.
// Rooms are start.json "rooms"; the rest of the room data is in live.json. Gifts, red envelopes and
// quiz bets move diamonds ("ninemoney" of a user's "account"), which this server keeps.
package standin;

import static standin.StartEndpoints.signedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.WebSocket;

public final class LiveEndpoints implements StandInServer.Group {

    /** The room each socket has logged into, and its user's id. */
    private static final Map<WebSocket, String> ROOM_OF = new ConcurrentHashMap<>();
    private static final Map<WebSocket, String> USER_OF = new ConcurrentHashMap<>();

    @Override
    public void register(StandInServer server) {
        server.route("Api/TLiveDetail/zsgetvideos", call -> {
            JsonObject room = server.find("rooms", "roomid", call.param("roomid"));
            if (room == null) {
                return StandInServer.fail("4000", "直播间不存在");
            }
            JsonObject result = room.deepCopy();
            result.addProperty("trackurl", "http://www.live.example/room/" + text(room, "roomcode"));
            result.addProperty("isguessing", openQuiz(server, text(room, "roomid")) ? "1" : "0");
            JsonObject user = server.user(call);
            // the older room reads it: "1" followed, "0" not yet, "2" no user
            result.addProperty("foucus", user == null ? "2" : follow(server, user, text(room, "roomid")) != null ? "1" : "0");
            return StandInServer.ok(result);
        });
        // the live lobby: its banners and the rooms on air at its head, then every room a page at a time
        server.route("Api/recommend/room/v1/lobby/headlist", call -> {
            JsonArray onAir = new JsonArray();
            for (JsonElement e : server.list("rooms")) {
                if ("1".equals(text(e.getAsJsonObject(), "status"))) {
                    onAir.add(lobbyItem(e.getAsJsonObject()));
                }
            }
            JsonObject head = new JsonObject();
            head.add("bannerList", server.list("lobbyBanners"));
            head.add("roomList", onAir);
            return StandInServer.ok(head);
        });
        server.route("Api/recommend/room/v1/lobby/pagelist", call -> {
            JsonArray rooms = server.list("rooms");
            int size = Integer.parseInt(call.param("pageSize"));
            int from = (Integer.parseInt(call.param("pageIndex")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(rooms.size(), from + size); i++) {
                page.add(lobbyItem(rooms.get(i).getAsJsonObject()));
            }
            return StandInServer.ok(page);
        });
        server.route("Api/xuetang/getVipVideosInfo", call -> {
            JsonObject main = server.object("liveMain").getAsJsonObject(call.param("roomId"));
            return main == null ? StandInServer.fail("4000", "直播间不存在") : StandInServer.ok(main);
        });
        server.route("getStream", call -> {
            JsonObject room = server.find("rooms", "url_roomid", call.param("url_roomid"));
            if (room == null) {
                return StandInServer.fail("4000", "直播流不存在");
            }
            JsonObject result = new JsonObject();
            result.add("rtmp", room.get("rtmpurl"));
            return StandInServer.ok(result);
        });
        // the gifts of the room sent (each row names its room)
        server.route("Api/xuetang/getGift", call -> {
            JsonArray gifts = new JsonArray();
            for (JsonElement e : server.list("lockGifts")) {
                if (text(e.getAsJsonObject(), "roomid").equals(call.param("roomId"))) {
                    gifts.add(e);
                }
            }
            return StandInServer.ok(gifts);
        });
        server.route("Api/TVideo/iszhibo", call -> {
            JsonObject room = server.find("rooms", "roomid", call.param("roomId"));
            return room == null ? StandInServer.fail("4000", "直播间不存在") : StandInServer.ok(room);
        });
        // follow and unfollow the room's anchor
        server.route("Api/TLiveDetail/favoriterooms", call -> signedIn(server, call, user -> {
            String roomId = call.param("roomid");
            if (server.find("rooms", "roomid", roomId) == null) {
                return StandInServer.fail("4000", "直播间不存在");
            }
            if (follow(server, user, roomId) == null) {
                JsonObject f = new JsonObject();
                f.add("userid", user.get("userid"));
                f.addProperty("roomid", roomId);
                server.list("roomFollows").add(f);
            }
            return StandInServer.ok(new JsonPrimitive("关注成功"));
        }));
        server.route("Api/TLiveDetail/unfavoriterooms", call -> signedIn(server, call, user -> {
            JsonObject f = follow(server, user, call.param("roomid"));
            if (f == null) {
                return StandInServer.fail("300", "尚未关注");
            }
            server.list("roomFollows").remove(f);
            return StandInServer.ok(new JsonPrimitive("取消关注成功"));
        }));
        // red envelopes of a room and who grabbed one
        server.route("Api/redenvelopes/list", call -> {
            JsonObject user = server.user(call);
            JsonArray open = new JsonArray();
            for (JsonElement e : server.list("redEnvelopes")) {
                JsonObject r = e.getAsJsonObject();
                if (text(r, "roomid").equals(call.param("roomid")) && Integer.parseInt(text(r, "sum")) > 0) {
                    // status "1": this user has opened it already (the app then shows who grabbed it and, as amoney, what this user took)
                    JsonObject mine = inAppReading(r.deepCopy(), r);
                    JsonObject grab = user == null ? null : grab(server, r, user);
                    mine.addProperty("status", grab != null ? "1" : "0");
                    if (grab != null) {
                        mine.add("amoney", grab.get("amoney"));
                    }
                    open.add(mine);
                }
            }
            return open.size() == 0 ? StandInServer.fail("4000", "红包已抢完") : StandInServer.ok(open);
        });
        server.route("Api/redenvelopes/details", call -> {
            JsonArray grabs = new JsonArray();
            for (JsonElement e : server.list("redEnvelopeGrabs")) {
                if (text(e.getAsJsonObject(), "redenvelopesid").equals(call.param("redenvelopesId"))) {
                    grabs.add(e);
                }
            }
            return StandInServer.ok(grabs);
        });
        // the room's quizzes and a bet on one
        server.route("Api/guessing/infos", call -> {
            JsonArray quizzes = new JsonArray();
            for (JsonElement e : server.list("quizzes")) {
                if (text(e.getAsJsonObject(), "roomid").equals(call.param("roomId"))) {
                    quizzes.add(e);
                }
            }
            return StandInServer.ok(quizzes);
        });
        server.route("Api/saveGuessingdetail", call -> signedIn(server, call, user -> {
            JsonObject quiz = server.find("quizzes", "guessingid", call.param("guessingid"));
            if (quiz == null || !"1".equals(text(quiz, "status"))) {
                return StandInServer.fail("302", "竞猜已结束");
            }
            int amount;
            try {
                amount = Integer.parseInt(call.param("amount"));
            } catch (NumberFormatException e) {
                return StandInServer.fail("301", "请输入押注钻石数");
            }
            if (amount <= 0) {
                return StandInServer.fail("301", "请输入押注钻石数");
            }
            // "303": the app then offers to top up
            if (!pay(user, amount)) {
                return StandInServer.fail("303", "余额不足");
            }
            boolean yes = "1".equals(call.param("flag"));
            String total = yes ? "yesTotalMoney" : "noTotalMoney";
            quiz.addProperty(total, Integer.parseInt(text(quiz, total)) + amount);
            quiz.addProperty(yes ? "yescount" : "nocount", Integer.parseInt(text(quiz, yes ? "yescount" : "nocount")) + 1);
            JsonObject bet = new JsonObject();
            bet.add("nickname", user.get("nickname"));
            bet.addProperty("guessingMoneyByUser", String.valueOf(amount));
            quiz.getAsJsonArray("guessingUser").add(bet);
            return StandInServer.ok(new JsonPrimitive(balance(user)));
        }));
        // fan team and daily tasks
        server.route("Api/getDailyTaskIsOpen", call -> StandInServer.ok(server.store.get("dailyTaskOpen")));
        server.route("Api/updateDailyTask", call -> signedIn(server, call, user -> {
            JsonObject done = server.object("dailyTasksDone");
            done.addProperty(text(user, "userid"), done.has(text(user, "userid")) ? done.get(text(user, "userid")).getAsInt() + 1 : 1);
            return StandInServer.ok(new JsonPrimitive("1"));
        }));
        server.route("Api/getUserinfosFans", call -> signedIn(server, call, user -> {
            JsonObject team = server.object("fansTeams").getAsJsonObject(call.param("roomId"));
            return team == null ? StandInServer.fail("4000", "该直播间暂无粉丝团") : StandInServer.ok(team);
        }));
        // the room advert and its click count
        server.route("Api/Appfinac/getAppAdv", call -> {
            JsonObject adv = server.find("roomAdverts", "roomid", call.param("roomId"));
            return adv == null ? StandInServer.fail("4000", "暂无广告") : StandInServer.ok(adv);
        });
        server.route("Api/Appfinac/advStatistics", call -> {
            JsonObject click = new JsonObject();
            click.addProperty("advid", call.param("advid"));
            click.addProperty("roomcode", call.param("roomcode"));
            server.list("advClicks").add(click);
            return StandInServer.ok(new JsonPrimitive("ok"));
        });
        // the anchor's private-letter and institution plans
        server.route("Api/Plan/getIsPast", call -> signedIn(server, call, user -> {
            JsonObject past = new JsonObject();
            boolean bought = false;
            JsonObject plan = server.find("groupPlans", "roomId", call.param("roomId"));
            for (JsonElement e : plan == null ? new JsonArray() : plan.getAsJsonArray("newLetter")) {
                bought |= letterBought(server, user, text(e.getAsJsonObject(), "mid"));
            }
            past.addProperty("isPast", bought ? "0" : "1");
            past.addProperty("isTime", bought ? "30" : "0");
            past.addProperty("buyTimes", bought ? "1" : "0");
            past.addProperty("isMechanism", "0");
            past.addProperty("isShow", "1");
            past.addProperty("roomId", call.param("roomId"));
            return StandInServer.ok(past);
        }));
        // a letter of the room's plan, paid with diamonds once Api/cryptograph/buy gave its secret
        server.route("Api/Plan/RSA/buyApprentice2", call -> signedIn(server, call, user -> {
            JsonObject plan = server.find("groupPlans", "roomId", call.param("roomId"));
            JsonObject letter = null;
            for (JsonElement e : plan == null ? new JsonArray() : plan.getAsJsonArray("newLetter")) {
                letter = text(e.getAsJsonObject(), "mid").equals(call.param("id")) ? e.getAsJsonObject() : letter;
            }
            JsonObject secret = null;
            for (JsonElement e : server.list("buySecrets")) {
                JsonObject o = e.getAsJsonObject();
                if (text(o, "secretId").equals(call.param("secretId")) && text(o, "userid").equals(text(user, "userid"))
                        && text(o, "id").equals(call.param("id"))) {
                    secret = o;
                }
            }
            if (letter == null || secret == null) {
                return StandInServer.fail("201", "购买失败");
            }
            server.list("buySecrets").remove(secret);
            if (!letterBought(server, user, text(letter, "mid"))) {
                if (!pay(user, Integer.parseInt(text(letter, "price")))) {
                    return StandInServer.fail("1074", "您的钻石余额不足");
                }
                JsonObject p = new JsonObject();
                p.add("userid", user.get("userid"));
                p.addProperty("kind", "letter");
                p.addProperty("id", text(letter, "mid"));
                p.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                server.list("purchases").add(p);
            }
            return StandInServer.ok(new JsonPrimitive("购买成功"));
        }));
        server.route("Api/Plan/getMechanismPlanDetail", call -> {
            JsonObject plan = server.object("mechanismPlans").getAsJsonObject(call.param("roomId"));
            return plan == null ? StandInServer.fail("4000", "暂无机构计划") : StandInServer.ok(plan);
        });
    }

    /**
     * Handles a room frame that arrived on the chat socket (ChatEndpoints hands them on): login,
     * chat, gifts, red envelopes, follow and leaving the room. Returns false for other frames.
     */
    public static boolean roomFrame(StandInServer server, WebSocket ws, JsonObject frame) {
        String type = text(frame, "type");
        JsonObject me = USER_OF.containsKey(ws) ? server.find("users", "userid", USER_OF.get(ws)) : null;
        String roomId = ROOM_OF.get(ws);
        switch (type) {
            case "login": {
                JsonObject user = server.find("users", "token", text(frame, "accesstoken"));
                if (user == null || server.find("rooms", "roomid", text(frame, "roomid")) == null) {
                    send(ws, frame("login", "1", "msg", "accesstoken not exist or is empty "));
                    return true;
                }
                USER_OF.put(ws, text(user, "userid"));
                ROOM_OF.put(ws, text(frame, "roomid"));
                JsonObject in = sender(frame("login", "11"), user);
                in.addProperty("person", count(text(frame, "roomid")));
                broadcast(text(frame, "roomid"), in);
                return true;
            }
            case "roomOut":
                ROOM_OF.remove(ws);
                return true;
            case "chat":
            case "gifts":
            case "sendredpack":
            case "grabredpack":
            case "concern":
                break;
            default:
                return false;
        }
        if (me == null || roomId == null) {
            send(ws, frame("login", "1", "msg", "accesstoken not exist or is empty "));
            return true;
        }
        switch (type) {
            case "chat": {
                JsonObject msg = sender(frame("chat", "11"), me);
                msg.addProperty("content", text(frame, "content"));
                msg.addProperty("majia", "0");
                msg.addProperty("touserid", -1);
                msg.addProperty("tonickname", "所有人");
                msg.addProperty("msgid", "w" + UUID.randomUUID().toString().substring(0, 8));
                server.list("roomMessages").add(withRoom(msg, roomId));
                broadcast(roomId, msg);
                break;
            }
            case "gifts": {
                int price = Integer.parseInt(text(frame, "giftprice")) * Integer.parseInt(text(frame, "xznum"));
                if (!pay(me, price)) {
                    send(ws, frame("gifts", "3"));
                    break;
                }
                JsonObject gift = sender(frame("gifts", "11"), me);
                gift.add("frmuserid", me.get("userid"));
                gift.addProperty("count", text(frame, "xznum"));
                gift.addProperty("giftid", text(frame, "giftid"));
                gift.addProperty("status", "0");
                gift.addProperty("ninemoney", balance(me));
                server.list("roomGifts").add(withRoom(gift, roomId));
                broadcast(roomId, gift);
                break;
            }
            case "sendredpack": {
                int total = Integer.parseInt(text(frame, "total"));
                int count = Integer.parseInt(text(frame, "acount"));
                if (count <= 0 || total < count) {
                    send(ws, frame("sendredpack", "-1"));
                    break;
                }
                if (!pay(me, total)) {
                    send(ws, frame("sendredpack", "-8"));
                    break;
                }
                JsonObject envelope = new JsonObject();
                envelope.addProperty("id", "r" + UUID.randomUUID().toString().substring(0, 8));
                envelope.addProperty("roomid", roomId);
                envelope.add("nickname", me.get("nickname"));
                envelope.add("headimage", me.get("headimage"));
                envelope.addProperty("account", String.valueOf(total));
                envelope.addProperty("amoney", String.valueOf(total));
                envelope.addProperty("count", String.valueOf(count));
                envelope.addProperty("sum", String.valueOf(count));
                envelope.addProperty("flag", text(frame, "flag"));
                envelope.addProperty("status", "1");
                envelope.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                server.list("redEnvelopes").add(envelope);
                JsonObject sent = frame("sendredpack", "1");
                sent.addProperty("flag", text(frame, "flag"));
                sent.add("redenvelopesid", envelope.get("id"));
                broadcast(roomId, sent);
                break;
            }
            case "grabredpack": {
                JsonObject envelope = server.find("redEnvelopes", "id", text(frame, "redenvelopesid"));
                JsonObject reply = frame("grabredpack", "1");
                reply.addProperty("redenvelopesid", text(frame, "redenvelopesid"));
                if (envelope == null || Integer.parseInt(text(envelope, "sum")) <= 0) {
                    reply.addProperty("code", "-4");
                    if (envelope != null) {
                        // the app opens the taken-up envelope's details page from this reply
                        reply.add("nickname", envelope.get("nickname"));
                        reply.add("headimg", envelope.get("headimage"));
                        inAppReading(reply, envelope);
                        reply.add("flag", envelope.get("flag"));
                    }
                    send(ws, reply);
                    break;
                }
                if (grab(server, envelope, me) != null) {
                    reply.addProperty("code", "-5");
                    send(ws, reply);
                    break;
                }
                // the last one takes what is left, the others an equal share
                int left = Integer.parseInt(text(envelope, "amoney"));
                int sum = Integer.parseInt(text(envelope, "sum"));
                int amount = sum == 1 ? left : left / sum;
                envelope.addProperty("amoney", String.valueOf(left - amount));
                envelope.addProperty("sum", String.valueOf(sum - 1));
                pay(me, -amount);
                JsonObject grab = new JsonObject();
                grab.addProperty("redenvelopesid", text(envelope, "id"));
                grab.add("userid", me.get("userid"));
                grab.add("nickname", me.get("nickname"));
                grab.add("headimage", me.get("headimage"));
                grab.addProperty("amoney", String.valueOf(amount));
                grab.addProperty("bestluck", "0");
                grab.addProperty("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                server.list("redEnvelopeGrabs").add(grab);
                reply.addProperty("amoney", String.valueOf(amount));
                reply.add("nickname", envelope.get("nickname"));
                reply.add("headimg", envelope.get("headimage"));
                inAppReading(reply, envelope);
                reply.add("flag", envelope.get("flag"));
                send(ws, reply);
                break;
            }
            case "concern":
                broadcast(roomId, sender(frame("concern", "11"), me));
                break;
            default:
                break;
        }
        return true;
    }

    /** A room as the lobby lists it. */
    private static JsonObject lobbyItem(JsonObject room) {
        JsonObject item = new JsonObject();
        item.add("roomId", room.get("roomid"));
        item.add("title", room.get("roomtitle"));
        item.add("description", room.get("intro"));
        item.add("thumbnail", room.get("roomimage"));
        item.add("roomStatus", room.get("status"));
        item.add("roomIsLock", room.get("roomIsLock"));
        item.add("classifyId", room.get("classifyid"));
        item.addProperty("lookCountFormat", text(room, "hits") + "人");
        return item;
    }

    private static JsonObject grab(StandInServer server, JsonObject envelope, JsonObject user) {
        for (JsonElement e : server.list("redEnvelopeGrabs")) {
            JsonObject g = e.getAsJsonObject();
            if (text(g, "redenvelopesid").equals(text(envelope, "id")) && text(g, "userid").equals(text(user, "userid"))) {
                return g;
            }
        }
        return null;
    }

    /**
     * An envelope as its details page reads it: account the number of envelopes, count those
     * taken, sum the diamonds left (kept here as count, count - sum and amoney).
     */
    private static JsonObject inAppReading(JsonObject out, JsonObject envelope) {
        out.add("account", envelope.get("count"));
        out.addProperty("count", String.valueOf(Integer.parseInt(text(envelope, "count")) - Integer.parseInt(text(envelope, "sum"))));
        out.add("sum", envelope.get("amoney"));
        return out;
    }

    private static boolean openQuiz(StandInServer server, String roomId) {
        for (JsonElement e : server.list("quizzes")) {
            JsonObject q = e.getAsJsonObject();
            if (text(q, "roomid").equals(roomId) && "1".equals(text(q, "status"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean letterBought(StandInServer server, JsonObject user, String mid) {
        for (JsonElement e : server.list("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "userid").equals(text(user, "userid")) && "letter".equals(text(p, "kind")) && text(p, "id").equals(mid)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject follow(StandInServer server, JsonObject user, String roomId) {
        for (JsonElement e : server.list("roomFollows")) {
            JsonObject f = e.getAsJsonObject();
            if (text(f, "userid").equals(text(user, "userid")) && text(f, "roomid").equals(roomId)) {
                return f;
            }
        }
        return null;
    }

    /** Takes the diamonds from the user's account (gives them for a negative amount); false when too few. */
    private static boolean pay(JsonObject user, int amount) {
        JsonObject account = user.getAsJsonObject("account");
        int have = Integer.parseInt(text(account, "ninemoney"));
        if (have < amount) {
            return false;
        }
        account.addProperty("ninemoney", String.valueOf(have - amount));
        return true;
    }

    private static String balance(JsonObject user) {
        return text(user.getAsJsonObject("account"), "ninemoney");
    }

    private static int count(String roomId) {
        int n = 0;
        for (String r : ROOM_OF.values()) {
            n += r.equals(roomId) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject sender(JsonObject msg, JsonObject user) {
        msg.add("nickname", user.get("nickname"));
        msg.add("headimg", user.get("headimage"));
        msg.addProperty("gradeid", "1");
        msg.addProperty("is_vip", "0");
        msg.addProperty("is_teacher", "2".equals(text(user, "usertype")) ? "1" : "0");
        msg.addProperty("te_level", "0");
        return msg;
    }

    private static JsonObject withRoom(JsonObject msg, String roomId) {
        JsonObject kept = msg.deepCopy();
        kept.addProperty("roomid", roomId);
        return kept;
    }

    private static JsonObject frame(String type, String code, String... more) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("code", code);
        for (int i = 0; i + 1 < more.length; i += 2) {
            o.addProperty(more[i], more[i + 1]);
        }
        return o;
    }

    private static void broadcast(String roomId, JsonObject msg) {
        for (Map.Entry<WebSocket, String> e : ROOM_OF.entrySet()) {
            if (e.getValue().equals(roomId)) {
                send(e.getKey(), msg);
            }
        }
    }

    /** socket.io event frame: 42["message","{json}"] */
    private static void send(WebSocket ws, JsonObject message) {
        JsonArray frame = new JsonArray();
        frame.add("message");
        frame.add(new JsonPrimitive(message.toString()));
        ws.send("42" + frame);
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
}
