// Stand-in server endpoints of account and settings: login, register, passwords, phone and e-mail binding, profile, about, events;
// and QQ's openid look-up (graph.qq.com oauth2.0/me) for the tokens that the QQ sign-in stand-in hands out ("qqTokens").
// SMS and e-mail codes are made here and kept in the store ("smsCodes" by phone, "emailCodes" by
// address, the last one sent); users live in the shared "users" collection.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

public final class AccountEndpoints implements StandInServer.Group {
    private static final Random RANDOM = new Random();

    @Override
    public void register(StandInServer server) {
        server.route("Api/TAccount/getMessageCode", call -> {
            String phone = call.param("phone");
            if (!phone.matches("1\\d{10}")) {
                return StandInServer.fail("1030", "手机号格式错误");
            }
            JsonObject user = server.find("users", "phone", phone);
            String type = call.param("type");
            if ((type.equals("1") || type.equals("11") || type.equals("14")) && user != null) {
                return StandInServer.fail("1041", "该手机号已被注册");
            }
            if ((type.equals("2") || type.equals("10") || type.equals("4")) && user == null) {
                return StandInServer.fail("1042", "该手机号未注册");
            }
            server.object("smsCodes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        server.route("Api/TAccount/v2/login", call -> {
            JsonObject user = server.find("users", "phone", call.param("username"));
            if (user == null) {
                user = server.find("users", "username", call.param("username"));
            }
            if (user == null || !call.param("userpwd").equals(text(user, "password"))) {
                return StandInServer.fail("-129", "账户或密码错误");
            }
            return StandInServer.ok(login(user));
        });
        server.route("Api/TAccount/phoneLogin", call -> {
            JsonObject user = server.find("users", "phone", call.param("username"));
            if (user == null || !useCode(server, call.param("username"), call.param("code"))) {
                return StandInServer.fail("1040", "验证码错误");
            }
            return StandInServer.ok(info(user));
        });
        server.route("Api/TAccount/v2/thirdlogin", call -> {
            String openId = call.param("openid");
            if (openId.isEmpty()) {
                return StandInServer.fail("1003", "授权失败，请重新登录");
            }
            JsonObject user = server.find("users", "openid", openId);
            if (user == null) {
                user = newUser(server, "");
                user.addProperty("openid", openId);
                user.addProperty("unionid", call.param("unionid"));
                user.addProperty("thirdType", call.param("thirdType"));
                user.addProperty("nickname", call.param("nickname"));
                user.addProperty("headimage", call.param("headimage"));
                user.addProperty("gender", call.param("sex"));
            }
            return StandInServer.ok(login(user));
        });
        server.route("Api/TAccount/userLogin", call -> {
            String phone = call.param("username");
            if (server.find("users", "phone", phone) != null) {
                return StandInServer.fail("1041", "该手机号已被注册");
            }
            if (!useCode(server, phone, call.param("code"))) {
                return StandInServer.fail("1040", "验证码错误");
            }
            JsonObject user = newUser(server, phone);
            user.addProperty("password", call.param("userpwd"));
            user.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
            JsonObject result = info(user);
            result.addProperty("userId", text(user, "userid"));
            return StandInServer.ok(result);
        });
        server.route("Api/TAccount/callpwdTwo", call -> {
            JsonObject user = server.find("users", "phone", call.param("phone"));
            if (user == null || !useCode(server, call.param("phone"), call.param("code"))) {
                return StandInServer.fail("1040", "验证码错误");
            }
            user.addProperty("password", call.param("userpwd"));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        server.route("Api/TAccount/checkhasphone", call -> {
            JsonObject result = new JsonObject();
            boolean has = server.find("users", "phone", call.param("phone")) != null;
            result.addProperty("hasPhone", has);
            result.addProperty("message", has ? "该手机号已注册" : "");
            return StandInServer.ok(result);
        });
        StandInServer.Endpoint bind = call -> {
            JsonObject user = server.find("users", "userid", call.param("userId"));
            String phone = call.param("phone");
            if (user == null) {
                return StandInServer.fail("1003", "用户不存在");
            }
            if (server.find("users", "phone", phone) != null) {
                return StandInServer.fail("1041", "该手机号已被绑定");
            }
            if (!useCode(server, phone, call.param("code"))) {
                return StandInServer.fail("1040", "验证码错误");
            }
            user.addProperty("phone", phone);
            if (!call.param("password").isEmpty()) {
                user.addProperty("password", call.param("password"));
            }
            return StandInServer.ok(login(user));
        };
        server.route("Api/TAccount/bindphonewiththird", bind);
        server.route("Api/TAccount/bindphonewithname", bind);
        server.route("Api/TAccount/modifyUserInfoTwo", call -> signedIn(server, call, user -> {
            String phone = call.param("phone");
            JsonObject owner = server.find("users", "phone", phone);
            if (owner != null && owner != user) {
                return StandInServer.fail("1041", "该手机号已被绑定");
            }
            if (!useCode(server, phone, call.param("code"))) {
                return StandInServer.fail("1040", "验证码错误");
            }
            user.addProperty("phone", phone);
            user.addProperty("password", call.param("password"));
            JsonObject result = new JsonObject();
            result.addProperty("phone", phone);
            return StandInServer.ok(result);
        }));
        server.route("Api/TAccount/mdyuserpwd/v2", call -> signedIn(server, call, user -> {
            if (!useCode(server, text(user, "phone"), call.param("code"))) {
                return StandInServer.fail("1040", "验证码错误");
            }
            user.addProperty("password", call.param("newpwd"));
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route("Api/TAccount/logout", call -> signedIn(server, call, user -> {
            user.addProperty("token", UUID.randomUUID().toString());
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route("Api/TUser/mdynickname", call -> signedIn(server, call, user -> {
            String name = call.param("nickname");
            if (name.equals(text(user, "nickname"))) {
                return StandInServer.fail("300", "未修改信息");
            }
            JsonObject owner = server.find("users", "nickname", name);
            if (owner != null) {
                return StandInServer.fail("1024", "名称已存在");
            }
            user.addProperty("nickname", name);
            JsonObject result = new JsonObject();
            result.addProperty("nickname", name);
            return StandInServer.ok(result);
        }));
        server.route("Api/TUser/mdysignature", call -> signedIn(server, call, user -> set(user, "signature", call.param("signature"))));
        server.route("Api/TUser/mdysigender", call -> signedIn(server, call, user -> set(user, "gender", call.param("gender"))));
        server.route("Api/TUser/updateUserFrom", call -> signedIn(server, call, user -> {
            user.addProperty("address", call.param("from"));
            return StandInServer.ok(call.param("from"));
        }));
        server.route("Api/TUser/uploadandroidface", call -> signedIn(server, call, user -> {
            String image = call.param("image");
            if (image.isEmpty()) {
                return StandInServer.fail("1052", "图片不能为空");
            }
            if (!image.matches("([0-9a-fA-F]{2})+")) {
                return StandInServer.fail("1048", "上传出错");
            }
            String url = "http://img.service.example/face/" + text(user, "userid") + "-" + image.length() + ".jpg";
            user.addProperty("headimage", url);
            return StandInServer.ok(url);
        }));
        server.route("Api/check/emailsend", call -> {
            String email = call.param("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return StandInServer.fail("300", "邮箱格式错误");
            }
            server.object("emailCodes").addProperty(email, String.format("%06d", RANDOM.nextInt(1000000)));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        server.route("Api/TAccount/modifyUserEmail", call -> signedIn(server, call, user -> {
            String email = call.param("email");
            JsonElement code = server.object("emailCodes").get(email);
            if (code == null || !code.getAsString().equals(call.param("code"))) {
                return StandInServer.fail("300", "验证码错误");
            }
            server.object("emailCodes").remove(email);
            return set(user, "email", email);
        }));
        server.route("Api/TAccount/CheckVftCode", call -> {
            JsonElement code = server.object("smsCodes").get(call.param("phone"));
            return StandInServer.ok(code != null && code.getAsString().equals(call.param("vftCode")) ? "1" : "0");
        });
        server.route("Api/TAccount/UpdatePhone", call -> signedIn(server, call, user -> {
            String phone = call.param("phone");
            if (server.find("users", "phone", phone) != null) {
                return StandInServer.fail("1041", "该手机号已被绑定");
            }
            if (!useCode(server, phone, call.param("vftCode"))) {
                return StandInServer.fail("1040", "验证码错误");
            }
            return set(user, "phone", phone);
        }));
        server.route("Api/TSetup/aboutus", call -> StandInServer.ok(server.object("aboutus")));
        // the oldest app's about (Api/Setup/aboutus/accesstoken/<t>/versiontype/1) reads versionnum beside the code
        server.route("Api/Setup/aboutus", call -> {
            JsonObject body = new JsonObject();
            body.addProperty("code", "200");
            body.addProperty("msg", "success");
            body.add("result", server.object("aboutus"));
            body.add("versionnum", server.object("aboutus").get("versionnum"));
            return StandInServer.raw("application/json; charset=utf-8", body.toString());
        });
        server.route("oauth2.0/me", call -> {
            JsonObject token = server.find("qqTokens", "access_token", call.param("access_token"));
            JsonObject body = new JsonObject();
            if (token == null) {
                body.addProperty("error", 100016);
                body.addProperty("error_description", "access token check failed");
            } else {
                body.addProperty("client_id", text(token, "client_id"));
                body.addProperty("openid", text(token, "openid"));
                if (call.param("unionid").equals("1")) {
                    body.addProperty("unionid", text(token, "unionid"));
                }
            }
            // Always answers in the callback( ... ) form; QQ's service gives plain JSON when
            // fmt=json is asked for.
            return StandInServer.raw("text/html", "callback( " + body + " );\n");
        });
        server.route("Api/sharePromotion/sharemsg", call -> {
            JsonObject event = server.find("events", "activityid", call.param("activityid"));
            return event == null ? StandInServer.fail("1003", "活动不存在") : StandInServer.ok(event);
        });
        server.route("Api/Appfinac/getActivityarea", call -> StandInServer.ok(server.list("events")));
        server.route("Api/Appfinac/getOpenaccountList", call -> StandInServer.ok(server.list("brokers")));
    }

    private interface UserAction {
        MockResponse run(JsonObject user) throws Exception;
    }

    /** Runs the action for the caller's user; an unknown token is refused as expired (401). */
    private static MockResponse signedIn(StandInServer server, StandInServer.Call call, UserAction action) throws Exception {
        JsonObject user = server.user(call);
        return user == null ? StandInServer.fail("401", "登录已失效，请重新登录") : action.run(user);
    }

    private static MockResponse set(JsonObject user, String field, String value) {
        user.addProperty(field, value);
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    /** True when the code is the last one sent to the phone; a used code is gone. */
    private static boolean useCode(StandInServer server, String phone, String code) {
        JsonElement sent = server.object("smsCodes").get(phone);
        if (sent == null || code.isEmpty() || !sent.getAsString().equals(code)) {
            return false;
        }
        server.object("smsCodes").remove(phone);
        return true;
    }

    private static JsonObject newUser(StandInServer server, String phone) {
        JsonArray users = server.list("users");
        JsonObject user = new JsonObject();
        user.addProperty("userid", String.valueOf(900000 + users.size()));
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("phone", phone);
        user.addProperty("usertype", "1");
        // a new user has no room of his own, private chat is open, and his token is a signed-in one (type 2)
        user.addProperty("roomid", "");
        user.addProperty("isclosep2pchat", "0");
        user.addProperty("type", "2");
        users.add(user);
        return user;
    }

    /** The user as the app stores it (Personal / PersonalDB fields), without the password. */
    private static JsonObject info(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    /** A login reply: the user, and whether a phone is bound (else the app asks to bind one). */
    private static JsonObject login(JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("isBindPhone", !text(user, "phone").isEmpty());
        result.add("userInfo", info(user));
        result.addProperty("userId", text(user, "userid"));
        result.addProperty("openId", text(user, "openid"));
        result.addProperty("unionId", text(user, "unionid"));
        return result;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
