package com.albefen.jiuducaijing.userpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.app.HYSystemMsgActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.userData.HYReplyCommentActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserHomepageActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Comments and likes received, with a reply; a user's homepage. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /** As the message centre opens the comments (3) or likes (4). */
    private static HYSystemMsgActivity messages(int type) {
        Intent intent = new Intent(RuntimeEnvironment.application, HYSystemMsgActivity.class).putExtra("type", type);
        // The type extra alone selects which kind of message list the screen loads.
        return Robolectric.buildActivity(HYSystemMsgActivity.class, intent).setup().get();
    }

    @Test
    public void repliesToAReceivedComment() {
        TestApp.signIn("1001");
        HYSystemMsgActivity list = messages(3);
        TestApp.waitFor("the comment", () -> TestApp.texts(list).contains("分析得很到位"));
        assertTrue(TestApp.texts(list).contains("王老师"));
        RecyclerView rows = list.findViewById(R.id.refresh_rv);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewpoint = shadowOf(list).getNextStartedActivity();
        assertEquals(HYViewWebActivity.class.getName(), viewpoint.getComponent().getClassName());
        // startsWith leaves room for further query parameters after the viewpoint id and the
        // signed-in user's token.
        assertTrue(viewpoint.getStringExtra("url").startsWith("http://www.appsite.example/viewpoint?id=7101&accesstoken=tok-1001"));
        // The row's reply button starts the reply screen and passes the comment's id as replyId; a
        // tap on the row itself opens the viewpoint.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_tv).performClick();
        Intent reply = shadowOf(list).getNextStartedActivity();
        assertEquals(HYReplyCommentActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("c1", reply.getStringExtra("replyId"));

        // The intent the list screen recorded is built directly, so the reply screen gets exactly
        // the replyId it was given.
        HYReplyCommentActivity activity = Robolectric.buildActivity(HYReplyCommentActivity.class, reply).setup().get();
        ((EditText) activity.findViewById(R.id.content_et)).setText("谢谢老师");
        activity.findViewById(R.id.submit_ll).performClick();
        TestApp.waitFor("the reply toast", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful reply closes the screen.
        assertTrue(activity.isFinishing());
        JsonObject sent = server.find("userComments", "commentInfo", "谢谢老师");
        // The stored reply is addressed to 2001, whose name the comment row shows, so a reply goes
        // to the comment's author.
        assertEquals("2001", sent.get("touserid").getAsString());
    }

    @Test
    public void anEmptyReplyIsNotSent() {
        TestApp.signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.application, HYReplyCommentActivity.class).putExtra("replyId", "c1");
        HYReplyCommentActivity activity = Robolectric.buildActivity(HYReplyCommentActivity.class, intent).setup().get();
        // Nothing is typed, so the submit is refused with a toast before any request.
        activity.findViewById(R.id.submit_ll).performClick();
        assertEquals("评论内容为空", ShadowToast.getTextOfLatestToast());
        // The server was reset in setUp, so no recorded call on this path means the empty reply
        // never went out.
        assertNull(server.lastCall("Api/vssdata/addStockComments"));
    }

    @Test
    public void likesListShowsWhoLikedMyViewpoint() {
        TestApp.signIn("1001");
        JsonObject like = new JsonObject();
        like.addProperty("userid", "1003");
        like.addProperty("type", "10");
        like.addProperty("id", "7101");
        // A like by user 1003 on viewpoint 7101, the signed-in user's own viewpoint, is added
        // before the screen loads.
        server.list("likes").add(like);
        HYSystemMsgActivity list = messages(4);
        TestApp.waitFor("the like", () -> TestApp.texts(list).contains("赞了这条观点"));
        assertTrue(TestApp.texts(list).contains("微信用户"));
        assertTrue(TestApp.texts(list).contains("我的第一篇观点"));
    }

    /** As one of the 36 callers opens a homepage: UserHomepageUtils from the screen shown. */
    private static HYUserHomepageActivity homepage(String userId, boolean anchor) {
        // A plain activity stands in for the calling screen; only the intent it would start is
        // taken from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserHomepageUtils.openUserHomepage(from, userId, anchor);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Building the recorded intent gives the homepage exactly the extras UserHomepageUtils
        // chose for this user and anchor flag.
        return Robolectric.buildActivity(HYUserHomepageActivity.class, intent).setup().get();
    }

    @Test
    public void visitsAnAnchorsHomepageAndFollows() throws InterruptedException {
        TestApp.signIn("1003");
        HYUserHomepageActivity activity = homepage("2001", true);
        TextView fans = activity.findViewById(R.id.tv_fans_num);
        // The fan count is filled in by the profile reply; a count of 1 marks the profile as
        // loaded.
        TestApp.waitFor("the profile", () -> "1".equals(fans.getText().toString()));
        assertTrue(TestApp.texts(activity).contains("王老师"));
        assertTrue(TestApp.texts(activity).contains("关注王老师查看自选股"));
        TestApp.waitFor("the viewpoints tab", () -> TestApp.texts(activity).contains("年末行情怎么看"));

        Thread.sleep(1000); // ClickThrottle takes one tap a second, and the page was opened by one
        activity.findViewById(R.id.tv_att1).performClick();
        // Following raises the fan count from 1 to 2, and the follow button's label changes.
        TestApp.waitFor("the follow", () -> "2".equals(fans.getText().toString()));
        assertEquals("已关注", ((TextView) activity.findViewById(R.id.tv_att1)).getText().toString());
        // The follow is stored as user 1003 to 2001, the same serialized form UserListsTest
        // matches.
        assertTrue(server.list("follows").toString().contains("{\"userid\":\"1003\",\"touserid\":\"2001\"}"));
        // The anchor's watch list is shown only after the follow, in place of the hint to follow.
        TestApp.waitFor("the watch list", () -> TestApp.texts(activity).contains("贵州茅台"));
    }

    @Test
    public void anAnchorsOwnHomepageOffersNoFollow() {
        TestApp.signIn("2001");
        HYUserHomepageActivity activity = homepage("2001", true);
        TestApp.waitFor("the viewpoints tab", () -> TestApp.texts(activity).contains("年末行情怎么看"));
        // texts() compares whole strings, so this rules out a bare follow button, not labels that
        // only contain the word.
        assertFalse(TestApp.texts(activity).contains("关注"));
    }

    @Test
    public void aUserThatIsNotAnAnchorHasNoAnchorPage() {
        TestApp.signIn("1003");
        // User 1001 is opened with the anchor flag even though the server has no anchor page for
        // that user.
        HYUserHomepageActivity activity = homepage("1001", true);
        TestApp.waitForCall("Api/TUser/showanchoruserInfo");
        // The loading overlay hides once the anchor-info reply is handled, even when that reply
        // has no anchor.
        TestApp.waitFor("the page to stop loading", () -> activity.findViewById(R.id.fl_pb).getVisibility() != android.view.View.VISIBLE);
        activity.findViewById(R.id.tv_send_msg).performClick();
        assertEquals("主播已下架", ShadowToast.getTextOfLatestToast());
        // The user's own name is never shown, since no anchor profile was loaded.
        assertFalse(TestApp.texts(activity).contains("小明"));
    }
}
