// Stand-in server endpoints of private messages and chat, with the chat socket
// and the message centre's counts.
// The socket (ws://chat.example/socket.io/, Socket.IO framing as socket/ImEngine writes it by hand)
// logs users in by token, relays private and group messages between the users' sockets and
// answers the history requests; the HTTP endpoints serve the contact lists, chat settings, the chat
// screen's start data, shields and evaluations. Store: "chatContacts" (one row per owner and chat
// partner), "chatMessages", "chatGroups", "chatServices" (bought private-chat services),
// "chatSettings" (a teacher's online status and auto-reply), "chatShields", "chatEvaluations",
// "chatEvaluateTags" (the tags an evaluation invite offers), "chatOnlineUsers" (the users logged in on
// the socket, with their client ids).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

public final class ChatEndpoints implements StandInServer.Group {
    private static final String P2P = "Api/p2p-chat/";
    /** The open sockets of the logged-in users, by user id. */
    private final Map<String, WebSocket> online = new ConcurrentHashMap<>();
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("socket.io/", call -> new MockResponse().withWebSocketUpgrade(new Socket()));
        server.route(P2P + "contacts/v1/recent-contacts/list", call -> signedIn(call, user -> {
            JsonObject result = new JsonObject();
            JsonArray contacts = new JsonArray();
            int unread = 0;
            for (JsonElement e : server.list("chatContacts")) {
                if (text(e.getAsJsonObject(), "owner").equals(id(user))) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    JsonObject partner = server.find("users", "userid", text(row, "chatObjectId"));
                    JsonObject setting = server.find("chatSettings", "userid", text(row, "chatObjectId"));
                    if (setting != null && partner != null && isTeacher(partner)) {
                        row.addProperty("isTeacherOnline", String.valueOf(setting.get("chatOnline").getAsBoolean()));
                    }
                    unread += row.get("unreadMsgNum").getAsInt();
                    contacts.add(row);
                }
            }
            JsonObject notify = new JsonObject();
            notify.addProperty("unreadMsgNum", unread);
            JsonObject info = new JsonObject();
            info.addProperty("isclosep2pchat", "0");
            info.addProperty("userType", Integer.parseInt(text(user, "usertype")));
            info.addProperty("teacherType", isTeacher(user) ? 1 : 0);
            result.add("unreadMsgNotify", notify);
            result.add("userInfo", info);
            result.add("contacts", contacts);
            return StandInServer.ok(result);
        }));
        server.route(P2P + "contacts/v1/recent-contacts/del", call -> signedIn(call, user -> {
            JsonObject row = contact(id(user), call.param("chatObjId"));
            if (row == null) {
                return StandInServer.fail("1301", "该联系人不存在");
            }
            server.list("chatContacts").remove(row);
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route(P2P + "contacts/v1/recent-contacts/search", call -> signedIn(call, user -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : server.list("chatContacts")) {
                JsonObject row = e.getAsJsonObject();
                if (text(row, "owner").equals(id(user)) && !call.param("searchWord").isEmpty()
                        && text(row, "chatObjectName").contains(call.param("searchWord"))) {
                    found.add(contactOf(row));
                }
            }
            return StandInServer.ok(found);
        }));
        server.route(P2P + "contacts/v1/fixed/list", call -> signedIn(call, user -> {
            JsonArray groups = new JsonArray();
            JsonArray users = new JsonArray();
            for (JsonElement e : server.list("chatGroups")) {
                JsonObject group = e.getAsJsonObject();
                if (text(group, "teacherid").equals(id(user))) {
                    groups.add(contact(text(group, "group_name"), text(group, "group_icon"), 2, text(group, "group_id")));
                }
            }
            for (JsonElement e : server.list("chatServices")) {
                JsonObject service = e.getAsJsonObject();
                JsonObject student = server.find("users", "userid", text(service, "userid"));
                if (text(service, "teacherid").equals(id(user)) && student != null) {
                    users.add(contact(text(student, "nickname"), text(student, "headimage"), 1, id(student)));
                }
            }
            JsonObject result = new JsonObject();
            result.add("groupContactsList", groups);
            result.add("userContactsList", users);
            return StandInServer.ok(result);
        }));
        server.route("Api/getNewMessage", call -> signedIn(call, this::messageCentre));
        server.route(P2P + "setting/v1/get", call -> signedIn(call, user -> StandInServer.ok(setting(id(user)))));
        server.route(P2P + "setting/online/modify", call -> signedIn(call, user -> {
            if (!isTeacher(user)) {
                return StandInServer.fail("1302", "仅老师可以设置在线状态");
            }
            setting(id(user)).addProperty("chatOnline", Boolean.parseBoolean(call.param("chatOnline")));
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route(P2P + "setting/reply-content/modify", call -> signedIn(call, user -> {
            if (call.param("replyContent").length() > 200) {
                return StandInServer.fail("1303", "自动回复不能超过200字");
            }
            setting(id(user)).addProperty("replyContent", call.param("replyContent"));
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route(P2P + "setting/user/shield", call -> signedIn(call, user -> shield(user, call.param("shieldUser"), true)));
        server.route(P2P + "setting/user/unshield", call -> signedIn(call, user -> shield(user, call.param("unshieldUser"), false)));
        server.route(P2P + "service/v1/init", call -> signedIn(call, user -> initChat(user, call.param("chatType"), call.param("chatObjId"))));
        server.route(P2P + "service/v1/evaluate/add", call -> signedIn(call, user -> {
            String major = call.param("majorStar");
            String attitude = call.param("attitudeStar");
            if (!major.matches("[1-5]") || !attitude.matches("[1-5]")) {
                return StandInServer.fail("1304", "请给老师打分");
            }
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("evaluateId", "e" + UUID.randomUUID().toString().substring(0, 8));
            evaluation.addProperty("messageId", call.param("messageId"));
            evaluation.addProperty("userid", id(user));
            evaluation.addProperty("teacherid", call.param("teacherId"));
            evaluation.addProperty("majorstar", major);
            evaluation.addProperty("attitudestar", attitude);
            evaluation.addProperty("evaluateinfo", call.param("evaluateInfo"));
            evaluation.addProperty("isanonymous", call.param("isAnonymous"));
            evaluation.addProperty("createtime", now());
            server.list("chatEvaluations").add(evaluation);
            return StandInServer.ok(evaluation);
        }));
    }

    /**
     * The message centre (Api/getNewMessage): unread comments and likes, the newest official (box 1)
     * and secretary (box 2) notice with the box's count, the private chats and, for a teacher, the
     * groups.
     */
    private MockResponse messageCentre(JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("userType", text(user, "usertype"));
        result.addProperty("commentCount", String.valueOf(UserPageEndpoints.unread(server, user, false)));
        result.addProperty("likeCount", String.valueOf(UserPageEndpoints.unread(server, user, true)));
        String[] kinds = {"sysmessage", "intmessage"};
        for (int box = 1; box <= 2; box++) {
            JsonObject newest = null;
            int count = 0;
            for (JsonElement e : server.list("feedNotices")) {
                JsonObject notice = e.getAsJsonObject();
                String to = text(notice, "userid");
                if (text(notice, "box").equals(String.valueOf(box)) && (to.isEmpty() || to.equals(id(user)))) {
                    count++;
                    newest = newest == null || text(notice, "msgTime").compareTo(text(newest, "msgTime")) > 0 ? notice : newest;
                }
            }
            if (newest != null) {
                JsonObject kind = new JsonObject();
                kind.addProperty("content", text(newest, "title"));
                kind.addProperty("createtime", text(newest, "msgTime"));
                kind.addProperty("messageCount", String.valueOf(count));
                result.add(kinds[box - 1], kind);
            }
        }
        JsonArray chats = new JsonArray();
        for (JsonElement e : server.list("chatContacts")) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, "owner").equals(id(user)) && "1".equals(text(row, "chatType"))) {
                JsonObject chat = new JsonObject();
                chat.addProperty("userid", text(row, "chatObjectId"));
                chat.addProperty("nickname", text(row, "chatObjectName"));
                chat.addProperty("headimage", text(row, "chatObjectImg"));
                chat.addProperty("message", text(row, "chatMsg"));
                chat.addProperty("createtime", text(row, "chatDateTime"));
                chat.addProperty("messageCount", text(row, "unreadMsgNum"));
                chat.addProperty("type", "1");
                chats.add(chat);
            }
        }
        JsonArray groups = new JsonArray();
        for (JsonElement e : server.list("chatGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (text(group, "teacherid").equals(id(user))) {
                JsonObject row = new JsonObject();
                row.addProperty("userid", text(group, "group_id"));
                row.addProperty("nickname", text(group, "group_name"));
                row.addProperty("headimage", text(group, "group_icon"));
                row.addProperty("groupUserNum", String.valueOf(group.getAsJsonArray("members").size()));
                row.addProperty("type", "2");
                groups.add(row);
            }
        }
        result.add("chatMessage", chats);
        result.add("groupmessage", groups);
        return StandInServer.ok(result);
    }

    // ---- HTTP helpers ------------------------------------------------------------------------

    private interface UserCall {
        MockResponse run(JsonObject user) throws Exception;
    }

    private MockResponse signedIn(StandInServer.Call call, UserCall action) throws Exception {
        JsonObject user = server.user(call);
        return user == null ? StandInServer.fail("401", "登录已过期，请重新登录") : action.run(user);
    }

    /** The chat screen's start data: the partner, the bought service and the shield state. */
    private MockResponse initChat(JsonObject user, String chatType, String partnerId) {
        JsonObject result = new JsonObject();
        JsonObject contact = new JsonObject();
        if ("2".equals(chatType)) {
            JsonObject group = server.find("chatGroups", "group_id", partnerId);
            if (group == null || !text(group, "teacherid").equals(id(user))) {
                return StandInServer.fail("1305", "该群组不存在");
            }
            result.addProperty("groupUserNum", String.valueOf(group.getAsJsonArray("members").size()));
            contact.addProperty("chatObjectName", text(group, "group_name"));
            contact.addProperty("chatObjectImg", text(group, "group_icon"));
        } else {
            JsonObject partner = server.find("users", "userid", partnerId);
            if (partner == null) {
                return StandInServer.fail("1306", "该用户不存在");
            }
            contact.addProperty("chatObjectName", text(partner, "nickname"));
            contact.addProperty("chatObjectImg", text(partner, "headimage"));
            JsonObject setting = server.find("chatSettings", "userid", partnerId);
            contact.addProperty("isTeacherOnline", setting != null && setting.get("chatOnline").getAsBoolean());
            JsonObject service = service(isTeacher(user) ? partnerId : id(user), isTeacher(user) ? id(user) : partnerId);
            result.addProperty("buyTimes", service == null ? "0" : text(service, "buyTimes"));
            result.addProperty("roomId", service == null ? "" : text(service, "roomId"));
            result.addProperty("isExpired", service == null || text(service, "expireAt").compareTo(now()) < 0);
            result.addProperty("hasApprenticeApply", service != null);
            long left = service == null ? 0 : (parse(text(service, "expireAt")) - System.currentTimeMillis()) / 1000;
            result.addProperty("countdownTimestamp", Math.max(0, left));
            result.addProperty("showCountdown", left > 0 && left < 3 * 86400);
            result.addProperty("isShield", shieldOf(id(user), partnerId) != null);
            JsonObject row = contact(id(user), partnerId);
            if (row != null) {
                row.addProperty("unreadMsgNum", 0);
            }
        }
        contact.addProperty("chatType", Integer.parseInt(chatType.isEmpty() ? "1" : chatType));
        result.add("contacts", contact);
        JsonObject partner = server.find("users", "userid", partnerId);
        result.addProperty("teacherType", partner != null && isTeacher(partner) || "2".equals(chatType) ? 1 : 0);
        return StandInServer.ok(result);
    }

    private MockResponse shield(JsonObject user, String otherId, boolean on) {
        JsonObject row = shieldOf(id(user), otherId);
        if (on && row == null) {
            row = new JsonObject();
            row.addProperty("owner", id(user));
            row.addProperty("userid", otherId);
            server.list("chatShields").add(row);
        } else if (!on && row != null) {
            server.list("chatShields").remove(row);
        }
        JsonObject contact = contact(id(user), otherId);
        if (contact != null) {
            contact.addProperty("isShield", on);
        }
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    private JsonObject shieldOf(String owner, String userId) {
        for (JsonElement e : server.list("chatShields")) {
            if (text(e.getAsJsonObject(), "owner").equals(owner) && text(e.getAsJsonObject(), "userid").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject service(String studentId, String teacherId) {
        for (JsonElement e : server.list("chatServices")) {
            if (text(e.getAsJsonObject(), "userid").equals(studentId) && text(e.getAsJsonObject(), "teacherid").equals(teacherId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject setting(String userId) {
        JsonObject setting = server.find("chatSettings", "userid", userId);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("userid", userId);
            setting.addProperty("chatOnline", false);
            setting.addProperty("replyContent", "");
            server.list("chatSettings").add(setting);
        }
        return setting;
    }

    /** The contact row of an owner for a chat partner, or null. */
    private JsonObject contact(String owner, String partnerId) {
        for (JsonElement e : server.list("chatContacts")) {
            if (text(e.getAsJsonObject(), "owner").equals(owner) && text(e.getAsJsonObject(), "chatObjectId").equals(partnerId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject contactOf(JsonObject row) {
        return contact(text(row, "chatObjectName"), text(row, "chatObjectImg"), Integer.parseInt(text(row, "chatType")), text(row, "chatObjectId"));
    }

    private static JsonObject contact(String name, String img, int type, String id) {
        JsonObject c = new JsonObject();
        c.addProperty("contactsName", name);
        c.addProperty("contactsImg", img);
        c.addProperty("contactsType", type);
        c.addProperty("contactsId", Integer.parseInt(id));
        return c;
    }

    // ---- the chat socket ---------------------------------------------------------------------

    /** One client's socket: Engine.IO open packet, pings, and "42[\"message\",\"{json}\"]" frames. */
    private final class Socket extends WebSocketListener {
        private String userId;

        @Override
        public void onOpen(WebSocket ws, Response response) {
            // The open packet advertises pingInterval and pingTimeout, but unlike an Engine.IO
            // server, this stub never sends pings and never times a silent client out, so an idle
            // socket stays open until the client closes it.
            ws.send("0{\"sid\":\"" + UUID.randomUUID() + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
            ws.send("40");
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            if (text.equals("2")) {
                ws.send("3");
                return;
            }
            // Unlike a Socket.IO server, this stub drops every frame except a ping and a "42"
            // event, including the close ("1") and namespace disconnect ("41") packets a real
            // server would act on. The user therefore stays in the online map until the WebSocket
            // itself closes or fails.
            if (!text.startsWith("42")) {
                return;
            }
            JsonObject frame = new JsonParser().parse(new JsonParser().parse(text.substring(2)).getAsJsonArray().get(1).getAsString()).getAsJsonObject();
            synchronized (server) {
                handle(ws, frame);
            }
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            if (userId != null) {
                online.remove(userId, ws);
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            onClosed(ws, 1006, "");
        }

        private void handle(WebSocket ws, JsonObject frame) {
            // the live rooms' frames share this socket: the rooms' stand-in answers them
            if (LiveEndpoints.roomFrame(server, ws, frame)) {
                return;
            }
            String type = text(frame, "type");
            if (type.equals("p2pChatLogin")) {
                JsonObject user = server.find("users", "token", text(frame, "accesstoken"));
                if (user == null || !id(user).equals(decode(text(frame, "fuserid")))) {
                    send(ws, reply("p2pChatLogin", "0"));
                    return;
                }
                userId = id(user);
                online.put(userId, ws);
                server.object("chatOnlineUsers").addProperty(userId, Integer.toHexString(ws.hashCode()));
                JsonObject ok = reply("p2pChatLogin", "1");
                ok.addProperty("client_id", Integer.toHexString(ws.hashCode()));
                send(ws, ok);
                return;
            }
            if (userId == null) {
                send(ws, reply(type, type.equals("p2pMsgList") ? "1" : "1212"));
                return;
            }
            JsonObject me = server.find("users", "userid", userId);
            switch (type) {
                case "p2pchat":
                    privateMessage(me, frame, "0", text(frame, "content"));
                    break;
                case "p2pchatsend":
                    teacherCard(ws, me, frame);
                    break;
                case "p2pMsgList":
                    history(ws, me, decode(text(frame, "touserid")));
                    break;
                case "groupChat":
                    groupMessage(me, frame);
                    break;
                case "tecmsgtoall":
                    groupHistory(ws, text(frame, "group_id"));
                    break;
                case "p2pchatack": {
                    JsonObject row = contact(userId, text(frame, "touserid"));
                    if (row != null) {
                        row.addProperty("unreadMsgNum", 0);
                    }
                    break;
                }
                case "teacheronline": {
                    boolean on = "1".equals(text(frame, "online"));
                    setting(userId).addProperty("chatOnline", on);
                    JsonObject status = reply("isteacheronline", "0");
                    JsonArray msg = new JsonArray();
                    JsonObject entry = new JsonObject();
                    entry.addProperty("teacherid", userId);
                    entry.addProperty("status", String.valueOf(on));
                    msg.add(entry);
                    status.add("msg", msg);
                    for (WebSocket other : online.values()) {
                        send(other, status);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * A teacher's buy card (sendtype 1) or evaluation invite (2), kept and relayed as a p2pchat of
     * apprenticetype "3" or "4"; sendtype 3 (the invite answered) tells both sides its evaluation.
     */
    private void teacherCard(WebSocket ws, JsonObject me, JsonObject frame) {
        String sendtype = text(frame, "sendtype");
        if ("3".equals(sendtype)) {
            JsonObject invite = server.find("chatMessages", "msgid", text(frame, "msgid"));
            JsonObject evaluation = server.find("chatEvaluations", "messageId", text(frame, "msgid"));
            if (invite != null && evaluation != null && text(invite, "touserid").equals(id(me))) {
                invite.addProperty("webcastid", text(evaluation, "evaluateId"));
                invite.add("evaluate", evaluation);
                JsonObject out = reply("p2pchatsend", "2");
                out.addProperty("msg", "");
                out.addProperty("msgid", text(invite, "msgid"));
                out.add("evaluate", evaluation);
                send(ws, out);
                send(online.get(text(invite, "userid")), out);
            }
        } else if (isTeacher(me) && sendtype.matches("[12]")) {
            privateMessage(me, frame, "1".equals(sendtype) ? "3" : "4", "1".equals(sendtype) ? "购买我的私信卡" : "请对老师的服务进行评价");
        } else {
            JsonObject refused = reply("p2pchatsend", "1");
            refused.addProperty("msg", "仅老师可以发送");
            send(ws, refused);
        }
    }

    /** Keeps a 1:1 message and hands it to both sides (the sender sees its own echo). */
    private void privateMessage(JsonObject me, JsonObject frame, String apprenticetype, String content) {
        String toId = decode(text(frame, "jieshouuserid"));
        JsonObject to = server.find("users", "userid", toId);
        if (to == null) {
            return;
        }
        boolean shielded = shieldOf(toId, id(me)) != null;
        JsonObject msg = new JsonObject();
        msg.addProperty("msgid", "m" + UUID.randomUUID().toString().substring(0, 8));
        msg.addProperty("userid", id(me));
        msg.addProperty("touserid", toId);
        msg.addProperty("content", content);
        msg.addProperty("createtime", now());
        msg.addProperty("msgtype", isTeacher(me) ? "1" : "2");
        msg.addProperty("apprenticetype", apprenticetype);
        if ("4".equals(apprenticetype)) {
            StringJoiner tags = new StringJoiner(",");
            for (JsonElement tag : server.list("chatEvaluateTags")) {
                tags.add(tag.getAsString());
            }
            msg.addProperty("evaluateinfo", tags.toString());
            msg.addProperty("webcastid", "");
        }
        server.list("chatMessages").add(msg);
        keepContact(id(me), to, content, false, shielded);
        keepContact(toId, me, content, true, shielded);
        JsonObject out = reply("p2pchat", "0");
        for (Map.Entry<String, JsonElement> e : msg.entrySet()) {
            out.add(e.getKey(), e.getValue());
        }
        out.addProperty("timenow", now());
        out.addProperty("webaddress", "2");
        out.addProperty("istype", "1");
        out.addProperty("nickname", text(me, "nickname"));
        out.addProperty("tonickname", text(to, "nickname"));
        out.addProperty("userimg", text(me, "headimage"));
        out.addProperty("gradeid", "");
        out.addProperty("is_p2pchat", "1");
        out.addProperty("is_shield", shielded ? "1" : "0");
        out.addProperty("roomid", text(frame, "roomid"));
        send(online.get(id(me)), out);
        send(online.get(toId), out);
    }

    private void keepContact(String owner, JsonObject partner, String text, boolean unread, boolean shielded) {
        JsonObject row = contact(owner, id(partner));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("owner", owner);
            row.addProperty("chatId", "c" + owner + "-" + id(partner));
            row.addProperty("chatObjectId", id(partner));
            row.addProperty("chatObjectName", text(partner, "nickname"));
            row.addProperty("chatObjectImg", text(partner, "headimage"));
            row.addProperty("chatType", "1");
            row.addProperty("unreadMsgNum", 0);
            row.addProperty("isShield", false);
            row.addProperty("topLevel", false);
            server.list("chatContacts").add(row);
        }
        row.addProperty("chatMsg", text);
        row.addProperty("chatDateTime", now());
        if (unread && !shielded) {
            row.addProperty("unreadMsgNum", row.get("unreadMsgNum").getAsInt() + 1);
        }
    }

    private void history(WebSocket ws, JsonObject me, String partnerId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.list("chatMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("group_id")) {
                continue;
            }
            if (text(m, "userid").equals(id(me)) && text(m, "touserid").equals(partnerId)
                    || text(m, "userid").equals(partnerId) && text(m, "touserid").equals(id(me))) {
                JsonObject sender = server.find("users", "userid", text(m, "userid"));
                JsonObject row = m.deepCopy();
                row.addProperty("wcmid", text(m, "msgid"));
                row.addProperty("userimg", sender == null ? "" : text(sender, "headimage"));
                row.addProperty("cstatus", "1");
                row.addProperty("apprenticetype", m.has("apprenticetype") ? text(m, "apprenticetype") : "0");
                list.add(row);
            }
        }
        JsonObject out = reply("p2pMsgList", "0");
        out.add("msglist", list);
        send(ws, out);
    }

    /** A teacher's broadcast to a group: kept, sent to every member online and echoed. */
    private void groupMessage(JsonObject me, JsonObject frame) {
        JsonObject group = server.find("chatGroups", "group_id", text(frame, "group_id"));
        if (group == null || !text(group, "teacherid").equals(id(me))) {
            return;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("id", "g" + UUID.randomUUID().toString().substring(0, 8));
        msg.addProperty("group_id", text(group, "group_id"));
        msg.addProperty("userid", id(me));
        msg.addProperty("content", text(frame, "content"));
        msg.addProperty("timenow", now());
        server.list("chatMessages").add(msg);
        JsonObject out = reply("groupChat", "0");
        out.addProperty("msgid", text(msg, "id"));
        out.addProperty("content", text(frame, "content"));
        out.addProperty("userid", id(me));
        out.addProperty("createtime", now());
        out.addProperty("timenow", now());
        out.addProperty("headimage", text(me, "headimage"));
        out.addProperty("group_id", text(group, "group_id"));
        out.addProperty("group_icon", text(group, "group_icon"));
        out.addProperty("group_name", text(group, "group_name"));
        out.addProperty("group_flag", "1");
        out.addProperty("roomid", "");
        send(online.get(id(me)), out);
        for (JsonElement member : group.getAsJsonArray("members")) {
            JsonObject student = server.find("users", "userid", member.getAsString());
            if (student != null) {
                keepContact(id(student), me, text(frame, "content"), true, false);
                send(online.get(id(student)), out);
            }
        }
    }

    private void groupHistory(WebSocket ws, String groupId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.list("chatMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (text(m, "group_id").equals(groupId)) {
                JsonObject sender = server.find("users", "userid", text(m, "userid"));
                JsonObject row = m.deepCopy();
                row.addProperty("userimg", sender == null ? "" : text(sender, "headimage"));
                row.addProperty("type", "groupChat");
                list.add(row);
            }
        }
        JsonObject out = reply("tecmsgtoall", "0");
        out.add("msglist", list);
        send(ws, out);
    }

    private static JsonObject reply(String type, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("code", code);
        return o;
    }

    /** Frames a message the way the app reads it: 42["message","<json as a string>"]. */
    private static void send(WebSocket ws, JsonObject message) {
        if (ws != null) {
            JsonArray frame = new JsonArray();
            frame.add("message");
            frame.add(new JsonPrimitive(message.toString()));
            ws.send("42" + frame);
        }
    }

    // ---- small helpers -----------------------------------------------------------------------

    private static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static boolean isTeacher(JsonObject user) {
        return "2".equals(text(user, "usertype"));
    }

    private static String id(JsonObject user) {
        return text(user, "userid");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
