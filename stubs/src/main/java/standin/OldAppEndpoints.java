// Stand-in server endpoints of the older version's start, account, settings, wallet and user pages.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

public final class OldAppEndpoints implements StandInServer.Group {
    @Override
    public void register(StandInServer server) {
        // The older app asks with ?apptype=2 and reads {token, type, expires}: the signed-in user's
        // token (type 2) when it sends one, else a new anonymous token (type 1). The current app's
        // call (no apptype parameter) keeps its plain answer.
        server.route("Api/TAccount/accesstoken", call -> {
            JsonObject user = server.user(call);
            if (call.param("apptype").isEmpty()) {
                return StandInServer.ok(new JsonPrimitive(call.token() == null ? "" : call.token()));
            }
            if (user != null) {
                return StandInServer.ok(token(user.get("token").getAsString(), "2"));
            }
            String token = "anon-" + UUID.randomUUID();
            JsonObject guest = new JsonObject();
            guest.addProperty("token", token);
            server.list("oldGuestTokens").add(guest);
            return StandInServer.ok(token(token, "1"));
        });
        // a new device: kept, and given its chat account
        server.route("Api/TAccount/appequipment", call -> {
            if (call.param("uuid").isEmpty()) {
                return StandInServer.fail("300", "submit error");
            }
            server.list("oldDevices").add(StartEndpoints.paramsOf(call));
            JsonObject emc = new JsonObject();
            emc.addProperty("emcid", "emc-" + call.param("uuid"));
            emc.addProperty("emcpwd", UUID.randomUUID().toString().substring(0, 8));
            return StandInServer.ok(emc);
        });
        server.route("Api/TJpush/addappequipmentjpush", call -> {
            if (call.param("registrationid").isEmpty()) {
                return StandInServer.fail("300", "submit error");
            }
            server.list("oldJpushDevices").add(StartEndpoints.paramsOf(call));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // the older third-party login: the user of an openid (a new one the first time)
        server.route("Api/TAccount/thirdlogin", call -> {
            String openId = call.param("openid");
            if (openId.isEmpty()) {
                return StandInServer.fail("1003", "授权失败，请重新登录");
            }
            JsonObject user = server.find("users", "openid", openId);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userid", String.valueOf(3000 + server.list("users").size()));
                user.addProperty("token", "tok-" + UUID.randomUUID());
                user.addProperty("openid", openId);
                user.addProperty("nickname", call.param("nickname"));
                user.addProperty("headimage", call.param("headimage"));
                user.addProperty("usertype", "1");
                user.addProperty("roomid", "");
                user.addProperty("isclosep2pchat", "0");
                user.addProperty("type", "2");
                server.list("users").add(user);
            }
            return StandInServer.ok(token(user.get("token").getAsString(), "2"));
        });
        // the older password login (phone or name, md5 password): the user's token, type 2
        server.route("Api/TAccount/login", call -> {
            JsonObject user = server.find("users", "phone", call.param("username"));
            if (user == null) {
                user = server.find("users", "username", call.param("username"));
            }
            if (user == null || !call.param("userpwd").equals(CourseEndpoints.text(user, "password"))) {
                return StandInServer.fail("-129", "账户或密码错误");
            }
            return StandInServer.ok(token(user.get("token").getAsString(), "2"));
        });
        // feedback from a user or a guest token (the older logins' or the oldest ones'); an unknown
        // token is gone (404), no text is refused
        server.route("Api/CompanyIntro/feedback", call -> {
            String token = call.param("accesstoken");
            JsonObject user = server.user(call);
            if (user == null) {
                user = server.find("oldestUsers", "token", token);
            }
            if (user == null && server.find("oldGuestTokens", "token", token) == null && server.find("oldestTokens", "token", token) == null) {
                return StandInServer.fail("404", "accesstoken error");
            }
            if (call.param("content").trim().isEmpty()) {
                return StandInServer.fail("300", "submit error");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userid", user == null ? "" : user.get("userid").getAsString());
            feedback.addProperty("content", call.param("content"));
            server.list("oldFeedback").add(feedback);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // the older quote marquee of a market (Api/TDataApi/{type}): each quote's name, price, change
        // and change in percent, from the day quotes ("stock": the indices of "stockQuotes"; the other
        // markets: "oldQuotes"; "hitdata": all of them); an unknown market has none (300)
        server.route("Api/TDataApi", call -> {
            String type = call.path.substring("Api/TDataApi/".length());
            JsonArray quotes = new JsonArray();
            for (JsonElement e : server.list("stockQuotes")) {
                JsonObject s = e.getAsJsonObject();
                if ("0".equals(CourseEndpoints.text(s, "isMarketStock")) && (type.equals("stock") || type.equals("hitdata"))) {
                    quotes.add(quote(CourseEndpoints.text(s, "symbol"), s));
                }
            }
            for (JsonElement e : server.list("oldQuotes")) {
                JsonObject q = e.getAsJsonObject();
                if (type.equals(CourseEndpoints.text(q, "type")) || type.equals("hitdata")) {
                    quotes.add(quote(CourseEndpoints.text(q, "name"), q));
                }
            }
            return quotes.size() == 0 ? StandInServer.fail("300", "no data") : StandInServer.ok(quotes);
        });
        // my counts on the "me" tab
        server.route("Api/TUser/getuserclassify", call -> StartEndpoints.signedIn(server, call, user -> {
            String me = user.get("userid").getAsString();
            int fans = 0, focus = 0;
            for (JsonElement e : server.list("follows")) {
                fans += me.equals(CourseEndpoints.text(e.getAsJsonObject(), "touserid")) ? 1 : 0;
                focus += me.equals(CourseEndpoints.text(e.getAsJsonObject(), "userid")) ? 1 : 0;
            }
            JsonObject result = new JsonObject();
            result.addProperty("focusnum", String.valueOf(fans));
            result.addProperty("focusnumbymy", String.valueOf(focus));
            result.addProperty("gradeid", CourseEndpoints.text(user, "gradeid").isEmpty() ? "1" : CourseEndpoints.text(user, "gradeid"));
            result.addProperty("ninemoney", CourseEndpoints.text(user.getAsJsonObject("account"), "ninemoney"));
            JsonObject room = server.find("rooms", "userid", me);
            result.addProperty("roomcode", room == null ? "" : CourseEndpoints.text(room, "roomid"));
            result.addProperty("earnmoney", "0");
            int collects = 0;
            for (JsonElement e : server.list("collects")) {
                collects += me.equals(CourseEndpoints.text(e.getAsJsonObject(), "userid")) ? 1 : 0;
            }
            result.addProperty("fcncollectnum", String.valueOf(collects));
            return StandInServer.ok(result);
        }));
        // an anchor's programmes (4000: none)
        server.route("Api/TUser/getuserprog", call -> rows(server, "oldPrograms", call.param("userid")));
        // my reservations, ten a page (4000: none)
        server.route("Api/Tpersonal/myReservation", call -> StartEndpoints.signedIn(server, call, user -> {
            int page = call.param("p").isEmpty() ? 1 : Integer.parseInt(call.param("p"));
            JsonArray all = rows(server.list("oldReservations"), user.get("userid").getAsString());
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
                result.add(all.get(i));
            }
            return result.size() == 0 ? StandInServer.fail("4000", "no data") : StandInServer.ok(result);
        }));
        // the V1 daily sign-in of an "oldestUsers" token: the count, and one sign-in a day
        server.route("Api/User/getsigns", call -> {
            JsonObject signs = signs(server, call, "Api/User/getsigns");
            return signs == null ? StandInServer.fail("404", "accesstoken error") : StandInServer.ok(signs);
        });
        server.route("Api/User/addsigns", call -> {
            JsonObject signs = signs(server, call, "Api/User/addsigns");
            if (signs == null) {
                return StandInServer.fail("404", "accesstoken error");
            }
            String today = java.time.LocalDate.now().toString();
            if (today.equals(CourseEndpoints.text(signs, "day"))) {
                return StandInServer.fail("300", "  today is sign");
            }
            signs.addProperty("day", today);
            signs.addProperty("signcount", signs.get("signcount").getAsInt() + 1);
            return StandInServer.ok(new JsonPrimitive(signs.get("signcount").getAsInt()));
        });
        // the V1 help list, for a token this server gave out (404: gone)
        server.route("Api/CompanyIntro/helplist", call -> {
            String token = OldestAppEndpoints.pathParams(call, "Api/CompanyIntro/helplist").get("accesstoken");
            if (token == null || (server.find("oldestUsers", "token", token) == null && server.find("oldestTokens", "token", token) == null)) {
                return StandInServer.fail("404", "accesstoken error");
            }
            return StandInServer.ok(server.list("oldHelp"));
        });
        // the V1 registration (step 2): a new "oldestUsers" user signed in with a type 2 token;
        // a taken name is refused with 300 "Account already exists"
        server.route("Api/Account/register", call -> {
            String name = call.param("username");
            if (name.isEmpty() || call.param("userpwd").isEmpty()) {
                return StandInServer.fail("300", "submit error");
            }
            if (server.find("oldestUsers", "username", name) != null) {
                return StandInServer.fail("300", "Account already exists");
            }
            JsonObject user = new JsonObject();
            for (String field : new String[] {"email", "headimage", "sharecode", "signature", "qq", "sina", "weixin",
                    "roomcode", "roomid", "job", "emcid", "emcpwd"}) {
                user.addProperty(field, "");
            }
            user.addProperty("username", name);
            user.addProperty("phone", name);
            user.addProperty("nickname", call.param("nickname"));
            user.addProperty("userpwd", call.param("userpwd"));
            user.addProperty("token", "v1-" + UUID.randomUUID());
            user.addProperty("type", "2");
            user.addProperty("expires", "7200");
            user.addProperty("usertype", "1");
            user.addProperty("gender", "3");
            user.addProperty("gradeid", "1");
            user.addProperty("ninemoney", "0");
            user.addProperty("expervalue", "0");
            user.addProperty("balance", "0");
            server.list("oldestUsers").add(user);
            JsonObject result = user.deepCopy();
            result.remove("userpwd");
            return StandInServer.ok(result);
        });
        // the V1 level of an "oldestUsers" token: a level each 100 experience points
        server.route("Api/User/getgrade", call -> {
            String token = OldestAppEndpoints.pathParams(call, "Api/User/getgrade").get("accesstoken");
            JsonObject user = token == null ? null : server.find("oldestUsers", "token", token);
            if (user == null) {
                return StandInServer.fail("404", "accesstoken error");
            }
            String exp = CourseEndpoints.text(user, "expervalue");
            int points = exp.isEmpty() ? 0 : Integer.parseInt(exp);
            JsonObject grade = new JsonObject();
            grade.addProperty("gradeid", String.valueOf(1 + points / 100));
            grade.addProperty("bfb", (points % 100) / 100.0);
            grade.addProperty("syjyz", String.valueOf(100 - points % 100));
            return StandInServer.ok(grade);
        });
        // change password: 1056 when the old one is wrong, 300 when the new one is the old one
        server.route("Api/TAccount/mdyuserpwd", call -> StartEndpoints.signedIn(server, call, user -> {
            String password = user.has("password") ? user.get("password").getAsString() : "";
            if (!password.equals(call.param("olduserpwd"))) {
                return StandInServer.fail("1056", "Inconsistent password twice");
            }
            if (password.equals(call.param("newuserpwd"))) {
                return StandInServer.fail("300", "submit error");
            }
            user.addProperty("password", call.param("newuserpwd"));
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // the SMS gateway the oldest app sends its own codes through: the message is kept
        server.route("sms", call -> {
            if (call.param("mobile").isEmpty() || call.param("content").isEmpty()) {
                return StandInServer.raw("text/plain", "stat=101&message=参数错误");
            }
            server.list("oldSmsSent").add(StartEndpoints.paramsOf(call));
            return StandInServer.raw("text/plain", "stat=100&message=发送成功");
        });
        // the oldest app's password change (md5 values): 404 unknown token, 300 wrong old
        // password, 500 the same password again
        server.route("Api/User/updatepwd", call -> {
            JsonObject user = server.find("oldestUsers", "token", call.param("accesstoken"));
            if (user == null) {
                return StandInServer.fail("404", "token expired");
            }
            String current = user.has("userpwdMd5") ? user.get("userpwdMd5").getAsString() : CourseEndpoints.md5(user.get("userpwd").getAsString());
            if (!current.equals(call.param("olduserpwd"))) {
                return StandInServer.fail("300", "原密码错误");
            }
            if (current.equals(call.param("newuserpwd"))) {
                return StandInServer.fail("500", "新密码与旧密码一致");
            }
            user.addProperty("userpwdMd5", call.param("newuserpwd"));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        // the rooms the user follows (the "roomFollows" the live rooms keep), ten a page
        server.route("Api/Tpersonal/focusRooms", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray rooms = new JsonArray();
            for (JsonElement e : server.list("roomFollows")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject room = server.find("rooms", "roomid", f.get("roomid").getAsString());
                if (room != null && f.get("userid").getAsString().equals(user.get("userid").getAsString())) {
                    rooms.add(room);
                }
            }
            int page = call.param("p").isEmpty() ? 1 : Integer.parseInt(call.param("p"));
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(rooms.size(), page * 10); i++) {
                result.add(rooms.get(i));
            }
            return StandInServer.ok(result);
        }));
    }

    /** The sign-in record of the V1 user whose token the path carries, null for an unknown token. */
    private static JsonObject signs(StandInServer server, StandInServer.Call call, String route) {
        String token = OldestAppEndpoints.pathParams(call, route).get("accesstoken");
        JsonObject user = token == null ? null : server.find("oldestUsers", "token", token);
        if (user == null) {
            return null;
        }
        JsonObject signs = server.find("oldSigns", "token", token);
        if (signs == null) {
            signs = new JsonObject();
            signs.addProperty("token", token);
            signs.addProperty("signcount", 0);
            server.list("oldSigns").add(signs);
        }
        return signs;
    }

    private static JsonArray rows(JsonArray list, String userId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : list) {
            if (userId.equals(CourseEndpoints.text(e.getAsJsonObject(), "userid"))) {
                result.add(e);
            }
        }
        return result;
    }

    private static okhttp3.mockwebserver.MockResponse rows(StandInServer server, String list, String userId) {
        JsonArray result = rows(server.list(list), userId);
        return result.size() == 0 ? StandInServer.fail("4000", "no data") : StandInServer.ok(result);
    }

    /** {name, price, point: the change from the last close, rate: that change in percent}, as the older marquee reads them. */
    private static JsonObject quote(String name, JsonObject day) {
        java.math.BigDecimal close = new java.math.BigDecimal(CourseEndpoints.text(day, "preClosePx"));
        java.math.BigDecimal price = new java.math.BigDecimal(CourseEndpoints.text(day, "tradePrice"));
        JsonObject quote = new JsonObject();
        quote.addProperty("name", name);
        quote.addProperty("price", price.toPlainString());
        quote.addProperty("point", price.subtract(close).toPlainString());
        quote.addProperty("rate", price.subtract(close).multiply(java.math.BigDecimal.valueOf(100)).divide(close, 2, java.math.RoundingMode.HALF_UP).toPlainString());
        return quote;
    }

    private static JsonElement token(String token, String type) {
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("type", type);
        result.addProperty("expires", "7200");
        return result;
    }
}
