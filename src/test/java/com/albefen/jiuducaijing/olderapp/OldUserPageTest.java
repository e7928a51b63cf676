/*
 * Drives the user and anchor pages through chains of screens. A fans or follows list is opened,
 * its first row is tapped, and the intent that tap starts is built into the next activity. Each
 * test sets cachedName to choose the user the server sees, then waits on rendered text or toasts
 * and checks the server's follows table through follows. Both the module versions and the
 * Activity-package versions of the personal and anchor pages are covered, along with a guest who
 * must log in first and a refused self-follow.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.PeopleConcernedActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Circle2PagerBean;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Fans.MyFansActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Focus.MyFocusActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.HostDataActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.view.PersonalDataActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** The older version's user page and anchor page, opened from my fans and follows. */
@RunWith(RobolectricTestRunner.class)
public class OldUserPageTest {
    /**
     * Set fresh in each setUp from TestApp.server(); tests read its tables to confirm what the
     * screens saved.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // Every test starts with cachedValue "2"; only the guest test changes it, to "1", and then
        // expects the login to set it back to "2".
        AppApplication.cachedValue = "2";
    }

    /** Taps the first row of a list screen and returns the page it opens. */
    private static <T extends Activity> T firstRow(Activity list, Class<T> page) {
        // A RecyclerView has no child views until it is measured and laid out, so the 480 by 800
        // layout is what makes getChildAt(0) non-null. The list must already hold its rows, which
        // is why each caller waits on the list text first.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.concernedGridView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        // The click starts the page through an intent, which OldFansTest.open builds into a
        // running activity of the given class.
        return OldFansTest.open(page, shadowOf(list).getNextStartedActivity());
    }

    /**
     * Matches the printed follows table as text, so a pair is found only when a row prints exactly
     * as this object, with these two keys in this order; for example follows("2001", "1001") looks
     * for {"userid":"2001","touserid":"1001"}.
     */
    private boolean follows(String userId, String other) {
        return server.list("follows").toString().contains("{\"userid\":\"" + userId + "\",\"touserid\":\"" + other + "\"}");
    }

    @Test
    public void visitsAFansPageAndFollowsThem() {
        // As user 2001, the test expects the first fan listed to be user 1001 (小明), so following
        // them should add the pair 2001 to 1001.
        AppApplication.cachedName = "tok-2001";
        MyFansActivity fans = OldFansTest.open(MyFansActivity.class, OldFansTest.fromMeTab(R.id.my_fanse));
        TestApp.waitFor("my fans", () -> TestApp.texts(fans).contains("小明"));
        PersonalDataActivity page = firstRow(fans, PersonalDataActivity.class);
        // the posts and the user's details come in two replies
        TestApp.waitFor("the user's posts and signature", () -> TestApp.texts(page).contains("银行股估值偏低，适合长期持有")
                && "价值投资".equals(((android.widget.TextView) page.findViewById(R.id.personal_signature)).getText().toString()));
        assertTrue(TestApp.texts(page).contains("小明"));
        // waitForCall returns the recorded call for the path; a non-null TLS version on its
        // request shows that the call went over TLS.
        assertNotNull("the posts over TLS", TestApp.waitForCall("Api/Tpersonal/getcirclelist").request.getTlsVersion());
        assertNotNull("the details over TLS", TestApp.waitForCall("Api/Tpersonal/focusUsersInfo").request.getTlsVersion());
        // Same measure-and-layout step as in firstRow, needed before the first post row exists as
        // a child.
        RecyclerView posts = (RecyclerView) page.findViewById(R.id.personal);
        posts.measure(0, 0);
        posts.layout(0, 0, 480, 800);
        posts.getChildAt(0).performClick();
        // The tapped post must open a page whose url extra uses https.
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("url").startsWith("https://"));
        page.findViewById(R.id.Focus_on).performClick();
        TestApp.waitFor("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows("2001", "1001"));
        // The fan count shown changes only after the follow reply is applied, so this waits
        // instead of asserting at once.
        TestApp.waitFor("the new fan count", () -> TestApp.texts(page).contains("粉丝:2"));
    }

    @Test
    public void visitsAFollowedAnchorsPageAndUnfollows() {
        // As user 1001, whose follows list is expected to hold anchor 2001 (王老师).
        AppApplication.cachedName = "tok-1001";
        MyFocusActivity focus = OldFansTest.open(MyFocusActivity.class, OldFansTest.fromMeTab(R.id.my_gz));
        TestApp.waitFor("my follows", () -> TestApp.texts(focus).contains("王老师"));
        HostDataActivity page = firstRow(focus, HostDataActivity.class);
        TestApp.waitFor("the anchor", () -> TestApp.texts(page).contains("十年股市老兵"));
        assertTrue(TestApp.texts(page).contains("王老师"));
        TestApp.waitFor("the programmes", () -> TestApp.texts(page).contains("盘后复盘"));
        ((ViewPager) page.findViewById(R.id.pager_host)).setCurrentItem(1);
        // The circle text is waited for only after the pager has moved to index 1.
        TestApp.waitFor("the anchor's circle", () -> TestApp.texts(page).contains("关注低估值蓝筹"));
        page.findViewById(R.id.Focus_ons).performClick();
        TestApp.waitFor("the unfollow", () -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(follows("1001", "2001"));
    }

    @Test
    public void aFailedFollowOnTheOlderAnchorPageLeavesItUnfollowed() {
        AppApplication.cachedName = "tok-1001";
        // Opens the Activity-package follows list directly; firstRow still works because the list
        // uses the same concernedGridView id.
        PeopleConcernedActivity focus = Robolectric.buildActivity(PeopleConcernedActivity.class).setup().get();
        TestApp.waitFor("my follows", () -> TestApp.texts(focus).contains("王老师"));
        com.albefen.jiuducaijing.Activity.HostDataActivity page = firstRow(focus, com.albefen.jiuducaijing.Activity.HostDataActivity.class);
        TestApp.waitFor("the anchor", () -> TestApp.texts(page).contains("十年股市老兵"));
        // The anchor starts followed, so the first tap unfollows.
        page.findViewById(R.id.Focus_ons).performClick();
        TestApp.waitFor("the unfollow", () -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // A value the server rejects makes the next follow tap fail. Restoring tok-1001 lets the
        // third tap succeed, which shows the failed attempt left the button able to follow.
        AppApplication.cachedName = "tok-gone";
        page.findViewById(R.id.Focus_ons).performClick();
        TestApp.waitFor("the failure", () -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
        AppApplication.cachedName = "tok-1001";
        page.findViewById(R.id.Focus_ons).performClick();
        TestApp.waitFor("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows("1001", "2001"));
    }

    @Test
    public void anArticleOnTheOlderUserPageOpensItsDetail() {
        AppApplication.cachedName = "tok-2001";
        // This page gets user 1001 from a sticky Circle2PagerBean posted before the activity is
        // built; sticky events stay on the default bus for subscribers that register later.
        EventBus.getDefault().postSticky(new Circle2PagerBean("1001"));
        ActivityController<com.albefen.jiuducaijing.Activity.PersonalDataActivity> screen =
                Robolectric.buildActivity(com.albefen.jiuducaijing.Activity.PersonalDataActivity.class).setup();
        com.albefen.jiuducaijing.Activity.PersonalDataActivity page = screen.get();
        TestApp.waitFor("the user's posts", () -> TestApp.texts(page).contains("银行股估值偏低，适合长期持有"));
        RecyclerView posts = (RecyclerView) page.findViewById(R.id.personal);
        posts.measure(0, 0);
        posts.layout(0, 0, 480, 800);
        posts.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("the article opens", next);
        IssueActivity article = OldFansTest.open(IssueActivity.class, next);
        assertTrue(TestApp.texts(article).contains("文章详情"));
        // Ends the page's lifecycle within this test.
        screen.pause().stop().destroy();
    }

    @Test
    public void aGuestLogsInBeforeFollowing() {
        // A guest: cachedName anon-guest with cachedValue "1".
        AppApplication.cachedName = "anon-guest";
        AppApplication.cachedValue = "1";
        Map<String, String> wechat = new HashMap<>();
        wechat.put("openid", "wx-open-1003");
        // Sets the auth result for SHARE_MEDIA.WEIXIN that the login receives; the finally block
        // clears it so later tests start without it.
        UMShareAPI.setAuthResult(SHARE_MEDIA.WEIXIN, wechat);
        try {
            PersonalDataActivity page = Robolectric.buildActivity(PersonalDataActivity.class,
                    new Intent().putExtra("useid", "1001")).setup().get();
            TestApp.waitFor("the user's head", () -> TestApp.texts(page).contains("价值投资"));
            page.findViewById(R.id.Focus_on).performClick();
            // Tapping follow as a guest shows a dialog, and its first item starts the login that
            // uses the auth result set above.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            TestApp.waitFor("the login", () -> "登录成功，拉取信息中。".equals(ShadowToast.getTextOfLatestToast()));
            // The test expects openid wx-open-1003 to log in as user 1003, replacing both guest
            // values.
            assertEquals("tok-1003", AppApplication.cachedName);
            assertEquals("2", AppApplication.cachedValue);
        } finally {
            UMShareAPI.setAuthResult(SHARE_MEDIA.WEIXIN, null);
        }
    }

    @Test
    public void followingOneselfIsRefused() {
        AppApplication.cachedName = "tok-1001";
        // Viewing one's own page: the logged-in value and the useid extra both point to user 1001.
        PersonalDataActivity page = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("useid", "1001")).setup().get();
        TestApp.waitFor("my page", () -> TestApp.texts(page).contains("粉丝:1"));
        page.findViewById(R.id.Focus_on).performClick();
        TestApp.waitFor("the refusal", () -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(follows("1001", "1001"));
    }
}
