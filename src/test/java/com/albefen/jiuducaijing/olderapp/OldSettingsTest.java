/*
 * Robolectric tests for the oldest settings screen, with a signed-in static token set before each
 * one. The test for the three rows reads the class each click starts through the next helper. A
 * guest, with token type "1", gets a login toast from the safety row instead of a new screen. A
 * last test waits for the help screen's list to show a known theme.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.albefen.jiuducaijing.Activity.AboutUs;
import com.albefen.jiuducaijing.Activity.IDSafety;
import com.albefen.jiuducaijing.Activity.SetActivity;
import com.albefen.jiuducaijing.Activity.TechniqueFeedback;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The oldest drawer's settings: safety for a signed-in user only, help list, about. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingsTest {
    @Before
    public void setUp() {
        TestApp.server();
        // The signed-in token and type 2 are set before every test; the guest test lowers the type
        // afterwards.
        MainActivity.token = "v1-user-10";
        MainActivity.token_type = "2";
    }

    /**
     * Clicks the row and returns the class name of the started intent. If the click started
     * nothing, getNextStartedActivity returns null and this throws.
     */
    private String next(SetActivity set, int id) {
        set.findViewById(id).performClick();
        return shadowOf(set).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensSafetyHelpAndAbout() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(IDSafety.class.getName(), next(set, R.id.word_size));
        assertEquals(TechniqueFeedback.class.getName(), next(set, R.id.help));
        assertEquals(AboutUs.class.getName(), next(set, R.id.About_Us));
    }

    @Test
    public void aGuestIsAskedToLogInForSafety() {
        // The type is changed after setUp but before the screen is built, so the screen treats the
        // user as a guest.
        MainActivity.token_type = "1";
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.word_size).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The toast is the only reaction; no activity was started.
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void listsTheHelpThemes() {
        TechniqueFeedback help = Robolectric.buildActivity(TechniqueFeedback.class).setup().get();
        TestApp.waitFor("the help list", () -> TestApp.texts(help).contains("如何充值九点币"));
    }
}
