/*
 * Checks that an anchor's room announcement is saved once and that an immediate second change is
 * refused. save builds a fresh AnnouncementActivity, types the text and taps save, leaving the
 * caller to wait for the result. The users row for 2001 is read back after each attempt to see
 * what the server kept.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostSignModule.view.AnnouncementActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** An anchor edits the room announcement. */
@RunWith(RobolectricTestRunner.class)
public class OldAnnouncementTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        AppApplication.cachedName = "tok-2001";
        AppApplication.cachedValue = "2";
    }

    /**
     * Returns without waiting, so the network reply may not have arrived; callers wait on
     * isFinishing or a toast.
     */
    private AnnouncementActivity save(String text) {
        AnnouncementActivity screen = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_announcement)).setText(text);
        screen.findViewById(R.id.on_announcement).performClick();
        return screen;
    }

    @Test
    public void savesTheAnnouncementThenRefusesAChangeTooSoon() {
        AnnouncementActivity screen = save("今晚八点直播");
        // On success the screen finishes itself, so isFinishing signals that the reply was
        // handled.
        TestApp.waitFor("the screen to close", screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("今晚八点直播", server.find("users", "userid", "2001").get("notice").getAsString());

        // A second save straight after the first is expected to be refused, so the screen stays
        // open and the stored notice keeps the first text.
        AnnouncementActivity again = save("改期");
        TestApp.waitFor("the refusal", () -> "修改失败，请稍后再试。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, again.isFinishing());
        assertEquals("今晚八点直播", server.find("users", "userid", "2001").get("notice").getAsString());
    }
}
