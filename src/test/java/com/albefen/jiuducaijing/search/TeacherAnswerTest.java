/*
 * Follows a teacher, user 2001, from the me page to a rewarded question waiting for answers. The
 * test adds question 8101, worth 60 and in status 3, to feedQuestions before signing in. It then
 * hosts HYPersonalCenterFragment in a bare FragmentActivity, taps the rewarded-questions entry and
 * builds each next screen from the intent the previous one started. The detail screen must show
 * the title with its value and the time left, and keep the submit button visible.
 */
package com.albefen.jiuducaijing.search;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYTeacherAnswerActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYTeacherAnswerDetailsActivity;
import com.albefen.jiuducaijing.fragment.main.HYPersonalCenterFragment;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A teacher opens a rewarded question waiting for an answer from the me page's list. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAnswerTest {

    @Test
    public void aWaitingQuestionOpensWithItsTimeLeft() {
        StandInServer server = TestApp.server();
        JsonObject q = new JsonObject();
        q.addProperty("proId", "8101");
        q.addProperty("userId", "1001");
        q.addProperty("proTitle", "黄金还会继续上涨吗？");
        // proTime is the current time cut to minutes, which is where the time left shown later is
        // counted from.
        q.addProperty("proTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        q.addProperty("classifyName", "黄金");
        q.addProperty("isreward", "1");
        q.addProperty("rewardPrice", "60");
        q.addProperty("proStatus", "3");
        q.add("answerList", new JsonArray());
        server.list("feedQuestions").add(q);
        // The teacher 2001 signs in; the question belongs to user 1001.
        signIn("2001");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found on the very next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HYPersonalCenterFragment()).commitNow();
        host.findViewById(R.id.reward_quest_ll).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HYTeacherAnswerActivity.class.getName(), next.getComponent().getClassName());
        HYTeacherAnswerActivity list = Robolectric.buildActivity(HYTeacherAnswerActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.My_alerady_answer);
        // The list is measured and laid out inside the check, so each try creates rows for
        // whatever data has loaded so far.
        waitFor("the waiting question", () -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 2000);
            // The row text joins the title and the reward as (价值60钻).
            return texts(list).contains("黄金还会继续上涨吗？(价值60钻)");
        });
        // The first laid-out row is taken to be the waiting question.
        rows.getChildAt(0).performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        HYTeacherAnswerDetailsActivity details = Robolectric.buildActivity(HYTeacherAnswerDetailsActivity.class, open).setup().get();
        // proTime drops the seconds and time passes before the check, so the minutes after 23
        // hours may read 58 or 59. The count of 0 matches the empty answerList.
        waitFor("the details with the day's time left", () -> texts(details).contains("黄金还会继续上涨吗？(价值60钻)")
                && texts(details).stream().anyMatch(t -> t.matches("还剩23小时5[89]分钟,0人已抢答")));
        assertEquals(View.VISIBLE, details.findViewById(R.id.submit_answer).getVisibility());
    }
}
