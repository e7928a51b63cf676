/*
 * Checks the oldest drawer's wallet and daily sign-in screens, which take their user from
 * MainActivity's static token and token_type rather than from AppApplication. setUp sets these
 * statics before each test. Each test builds a screen, waits for its network reply to fill a
 * TextView, and then checks the shown values or the toasts.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.MyWalletActivity;
import com.albefen.jiuducaijing.Activity.SignInActivity;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The oldest drawer's wallet and daily sign-in, with the V1 user's token. */
@RunWith(RobolectricTestRunner.class)
public class OldWalletTest {
    @Before
    public void setUp() {
        // Called for its effect; the returned server is not read in these tests.
        TestApp.server();
        MainActivity.token = "v1-user-10";
        MainActivity.token_type = "2";
    }

    @Test
    public void showsTheBalance() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance text changes only once the reply arrives, so the other fields are asserted
        // after this wait.
        TestApp.waitFor("the balance", () -> "50".equals(((TextView) wallet.findViewById(R.id.balance)).getText().toString()));
        assertEquals("120", ((TextView) wallet.findViewById(R.id.ninemoney)).getText().toString());
        assertEquals("老股民", ((TextView) wallet.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void signsInOnceADay() {
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // A count of 0 means user v1-user-10 has not signed in yet, and waiting for it also
        // ensures the first reply has arrived before the button is tapped.
        TestApp.waitFor("the count", () -> "0".equals(((TextView) page.findViewById(R.id.sign_in_day)).getText().toString()));
        page.findViewById(R.id.sign_in_one).performClick();
        TestApp.waitFor("the sign-in", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap in the same run is expected to be refused with the already-signed-today
        // toast.
        page.findViewById(R.id.sign_in_one).performClick();
        TestApp.waitFor("the refusal", () -> "当天已经签到过".equals(ShadowToast.getTextOfLatestToast()));
    }
}
