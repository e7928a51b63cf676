/*
 * Robolectric tests of the main screen's recommend, lives and me tabs and of the video list it
 * opens. Each test may sign a user in, seeds the server's lists where needed, builds
 * HYMainActivity, switches tabs by clicking its layout views, and checks the shown text, the
 * recorded requests, the stored data or the next started activity. row forces a RecyclerView to
 * measure and lay out at a fixed size until the holder for a position exists, and textView
 * searches a view tree for an exact text. follow and liked write and read the server's follows and
 * likes lists; seeding must happen before main() because the screen loads while it is set up.
 */
package com.albefen.jiuducaijing.hometabs;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.app.HYSetActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.activity.main.HYVideoSpageActivity;
import com.albefen.jiuducaijing.activity.userData.HYTopUpActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The recommend, lives and me tabs of the main screen, and the video list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * setup() creates and resumes the activity, so its first requests are sent here; data a test
     * wants served must be added before this call.
     */
    private static HYMainActivity main() {
        return Robolectric.buildActivity(HYMainActivity.class).setup().get();
    }

    /**
     * Returns the item view of one row of a list, laying the list out by hand since nothing lays
     * it out in these tests.
     */
    private static View row(HYMainActivity main, int listId, int position) {
        RecyclerView list = main.findViewById(listId);
        waitFor("row " + position, () -> {
            // Measure and layout run inside the condition, so rows whose data arrives later are
            // laid out on a later check; 1080 by 5000 leaves room for several rows.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // A holder may be rebound once data changes, so tests call row again after an update
        // instead of keeping the old view.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Adds a follow to the server's data, keyed by userid and touserid.
     */
    private void follow(String userId, String toUserId) {
        JsonObject follow = new JsonObject();
        follow.addProperty("userid", userId);
        follow.addProperty("touserid", toUserId);
        server.list("follows").add(follow);
    }

    /**
     * True when any stored like has this type and id, compared as strings, whoever made it.
     */
    private boolean liked(String type, String id) {
        for (JsonElement e : server.list("likes")) {
            JsonObject like = e.getAsJsonObject();
            if (type.equals(like.get("type").getAsString()) && id.equals(like.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void recommendTabShowsTheFeedAndLikesAViewpoint() {
        signIn("1001");
        HYMainActivity main = main();
        // header, the news item, then the viewpoint (the lives tab beside it shows the viewpoint too)
        View viewpoint = row(main, R.id.recommendRecyclerView, 2);
        assertTrue(texts(main).contains("上证指数"));
        assertTrue(texts(main).contains("央行开展逆回购操作"));
        assertTrue(textView(viewpoint, "王老师") != null && textView(viewpoint, "年末行情怎么看") != null);
        // The seeded viewpoint starts with 5 praises; one like must make it 6.
        assertEquals("5", praiseCount(viewpoint));

        row(main, R.id.recommendRecyclerView, 2).findViewById(R.id.ll_item_praise).performClick();
        StandInServer.Call like = waitForCall("Api/vssdata/thumbUp");
        // The like is sent with the viewpoint's id 7001 as stockId and type "10", the same pair
        // liked() then finds stored.
        assertEquals("7001", like.param("stockId"));
        assertEquals("10", like.param("type"));
        waitFor("the new count", () -> "6".equals(praiseCount(row(main, R.id.recommendRecyclerView, 2))));
        assertTrue(liked("10", "7001"));
    }

    @Test
    public void aLikeIsServedBackOnTheNextLoad() {
        signIn("1001");
        // A stored like of viewpoint 7001 by 1001, added before main() so the first load already
        // counts it: "6" instead of "5".
        JsonObject like = new JsonObject();
        like.addProperty("userid", "1001");
        like.addProperty("type", "10");
        like.addProperty("id", "7001");
        server.list("likes").add(like);
        HYMainActivity main = main();
        assertEquals("6", praiseCount(row(main, R.id.recommendRecyclerView, 2)));
    }

    @Test
    public void loginReloadsTheFeedOnceAfterTabSwitches() throws InterruptedException {
        signIn("1001");
        HYMainActivity main = main();
        row(main, R.id.recommendRecyclerView, 2);
        // Three rounds of switching tabs before the login event, so the check below would catch
        // one reload per switch.
        for (int i = 0; i < 3; i++) {
            main.findViewById(R.id.layout_lives).performClick();
            main.findViewById(R.id.layout_recommend).performClick();
        }
        // Clearing the recorded calls leaves only requests made after the event.
        server.calls().clear();
        // as a login announces itself
        com.albefen.jiuducaijing.event.RxBus.getInstance().postWithCode(1002, false);
        waitForCall("Api/Appfinac/appHomepage");
        // The second's pause leaves time for any further homepage requests before counting;
        // exactly one may have been made.
        Thread.sleep(1000);
        assertEquals(1, server.calls().stream().filter(c -> c.path.equals("Api/Appfinac/appHomepage")).count());
    }

    private static String praiseCount(View viewpointRow) {
        return ((android.widget.TextView) viewpointRow.findViewById(R.id.financial_circle_view_praise)).getText().toString();
    }

    @Test
    public void livesTabListsTheFollowedRoomsAndEntersOne() {
        // 1001 follows 2001 in the data files
        signIn("1001");
        HYMainActivity main = main();
        main.findViewById(R.id.layout_lives).performClick();
        waitFor("the followed room", () -> texts(main).contains("王老师的股市直播间"));
        // With a followed room listed, the "recommended" header must be absent: 0 headers.
        assertEquals(0, recommendHeaders(main));

        // Row 0 of the followed list is room 301, which the tap opens in HyLiveActivity.
        row(main, R.id.rlv_lives_attention, 0).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(HyLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("301", live.getStringExtra("roomid"));
    }

    /**
     * Depth-first search that returns the first TextView, the root included, whose text equals the
     * given one, or null when none does.
     */
    private static View textView(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = textView(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void livesTabColumnTitleEntersTheOfficialRoom() {
        signIn("1001");
        HYMainActivity main = main();
        main.findViewById(R.id.layout_lives).performClick();
        // The search starts at the window's decor view, so any view on screen with "专栏" counts.
        waitFor("the titles", () -> textView(main.getWindow().getDecorView(), "专栏") != null);
        textView(main.getWindow().getDecorView(), "专栏").performClick();
        // Tapping the title requests the official room, and the room 301 then opens.
        waitForCall("Api/TAdvert/getOfficialRoom");
        waitFor("the room", () -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && HyLiveActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("301", shadowOf(main).getNextStartedActivity().getStringExtra("roomid"));
    }

    @Test
    public void livesTabRecommendsRoomsWhileNoneIsFollowed() {
        // 1003 follows only 1001, who has no room
        signIn("1003");
        HYMainActivity main = main();
        main.findViewById(R.id.layout_lives).performClick();
        // 1003 has no followed room, so the list must show the header (count 1) and room 301 as a
        // recommendation.
        waitFor("the recommendation", () -> recommendHeaders(main) == 1 && texts(main).contains("王老师的股市直播间"));
    }

    /** The "none followed, recommended" header of the lives tab's followed list: 1 when it is shown. */
    private static int recommendHeaders(HYMainActivity main) {
        RecyclerView list = main.findViewById(R.id.rlv_lives_attention);
        // The cast requires the list's adapter to be a BaseQuickAdapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
    }

    @Test
    public void livesTabWithoutSignInIsRefused() {
        // With no stored user the lives tab must still send getAttention, then show "请先登录" and
        // list no room.
        UserInfo.delete();
        HYMainActivity main = main();
        main.findViewById(R.id.layout_lives).performClick();
        waitForCall("Api/Appfinac/getAttention");
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!texts(main).contains("王老师的股市直播间"));
    }

    @Test
    public void meTabShowsTheProfileAndOpensSettings() {
        signIn("2001");
        // 1001 follows 2001 in the data files, and this adds 1003, so 2001's profile shows "2".
        follow("1003", "2001");
        HYMainActivity main = main();
        main.findViewById(R.id.layout_me).performClick();
        waitFor("the profile", () -> texts(main).contains("王老师") && texts(main).contains("房间号：301"));
        assertTrue(texts(main).contains("2"));

        // Menu rows by position: 1 is "我的等级", 2 "我的收藏", 3 "帮助与反馈", 4 "设置".
        assertTrue(textView(row(main, R.id.rlv_home_mine_list, 2), "我的收藏") != null);
        View settings = row(main, R.id.rlv_home_mine_list, 4);
        assertTrue(textView(settings, "设置") != null);
        settings.performClick();
        assertEquals(HYSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabKeepsItsMenuWhenTheProfileIsRefused() {
        // a stored sign-in whose token the server no longer knows: the profile is refused (401)
        signIn("1001");
        // Changes the stored token of 1001, so the token kept by the app no longer matches and the
        // profile request is refused.
        server.find("users", "userid", "1001").addProperty("token", "expired-elsewhere");
        HYMainActivity main = main();
        main.findViewById(R.id.layout_me).performClick();
        waitForCall("Api/TUser/getUserInfo");
        // The menu rows must still be there after the refusal.
        assertTrue(textView(row(main, R.id.rlv_home_mine_list, 3), "帮助与反馈") != null);
        assertTrue(textView(row(main, R.id.rlv_home_mine_list, 4), "设置") != null);
    }

    @Test
    public void meTabLevelAfterSignOutOpensNothing() {
        signIn("1001");
        HYMainActivity main = main();
        main.findViewById(R.id.layout_me).performClick();
        View level = row(main, R.id.rlv_home_mine_list, 1);
        assertTrue(textView(level, "我的等级") != null);
        // signed out on the settings screen, then back on the tab
        UserInfo.delete();
        com.albefen.jiuducaijing.event.RxBus.getInstance().postWithCode(1209, true);
        level.performClick();
        // Drains every started intent; the loop ends when getNextStartedActivity returns null.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(!HYTopUpActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void videoListShowsACategoryAndCollectsAVideo() {
        signIn("1001");
        HYMainActivity main = main();
        // main_video is only present once the feed's header is built.
        waitFor("the header", () -> main.findViewById(R.id.main_video) != null);
        main.findViewById(R.id.main_video).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HYVideoSpageActivity.class.getName(), next.getComponent().getClassName());

        HYVideoSpageActivity videos = Robolectric.buildActivity(HYVideoSpageActivity.class, next).setup().get();
        waitFor("the first category", () -> texts(videos).contains("K线入门第一课"));
        assertTrue(texts(videos).contains("期货"));
        RecyclerView list = videos.findViewById(R.id.concernedGridView);
        // The same manual layout as row, so the holder at position 0 exists before its collect
        // icon is tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collection_img).performClick();
        StandInServer.Call collect = waitForCall("Api/Tpersonal/newCourseCollect");
        // The collect request sends type "1" and a list holding a JSON object with "scourceId"
        // 501, spelled as the server stores it.
        assertEquals("1", collect.param("type"));
        assertTrue(collect.param("list").contains("\"scourceId\":\"501\""));
        waitFor("the collection kept", () -> server.list("collects").toString().contains("\"scourceId\":\"501\""));
    }
}
