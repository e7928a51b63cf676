/*
 * Robolectric tests of user 2001 answering question 8001, and of deleting that answer from the
 * free Q&A screen's second tab. answers() reads the question's stored answer list from the server.
 * The answer screen is opened with pid and type extras. The test checks the request's pid, then
 * that the stored list grows from one answer to two, and that it drops back to one after the
 * delete. An empty answer must leave the list at one and send no answer request.
 */
package com.albefen.jiuducaijing.search;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYFreeQAActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerProblemActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A teacher answers a question; my free answers, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        signIn("2001");
    }

    private JsonArray answers() {
        return server.find("feedQuestions", "proId", "8001").getAsJsonArray("answerList");
    }

    @Test
    public void anAnswerIsKeptAndCanBeDeletedFromMyAnswers() {
        Intent intent = new Intent().putExtra("pid", "8001").putExtra("type", "free");
        HYAnswerProblemActivity answer = Robolectric.buildActivity(HYAnswerProblemActivity.class, intent).setup().get();
        ((EditText) answer.findViewById(R.id.answer_content)).setText("多看成交量的变化");
        answer.findViewById(R.id.answer_submit).performClick();
        // waitForCall returns the recorded call, whose pid must be the question id from the
        // Intent.
        assertEquals("8001", waitForCall("Api/Appfinac/answerQuestion").param("pid"));
        waitFor("the answer kept", () -> answers().size() == 2);

        HYFreeQAActivity mine = Robolectric.buildActivity(HYFreeQAActivity.class).setup().get();
        ((ViewPager) mine.findViewById(R.id.My_answer_CustomViewPager)).setCurrentItem(1);
        waitFor("my answer listed", () -> texts(mine).contains("新手如何看K线？"));
        // The list is taken from the pager's second child view.
        RecyclerView list = (RecyclerView) ((ViewPager) mine.findViewById(R.id.My_answer_CustomViewPager))
                .getChildAt(1).findViewById(R.id.refresh_rv);
        // Taps delete on the first laid-out row of that list.
        list.getChildAt(0).findViewById(R.id.delete_tv).performClick();
        // The delete request's answerIds value must be 8001-2, and the question's stored list must
        // then go back to one answer.
        assertEquals("8001-2", waitForCall("Api/Tpersonal/deleteMyAnswer").param("answerIds"));
        waitFor("the answer removed", () -> answers().size() == 1);
    }

    @Test
    public void anEmptyAnswerIsNotSent() {
        Intent intent = new Intent().putExtra("pid", "8001").putExtra("type", "free");
        HYAnswerProblemActivity answer = Robolectric.buildActivity(HYAnswerProblemActivity.class, intent).setup().get();
        // Submitted with the text field left empty.
        answer.findViewById(R.id.answer_submit).performClick();
        // This is checked right after the tap, without a wait, so a request made later would not
        // be caught here.
        assertEquals(1, answers().size());
        // lastCall returns null here, meaning no answerQuestion request was recorded.
        assertEquals(null, server.lastCall("Api/Appfinac/answerQuestion"));
    }
}
