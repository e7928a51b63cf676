/*
 * Tests the older feedback form, reached from the help page. send builds the help page, taps its
 * feedback button, builds the started form, types the text and submits. A good token gets a thanks
 * toast, a closed form and the text stored in the server's oldFeedback list. An expired token
 * leaves the form open with its text, empty text is stopped before any call, and blank text is
 * sent but not stored.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.albefen.jiuducaijing.Activity.IssueDetailsActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.Feedback.FeedbackActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The older version's feedback form, opened from the help page. */
@RunWith(RobolectricTestRunner.class)
public class OldFeedbackTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    private FeedbackActivity send(String text) {
        Intent help = new Intent().putExtra("url", "http://www.finance-app.example/Appfinace/helplist").putExtra("title", "帮助与反馈");
        // The help page is built straight from the url and title extras; only its feedback button
        // is used.
        IssueDetailsActivity page = Robolectric.buildActivity(IssueDetailsActivity.class, help).setup().get();
        page.findViewById(R.id.feedback).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().get();
        ((EditText) form.findViewById(R.id.opinion_edit)).setText(text);
        // Returns without waiting; each test waits for its own outcome.
        form.findViewById(R.id.deedback_commit).performClick();
        return form;
    }

    @Test
    public void sendsFeedbackFromTheHelpPage() {
        FeedbackActivity form = send("行情刷新太慢");
        TestApp.waitFor("the thanks", form::isFinishing);
        assertEquals("感谢您宝贵的意见", ShadowToast.getTextOfLatestToast());
        assertEquals("行情刷新太慢", server.list("oldFeedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void keepsTheTextWhenTheTokenHasExpired() {
        AppApplication.cachedName = "tok-expired";
        FeedbackActivity form = send("行情刷新太慢");
        // The server does not accept this token, and the form must keep the typed text so it can
        // be sent again.
        TestApp.waitFor("the request to send again", () -> "请稍后重新提交，谢谢。".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());
        assertEquals("行情刷新太慢", ((EditText) form.findViewById(R.id.opinion_edit)).getText().toString());
    }

    @Test
    public void refusesAnEmptyForm() {
        FeedbackActivity form = send("");
        assertEquals("请填写内容后在提交，谢谢。", ShadowToast.getTextOfLatestToast());
        // lastCall returns null when no call to that path was recorded, so the empty text never
        // left the app.
        assertNull(server.lastCall("Api/CompanyIntro/feedback"));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void blankTextIsSentAndRefusedByTheServer() {
        FeedbackActivity form = send("   ");
        // After the request is seen, idling the main looper lets the response be handled before
        // the checks: the form stays open and nothing is stored.
        TestApp.waitForCall("Api/CompanyIntro/feedback");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!form.isFinishing());
        assertEquals(0, server.list("oldFeedback").size());
    }
}
