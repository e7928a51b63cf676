/*
 * Robolectric tests that sign in through the cached token pair and reach the module settings
 * screen from the main screen's me tab. They test sign-out and a password change there. A last
 * test builds the oldest settings screen directly and opens About us, then checks its contact text
 * and the version check dialog. The next helper checks each started intent's target and builds
 * that screen from it.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.albefen.jiuducaijing.Activity.AboutUs;
import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.ChangePassword.ChangePasswordActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.SetActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.utils.SignUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The older main screen's "me" tab opens the module settings (sign-out, change the
 * password); the oldest drawer's settings open About us.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSetScreensTest {
    /**
     * Kept so that the password test can read the stored user from the server.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    /**
     * The intent is popped, its target checked, and the screen built with it. If no activity was
     * started, the helper throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The module settings, as the me tab's settings row opens them. */
    private SetActivity openSettings() {
        // The me tab is clicked before its settings row. The main screen is taken down once the
        // settings screen is built, so only the settings screen stays live.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.layout_me).performClick();
        main.get().findViewById(R.id.my_set).performClick();
        SetActivity set = next(main.get(), SetActivity.class);
        main.pause().stop().destroy();
        return set;
    }

    @Test
    public void signsOutToAGuest() {
        SetActivity set = openSettings();
        assertTrue(TestApp.texts(set).contains("退出登录"));
        set.findViewById(R.id.out_loging).performClick();
        // Signing out replaces the signed-in cached pair. The value becomes "1" and the name is a
        // fresh one starting with "anon-".
        TestApp.waitFor("signed out", () -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", AppApplication.cachedValue);
        assertTrue(AppApplication.cachedName.startsWith("anon-"));
    }

    @Test
    public void changesThePassword() {
        SetActivity set = openSettings();
        set.findViewById(R.id.change_password).performClick();
        ChangePasswordActivity change = next(set, ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.jiupassword1)).setText("123456");
        ((EditText) change.findViewById(R.id.password1)).setText("abc1234");
        ((EditText) change.findViewById(R.id.passwords1)).setText("abc1234");
        change.findViewById(R.id.commit).performClick();
        TestApp.waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(change.isFinishing());
        // The server holds the MD5 of the new password, which the test computes with SignUtils.md5
        // to compare.
        assertEquals(SignUtils.md5("abc1234"), server.find("users", "userid", "1001").get("password").getAsString());
    }

    @Test
    public void aboutUsShowsTheCompanyAndTheVersionIsCurrent() {
        // The oldest screens use this static token, set before the oldest SetActivity is built.
        // Its full name tells it apart from the module SetActivity imported above.
        com.albefen.jiuducaijing.MainActivity.token = "v1-user-10";
        com.albefen.jiuducaijing.Activity.SetActivity set = Robolectric.buildActivity(com.albefen.jiuducaijing.Activity.SetActivity.class).setup().get();
        set.findViewById(R.id.About_Us).performClick();
        AboutUs about = next(set, AboutUs.class);
        TestApp.waitFor("the company", () -> TestApp.texts(about).contains("400-000-0000"));
        assertTrue(TestApp.texts(about).contains("Copyright © 示例资讯 版权所有"));
        // Pressing up_bb runs a version check whose answer appears in a dialog. The test waits for
        // the dialog before reading its message, which reports the current version as needing no
        // update.
        about.findViewById(R.id.up_bb).performClick();
        TestApp.waitFor("the version check", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("当前版本:3.2.28,已是最新版,无需更新!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
