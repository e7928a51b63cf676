/*
 * Checks QQ sign-in for an account the server has not seen yet. The QQ authorization result set on
 * UMShareAPI flows through the login screen to the server, which records a new user with a unionid
 * and thirdType. The app then opens the phone-binding screen with that user's id. The result is
 * set inside the test and cleared in tearDown so it does not reach other tests.
 */
package com.albefen.jiuducaijing.accountsettings;

import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.login.HYLoginActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.userAction.HYBindingPhoneOneActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** Sign-in with QQ: the token QQ hands out is looked up at graph.qq.com for its unionid, then the account signs in. */
@RunWith(RobolectricTestRunner.class)
public class QqLoginTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        UserInfo.delete();
    }

    @After
    public void tearDown() {
        UMShareAPI.setAuthResult(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void newQqAccountSignsInAndIsAskedToBindAPhone() {
        Map<String, String> qq = new HashMap<>();
        // The unionid qq-union-1 asserted below is the one the lookup returns for this access
        // token.
        qq.put("access_token", "qq-token-1");
        qq.put("openid", "qq-open-1");
        qq.put("name", "QQ昵称");
        qq.put("gender", "女");
        UMShareAPI.setAuthResult(SHARE_MEDIA.QQ, qq);
        HYStairLoginActivity stair = Robolectric.buildActivity(HYStairLoginActivity.class).setup().get();
        stair.findViewById(R.id.phone_and_login).performClick();
        // The login screen is built from the Intent the stair screen started, as a user would
        // reach it.
        HYLoginActivity login = Robolectric.buildActivity(HYLoginActivity.class, shadowOf(stair).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.qq_login).performClick();
        // Authorization and the server round trip are asynchronous, so the started Intent is
        // polled with peek and only then taken.
        waitFor("the binding screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HYBindingPhoneOneActivity.class.getName(), next.getComponent().getClassName());
        HYBindingPhoneOneActivity bind = Robolectric.buildActivity(HYBindingPhoneOneActivity.class, next).setup().get();
        // The prompt, line break included, appears only after the binding screen has loaded, so it
        // is polled.
        waitFor("the binding prompt", () -> TestApp.texts(bind).contains("您的qq账号尚未绑定示例资讯账号，\n验证手机号立即绑定"));
        JsonObject user = server.find("users", "openid", "qq-open-1");
        assertEquals("qq-union-1", user.get("unionid").getAsString());
        // For this QQ account the record's thirdType is the string 2.
        assertEquals("2", user.get("thirdType").getAsString());
        // The userId extra must equal the id the server assigned, tying the binding screen to the
        // new record.
        assertEquals(user.get("userid").getAsString(), next.getStringExtra("userId"));
    }
}
