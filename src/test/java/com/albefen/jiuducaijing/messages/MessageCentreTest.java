package com.albefen.jiuducaijing.messages;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.app.HYSystemMsgActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserMsgActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message centre with its counts per kind. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** Nothing in the program opens the centre (the me tab's icon opens the contact lists): it is opened as a screen. */
    private static ActivityController<HYUserMsgActivity> openCentre() {
        // setup() runs create, start and resume, so the centre begins loading its counts at once.
        return Robolectric.buildActivity(HYUserMsgActivity.class).setup();
    }

    /**
     * Returns "" for a badge that is not VISIBLE, so a hidden badge and a badge with blank text
     * give the same result; for example, a hidden like badge gives "" whatever text it still
     * holds.
     */
    private static String shown(HYUserMsgActivity centre, int id) {
        TextView view = centre.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void theCentreShowsItsCountsAndOpensEachKind() {
        signIn("1001");
        HYUserMsgActivity centre = openCentre().get();
        // The comment count is the last value polled; the other badges are asserted only after it
        // has appeared.
        waitFor("the counts", () -> "1".equals(shown(centre, R.id.comment_msg_count_tv)));
        assertEquals("", shown(centre, R.id.like_msg_count_tv));
        assertEquals("2", shown(centre, R.id.system_msg_count_tv));
        assertTrue(texts(centre).contains("王老师开播啦"));
        assertTrue(texts(centre).contains("欢迎加入"));

        centre.findViewById(R.id.comment_ll).performClick();
        // getNextStartedActivity removes the intent it returns, so the secretary tap below reads
        // its own intent and not this one.
        Intent comments = shadowOf(centre).getNextStartedActivity();
        assertEquals(HYSystemMsgActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(HYSystemMsgActivity.COMMENT_TYPE, comments.getIntExtra("type", 0));
        // Runs the main looper's pending tasks between the two taps, so any work queued by the
        // first tap has finished before the second.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        centre.findViewById(R.id.secretary_msg_ll).performClick();
        assertEquals(HYSystemMsgActivity.SECRETARY_TYPE, shadowOf(centre).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void readCommentsNoLongerCountWhenTheCentreComesBack() {
        signIn("1001");
        ActivityController<HYUserMsgActivity> controller = openCentre();
        HYUserMsgActivity centre = controller.get();
        waitFor("the comment count", () -> "1".equals(shown(centre, R.id.comment_msg_count_tv)));
        centre.findViewById(R.id.comment_ll).performClick();
        // Pausing and stopping the centre puts it in the background, as starting another screen
        // would.
        controller.pause().stop();
        // The comment list is built from the intent the centre recorded, so it receives the same
        // type extra the tap set.
        HYSystemMsgActivity comments = Robolectric.buildActivity(HYSystemMsgActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        waitFor("the comment", () -> texts(comments).contains("分析得很到位"));

        // restart() and resume() run the centre's return path; the cleared badge must come from
        // that path and not from a new activity.
        controller.restart().resume();
        waitFor("the count cleared", () -> "".equals(shown(centre, R.id.comment_msg_count_tv)));
    }
}
