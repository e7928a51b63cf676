// Stand-in server endpoints of part P9a, the older version's start, account, settings, wallet and user pages (J104-J129).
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
                server.list("users").add(user);
            }
            return StandInServer.ok(token(user.get("token").getAsString(), "2"));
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

    private static JsonElement token(String token, String type) {
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("type", type);
        result.addProperty("expires", "7200");
        return result;
    }
}
