/*
 * Robolectric tests of the video screens: detail, commenting, liking and collecting, buying a paid
 * video with diamonds, the column pages and the play history. setUp deletes any stored user and
 * signs in user 1001 before each test, and diamonds reads that user's balance from the server's
 * data. Most tests start from openVideo, which builds the detail activity with a "nid" extra and
 * returns its controller only after the detail has loaded. Assertions check both the views and the
 * server, through its recorded calls and its stored lists such as videoComments, collects,
 * purchases and playHistory.
 */
package com.albefen.jiuducaijing.courses;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.video.HYVideoActivity;
import com.albefen.jiuducaijing.activity.video.HYVideoCommentListActivity;
import com.albefen.jiuducaijing.activity.video.HYVideoHistoryActivity;
import com.albefen.jiuducaijing.bean.VideoColumnMainBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.utils.dialog.TipDialog;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Watch a video, buy a paid one, browse the columns, keep the play history. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // Deleting first means a sign-in left by another test cannot leak in; every test here acts
        // as user 1001.
        UserInfo.delete();
        signIn("1001");
    }

    /** The detail screen as VideoHelper.openVideoDetail starts it, once the detail has arrived. */
    static ActivityController<HYVideoDetailActivity> openVideo(String nid) {
        // The id goes in under "nid", which the detail screen turns into the "videoId" parameter
        // of its detail request.
        Bundle extras = new Bundle();
        extras.putString("nid", nid);
        ActivityController<HYVideoDetailActivity> c = Robolectric.buildActivity(HYVideoDetailActivity.class,
                new Intent().putExtras(extras)).setup();
        // Two conditions: the progress overlay has gone and a comments list request was made, so
        // both the detail and its comments have been asked for.
        waitFor("the video detail", () -> c.get().findViewById(R.id.progress_fl).getVisibility() != View.VISIBLE
                && server().lastCall("Api/TvideoComments/commentsList") != null);
        // The controller rather than the activity is returned so a test can drive the lifecycle,
        // as the play history test does with pause, stop and destroy.
        return c;
    }

    /** Lets the main looper run, as between two taps of a user (ButterKnife drops a tap that comes at once). */
    static void idle() {
        // Runs the tasks queued on the main looper, such as showing the comment input after a tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * openVideo is static, so its wait condition cannot reach the instance field and takes the
     * server from StandInServer.get() instead.
     */
    private static StandInServer server() {
        return StandInServer.get();
    }

    private String diamonds() {
        // Reads account.ninemoney of user 1001 as a string: the starting balance is "100", and one
        // purchase of video 502 leaves "70".
        return server.find("users", "userid", "1001").getAsJsonObject("account").get("ninemoney").getAsString();
    }

    @Test
    public void watchLikeCommentCollectAndOpenAllComments() {
        HYVideoDetailActivity a = openVideo("501").get();
        // waitForCall returns the recorded request; the detail request carries the "nid" given to
        // openVideo as videoId.
        assertEquals("501", waitForCall("Api/video/v1/detail").param("videoId"));
        assertTrue(texts(a).contains("K线入门第一课"));
        // Two comments before posting; after the new one the count reads "3" and the full list
        // shows 3 entries.
        waitFor("the comments", () -> ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.comments)).getAdapter()).getData().size() == 2);

        a.findViewById(R.id.ll_video_like).performClick();
        // The like count must reach "10" after one tap.
        waitFor("the like", () -> "10".equals(((TextView) a.findViewById(R.id.tv_video_like)).getText().toString()));

        a.findViewById(R.id.comment_left_ll).performClick();
        // Idling between opening the input and typing lets the input open first, as the idle
        // Javadoc explains.
        idle();
        ((EditText) a.findViewById(R.id.To_speak_1)).setText("均线怎么看");
        a.findViewById(R.id.on_speak).performClick();
        // The server stores the comment under its content, so finding it proves the request
        // reached the server, not only the view.
        waitFor("the comment", () -> server.find("videoComments", "content", "均线怎么看") != null);
        waitFor("the comment count", () -> "3".equals(((TextView) a.findViewById(R.id.comments_number)).getText().toString()));

        a.findViewById(R.id.collection_layout).performClick();
        waitFor("the collect", () -> server.find("collects", "scourceId", "501") != null);
        // The collect count must reach "4" after one tap.
        waitFor("the count", () -> "4".equals(((TextView) a.findViewById(R.id.tv_collection_count)).getText().toString()));

        a.findViewById(R.id.tv_comment_more).performClick();
        // The intent started by "more" is reused to build the list activity, so it gets the same
        // extras the detail screen put in.
        Intent next = shadowOf(a).getNextStartedActivity();
        HYVideoCommentListActivity list = Robolectric.buildActivity(HYVideoCommentListActivity.class, next).setup().get();
        waitFor("all comments", () -> ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.rlv_main)).getAdapter()).getData().size() == 3);
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        HYVideoDetailActivity a = openVideo("501").get();
        a.findViewById(R.id.comment_left_ll).performClick();
        idle();
        // Sending with nothing typed; after idling, no addComments request may have been recorded.
        a.findViewById(R.id.on_speak).performClick();
        idle();
        assertEquals(null, server.lastCall("Api/TvideoComments/addComments"));
    }

    @Test
    public void buyAPaidVideoWithDiamondsThenItPlays() {
        HYVideoDetailActivity a = openVideo("502").get();
        JZVideoPlayerCanPaid player = a.findViewById(R.id.videoplayer);
        // Pressing start on the paid video 502 shows the pay layout instead of playing.
        player.findViewById(R.id.start).performClick();
        waitFor("the pay prompt", () -> player.findViewById(R.id.pay_layout).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.pay_buy_tv).performClick();
        // The latest dialog is taken to be the confirmation TipDialog; its right button confirms
        // the purchase.
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        dialog.getRightButton().performClick();
        waitFor("the purchase", () -> server.find("purchases", "id", "502") != null);
        // The balance drops from "100" to "70" once the purchase is stored.
        assertEquals("70", diamonds());
        // At least two detail requests: the first load plus the one after the purchase that brings
        // the playable address.
        waitFor("the player's new url", () -> server.calls().stream().filter(c -> c.path.equals("Api/video/v1/detail")).count() >= 2);
    }

    @Test
    public void tooFewDiamondsOpenTheTopUp() {
        // Video 503 costs more than the balance of 100, so the purchase must fail without
        // charging.
        HYVideoDetailActivity a = openVideo("503").get();
        JZVideoPlayerCanPaid player = a.findViewById(R.id.videoplayer);
        player.findViewById(R.id.start).performClick();
        waitFor("the pay prompt", () -> player.findViewById(R.id.pay_layout).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.pay_buy_tv).performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        // The buy request is still sent; the refusal follows its reply and leads to
        // HYRechargeActivity being started.
        waitForCall("Api/TVideo/RSA/buyVideo");
        waitFor("the top-up screen", () -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && HYRechargeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The balance stays "100" and no purchase of 503 is stored.
        assertEquals("100", diamonds());
        assertEquals(null, server.find("purchases", "id", "503"));
    }

    @Test
    public void leavingAVideoRecordsItInThePlayHistory() {
        // Leaving the screen through pause, stop and destroy must send the history request for the
        // video shown.
        openVideo("501").pause().stop().destroy();
        StandInServer.Call add = waitForCall("Api/video/play/history/add");
        assertEquals("501", add.param("videoId"));
        waitFor("the history entry", () -> server.find("playHistory", "videoId", "501") != null);
    }

    @Test
    public void browseTheColumnsAndTheirVideos() {
        HYVideoActivity a = Robolectric.buildActivity(HYVideoActivity.class).setup().get();
        waitForCall("Api/video/special-column/v1/column-list");
        // rlv_main may not exist yet while the page is built, hence the null check before reading
        // its adapter.
        waitFor("the main column", () -> a.findViewById(R.id.rlv_main) != null
                && ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.rlv_main)).getAdapter()).getData().size() == 2);
        // The first entry is the main column's first tag column: "热门课程" with 3 videos.
        VideoColumnMainBean.ResultBean.TagColumnListBean first = (VideoColumnMainBean.ResultBean.TagColumnListBean)
                ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.rlv_main)).getAdapter()).getData().get(0);
        assertEquals("热门课程", first.getColumnName());
        assertEquals(3, first.getVideoList().size());
        a.findViewById(R.id.iv_video_history).performClick();
        // The history button starts HYVideoHistoryActivity at once, so no wait is needed.
        assertEquals(HYVideoHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSectionsMoreOpensItsColumn() {
        HYVideoActivity a = Robolectric.buildActivity(HYVideoActivity.class).setup().get();
        waitFor("the main column", () -> ((RecyclerView) a.findViewById(R.id.rlv_main)).getAdapter().getItemCount() > 1);
        ((RecyclerView) a.findViewById(R.id.rlv_main)).scrollToPosition(1);
        waitFor("the first section", () -> a.findViewById(R.id.tv_item_more) != null);
        a.findViewById(R.id.tv_item_more).performClick();
        // "more" must turn the pager to page 1, the column of that section.
        waitFor("the column of the section", () -> ((ViewPager) a.findViewById(R.id.vp_video)).getCurrentItem() == 1);
    }

    @Test
    public void aRegularColumnFirstShowsItsVideos() {
        // the pager makes its first page visible before that page's view exists
        server.list("videoColumns").remove(0);
        HYVideoActivity a = Robolectric.buildActivity(HYVideoActivity.class).setup().get();
        waitFor("the column's videos", () -> texts(a).contains("K线入门第一课"));
    }

    @Test
    public void seeAndDeleteThePlayHistory() {
        // Seeds one history entry for user 1001 and video 502; the screen shows it by that video's
        // title, "均线实战".
        JsonObject h = new JsonObject();
        h.addProperty("userid", "1001");
        h.addProperty("videoId", "502");
        h.addProperty("playDateTime", "2026-12-10 20:00");
        server.list("playHistory").add(h);
        HYVideoHistoryActivity a = Robolectric.buildActivity(HYVideoHistoryActivity.class).setup().get();
        waitFor("the history", () -> texts(a).contains("均线实战"));
        // Edit mode must be on before "select all" selects anything.
        a.findViewById(R.id.tv_edit).performClick();
        a.findViewById(R.id.tv_select_all).performClick();
        // The delete button's text leaves "删除" once something is selected, so the deletion below
        // has entries to act on.
        waitFor("the count on the delete button", () -> !"删除".equals(((TextView) a.findViewById(R.id.tv_delete)).getText().toString()));
        a.findViewById(R.id.tv_delete).performClick();
        // Deleting with all selected sends "clear" as vids rather than a list of ids, and the
        // server then empties the stored history.
        assertEquals("clear", waitForCall("Api/video/play/history/del").param("vids"));
        waitFor("the history cleared", () -> server.list("playHistory").size() == 0);
    }
}
