/*
 * Checks that a user can pay one diamond to see the answers to someone else's rewarded question.
 * Question 8201, asked by user 1003 with one answer from 2001, is added to feedQuestions before
 * user 1001 signs in. The list screen opens the detail through the intent its row tap starts. The
 * detail first shows the locked 1元偷偷看 prompt and hides the answer. The pay dialog then charges one
 * diamond, after which the answer and 已付费 show and the balance drops from 100 to 99.
 */
package com.albefen.jiuducaijing.search;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Paying one diamond to see the answers of another user's rewarded question. */
@RunWith(RobolectricTestRunner.class)
public class WatchAnswerTest {

    @Test
    public void payingOneDiamondShowsTheAnswers() {
        StandInServer server = TestApp.server();
        JsonObject question = new JsonObject();
        question.addProperty("proId", "8201");
        // Asked by 1003, not by the signed-in 1001, so the answers start locked.
        question.addProperty("userId", "1003");
        question.addProperty("proTitle", "这只股票还能拿吗？请老师分析");
        question.addProperty("isreward", "1");
        question.addProperty("rewardPrice", "90");
        question.addProperty("proStatus", "3");
        question.addProperty("answerNum", "1");
        JsonObject answer = new JsonObject();
        answer.addProperty("answerId", "8201-1");
        answer.addProperty("answerContent", "可以继续持有");
        answer.addProperty("userId", "2001");
        answer.addProperty("userType", "2");
        JsonArray answers = new JsonArray();
        answers.add(answer);
        question.add("answerList", answers);
        server.list("feedQuestions").add(question);
        signIn("1001");

        HYAnswerActivity list = Robolectric.buildActivity(HYAnswerActivity.class).setup().get();
        // startsWith is used because the row carries more text after the title.
        waitFor("the rewarded question", () -> texts(list).stream().anyMatch(t -> t.startsWith("这只股票还能拿吗？请老师分析")));
        ((RecyclerView) list.findViewById(R.id.My_alerady_answer)).getChildAt(0).performClick();
        // The first row of the list is taken to be this question, and its tap starts the detail
        // screen.
        Intent open = shadowOf(list).getNextStartedActivity();
        HYAnswerDetailsActivity detail = Robolectric.buildActivity(HYAnswerDetailsActivity.class, open).setup().get();
        waitFor("the locked answers", () -> texts(detail).contains("1元偷偷看"));
        assertFalse(texts(detail).contains("可以继续持有"));

        // the dialog shows the balance that has arrived by the time it opens
        waitFor("the balance in the pay dialog", () -> {
            // Each try opens the dialog and dismisses it at once so dialogs do not stack. The loop
            // ends on the first dialog that shows the balance.
            detail.findViewById(R.id.problem_onlookers).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            shown.dismiss();
            // Accepted only when the info line ends with a current balance of 100 diamonds.
            return ((TextView) shown.findViewById(R.id.tv_info_detail)).getText().toString().endsWith("当前100钻石");
        });
        // A fresh dialog is opened for the actual payment.
        detail.findViewById(R.id.problem_onlookers).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("确认支付", ((TextView) pay.findViewById(R.id.tv_pay)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        // The 围观成功！ toast confirms the payment went through.
        waitFor("the paid notice", () -> "围观成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the answers shown", () -> texts(detail).contains("可以继续持有") && texts(detail).contains("已付费"));
        // Paying one diamond takes user 1001 from 100 to 99.
        assertEquals("99", server.find("users", "userid", "1001").getAsJsonObject("account").get("ninemoney").getAsString());
    }
}
