/*
 * Seeds one stock comment, id c900, into the server's stockComments list with user 1001 signed in.
 * It starts HYIndividualCommentActivity with that id under MSG_ID_KEY and checks that the thread
 * shows the comment with zero replies. It then sends a blank reply and a real one and counts
 * addStockComments calls. Exactly one call proves the blank text was never sent.
 */
package com.albefen.jiuducaijing.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYIndividualCommentActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A stock comment's thread and a reply to it. Nothing in the program opens this screen, so it is started with the extra it reads. */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // Signs in before the comment is seeded and before the screen loads it.
        TestApp.signIn("1001");
        JsonObject c = new JsonObject();
        c.addProperty("levelId", "c900");
        c.addProperty("userid", "2001");
        c.addProperty("stockId", "600519");
        c.addProperty("type", "1");
        c.addProperty("commentInfo", "茅台还能涨吗");
        c.addProperty("commentDate", "2026-12-14 10:00");
        // levelId c900 matches the id the intent passes, so the screen finds this row.
        server.list("stockComments").add(c);
    }

    /**
     * Counts every addStockComments call recorded so far; setUp sends none, so the count equals
     * the replies sent.
     */
    private long replies() {
        return server.calls().stream().filter(call -> call.path.equals("Api/vssdata/addStockComments")).count();
    }

    @Test
    public void threadShowsTheCommentAndTakesAReply() {
        Intent intent = new Intent(RuntimeEnvironment.application, HYIndividualCommentActivity.class)
                .putExtra(HYIndividualCommentActivity.MSG_ID_KEY, "c900");
        HYIndividualCommentActivity activity = Robolectric.buildActivity(HYIndividualCommentActivity.class, intent).setup().get();
        TestApp.waitFor("the comment", () -> TestApp.texts(activity).contains("茅台还能涨吗"));
        assertTrue(TestApp.texts(activity).contains("0条回复"));
        EditText editor = activity.findViewById(R.id.send_msg_ed);
        // a blank reply is not sent
        editor.setText("   ");
        activity.findViewById(R.id.send_btn).performClick();
        // the click debounce is lifted on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        editor.setText("看好长期");
        activity.findViewById(R.id.send_btn).performClick();
        TestApp.waitFor("the reply in the thread", () -> TestApp.texts(activity).contains("1条回复"));
        assertTrue(TestApp.texts(activity).contains("看好长期"));
        // One call, not two: the text of three spaces produced no request.
        assertEquals(1, replies());
        // The one reply request must carry isadds "2".
        assertEquals("2", server.lastCall("Api/vssdata/addStockComments").param("isadds"));
    }
}
