/*
 * Tests the question-asking screen HYQuestionsActivity, the screens that list, show and follow
 * questions, and the find-a-master list. ask fills in the title and reward, taps the futures
 * category and then submits. The tests check the askProblem request and the feedQuestions list the
 * server keeps. Balance checks read users, then account, then ninemoney, which for user 1001 stays
 * at 100 when a reward is refused.
 */
package com.albefen.jiuducaijing.search;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYAnswerQuestionActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYQuestionsActivity;
import com.albefen.jiuducaijing.activity.serach.HYFindMasterActiviy;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Ask a question, browse the Q&A lists, the question feed, find a master. */
@RunWith(RobolectricTestRunner.class)
public class QaTest {
    /**
     * Used by the free-list and refused-reward tests, and looked up in feedQuestions by this exact
     * text.
     */
    private static final String TITLE = "新手怎样挑选第一只股票呢？";
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        signIn("1001");
    }

    private HYQuestionsActivity ask(String title, String reward) {
        // An empty reward string asks a free question, as the free-list test relies on. A number
        // asks a rewarded one.
        HYQuestionsActivity activity = Robolectric.buildActivity(HYQuestionsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.questions_title)).setText(title);
        ((EditText) activity.findViewById(R.id.questions_price)).setText(reward);
        // Picking futures gives classifyid 2 and classifyName 期货 in the stored question.
        activity.findViewById(R.id.questions_futures).performClick();
        // The category tap is processed on the main looper before submit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.questions_submit).performClick();
        return activity;
    }

    @Test
    public void anAskedQuestionShowsInTheFreeList() {
        ask(TITLE, "");
        StandInServer.Call call = waitForCall("Api/Appfinac/askProblem");
        // Futures is sent as classifyid 2.
        assertEquals("2", call.param("classifyid"));
        waitFor("the question kept", () -> server.find("feedQuestions", "proTitle", TITLE) != null);
        assertEquals("期货", server.find("feedQuestions", "proTitle", TITLE).get("classifyName").getAsString());

        // Page index 1 of the list's pager is where the new free question is expected to appear.
        HYAnswerActivity list = Robolectric.buildActivity(HYAnswerActivity.class).setup().get();
        ((ViewPager) list.findViewById(R.id.My_answer_CustomViewPager)).setCurrentItem(1);
        waitFor("the new question in the free list", () -> texts(list).contains(TITLE));
    }

    @Test
    public void aRewardAboveTheBalanceIsRefusedAndNothingIsPosted() {
        // 200 is above user 1001's balance of 100, so the test expects a dialog instead of a
        // posted question.
        ask(TITLE, "200");
        waitForCall("Api/Appfinac/askProblem");
        waitFor("the recharge prompt", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertNull(server.find("feedQuestions", "proTitle", TITLE));
        // The balance stays at 100 after the refusal.
        assertEquals("100", server.find("users", "userid", "1001").getAsJsonObject("account").get("ninemoney").getAsString());
    }

    @Test
    public void aShortQuestionIsNotSent() {
        // The three-character title 太短了 sends no askProblem request.
        ask("太短了", "");
        assertNull(server.lastCall("Api/Appfinac/askProblem"));
    }

    @Test
    public void aFreeQuestionOpensWithItsAnswers() {
        // problemid 8001 with type free opens a question whose answers show without any payment.
        Intent intent = new Intent().putExtra("problemid", "8001").putExtra("type", "free");
        HYAnswerDetailsActivity detail = Robolectric.buildActivity(HYAnswerDetailsActivity.class, intent).setup().get();
        waitFor("the answer", () -> texts(detail).contains("先看实体和影线"));
    }

    @Test
    public void aQuestionInTheFeedIsFollowed() {
        HYAnswerQuestionActivity feed = Robolectric.buildActivity(HYAnswerQuestionActivity.class).setup().get();
        waitFor("the feed", () -> texts(feed).contains("新手如何看K线？"));
        // findViewById returns the first attentions view, expected on the row for question 8001,
        // which is the pro_id the follow request carries.
        feed.findViewById(R.id.attentions).performClick();
        assertEquals("8001", waitForCall("Api/Appfinac/finac_focus").param("pro_id"));
        // The follow is kept once in questionFollows.
        waitFor("the follow kept", () -> server.list("questionFollows").size() == 1);
    }

    @Test
    public void findAMasterByCategory() {
        Intent intent = new Intent().putExtra("title", "快速问大咖");
        HYFindMasterActiviy activity = Robolectric.buildActivity(HYFindMasterActiviy.class, intent).setup().get();
        // The master list comes from the consult pagelist request, and 王老师 must be among the rows
        // shown.
        waitForCall("Api/recommend/room/v1/consult/pagelist");
        waitFor("the master", () -> texts(activity).contains("王老师"));
    }
}
