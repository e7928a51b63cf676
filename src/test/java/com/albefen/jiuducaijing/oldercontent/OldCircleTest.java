/*
 * Exercises the older finance circle reached from the main screen's discovery tab. openCircle
 * follows that path and returns the circle screen, from which tests open the Q&A list, the
 * three-step ask flow and the viewpoint editor. Each next screen is built from the intent the
 * previous one started, so the steps run in the app's own order. Results are checked in the
 * server's tables and recorded calls, including whether each call used TLS. Other tests start
 * partway through a flow to check refusals for a missing question, a missing topic, a rejected
 * token and a missing cover.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares.SharesActivity;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares.SharesActivity_Last;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares.SharesActivity_Next;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MySubjectvie.SubjectiveActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.FinanceCircleActivity;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyAnswer.AnswerQuestionActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The older finance circle, reached from the older main screen's discovery tab. */
@RunWith(RobolectricTestRunner.class)
public class OldCircleTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // Every test runs as user 1001 unless it changes cachedName, as the refused-question test
        // does.
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    /** The older main screen's discovery tab opens the finance circle on its page. */
    private FinanceCircleActivity openCircle() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.layout_discovery).performClick();
        main.get().findViewById(R.id.Finance_circle).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Destroying the main screen after taking its intent keeps only the circle screen running
        // for the test.
        main.pause().stop().destroy();
        assertEquals(FinanceCircleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FinanceCircleActivity.class, intent).setup().get();
    }

    @Test
    public void qaTabsListTheQuestions() {
        FinanceCircleActivity circle = openCircle();
        circle.findViewById(R.id.reply).performClick();
        Intent qa = shadowOf(circle).getNextStartedActivity();
        AnswerQuestionActivity screen = Robolectric.buildActivity(AnswerQuestionActivity.class, qa).setup().get();
        TestApp.waitFor("the questions", () -> TestApp.texts(screen).contains("新手如何看K线？"));
        // lastCall is read right after the wait, so the question-list request must already be
        // recorded by the time its text shows.
        assertEquals("tok-1001", server.lastCall("Api/Appfinac/proble").token());
        assertNotNull("the questions over TLS", server.lastCall("Api/Appfinac/proble").request.getTlsVersion());
        assertTrue(TestApp.texts(screen).contains("推荐"));
    }

    @Test
    public void aQuestionIsFollowedAndUnfollowedFromTheList() {
        FinanceCircleActivity circle = openCircle();
        circle.findViewById(R.id.reply).performClick();
        AnswerQuestionActivity screen = Robolectric.buildActivity(AnswerQuestionActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.dragGridView);
        // findViewHolderForAdapterPosition returns null until the row is bound, so the wait covers
        // both the reply arriving and the row being shown.
        TestApp.waitFor("the question", () -> rows.findViewHolderForAdapterPosition(0) != null);
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        TextView follow = (TextView) row.findViewById(R.id.attentions), count = (TextView) row.findViewById(R.id.attention);
        follow.performClick();
        // Both the label and the count must change: the label becomes 取消关注 and the count goes from
        // 0 to 1.
        TestApp.waitFor("the question followed", () -> "取消关注".equals(follow.getText().toString()) && "1".equals(count.getText().toString()));
        // The follow is stored as a questionFollows row for question 8001 holding user 1001.
        assertEquals("1001", server.find("questionFollows", "proId", "8001").get("userid").getAsString());
        follow.performClick();
        TestApp.waitFor("the follow dropped", () -> "关注问题".equals(follow.getText().toString()) && "0".equals(count.getText().toString()));
        // find returns null when no row matches, so the unfollow must remove the row.
        assertEquals(null, server.find("questionFollows", "proId", "8001"));
    }

    /** Taps the row at this position of a list. */
    private static void tapRow(android.app.Activity screen, int list, int position) {
        RecyclerView rows = (RecyclerView) screen.findViewById(list);
        // Waits rather than checking once, because the rows come from a network reply.
        TestApp.waitFor("the rows", () -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void asksAboutAStockWithATopic() {
        FinanceCircleActivity circle = openCircle();
        circle.findViewById(R.id.Ask_shares).performClick();
        SharesActivity ask = Robolectric.buildActivity(SharesActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        ((EditText) ask.findViewById(R.id.in_ask)).setText("K线");
        // Typing K线 is expected to list matching earlier questions before the real question is
        // typed.
        TestApp.waitFor("the questions asked", () -> TestApp.texts(ask).contains("新手如何看K线？"));
        ((EditText) ask.findViewById(R.id.in_ask)).setText("券商股还能买吗？");
        ask.findViewById(R.id.on_ask).performClick();

        // Each step's button starts the next step, and the next screen is built from that intent
        // so it receives what the previous step passed on.
        SharesActivity_Next next = Robolectric.buildActivity(SharesActivity_Next.class, shadowOf(ask).getNextStartedActivity()).setup().get();
        ((EditText) next.findViewById(R.id.in_ask_next)).setText("想听听大家的看法");
        next.findViewById(R.id.on_ask_next).performClick();

        SharesActivity_Last last = Robolectric.buildActivity(SharesActivity_Last.class, shadowOf(next).getNextStartedActivity()).setup().get();
        ((EditText) last.findViewById(R.id.etArticle)).setText("券商");
        // Tapping the first topic found for 券商 must fill label1 with that topic's name.
        tapRow(last, R.id.Recycler_ask_last, 0);
        assertEquals("券商", ((android.widget.TextView) last.findViewById(R.id.label1)).getText().toString());
        last.findViewById(R.id.on_ask_last).performClick();

        // Submitting the last step closes all three screens, not only the last one.
        TestApp.waitFor("the screens to close", () -> last.isFinishing() && next.isFinishing() && ask.isFinishing());
        JsonObject kept = server.find("feedQuestions", "proTitle", "券商股还能买吗？");
        assertEquals("想听听大家的看法", kept.get("proInfos").getAsString());
        assertEquals("32", kept.get("topicid").getAsString());
        assertEquals("1001", kept.get("userId").getAsString());
        assertNotNull("the topic search over TLS", server.lastCall("Api/Appfinac/topsearch").request.getTlsVersion());
        assertNotNull("the question over TLS", server.lastCall("Api/TArticle/addproblme").request.getTlsVersion());
    }

    /** Picks a picture in the image selector that the view opens. */
    private static void pickPicture(Activity screen, int view) throws Exception {
        // A real 40 by 30 JPEG is written so that the code handling the picked path gets readable
        // image bytes.
        File file = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        screen.findViewById(view).performClick();
        // The tap must use startActivityForResult; getNextStartedActivityForResult returns that
        // intent, which the reply below must be matched to.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The reply is shaped as the selector's result: a string list extra named result holding
        // the one file path.
        Intent picked = new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(file.getPath())));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        // Idling the main looper runs any work posted while the result was handled, so the picture
        // is in place before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postsAViewpointWithPictures() throws Exception {
        FinanceCircleActivity circle = openCircle();
        circle.findViewById(R.id.viewpoint).performClick();
        SubjectiveActivity editor = Robolectric.buildActivity(SubjectiveActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.et_article_title)).setText("年末看好券商");
        // The first picture is picked for the cover; the second goes into the body after the typed
        // text.
        pickPicture(editor, R.id.cover_image);
        ((EditText) editor.findViewById(R.id.et_article)).setText("成交量放大，");
        pickPicture(editor, R.id.Select_Image);
        editor.findViewById(R.id.submit).performClick();

        TestApp.waitFor("the viewpoint to be posted", editor::isFinishing);
        JsonObject kept = server.find("feedViewpoints", "viewpointTitle", "年末看好券商");
        assertEquals("1001", kept.get("userId").getAsString());
        assertTrue(kept.get("viewpointInfo").getAsString().contains("成交量放大，"));
        // A body picture is stored as a <top>i1</top> marker in the text, with its data under key
        // i1 in images.
        assertTrue(kept.get("viewpointInfo").getAsString().contains("<top>i1</top>"));
        assertTrue(kept.getAsJsonObject("images").get("i1").getAsString().length() > 0);
        assertTrue(kept.get("cover").getAsString().length() > 0);
        assertNotNull("the viewpoint over TLS", server.lastCall("Api/TArticle/addpoint").request.getTlsVersion());
    }

    /** The text of the last toast (the app's toasts are a custom view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // The app's toasts use a custom layout, so the text is read from tv_message_toast in the
        // toast's view; with no toast, no view or no such TextView, it falls back to Robolectric's
        // plain toast text.
        TextView text = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.tv_message_toast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The last step as SharesActivity_Next opens it, with a topic found and chosen. */
    private SharesActivity_Last lastStep(boolean chooseTopic) {
        // Supplies the title and content extras that the middle step passes on, so the last step
        // can be tested without the first two.
        Intent intent = new Intent().putExtra("title", "券商股还能买吗？").putExtra("content", "想听听大家的看法");
        SharesActivity_Last last = Robolectric.buildActivity(SharesActivity_Last.class, intent).setup().get();
        if (chooseTopic) {
            ((EditText) last.findViewById(R.id.etArticle)).setText("券商");
            tapRow(last, R.id.Recycler_ask_last, 0);
        }
        return last;
    }

    @Test
    public void askingNeedsAQuestionAndATopic() {
        SharesActivity ask = Robolectric.buildActivity(SharesActivity.class).setup().get();
        ask.findViewById(R.id.on_ask).performClick();
        // Asserted without waiting, because the empty question is refused before any network call.
        assertEquals("请输入问股内容", toast());
        // No activity was started, so the flow stops at the first step.
        assertEquals(null, shadowOf(ask).getNextStartedActivity());

        SharesActivity_Last last = lastStep(false);
        last.findViewById(R.id.on_ask_last).performClick();
        assertEquals("请选择话题", toast());
        // lastCall returns null for a path never called, so the missing topic is caught before any
        // request is sent.
        assertEquals(null, server.lastCall("Api/TArticle/addproblme"));
    }

    @Test
    public void aRefusedQuestionIsNotKeptAndTheStepStaysOpen() {
        // A value the server rejects; the test expects the refusal toast and no stored question.
        AppApplication.cachedName = "tok-gone";
        SharesActivity_Last last = lastStep(true);
        last.findViewById(R.id.on_ask_last).performClick();
        TestApp.waitFor("the refusal", () -> "登录已过期，请重新登录".equals(toast()));
        // The last step must stay open after a refusal so the user can try again.
        assertEquals(false, last.isFinishing());
        assertEquals(null, server.find("feedQuestions", "proTitle", "券商股还能买吗？"));
    }

    @Test
    public void aViewpointNeedsACover() {
        SubjectiveActivity editor = Robolectric.buildActivity(SubjectiveActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_article_title)).setText("年末看好券商");
        ((EditText) editor.findViewById(R.id.et_article)).setText("成交量放大");
        editor.findViewById(R.id.submit).performClick();
        // With no cover picked, the editor refuses before addpoint is ever called.
        assertEquals("请上传封面图片", toast());
        assertEquals(null, server.lastCall("Api/TArticle/addpoint"));
    }
}
