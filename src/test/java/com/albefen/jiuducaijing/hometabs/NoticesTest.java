/*
 * Opens the notices screen for each message box and checks which notices it shows and where a tap
 * leads. Each test starts from TestApp's server with user 1001 signed in. The open helper builds
 * the screen through Robolectric, so each test only has to wait on the shown texts and the
 * recorded requests. The official box must show its two notices but not the secretary's, and a tap
 * on its first row starts live room 301. The secretary box must ask with msgType 2, and must show
 * its empty tip once that list loses its entry.
 */
package com.albefen.jiuducaijing.hometabs;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.app.HYSystemMsgActivity;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The official and secretary notices, and opening a notice's target. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    @Before
    public void setUp() {
        TestApp.server();
        signIn("1001");
    }

    /** As MessageNavigator.openSystemMessages opens it. */
    private static HYSystemMsgActivity open(int type) {
        // The int extra "type" chooses the box; the tests pass either OFFICIAL_TYPE or
        // SECRETARY_TYPE.
        Intent intent = new Intent(RuntimeEnvironment.application, HYSystemMsgActivity.class).putExtra("type", type);
        // setup() drives the activity through create, start and resume, so the screen is live when
        // open returns.
        return Robolectric.buildActivity(HYSystemMsgActivity.class, intent).setup().get();
    }

    @Test
    public void officialNoticesOpenTheLiveRoom() {
        HYSystemMsgActivity notices = open(HYSystemMsgActivity.OFFICIAL_TYPE);
        waitFor("the notices", () -> texts(notices).contains("王老师开播啦") && texts(notices).contains("新课上线"));
        assertTrue(!texts(notices).contains("欢迎加入"));

        RecyclerView list = notices.findViewById(R.id.refresh_rv);
        // A RecyclerView places rows only after measure and layout, and no window does this here;
        // without these two calls findViewHolderForAdapterPosition(0) returns null and the click
        // throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the recorded intent, so a second read would not see it
        // again.
        Intent live = shadowOf(notices).getNextStartedActivity();
        assertEquals(HyLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("301", live.getStringExtra("roomid"));
    }

    @Test
    public void secretaryNoticesShowOnlyTheirBox() {
        HYSystemMsgActivity notices = open(HYSystemMsgActivity.SECRETARY_TYPE);
        // The request parameter must be the string "2", which this box sends; waitForCall blocks
        // until the request is recorded.
        assertEquals("2", waitForCall("Api/findMessageList").param("msgType"));
        waitFor("the notice", () -> texts(notices).contains("欢迎加入"));
        assertTrue(!texts(notices).contains("王老师开播啦"));
    }

    @Test
    public void anEmptyBoxShowsTheEmptyTip() {
        // This removes index 2 of the server's feedNotices list before the screen asks, which
        // leaves the secretary box empty for this test.
        standin.StandInServer.get().list("feedNotices").remove(2);
        HYSystemMsgActivity notices = open(HYSystemMsgActivity.SECRETARY_TYPE);
        waitFor("the empty tip", () -> texts(notices).contains("您目前还没有收到小秘书消息哦"));
    }
}
