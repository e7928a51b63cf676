/*
 * Tests the older login screen, which a guest reaches by tapping the fans row on the "me" tab. A
 * password login sends the password's MD5 and, on success, stores the user's token and "2" in the
 * application's static fields. A wrong password keeps the guest values, and an empty one sends
 * nothing. WeChat and QQ sign-in use results preset on UMShareAPI; the tests check the thirdlogin
 * type and unionid and the token of the user created for the openid. A platform with no preset
 * result fails without a call.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.albefen.jiuducaijing.Activity.LoginActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** The older login, with a password or a platform account, reached from the "me" tab as a guest. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = asGuest();
    }

    /** The stand-in, with the app on a guest token the server knows, so no page renews it while the test signs in. */
    static StandInServer asGuest() {
        StandInServer server = TestApp.server();
        JsonObject guest = new JsonObject();
        guest.addProperty("token", "anon-1");
        // The guest token is registered on the server before any screen is built, so it is known
        // when the first page asks.
        server.list("oldGuestTokens").add(guest);
        AppApplication.cachedName = "anon-1";
        AppApplication.cachedValue = "1";
        return server;
    }

    @After
    public void tearDown() {
        // A WeChat result left set would make a later test's WeChat tap succeed.
        UMShareAPI.setAuthResult(SHARE_MEDIA.WEIXIN, null);
    }

    private LoginActivity openLogin() {
        // The fans row is used because a guest who taps it is sent to login, which open asserts.
        return OldFansTest.open(LoginActivity.class, OldFansTest.fromMeTab(R.id.my_fanse));
    }

    private LoginActivity logIn(String phone, String password) {
        LoginActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.username)).setText(phone);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_commit).performClick();
        return activity;
    }

    @Test
    public void logsInWithThePassword() {
        LoginActivity activity = logIn("13800000001", "123456");
        TestApp.waitFor("the login", activity::isFinishing);
        // The server records the password as sent, so matching SignUtils.md5 of the typed text
        // shows it was hashed before sending.
        assertEquals(SignUtils.md5("123456"), server.lastCall("Api/TAccount/login").param("userpwd"));
        assertEquals("tok-1001", AppApplication.cachedName);
        assertEquals("2", AppApplication.cachedValue);
    }

    @Test
    public void refusesAWrongPasswordAndSendsNoEmptyOne() {
        LoginActivity activity = logIn("13800000001", "654321");
        TestApp.waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Still "1" after the refusal, so a failed login leaves the guest state in place.
        assertEquals("1", AppApplication.cachedValue);
        assertFalse(activity.isFinishing());

        // Clears the recorded calls so the refused login's call cannot satisfy the null check
        // below.
        server.calls().clear();
        // Opens a fresh login screen through the me tab; the empty password is refused with a
        // toast at once, so no wait is needed.
        logIn("13800000001", "");
        assertEquals("账号或密码为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("Api/TAccount/login"));
    }

    @Test
    public void signsInWithWeChatAsANewUser() {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-open-9");
        profile.put("unionid", "wx-union-9");
        profile.put("gender", "1");
        profile.put("profile_image_url", "http://img.example/wx9.png");
        UMShareAPI.setAuthResult(SHARE_MEDIA.WEIXIN, profile);
        LoginActivity activity = openLogin();
        activity.findViewById(R.id.weixin_lohin).performClick();
        TestApp.waitFor("the sign-in", activity::isFinishing);
        assertEquals("登录成功，拉取信息中。", ShadowToast.getTextOfLatestToast());
        StandInServer.Call call = server.lastCall("Api/TAccount/thirdlogin");
        // type is "1" for WeChat here and "2" for QQ in the next test.
        assertEquals("1", call.param("type"));
        assertEquals("wx-union-9", call.param("unionid"));
        // The server created a user for the new openid, and the app must now hold that user's
        // token.
        JsonObject user = server.find("users", "openid", "wx-open-9");
        assertEquals(user.get("token").getAsString(), AppApplication.cachedName);
    }

    @Test
    public void signsInWithQqAndSendsItsUnionId() {
        Map<String, String> qq = new HashMap<>();
        qq.put("access_token", "qq-token-1");
        qq.put("openid", "qq-open-1");
        qq.put("gender", "女");
        UMShareAPI.setAuthResult(SHARE_MEDIA.QQ, qq);
        // QQ is cleared in finally because tearDown resets only WeChat.
        try {
            LoginActivity activity = openLogin();
            activity.findViewById(R.id.qq_login).performClick();
            TestApp.waitFor("the sign-in", activity::isFinishing);
            StandInServer.Call call = server.lastCall("Api/TAccount/thirdlogin");
            assertEquals("2", call.param("type"));
            // The preset QQ profile has no unionid, so qq-union-1 must be obtained apart from that
            // map before thirdlogin is sent.
            assertEquals("qq-union-1", call.param("unionid"));
        } finally {
            UMShareAPI.setAuthResult(SHARE_MEDIA.QQ, null);
        }
    }

    @Test
    public void aPlatformThatFailsLeavesTheGuestSignedOut() {
        LoginActivity activity = openLogin();
        // No result is preset for this platform, so the sign-in fails before any call to the
        // server.
        activity.findViewById(R.id.sina_login).performClick();
        TestApp.waitFor("the failure", () -> "登录失败。".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastCall("Api/TAccount/thirdlogin"));
        assertEquals("anon-1", AppApplication.cachedName);
    }
}
