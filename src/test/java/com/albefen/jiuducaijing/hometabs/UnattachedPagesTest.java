/*
 * Hosts page fragments that no tab creates in a bare FragmentActivity, then checks what each page
 * loads from the server and how it answers taps. host keeps the ActivityController in a field so
 * that tearDown can end the activity after every test. shows repeats measure and layout inside
 * waitFor, because RecyclerView rows exist only after a layout pass. Each check reads the server
 * through waitForCall, the list of recorded calls, or a named list. The tests above the divider
 * cover the usual paths; those below it cover refusals, empty data and the end of paging.
 */
package com.albefen.jiuducaijing.hometabs;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.fragment.main.HYBigCoffeeFragment;
import com.albefen.jiuducaijing.fragment.main.HYFindFragment;
import com.albefen.jiuducaijing.fragment.main.HYHomePageFragment;
import com.albefen.jiuducaijing.fragment.main.attention.HYAttentionFragment;
import com.albefen.jiuducaijing.fragment.main.attention.HYAttentionChildFragment;
import com.albefen.jiuducaijing.fragment.main.attention.HYRecommendChildFragment;
import com.albefen.jiuducaijing.fragment.main.video.HYCourseListFragment;
import com.albefen.jiuducaijing.fragment.news.HYNewsListFragment;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Pages that nothing in the program creates (no tab, pager, click case, event or
 * extra names them), so each is opened directly, as a tab host would add it; then their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class UnattachedPagesTest {
    /**
     * Set by host; each test hosts one page, so this holds that test's only activity, or null when
     * no page was hosted.
     */
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() {
        TestApp.server();
        signIn("1001");
    }

    /** The pages' banners and countdowns run on timers: end them with the screen. */
    @After
    public void tearDown() {
        // A test that fails before calling host leaves this null, and tearDown then has nothing to
        // end.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private FragmentActivity host(Fragment fragment) {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // commitNow adds the fragment at once rather than on a later loop, so the fragment's view
        // is in the activity's content frame when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A pager's adapter would set this visibility hint on the page it shows; here it is set by
        // hand, so code that checks getUserVisibleHint sees the page as shown.
        fragment.setUserVisibleHint(true);
        return host;
    }

    private static void shows(FragmentActivity host, String text) {
        // texts returns a collection, and contains on it checks whole strings: the given text must
        // equal one shown string exactly, not just be part of one.
        shows(host, () -> texts(host).contains(text));
    }

    /** Lays the screen out (as a tall window) until the condition holds. */
    private static void shows(FragmentActivity host, java.util.function.BooleanSupplier condition) {
        View root = host.getWindow().getDecorView();
        // Each poll measures the decor view at exactly 1080 by 8000 and lays it out. Rows that
        // arrived since the last poll then get view holders, and the tall window places rows that
        // a phone-sized window would leave unbuilt.
        waitFor("the screen", () -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 8000);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void homePageShowsItsModulesAndLikesAVideo() {
        FragmentActivity host = host(new HYHomePageFragment());
        shows(host, "王老师的股市直播间");
        shows(host, "K线入门第一课");
        RecyclerView modules = host.findViewById(R.id.chatGridView);
        // The video list is nested inside the last row of the module list; getItemCount() - 1
        // selects that row.
        RecyclerView videos = modules.findViewHolderForAdapterPosition(modules.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.rv_homep_liveshow);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_dianzan).performClick();
        StandInServer.Call like = waitForCall("Api/vssdata/thumbUp");
        // The like is sent with the video's id 501 as stockId and type 11.
        assertEquals("501", like.param("stockId"));
        assertEquals("11", like.param("type"));
        // The row's count reads 9 before the like (the signed-out test below asserts it stays 9),
        // so 9 + 1 = 10 once the answer comes back.
        waitFor("the new count", () -> "10".equals(((TextView) videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_praise)).getText().toString()));
    }

    @Test
    public void discoverPageShowsRoomsAndViewpoints() {
        FragmentActivity host = host(new HYFindFragment());
        shows(host, "每日复盘与答疑");
        shows(host, "年末行情怎么看");
    }

    @Test
    public void findPageLoadsAgainWhenItsViewIsMadeAgain() {
        HYFindFragment page = new HYFindFragment();
        FragmentActivity host = host(page);
        shows(host, "每日复盘与答疑");
        // Detaching and then attaching destroys the fragment's view and inflates a new one on the
        // same instance; the next shows passes only if the new view gets filled again.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shows(host, "每日复盘与答疑");
    }

    @Test
    public void mastersPageShowsHotSearchesAndHeadlines() {
        FragmentActivity host = host(new HYBigCoffeeFragment());
        shows(host, "降准落地");
        shows(host, "央行开展逆回购操作");
    }

    @Test
    public void followPageShowsTheRecommendedFeedAndFollowsAnAuthor() {
        // 1003 follows only 1001; the first recommended row is 王老师's (2001) viewpoint
        signIn("1003");
        FragmentActivity host = host(new HYAttentionFragment());
        shows(host, "年末行情怎么看");
        shows(host, "K线入门第一课");
        // child searches one level of child fragment managers for the recommended tab's fragment
        // and reads its list.
        RecyclerView feed = child(host, HYRecommendChildFragment.class).getView().findViewById(R.id.rlv_main);
        TextView follow = rowOf(feed, 0).findViewById(R.id.tv_red_btn);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        // A follow goes through the same thumbUp request as a like, but with type 13 and the
        // author's id 2001 as stockId.
        StandInServer.Call call = waitForCall("Api/vssdata/thumbUp");
        assertEquals("13", call.param("type"));
        assertEquals("2001", call.param("stockId"));
        waitFor("the new state", () -> "已关注".equals(((TextView) rowOf(feed, 0).findViewById(R.id.tv_red_btn)).getText().toString()));
        // The server's follows list is compared as JSON text, so this check depends on the key
        // order userid, touserid.
        assertTrue(StandInServer.get().list("follows").toString().contains("{\"userid\":\"1003\",\"touserid\":\"2001\"}"));
    }

    /** The news of one category, under the argument the page reads. */
    private FragmentActivity news(String id) {
        HYNewsListFragment news = new HYNewsListFragment();
        Bundle args = new Bundle();
        // The page reads its category from the argument key "id".
        args.putString("id", id);
        news.setArguments(args);
        return host(news);
    }

    @Test
    public void newsOfACategory() {
        FragmentActivity host = news("1");
        shows(host, "K线入门第一课");
        // The category id reaches the server as positionId.
        assertEquals("1", waitForCall("Api/recommend/info/v1/aggregate/pagelist").param("positionId"));
    }

    @Test
    public void courseListCountsDownToTheStart() {
        // The start time is two hours ahead but formatted only to the minute, so it can be up to
        // 59 seconds earlier. The time left is then between 1:59:00 and 2:00:00, and the countdown
        // reads "1时59分..".
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 2 * 3600_000L));
        // The change to course 601 is made before the page is hosted, so the page's first request
        // already sees the new start time.
        StandInServer.get().find("courses", "courseId", "601").addProperty("courseTime", start);
        FragmentActivity host = host(new HYCourseListFragment());
        shows(host, "三十天炒股训练营");
        // At exactly two hours the countdown would read 2时, which this pattern rejects; waitFor
        // then simply waits another poll.
        waitFor("the countdown", () -> countdown(host).matches("1时\\d\\d分\\d\\d秒"));
        String first = countdown(host);
        // The strings have a fixed width (two-digit minutes and seconds, as the pattern above
        // requires), so they compare in time order: "1时59分57秒" sorts below "1时59分58秒".
        waitFor("the next second", () -> countdown(host).compareTo(first) < 0);
    }

    /** The start time shown on the first course: a countdown such as "1时59分58秒" once it runs. */
    private static String countdown(FragmentActivity host) {
        return ((TextView) rowOf(host.findViewById(R.id.dragGridView), 0).findViewById(R.id.tv_timer_content)).getText().toString();
    }

    private static View rowOf(RecyclerView list, int position) {
        // This throws NullPointerException when the row has no holder, so each caller first lays
        // the screen out through shows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // ---- rules and error paths ----

    @Test
    public void homePageLikeWithoutSignInIsRefused() {
        // Removing the stored user makes the page act as signed out.
        UserInfo.delete();
        // The count of likes is taken before the page loads, so the final check shows that the
        // refused tap added none.
        int likes = StandInServer.get().list("likes").size();
        FragmentActivity host = host(new HYHomePageFragment());
        shows(host, "K线入门第一课");
        RecyclerView modules = host.findViewById(R.id.chatGridView);
        RecyclerView videos = rowOf(modules, modules.getAdapter().getItemCount() - 1).findViewById(R.id.rv_homep_liveshow);
        rowOf(videos, 0).findViewById(R.id.ll_dianzan).performClick();
        // The page still sends the like, and the refusal toast comes after that request.
        waitForCall("Api/vssdata/thumbUp");
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The shown count stays at 9.
        assertEquals("9", ((TextView) rowOf(videos, 0).findViewById(R.id.tv_praise)).getText().toString());
        assertEquals(likes, StandInServer.get().list("likes").size());
    }

    @Test
    public void followedFeedEntersTheAuthorsRoom() {
        // 1001 follows 王老师 (2001), whose room 301 is on air
        FragmentActivity host = host(new HYAttentionFragment());
        ((ViewPager) host.findViewById(R.id.vp_attention)).setCurrentItem(1);
        waitForCall("Api/Appfinac/getRecommend");
        RecyclerView feed = child(host, HYAttentionChildFragment.class).getView().findViewById(R.id.rlv_main);
        shows(host, "进直播间");
        // On the followed feed, the red button of a room that is on air reads 进直播间 and opens that
        // room.
        rowOf(feed, 0).findViewById(R.id.tv_red_btn).performClick();
        Intent live = shadowOf(host).getNextStartedActivity();
        assertEquals(HyLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("301", live.getStringExtra("roomid"));
    }

    private static Fragment child(FragmentActivity host, Class<? extends Fragment> type) {
        // Only the host's top fragments and their direct children are searched; deeper nesting
        // would not be found.
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return f;
                }
            }
        }
        // Throwing AssertionError fails the test and names the type that was missing.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void newsOfAnEmptyCategoryShowsTheTip() {
        // nothing is filed under 黄金 (5)
        shows(news("5"), "暂无内容");
    }

    @Test
    public void courseListAsksNoPagePastTheLast() {
        FragmentActivity host = host(new HYCourseListFragment());
        shows(host, "三十天炒股训练营");
        // After the first page comes the load-more footer, and its being laid out is what the wait
        // for page 2 depends on.
        shows(host, "正在加载中...");
        waitFor("the second page", () -> coursePageAsked("2"));
        // nothing is awaited here but the absence of a third request: the list is laid out for a second
        long end = System.currentTimeMillis() + 1000;
        // shows keeps laying the screen out for one more second, so a footer that asked for more
        // would have the chance to ask for page 3.
        shows(host, () -> System.currentTimeMillis() > end);
        assertFalse(coursePageAsked("3"));
    }

    private static boolean coursePageAsked(String page) {
        // Every recorded call is checked, and the page number is compared as the string sent in
        // pageIndex.
        return StandInServer.get().calls().stream().anyMatch(c -> c.path.equals("Api/xuetang/getHomeInfo") && page.equals(c.param("pageIndex")));
    }

    @Test
    public void courseListWithoutCoursesSaysSo() {
        // Index 1 is removed before index 0, so the first removal does not shift the second; the
        // course list is then empty when the page asks.
        StandInServer.get().list("courses").remove(1);
        StandInServer.get().list("courses").remove(0);
        FragmentActivity host = host(new HYCourseListFragment());
        shows(host, "暂无数据");
    }
}
