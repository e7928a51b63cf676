/*
 * Checks how the asker of a rewarded question shares the reward among answering teachers in
 * HYUserAnswerDetailsActivity. setUp signs in as 1001 and adds question 8101, worth 90 and in
 * status 3, to the server's feedQuestions. answer appends to that same JsonObject's answerList, so
 * answers must be added before open loads the screen. Tapping distribution opens the sharing view,
 * money_divide picks the even split, and the dialog's confirm sends aolltMoneyAvg, after which the
 * question moves to status 4.
 */
package com.albefen.jiuducaijing.search;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.financialCircle.HYUserAnswerDetailsActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** My rewarded question: split the reward among the teachers who answered. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    private StandInServer server;
    /**
     * The same object held in the server's list, so the status the server sets is read directly
     * from it.
     */
    private JsonObject question;

    @Before
    public void setUp() {
        server = TestApp.server();
        signIn("1001");
        question = new JsonObject();
        question.addProperty("proId", "8101");
        question.addProperty("userId", "1001");
        question.addProperty("proTitle", "这只股票还能拿吗？请老师分析");
        question.addProperty("isreward", "1");
        question.addProperty("rewardPrice", "90");
        question.addProperty("proStatus", "3");
        question.add("answerList", new JsonArray());
        server.list("feedQuestions").add(question);
    }

    /**
     * Every answer comes from user 2001 with userType 2, so every share of the reward goes to that
     * one account.
     */
    private void answer(String id) {
        JsonObject a = new JsonObject();
        a.addProperty("answerId", id);
        a.addProperty("answerContent", "可以继续持有");
        a.addProperty("userId", "2001");
        a.addProperty("userType", "2");
        question.getAsJsonArray("answerList").add(a);
    }

    /** Opened from "my questions" with the extras that list hands over. */
    private HYUserAnswerDetailsActivity open() {
        // The extras match what the my-questions list passes: id, reward, title, answer count and
        // status.
        Intent intent = new Intent().putExtra("problemid", "8101").putExtra("rewardprice", "90")
                .putExtra("fcnmesgtitle", "这只股票还能拿吗？请老师分析").putExtra("answernum", "3").putExtra("prostatus", "3");
        HYUserAnswerDetailsActivity activity = Robolectric.buildActivity(HYUserAnswerDetailsActivity.class, intent).setup().get();
        waitForCall("Api/Appfinac/ques_answer2Detailpage");
        // The screen counts as ready only when its adapter holds as many rows as answerList has
        // answers.
        waitFor("the answers", () -> ((BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.My_question_details)).getAdapter())
                .getData().size() == question.getAsJsonArray("answerList").size());
        return activity;
    }

    @Test
    public void anEvenSplitPaysEachTeacher() {
        answer("a1");
        answer("a2");
        answer("a3");
        HYUserAnswerDetailsActivity activity = open();
        activity.findViewById(R.id.distribution).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.money_divide).performClick();
        // Confirms the even split in the dialog that money_divide opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals("8101", waitForCall("Api/Appfinac/aolltMoneyAvg").param("pid"));
        // Status 4 is what the test treats as the reward being paid.
        waitFor("the reward paid", () -> "4".equals(question.get("proStatus").getAsString()));
        // 90 split evenly over three answers is 30 each. All three answers are by user 2001, so
        // that account receives the full 90, and its balance is expected to read 590.
        assertEquals("590", server.find("users", "userid", "2001").getAsJsonObject("account").get("ninemoney").getAsString());
    }

    @Test
    public void backFromSharingLeavesTheShareButtonToOpenItAgain() {
        answer("a1");
        answer("a2");
        answer("a3");
        HYUserAnswerDetailsActivity activity = open();
        View share = activity.findViewById(R.id.distribution);
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the sharing view hides the distribution button.
        assertEquals(View.GONE, share.getVisibility());
        // The back control leaves the sharing view, restores the 问题详情 title and shows the button
        // again.
        activity.findViewById(R.id.out_questions_details).performClick();
        assertEquals("问题详情", ((TextView) activity.findViewById(R.id.questions_tite)).getText().toString());
        assertEquals(View.VISIBLE, share.getVisibility());
    }

    @Test
    public void fewerThanThreeTeachersCannotShare() {
        answer("a1");
        HYUserAnswerDetailsActivity activity = open();
        // With only one answer, the tap shows the fewer-than-three-teachers toast and sends no
        // split request.
        activity.findViewById(R.id.distribution).performClick();
        assertEquals("回答老师少于3人，暂时无法分配赏金", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastCall("Api/Appfinac/aolltMoneyAvg"));
    }
}
