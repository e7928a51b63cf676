package com.albefen.jiuducaijing.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

/**
 * The V2 pages of FragmentView: nothing in the program opens them (no tab, click
 * case or fragment list names them), so each is opened directly, as the signed-in user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class OldestV2PagesTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    private static FragmentActivity host(Fragment page, Intent intent) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    // The popular questions list; the follow button toggles the question's follow, which the row then shows
    @Test
    public void popularQuestionsListAndFollowOne() {
        FragmentActivity host = host(new com.albefen.jiuducaijing.FragmentView.PopularAnswerFragment(), null);
        TestApp.waitFor("the questions", () -> TestApp.texts(host).contains("新手如何看K线？"));
        RecyclerView list = (RecyclerView) host.findViewById(R.id.dragGridView);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView follow = (TextView) row.findViewById(R.id.attentions), count = (TextView) row.findViewById(R.id.attention);
        assertEquals("关注问题", follow.getText().toString());
        follow.performClick();
        TestApp.waitFor("the question followed", () -> "取消关注".equals(follow.getText().toString()) && "1".equals(count.getText().toString()));
        assertEquals("1001", server.find("questionFollows", "proId", "8001").get("userid").getAsString());
        follow.performClick();
        TestApp.waitFor("the follow dropped", () -> "关注问题".equals(follow.getText().toString()) && "0".equals(count.getText().toString()));
        assertEquals(null, server.find("questionFollows", "proId", "8001"));
    }

    // My page still shows my profile after its view is rebuilt (the fragment detached and attached again)
    @Test
    public void myPageSurvivesItsViewBeingRebuilt() {
        com.albefen.jiuducaijing.bean.Personal me = new com.albefen.jiuducaijing.bean.Personal();
        me.setNickname("张三");
        new com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal(org.robolectric.RuntimeEnvironment.application).add(me);
        Fragment page = new com.albefen.jiuducaijing.FragmentView.MyFragmentTow();
        FragmentActivity host = host(page, null);
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertTrue(TestApp.texts(host).contains("张三"));
    }

    // A host's replays, for the user id the host page was opened with
    @Test
    public void replaysOfTheHost() {
        FragmentActivity host = host(new com.albefen.jiuducaijing.FragmentView.HighlightReplaysFragment(), new Intent().putExtra("useid", "2001"));
        TestApp.waitFor("the replays", () -> TestApp.texts(host).contains("周二收盘回放"));
        assertTrue(TestApp.texts(host).contains("周一早盘回放"));
        assertFalse(TestApp.texts(host).contains("期货夜盘回放"));
    }

    // My page shows my profile and its two tabs; the circle tab asks for my circle with my token
    @Test
    public void myPageShowsProfileAndTabs() {
        com.albefen.jiuducaijing.bean.Personal me = new com.albefen.jiuducaijing.bean.Personal();
        me.setNickname("张三");
        me.setSignature("价值投资");
        me.setUsertype("1");
        me.setGender("1");
        new com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal(org.robolectric.RuntimeEnvironment.application).add(me);
        FragmentActivity host = host(new com.albefen.jiuducaijing.FragmentView.MyFragmentTow(), null);
        List<String> texts = TestApp.texts(host);
        assertTrue(texts.contains("张三") && texts.contains("价值投资"));
        assertTrue(texts.contains("我的主页") && texts.contains("我的圈子"));
        assertEquals("tok-1001", TestApp.waitForCall("Api/Tpersonal/getcirclelist").param("accesstoken"));
    }

    // the older host page's circle tab: after the user leaves the screen and comes back, a refresh still loads the circle
    @Test
    public void circleRefreshesAfterLeavingAndComingBack() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.albefen.jiuducaijing.FragmentView.CircleFragment()).commitNow();
        screen.pause().resume();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.albefen.jiuducaijing.Bean.Circle2PagerBean("2001"));
        TestApp.waitFor("the user's circle", () -> TestApp.texts(host).contains("关注低估值蓝筹"));
    }
}
