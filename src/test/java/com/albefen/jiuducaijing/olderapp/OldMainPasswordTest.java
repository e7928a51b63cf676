/*
 * Tests the oldest app's password change, whose screens keep the token in MainActivity's static
 * fields rather than in the application. IDSafety's change-password row opens AmendActivity, which
 * sends an SMS code to a phone number. The test reads that code from the server's oldSmsSent list
 * and types it back. A correct code opens AmendActivity2, which takes the old password and the new
 * one twice and stores the new hash on the server's user 10. A wrong code or a wrong old password
 * is refused with a toast and changes nothing.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.albefen.jiuducaijing.Activity.AmendActivity;
import com.albefen.jiuducaijing.Activity.AmendActivity2;
import com.albefen.jiuducaijing.Activity.IDSafety;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/** The oldest app's password change behind an SMS code: safety -> phone + code -> old and new password. */
@RunWith(RobolectricTestRunner.class)
public class OldMainPasswordTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // This MainActivity is the oldest app's class, not the Activity.MainActivity the other
        // tests open.
        MainActivity.token = "v1-user-10";
        MainActivity.token_type = "2";
    }

    private void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The code screen counts down on timers of its own: they are stopped with the screen. */
    private void close(ActivityController<AmendActivity> controller) throws Exception {
        // The countdown timer sits in the private field tt, so it is read by reflection; if the
        // field were renamed, getDeclaredField would throw and fail the test.
        java.lang.reflect.Field countdown = AmendActivity.class.getDeclaredField("tt");
        countdown.setAccessible(true);
        Timer timer = (Timer) countdown.get(controller.get());
        // tt may still be null when the screen never started its countdown.
        if (timer != null) {
            timer.cancel();
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void changesThePasswordAfterTheSmsCode() throws Exception {
        IDSafety safety = Robolectric.buildActivity(IDSafety.class).setup().get();
        safety.findViewById(R.id.change_password).performClick();
        Intent code = shadowOf(safety).getNextStartedActivity();
        ActivityController<AmendActivity> controller = Robolectric.buildActivity(AmendActivity.class, code).setup();
        AmendActivity amend = controller.get();
        type(amend, R.id.XGph, "13800000010");
        amend.findViewById(R.id.getyzm).performClick();
        TestApp.waitFor("the SMS", () -> server.list("oldSmsSent").size() == 1);
        String sms = server.list("oldSmsSent").get(0).getAsJsonObject().get("content").getAsString();
        // The code is parsed from the SMS text the server recorded as the digit run after the
        // fixed phrase; find must succeed before group(1) can be read.
        Matcher digits = Pattern.compile("验证码是(\\d+)").matcher(sms);
        digits.find();
        type(amend, R.id.getyzms, digits.group(1));
        amend.findViewById(R.id.Amend2).performClick();
        // Read before close, since the code screen is destroyed next.
        Intent next = shadowOf(amend).getNextStartedActivity();
        assertEquals(AmendActivity2.class.getName(), next.getComponent().getClassName());
        // The countdown is cancelled before the screen is destroyed, so its timer does not keep
        // running after the screen is gone.
        close(controller);

        AmendActivity2 change = Robolectric.buildActivity(AmendActivity2.class, next).setup().get();
        type(change, R.id.jiupassword1, "123456");
        type(change, R.id.password1, "1234567");
        type(change, R.id.passwords1, "1234567");
        change.findViewById(R.id.commit).performClick();
        TestApp.waitFor("the change", change::isFinishing);
        // Compares the hash the server stored for user 10 after the change with a fixed expected
        // value.
        assertEquals("fcea920f7412b5da7be0cf42b8c93759",
                server.find("oldestUsers", "userid", "10").get("userpwdMd5").getAsString());
    }

    @Test
    public void refusesAWrongCode() throws Exception {
        ActivityController<AmendActivity> controller = Robolectric.buildActivity(AmendActivity.class).setup();
        AmendActivity amend = controller.get();
        type(amend, R.id.XGph, "13800000010");
        amend.findViewById(R.id.getyzm).performClick();
        TestApp.waitFor("the SMS", () -> server.list("oldSmsSent").size() == 1);
        // "abc" cannot be the numeric code, so the check fails locally with a toast and no next
        // screen.
        type(amend, R.id.getyzms, "abc");
        amend.findViewById(R.id.Amend2).performClick();
        assertEquals("手机验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(amend).getNextStartedActivity());
        close(controller);
    }

    @Test
    public void refusesAWrongOldPassword() {
        AmendActivity2 change = Robolectric.buildActivity(AmendActivity2.class,
                new Intent().putExtra("extra_data", "13800000010")).setup().get();
        type(change, R.id.jiupassword1, "000000");
        type(change, R.id.password1, "1234567");
        type(change, R.id.passwords1, "1234567");
        change.findViewById(R.id.commit).performClick();
        TestApp.waitFor("the refusal", () -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // A refused change stores no hash at all, so user 10 has no userpwdMd5 field.
        assertFalse(server.find("oldestUsers", "userid", "10").has("userpwdMd5"));
    }
}
