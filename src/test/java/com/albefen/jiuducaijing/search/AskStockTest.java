/*
 * Drives the ask-about-a-stock flow through three screens. HYSharesActivity takes the title,
 * HYSharesActivityNext the body, and HYSharesActivityLast offers topics and publishes. Each screen
 * is built from the intent the previous one started, read back through the Robolectric shadow, so
 * writeQuestion must run the screens in that order. Assertions check the request the app sends,
 * its parameters, and what the server lists hold afterwards.
 */
package com.albefen.jiuducaijing.search;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYSharesActivity;
import com.albefen.jiuducaijing.activity.faqs.HYSharesActivityLast;
import com.albefen.jiuducaijing.activity.faqs.HYSharesActivityNext;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Ask about a stock: earlier questions found by the words typed, the text, a topic, publish. */
@RunWith(RobolectricTestRunner.class)
public class AskStockTest {
    /**
     * The title typed on the first screen. The publish test later finds the stored question in
     * feedQuestions by this same text.
     */
    private static final String TITLE = "宁德时代还能拿吗？";
    private StandInServer server;

    /**
     * Each test starts from the server returned by TestApp.server() and signs in as user 1001
     * before any screen is built.
     */
    @Before
    public void setUp() {
        server = TestApp.server();
        signIn("1001");
    }

    /** The row of the list whose text is shown, tapped as a user taps it. */
    private static void tapRow(Activity activity, int list, String text) {
        // Only rows the RecyclerView currently holds as children are searched, so a row that is
        // not bound cannot be tapped. If no row's last_text matches exactly, the method fails with
        // an AssertionError naming the text.
        RecyclerView rv = activity.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView title = row.findViewById(R.id.last_text);
            if (title != null && text.equals(title.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The last screen as the editor starts it, with the text written there and no picture. */
    private HYSharesActivityLast writeQuestion() {
        HYSharesActivity ask = Robolectric.buildActivity(HYSharesActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.in_ask)).setText(TITLE);
        ask.findViewById(R.id.on_ask).performClick();
        // getNextStartedActivity returns the intent the tap launched. It is passed on so the
        // editor receives whatever extras the first screen put into it.
        Intent next = shadowOf(ask).getNextStartedActivity();
        HYSharesActivityNext editor = Robolectric.buildActivity(HYSharesActivityNext.class, next).setup().get();
        ((EditText) editor.findViewById(R.id.in_ask_next)).setText("电池龙头回调了三成");
        editor.findViewById(R.id.on_ask_next).performClick();
        Intent last = shadowOf(editor).getNextStartedActivity();
        // Confirms the editor leads to the publish screen before that screen is built from the
        // intent.
        assertEquals(HYSharesActivityLast.class.getName(), last.getComponent().getClassName());
        HYSharesActivityLast publish = Robolectric.buildActivity(HYSharesActivityLast.class, last).setup().get();
        // The publish screen is returned only once its topic list shows 新能源, which tapRow in the
        // publish test relies on.
        waitFor("the topics", () -> texts(publish).contains("新能源"));
        return publish;
    }

    @Test
    public void earlierQuestionsAreFoundByTheWordsTyped() {
        HYSharesActivity ask = Robolectric.buildActivity(HYSharesActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.in_ask)).setText("K线");
        // Typing alone, with no button tap, is expected to send the prosearch request with the
        // typed words as its search parameter.
        assertEquals("K线", waitForCall("Api/Appfinac/prosearch").param("search"));
        waitFor("the earlier question", () -> texts(ask).contains("新手如何看K线？"));
    }

    @Test
    public void aQuestionWithATopicIsPublishedAndShowsInTheFeed() {
        HYSharesActivityLast publish = writeQuestion();
        // Choosing 新能源 is what makes the request below carry topicid 31.
        tapRow(publish, R.id.Recycler_ask_last, "新能源");
        // Runs the tasks queued on the main looper so the topic choice is applied before the
        // publish button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.on_ask_last).performClick();
        StandInServer.Call call = waitForCall("Api/TArticle/addproblme");
        assertEquals("电池龙头回调了三成", call.param("proble_content"));
        assertEquals("31", call.param("topicid"));
        waitFor("the screen to close", publish::isFinishing);
        // The stored question, found by its title, must keep the topic id the request sent.
        assertEquals("31", server.find("feedQuestions", "proTitle", TITLE).get("topicid").getAsString());
    }

    @Test
    public void withoutATopicNothingIsPublished() {
        HYSharesActivityLast publish = writeQuestion();
        publish.findViewById(R.id.on_ask_last).performClick();
        // Idling the looper lets any request the tap would queue go out before the test checks
        // that none was recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.lastCall("Api/TArticle/addproblme"));
    }

    @Test
    public void anEmptyQuestionGoesNoFurther() {
        HYSharesActivity ask = Robolectric.buildActivity(HYSharesActivity.class).setup().get();
        ask.findViewById(R.id.on_ask).performClick();
        // With the title box left empty, the tap starts no next screen.
        assertNull(shadowOf(ask).getNextStartedActivity());
    }
}
