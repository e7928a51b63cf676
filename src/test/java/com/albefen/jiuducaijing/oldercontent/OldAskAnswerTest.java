/*
 * Tests the my-questions and my-answers screens as reached from the older main screen. open walks
 * the me tab, the message entry and the message centre, checking the target class of the final
 * intent before building the page. The user is chosen through cachedName: 1001 has asked a
 * question, and 2001 has answered it and asked none. Tests wait on rendered text or view
 * visibility and check which token reached the server.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.Activity.MessageActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.FindModule.Second.MessageModule.view.AnwserActivity;
import com.albefen.jiuducaijing.FindModule.Second.MessageModule.view.QuestionActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** My questions and my answers, from the older main screen's message centre. */
@RunWith(RobolectricTestRunner.class)
public class OldAskAnswerTest {

    @Before
    public void setUp() {
        TestApp.server();
        AppApplication.cachedValue = "2";
    }

    /** The "me" tab -> 我的消息 -> the entry with this id, as the program reaches it. */
    private static Activity open(int entry, Class<? extends Activity> page) {
        // The main screen is built only to get the intent for the message centre, and it is torn
        // down right after so it does not stay running alongside the later screens.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.layout_me).performClick();
        main.get().findViewById(R.id.my_message).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop().destroy();
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        centre.findViewById(entry).performClick();
        next = shadowOf(centre).getNextStartedActivity();
        // Without this check the page would be built from the intent whatever class it targets.
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    @Test
    public void listsTheQuestionsIAsked() {
        AppApplication.cachedName = "tok-1001";
        Activity mine = open(R.id.tv_my_question, QuestionActivity.class);
        TestApp.waitFor("my questions", () -> TestApp.texts(mine).contains("新手如何看K线？"));
        // token() of the recorded call is what the server received, and it must equal the
        // cachedName set above.
        assertEquals("tok-1001", TestApp.waitForCall("Api/Appfinac/myQuestions").token());
    }

    @Test
    public void pullingMyQuestionsLoadsThemAgain() {
        AppApplication.cachedName = "tok-1001";
        Activity mine = open(R.id.tv_my_question, QuestionActivity.class);
        TestApp.waitFor("my questions", () -> TestApp.texts(mine).contains("新手如何看K线？"));
        // Keeps the first recorded call so the wait below can tell a new call apart by reference.
        Object first = TestApp.waitForCall("Api/Appfinac/myQuestions");
        // the pull that the user makes on the list
        ReflectionHelpers.<PullRefreshLayout.RefreshListener>getField(mine.findViewById(R.id.pull_question), "refreshListener").onRefresh();
        // lastCall returning an object other than first shows that the refresh sent a new request;
        // the text check then confirms the list was filled again.
        TestApp.waitFor("my questions again", () -> StandInServer.get().lastCall("Api/Appfinac/myQuestions") != first
                && TestApp.texts(mine).contains("新手如何看K线？"));
    }

    @Test
    public void listsTheAnswersIGave() {
        AppApplication.cachedName = "tok-2001";
        Activity mine = open(R.id.tv_my_answer, AnwserActivity.class);
        TestApp.waitFor("my answers", () -> TestApp.texts(mine).contains("先看实体和影线"));
        assertTrue(TestApp.texts(mine).contains("新手如何看K线？"));
    }

    @Test
    public void aUserWhoAskedNothingSeesTheEmptyPage() {
        AppApplication.cachedName = "tok-2001";
        // User 2001 has asked no questions, so the reply holds none.
        Activity mine = open(R.id.tv_my_question, QuestionActivity.class);
        // both start shown; the reply hides the list
        TestApp.waitFor("the empty page", () -> mine.findViewById(R.id.zwtw).getVisibility() == View.VISIBLE
                && mine.findViewById(R.id.recyclerView_question).getVisibility() == View.GONE);
    }
}
