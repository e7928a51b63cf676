/*
 * Exercises each sign-in route, registration, password reset and phone binding by driving the
 * login activities under Robolectric. Each test then checks two places: the locally stored
 * UserInfo and the records held by the server object. Every test starts with UserInfo deleted, so
 * a non-null UserInfo.getPerson() marks a finished sign-in. The static helpers toast, type and
 * smsCode read toasts, fill fields and fetch the SMS code the server recorded, so SMS steps run
 * without a real message. Refusal tests check both the toast text and that no user was stored or
 * no request was made.
 */
package com.albefen.jiuducaijing.accountsettings;

import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.login.HYForgotPasswordActivity;
import com.albefen.jiuducaijing.activity.login.HYLoginActivity;
import com.albefen.jiuducaijing.activity.login.HYRegisteredActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.activity.userAction.HYBindingPhoneOneActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** Sign-in with WeChat/QQ/Weibo, phone and password, SMS code; register; reset; bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept from setUp so tests can read its stored collections such as users and chatOnlineUsers,
     * and its recorded calls.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // Clears any stored user so each test starts signed out, whatever the previous test left.
        UserInfo.delete();
    }

    /** The text of the last toast, plain or with its icon view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Toasts built with a custom view hold their text in tv_message_toast; with no toast, no
        // custom view or no such child, it falls back to Robolectric's recorded plain toast text.
        TextView icon = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_message_toast);
        return icon != null ? icon.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sets the text directly rather than simulating keystrokes; the cast fails if the id is not an
     * EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String smsCode(String phone) {
        // The server keeps each sent code in its smsCodes object keyed by phone, so this waits for
        // the request to land and returns that code.
        waitFor("an SMS code for " + phone, () -> StandInServer.get().object("smsCodes").has(phone));
        return StandInServer.get().object("smsCodes").get(phone).getAsString();
    }

    /** The login screen as the entry screen opens it. */
    private HYLoginActivity openLogin() {
        // Its phone_and_login button must start HYLoginActivity, which is then built from that
        // exact Intent.
        HYStairLoginActivity stair = Robolectric.buildActivity(HYStairLoginActivity.class).setup().get();
        stair.findViewById(R.id.phone_and_login).performClick();
        Intent next = shadowOf(stair).getNextStartedActivity();
        assertEquals(HYLoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HYLoginActivity.class, next).setup().get();
    }

    /** Signs in with a phone and the password 123456 on the login screen, and waits for the main screen. */
    private void signInOnTheLoginScreen(String phone) {
        HYLoginActivity login = openLogin();
        type(login, R.id.username, phone);
        type(login, R.id.password, "123456");
        login.findViewById(R.id.login_commit).performClick();
        waitFor("main opened", () -> {
            // peekNextStartedActivity leaves the Intent queued, so each poll sees it again;
            // getNextStartedActivity would consume it on the first poll.
            Intent i = shadowOf(login).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(HYMainActivity.class.getName());
        });
    }

    @Test
    public void phoneAndPasswordSignsInAndOpensMain() {
        signInOnTheLoginScreen("13800000001");
        // Phone 13800000001 belongs to user 1001, as the password reset test also shows, and
        // tok-1001 is that user's token.
        assertEquals("tok-1001", UserInfo.getPerson().getToken());
    }

    /** A teacher with private chat open signs in, and the app logs its chat socket in as him. */
    @Test
    public void teacherSignsInAndLogsTheChatIn() {
        signInOnTheLoginScreen("13800000002");
        // chatOnlineUsers is keyed by user id; 2001 is the account behind 13800000002, as
        // smsCodeSignsIn shows.
        waitFor("the chat login", () -> server.object("chatOnlineUsers").has("2001"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        HYLoginActivity login = openLogin();
        type(login, R.id.username, "13800000001");
        type(login, R.id.password, "654321");
        login.findViewById(R.id.login_commit).performClick();
        // Waiting for the call first ties the refusal toast to the server's answer, not to the
        // local check seen in emptyPasswordIsNotSent.
        waitForCall("Api/TAccount/v2/login");
        waitFor("the refusal", () -> "账户或密码错误".equals(toast()));
        assertNull(UserInfo.getPerson());
    }

    @Test
    public void emptyPasswordIsNotSent() {
        HYLoginActivity login = openLogin();
        type(login, R.id.username, "13800000001");
        login.findViewById(R.id.login_commit).performClick();
        // The refusal shows at once and no login call is recorded, so an empty password is caught
        // before any request.
        assertEquals("账户或密码错误", toast());
        assertNull(server.lastCall("Api/TAccount/v2/login"));
    }

    @Test
    public void smsCodeSignsIn() {
        HYLoginActivity login = openLogin();
        // tv_sms_login switches the same screen to code mode, where login_commit sends phoneLogin
        // instead of the password login.
        login.findViewById(R.id.tv_sms_login).performClick();
        type(login, R.id.username, "13800000002");
        login.findViewById(R.id.tv_get_verification).performClick();
        type(login, R.id.et_msg_code, smsCode("13800000002"));
        login.findViewById(R.id.login_commit).performClick();
        waitFor("the user stored", () -> UserInfo.getPerson() != null);
        assertEquals("2001", UserInfo.getPerson().getUserid());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        HYLoginActivity login = openLogin();
        login.findViewById(R.id.tv_sms_login).performClick();
        type(login, R.id.username, "13800000002");
        login.findViewById(R.id.tv_get_verification).performClick();
        // The code is fetched only to wait until it was issued; the success toast then confirms
        // the reply reached the app before a wrong code is typed.
        smsCode("13800000002");
        waitFor("the code sent", () -> "获取验证码成功".equals(toast()));
        type(login, R.id.et_msg_code, "000000x");
        login.findViewById(R.id.login_commit).performClick();
        waitForCall("Api/TAccount/phoneLogin");
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertNull(UserInfo.getPerson());
    }

    /**
     * Builds the profile map that UMShareAPI.setAuthResult makes the WeChat authorization return;
     * unionid is union- plus the openid, so wx-new gives union-wx-new.
     */
    private static Map<String, String> weChatProfile(String openId) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openId);
        data.put("unionid", "union-" + openId);
        data.put("name", "微信昵称");
        data.put("gender", "男");
        data.put("profile_image_url", "http://img.service.example/wx.png");
        return data;
    }

    @Test
    public void weChatSignsInAKnownAccount() {
        // wx-open-1003 is already linked to user 1003 on the server, so the app signs straight in
        // and stores the profile image URL as the head image.
        UMShareAPI.setAuthResult(SHARE_MEDIA.WEIXIN, weChatProfile("wx-open-1003"));
        HYStairLoginActivity stair = Robolectric.buildActivity(HYStairLoginActivity.class).setup().get();
        stair.findViewById(R.id.wx_and_login).performClick();
        waitFor("the user stored", () -> UserInfo.getPerson() != null);
        assertEquals("1003", UserInfo.getPerson().getUserid());
        assertEquals("http://img.service.example/wx.png", UserInfo.getPerson().getHeadimage());
    }

    /** A new WeChat account has no phone, so it binds one with a code and a password. */
    @Test
    public void newWeChatAccountBindsAPhone() {
        // wx-new has no linked phone, so after authorization the stair screen starts the binding
        // screen instead of signing in.
        UMShareAPI.setAuthResult(SHARE_MEDIA.WEIXIN, weChatProfile("wx-new"));
        HYStairLoginActivity stair = Robolectric.buildActivity(HYStairLoginActivity.class).setup().get();
        stair.findViewById(R.id.wx_and_login).performClick();
        // Authorization and lookup finish asynchronously, so the started Intent is polled before
        // it is taken.
        waitFor("the binding screen", () -> shadowOf(stair).peekNextStartedActivity() != null);
        Intent next = shadowOf(stair).getNextStartedActivity();
        assertEquals(HYBindingPhoneOneActivity.class.getName(), next.getComponent().getClassName());
        HYBindingPhoneOneActivity bind = Robolectric.buildActivity(HYBindingPhoneOneActivity.class, next).setup().get();
        type(bind, R.id.bd_phone_three, "13900000009");
        bind.findViewById(R.id.bd_button_three).performClick();
        // bd_button_three requests the code and smsCode waits for it, so the code field can only
        // be filled after that click.
        type(bind, R.id.bd_code_three, smsCode("13900000009"));
        type(bind, R.id.et_set_psw, "abc123");
        bind.findViewById(R.id.bd_commita_three).performClick();
        waitFor("the user stored", () -> UserInfo.getPerson() != null);
        JsonObject user = server.find("users", "openid", "wx-new");
        assertEquals("13900000009", user.get("phone").getAsString());
        // The server stores SignUtils.md5 of the typed password, so the expected value hashes
        // abc123 the same way.
        assertEquals(SignUtils.md5("abc123"), user.get("password").getAsString());
    }

    @Test
    public void registerThenTheAccountSignsIn() {
        HYLoginActivity login = openLogin();
        login.findViewById(R.id.register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        HYRegisteredActivity reg = Robolectric.buildActivity(HYRegisteredActivity.class, next).setup().get();
        type(reg, R.id.phone, "13900000001");
        reg.findViewById(R.id.register_sms).performClick();
        type(reg, R.id.register_smsRandom, smsCode("13900000001"));
        type(reg, R.id.password, "abc123");
        type(reg, R.id.passwords, "abc123");
        reg.findViewById(R.id.bt_commit).performClick();
        // Registration is checked twice: the server record by phone with the hashed password, then
        // the locally stored user.
        waitFor("the account made", () -> server.find("users", "phone", "13900000001") != null);
        assertEquals(SignUtils.md5("abc123"), server.find("users", "phone", "13900000001").get("password").getAsString());
        waitFor("the user stored", () -> UserInfo.getPerson() != null);
    }

    @Test
    public void registeringAKnownPhoneIsRefused() {
        // Built directly, not through the login screen, since only the code request is exercised.
        HYRegisteredActivity reg = Robolectric.buildActivity(HYRegisteredActivity.class).setup().get();
        type(reg, R.id.phone, "13800000001");
        reg.findViewById(R.id.register_sms).performClick();
        // A known phone is refused when the code is requested, before any password is entered.
        waitForCall("Api/TAccount/getMessageCode");
        waitFor("the refusal", () -> "该手机号已被注册".equals(toast()));
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        HYLoginActivity login = openLogin();
        login.findViewById(R.id.wj_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        HYForgotPasswordActivity forgot = Robolectric.buildActivity(HYForgotPasswordActivity.class, next).setup().get();
        type(forgot, R.id.XGphs, "13800000001");
        forgot.findViewById(R.id.getyzmsts).performClick();
        type(forgot, R.id.getyzmst, smsCode("13800000001"));
        type(forgot, R.id.passworda, "newpass1");
        type(forgot, R.id.passwordsa, "newpass1");
        forgot.findViewById(R.id.commita).performClick();
        waitForCall("Api/TAccount/callpwdTwo");
        // The user record is polled until its password equals md5 of newpass1, which confirms the
        // reset reached the server.
        waitFor("the new password", () -> SignUtils.md5("newpass1").equals(server.find("users", "userid", "1001").get("password").getAsString()));
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() {
        HYForgotPasswordActivity forgot = Robolectric.buildActivity(HYForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.XGphs, "13800000001");
        type(forgot, R.id.getyzmst, "123456");
        type(forgot, R.id.passworda, "newpass1");
        type(forgot, R.id.passwordsa, "newpass2");
        // The mismatch is caught locally: the toast is checked synchronously and callpwdTwo is
        // never called, though the code 123456 was never issued.
        forgot.findViewById(R.id.commita).performClick();
        assertEquals("两次密码不一致", toast());
        assertNull(server.lastCall("Api/TAccount/callpwdTwo"));
    }
}
