package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.ChangePassword.ChangePasswordActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.utils.SignUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The older version's account jobs: changing the password. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // The token and the second cached value are set before each test; the success case below
        // expects the server to take tok-1001 as user 1001.
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    /**
     * Each call builds a new activity, so the fields and the toast come from a clean screen every
     * time.
     */
    private ChangePasswordActivity fill(String old, String first, String second) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.jiupassword1)).setText(old);
        ((EditText) activity.findViewById(R.id.password1)).setText(first);
        ((EditText) activity.findViewById(R.id.passwords1)).setText(second);
        activity.findViewById(R.id.commit).performClick();
        return activity;
    }

    private String password() {
        return server.find("users", "userid", "1001").get("password").getAsString();
    }

    @Test
    public void changesThePassword() {
        ChangePasswordActivity activity = fill("123456", "secret77", "secret77");
        // The screen finishing is the sign that the change went through; the hash and toast are
        // checked only after it.
        TestApp.waitFor("the change", activity::isFinishing);
        assertEquals(SignUtils.md5("secret77"), password());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAWrongOldPassword() {
        fill("654321", "secret77", "secret77");
        TestApp.waitFor("the refusal", () -> "旧密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the stored hash is still that of the starting password 123456.
        assertEquals(SignUtils.md5("123456"), password());
    }

    @Test
    public void checksTheNewPasswordBeforeSending() {
        fill("123456", "secret77", "secret78");
        assertEquals("两次密码输入不正确", ShadowToast.getTextOfLatestToast());
        // Eight digits with matching fields pass the equality check but are refused as too simple.
        fill("123456", "12345678", "12345678");
        assertEquals("密码过于简单", ShadowToast.getTextOfLatestToast());
        // No recorded call to the password endpoint proves that both refusals happened before
        // sending.
        assertNull(server.lastCall("Api/TAccount/mdyuserpwd"));
        assertTrue(password().equals(SignUtils.md5("123456")));
    }
}
