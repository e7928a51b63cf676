package com.albefen.jiuducaijing.userpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.userData.HYCollectionActivity;
import com.albefen.jiuducaijing.activity.userData.HYFansActivity;
import com.albefen.jiuducaijing.activity.userData.HYFocusActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserHomepageActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserPointActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A collected video liked on its tab, collected viewpoints, fans and follows, my viewpoints. */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // All tests act as user 1001 unless they sign in someone else, as the empty-fans test
        // does.
        TestApp.signIn("1001");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.application, screen)).setup().get();
    }

    private static View row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        // findViewHolderForAdapterPosition is null for a row that is not laid out, such as one
        // scrolled away, so callers scroll or wait first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean follows(String from, String to) {
        // Matches the serialized list text, so a follow counts only if it is stored with exactly
        // these two properties, in this order, and nothing else.
        return server.list("follows").toString().contains("{\"userid\":\"" + from + "\",\"touserid\":\"" + to + "\"}");
    }

    @Test
    public void collectionListsACollectedViewpointAndRemovesIt() {
        HYCollectionActivity activity = open(HYCollectionActivity.class);
        ((ViewPager) activity.findViewById(R.id.My_Collection_CustomViewPager)).setCurrentItem(1);
        TestApp.waitFor("the collected viewpoint", () -> TestApp.texts(activity).contains("年末行情怎么看"));
        row(activity, R.id.refresh_rv, 0).findViewById(R.id.delete_tv).performClick();
        // A substring test on the whole list: the removal counts only once the id appears nowhere
        // in the collects list.
        TestApp.waitFor("the removal", () -> !server.list("collects").toString().contains("7001"));
        TestApp.waitFor("the emptied list", () -> !TestApp.texts(activity).contains("年末行情怎么看"));
    }

    @Test
    public void aVideoCollectedOnItsPageIsListedOnTheVideoTabAndLikedThere() {
        Bundle extras = new Bundle();
        extras.putString("nid", "501");
        // The video id travels as the nid string extra in a Bundle; the hidden progress overlay
        // marks the detail as loaded.
        HYVideoDetailActivity video = Robolectric.buildActivity(HYVideoDetailActivity.class, new Intent().putExtras(extras)).setup().get();
        TestApp.waitFor("the video detail", () -> video.findViewById(R.id.progress_fl).getVisibility() != View.VISIBLE);
        video.findViewById(R.id.collection_layout).performClick();
        // The collect is confirmed on the server before the collection screen is opened, so that
        // screen's request can already list the video.
        TestApp.waitFor("the collect", () -> server.find("collects", "scourceId", "501") != null);

        HYCollectionActivity activity = open(HYCollectionActivity.class);
        TestApp.waitFor("the collected video", () -> TestApp.texts(activity).contains("K线入门第一课"));
        row(activity, R.id.concernedGridView, 0).findViewById(R.id.praise_ll).performClick();
        // row() is called inside the condition, not once before it, because the liked row may be
        // rebound after the reply; the wait ends when the row shows a like count of 10.
        TestApp.waitFor("the like", () -> "10".equals(((TextView) row(activity, R.id.concernedGridView, 0).findViewById(R.id.praise_num_tv)).getText().toString()));
    }

    @Test
    public void fansListFollowsAFanBack() {
        HYFansActivity activity = open(HYFansActivity.class);
        TestApp.waitFor("the fan", () -> TestApp.texts(activity).contains("微信用户"));
        row(activity, R.id.concernedGridView, 0).findViewById(R.id.foucus_img).performClick();
        // Following back stores a follow from the signed-in 1001 to the fan 1003.
        TestApp.waitFor("the follow", () -> follows("1001", "1003"));
        row(activity, R.id.concernedGridView, 0).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HYUserHomepageActivity.class.getName(), home.getComponent().getClassName());
        // The homepage gets the fan's id under the extra key useid.
        assertEquals("1003", home.getStringExtra("useid"));
    }

    @Test
    public void followListShowsTheFollowedAnchor() {
        HYFocusActivity activity = open(HYFocusActivity.class);
        TestApp.waitFor("the followed anchor", () -> TestApp.texts(activity).contains("王老师"));
        assertTrue(TestApp.texts(activity).contains("十年股市老兵"));
    }

    @Test
    public void followListUnfollowsFromTheSwipeMenu() {
        HYFocusActivity activity = open(HYFocusActivity.class);
        TestApp.waitFor("the followed anchor", () -> TestApp.texts(activity).contains("王老师"));
        // The follow to be removed must exist before the swipe, so the later absence proves the
        // unfollow and not missing data.
        assertTrue(follows("1001", "2001"));
        SwipeMenuRecyclerView list = activity.findViewById(R.id.concernedGridView);
        // Opens the right-side menu of the first row at once; computeScroll on the row then moves
        // it to the opened position, so that the menu's views are in the tree.
        list.smoothOpenRightMenu(0, 0);
        list.getChildAt(0).computeScroll();
        View item = AccountPagesTest.find(list, "取消关注");
        // The menu's text view has no listener of its own; the climb goes up to the nearest
        // ancestor that takes the click.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        TestApp.waitFor("the unfollow", () -> !follows("1001", "2001"));
        TestApp.waitFor("the row gone", () -> !TestApp.texts(activity).contains("王老师"));
    }

    @Test
    public void noFansShowsTheEmptyPicture() {
        TestApp.signIn("1004");
        HYFansActivity activity = open(HYFansActivity.class);
        // Waiting for the request first means the empty picture is checked after the reply, not in
        // the layout's initial state.
        TestApp.waitForCall("Api/TUser/getmyfans");
        TestApp.waitFor("the empty picture", () -> activity.findViewById(R.id.zwfs).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.not_fs).getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewpointsListMineOpensOneAndDeletesAnother() {
        HYUserPointActivity activity = open(HYUserPointActivity.class);
        TestApp.waitFor("my viewpoints", () -> TestApp.texts(activity).contains("我的第一篇观点"));
        // a row is taller than the test's screen: the second one is seen after a scroll, as a user sees it
        RecyclerView list = activity.findViewById(R.id.refresh_rv);
        // Scrolling makes the second row bind, so its title and review state become visible to
        // texts().
        list.scrollToPosition(1);
        TestApp.waitFor("the second viewpoint", () -> TestApp.texts(activity).contains("黄金还能涨吗"));
        assertTrue(TestApp.texts(activity).contains("审核中"));
        // The list holds only the signed-in user's viewpoints: a title that user 2001's homepage
        // shows is absent here.
        assertFalse(TestApp.texts(activity).contains("年末行情怎么看"));
        list.scrollToPosition(0);
        // After scrolling back the first row needs a bound view holder again before row() can
        // click it.
        TestApp.waitFor("the first row back", () -> list.findViewHolderForAdapterPosition(0) != null);

        row(activity, R.id.refresh_rv, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HYViewWebActivity.class.getName(), detail.getComponent().getClassName());

        row(activity, R.id.refresh_rv, 0).findViewById(R.id.delete_tv).performClick();
        AccountPagesTest.clickDialogText("确认");
        // The quotes make the test match the whole id value, not a longer id that contains it.
        TestApp.waitFor("the deletion", () -> !server.list("userViewpoints").toString().contains("\"7101\""));
        TestApp.waitFor("the row gone", () -> !TestApp.texts(activity).contains("我的第一篇观点"));
        // Only the deleted row goes; the other viewpoint stays listed.
        assertTrue(TestApp.texts(activity).contains("黄金还能涨吗"));
    }
}
