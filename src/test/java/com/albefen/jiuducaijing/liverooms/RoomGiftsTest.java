/*
 * Exercises the diamond features of live room 301 for user 1001: gifts, grabbing and sending red
 * envelopes, quiz bets and records, and the room advert. Each balance check reads ninemoney from
 * the server's users list, so a charge is proven at the server rather than on screen. Before any
 * spending tap, waitForBalance makes the chat fragment's balance equal the server's. The helpers
 * open the dialogs step by step (icon, dialog, cell, inner dialog) and take the newest dialog from
 * ShadowDialog at each step. The refusal tests lower the balance before the room opens, then check
 * that no record was added and that the balance did not change.
 */
package com.albefen.jiuducaijing.liverooms;

import static com.albefen.jiuducaijing.liverooms.Rooms.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.live.activity.HYQuizWebActivity;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.live.activity.RedEnvelopeDetailsActivity;
import com.albefen.jiuducaijing.live.fragment.LiveChatFragment;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Gifts, red envelopes (send, grab), quiz bets and records, the room advert: diamonds kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftsTest {

    @Before
    public void setUp() {
        Rooms.server();
    }

    @After
    public void tearDown() {
        Rooms.close();
    }

    private static String diamonds(String userId) {
        // The server keeps the balance as a string, and the assertions compare it to strings.
        return StandInServer.get().find("users", "userid", userId).getAsJsonObject("account").get("ninemoney").getAsString();
    }

    /** Waits until the room shows the balance the server holds (gifts are checked against it). */
    private static void waitForBalance(HyLiveActivity room) {
        // Both sides are strings: the server's ninemoney and the fragment's getBalance().
        waitFor("the balance", () -> diamonds("1001").equals(Rooms.fragment(room, LiveChatFragment.class).getBalance()));
    }

    /** Opens the gift dialog, picks the flower (3 diamonds) and sends it. */
    private static void sendFlower(HyLiveActivity room) {
        waitForBalance(room);
        room.findViewById(R.id.open_gif).performClick();
        // The wait passes only once the newest dialog holds the flower cell, because an earlier
        // dialog may still be the latest.
        waitFor("the gift dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gifdz) != null);
        Dialog gifts = ShadowDialog.getLatestDialog();
        gifts.findViewById(R.id.gifdz).performClick();
        gifts.findViewById(R.id.live_gifts).performClick();
    }

    @Test
    public void sendsAGift() {
        HyLiveActivity room = Rooms.open("1001");
        sendFlower(room);
        waitFor("the gift in the room", () -> StandInServer.get().list("roomGifts").size() == 1);
        // The gift is recorded with giftid 101, and the balance falls from 100 by 3 to 97.
        assertEquals("101", StandInServer.get().list("roomGifts").get(0).getAsJsonObject().get("giftid").getAsString());
        assertEquals("97", diamonds("1001"));
        waitFor("the gift in the chat", () -> TestApp.texts(room).stream().anyMatch(t -> t.contains("赠送了1个鲜花")));
    }

    @Test
    public void aGiftBeyondTheBalanceIsNotSent() {
        // 2 diamonds is below the flower's 3, so the send must be refused before anything reaches
        // roomGifts.
        StandInServer.get().find("users", "userid", "1001").getAsJsonObject("account").addProperty("ninemoney", "2");
        HyLiveActivity room = Rooms.open("1001");
        sendFlower(room);
        assertEquals("您的余额不足", Rooms.toast());
        assertEquals(0, StandInServer.get().list("roomGifts").size());
    }

    /** Taps the red envelope icon and opens the one envelope of the room. */
    private static Intent grab(HyLiveActivity room) {
        room.findViewById(R.id.red_envelope_img).performClick();
        // The envelope dialog must be showing before its open button is tapped.
        waitFor("the envelope", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope_unweave).performClick();
        // peekNextStartedActivity waits without removing the intent; getNextStartedActivity then
        // takes it.
        waitFor("the details page", () -> shadowOf(room).peekNextStartedActivity() != null);
        return shadowOf(room).getNextStartedActivity();
    }

    @Test
    public void grabsARedEnvelopeAndSeesWhoGrabbed() {
        HyLiveActivity room = Rooms.open("1001");
        Intent details = grab(room);
        assertEquals(RedEnvelopeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the grabbed amount of 10, and the balance goes from 100 to
        // 110.
        assertEquals("10", details.getStringExtra("amoney"));
        assertEquals("110", diamonds("1001"));

        ActivityController<RedEnvelopeDetailsActivity> page = Robolectric.buildActivity(RedEnvelopeDetailsActivity.class, details).setup();
        waitFor("the grab list", () -> TestApp.texts(page.get()).contains("小明"));
        // r1: 3 envelopes of 30 diamonds, one taken
        assertTrue(TestApp.texts(page.get()).contains("已领取1/3个，剩余20钻石"));
        // The details page has its own controller, which is ended here because tearDown ends only
        // the room.
        page.pause().stop().destroy();
    }

    @Test
    public void anEnvelopeOpenedOnceShowsWhoGrabbedAndPaysNoMore() {
        HyLiveActivity room = Rooms.open("1001");
        grab(room);
        Rooms.pastClickLimit();
        // A second tap on the envelope icon goes straight to the details page of r1, with no
        // envelope dialog.
        room.findViewById(R.id.red_envelope_img).performClick();
        waitFor("the details page", () -> shadowOf(room).peekNextStartedActivity() != null);
        Intent details = shadowOf(room).getNextStartedActivity();
        assertEquals(RedEnvelopeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("r1", details.getStringExtra("redenvelopesId"));
        // The server still holds one grab and a balance of 110, so the second visit paid nothing.
        assertEquals(1, StandInServer.get().list("redEnvelopeGrabs").size());
        assertEquals("110", diamonds("1001"));
        ActivityController<RedEnvelopeDetailsActivity> page = Robolectric.buildActivity(RedEnvelopeDetailsActivity.class, details).setup();
        assertTrue(TestApp.texts(page.get()).contains("已领取1/3个，剩余20钻石"));
        // The details list shows the user's own share of 10 diamonds.
        assertTrue(TestApp.texts(page.get()).contains("10钻石"));
        page.pause().stop().destroy();
    }

    // the envelope is taken up by others while its dialog is open: the grab opens its details
    @Test
    public void anEnvelopeTakenUpMeanwhileShowsItsDetails() {
        HyLiveActivity room = Rooms.open("1001");
        room.findViewById(R.id.red_envelope_img).performClick();
        waitFor("the envelope", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The envelope's sum is set to 0 while its dialog is open, so the grab reaches the server
        // after it is used up.
        StandInServer.get().find("redEnvelopes", "id", "r1").addProperty("sum", "0");
        ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope_unweave).performClick();
        waitFor("the details page", () -> shadowOf(room).peekNextStartedActivity() != null);
        ActivityController<RedEnvelopeDetailsActivity> page = Robolectric.buildActivity(RedEnvelopeDetailsActivity.class, shadowOf(room).getNextStartedActivity()).setup();
        assertTrue(TestApp.texts(page.get()).contains("3个红包已领取完，领取详情"));
        // The balance stays at 100: a used-up envelope pays nothing.
        assertEquals("100", diamonds("1001"));
        page.pause().stop().destroy();
    }

    /** From the gift dialog's red envelope cell: sends an envelope of the amount to the room, in the count given. */
    private static void sendEnvelope(HyLiveActivity room, String amount, String count) {
        waitForBalance(room);
        room.findViewById(R.id.open_gif).performClick();
        waitFor("the gift dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope).performClick();
        // The latest dialog is now the send form opened from the gift dialog's envelope cell.
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.red_envelope_amount)).setText(amount);
        ((EditText) send.findViewById(R.id.red_envelope_number)).setText(count);
        send.findViewById(R.id.red_envelope_send).performClick();
    }

    @Test
    public void sendsARedEnvelopeToTheRoom() {
        HyLiveActivity room = Rooms.open("1001");
        sendEnvelope(room, "20", "10");
        // r1 is already on the server, so the new envelope is the second entry, at index 1.
        waitFor("the envelope at the server", () -> StandInServer.get().list("redEnvelopes").size() == 2);
        JsonObject sent = StandInServer.get().list("redEnvelopes").get(1).getAsJsonObject();
        // The envelope is stored with account 20 and count 10, and the sender's balance goes from
        // 100 to 80.
        assertEquals("20", sent.get("account").getAsString());
        assertEquals("10", sent.get("count").getAsString());
        assertEquals("80", diamonds("1001"));
        Rooms.pastClickLimit();
        room.findViewById(R.id.red_envelope_img).performClick();
        // Opening the list again shows both envelopes, r1 and the new one, in its title.
        waitFor("both envelopes listed", () -> ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope_list_name) != null
                && "可抢红包  (2)".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope_list_name)).getText().toString()));
    }

    @Test
    public void aSiteWideEnvelopeIsAnnouncedOnTheMarquee() {
        HyLiveActivity room = Rooms.open("1001");
        waitForBalance(room);
        room.findViewById(R.id.open_gif).performClick();
        waitFor("the gift dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        // The site-wide option is selected before the amount and count are filled in.
        send.findViewById(R.id.all_red_envelope).performClick();
        ((EditText) send.findViewById(R.id.red_envelope_amount)).setText("30");
        ((EditText) send.findViewById(R.id.red_envelope_number)).setText("10");
        send.findViewById(R.id.red_envelope_send).performClick();
        TextView marquee = room.findViewById(R.id.msg_marquee_tv);
        // The announcement must both be visible and contain the site-wide text.
        waitFor("the marquee", () -> marquee.getVisibility() == View.VISIBLE && marquee.getText().toString().contains("发了一个全站红包"));
    }

    @Test
    public void anEnvelopeBeyondTheBalanceAsksToTopUp() {
        // 15 diamonds is below the envelope's 20.
        StandInServer.get().find("users", "userid", "1001").getAsJsonObject("account").addProperty("ninemoney", "15");
        HyLiveActivity room = Rooms.open("1001");
        sendEnvelope(room, "20", "10");
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null
                && "余额不足".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString()));
        // Only r1 remains in redEnvelopes, and the balance is still 15.
        assertEquals(1, StandInServer.get().list("redEnvelopes").size());
        assertEquals("15", diamonds("1001"));
        // The refusal dialog's positive button opens the top-up screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(HYRechargeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEnvelopeGrabbedEmptyShowsItIsFinished() {
        // The envelope is fetched before the room opens and changed only once its dialog is
        // showing.
        JsonObject envelope = StandInServer.get().find("redEnvelopes", "id", "r1");
        HyLiveActivity room = Rooms.open("1001");
        room.findViewById(R.id.red_envelope_img).performClick();
        waitFor("the envelope", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        envelope.addProperty("sum", "0");
        ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope_unweave).performClick();
        waitFor("the details page", () -> shadowOf(room).peekNextStartedActivity() != null);
        // Both checks come from the server's side: the type extra on the details intent, and the
        // balance, which stays at 100.
        assertEquals("2", shadowOf(room).getNextStartedActivity().getStringExtra("type"));
        assertEquals("100", diamonds("1001"));
    }

    /** Bets the amount on the room's first quiz; returns the quiz list dialog (the bet dialog is the latest). */
    private static Dialog bet(HyLiveActivity room, String amount) {
        waitForBalance(room);
        room.findViewById(R.id.iv_quiz).performClick();
        // The wait needs the first quiz row to have a holder, because its confirm button is tapped
        // next.
        waitFor("the quiz list", () -> ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rlv_quiz_list))
                .findViewHolderForAdapterPosition(0) != null);
        Dialog list = ShadowDialog.getLatestDialog();
        ((RecyclerView) list.findViewById(R.id.rlv_quiz_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_item_quiz_confirm).performClick();
        Dialog bet = ShadowDialog.getLatestDialog();
        ((EditText) bet.findViewById(R.id.et_quiz_amount)).setText(amount);
        bet.findViewById(R.id.tv_quiz_confirm).performClick();
        // The list dialog is returned, not the bet dialog, because the records button is on the
        // list.
        return list;
    }

    @Test
    public void betsOnTheRoomQuiz() {
        HyLiveActivity room = Rooms.open("1001");
        Dialog list = bet(room, "10");
        waitFor("the bet", () -> "您已成功押注".equals(Rooms.toast()));
        // The bet of 10 lands in quiz g1's yesTotalMoney, and the balance goes from 100 to 90.
        JsonObject quiz = StandInServer.get().find("quizzes", "guessingid", "g1");
        assertEquals("10", quiz.get("yesTotalMoney").getAsString());
        assertEquals("90", diamonds("1001"));

        list.findViewById(R.id.tv_my_quiz).performClick();
        // The records button opens the quiz web page titled 竞猜记录.
        Intent records = shadowOf(room).getNextStartedActivity();
        assertEquals(HYQuizWebActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("竞猜记录", records.getStringExtra("title"));
    }

    @Test
    public void aBetBeyondTheBalanceOffersATopUp() {
        // 5 diamonds is below the bet of 10.
        StandInServer.get().find("users", "userid", "1001").getAsJsonObject("account").addProperty("ninemoney", "5");
        HyLiveActivity room = Rooms.open("1001");
        bet(room, "10");
        // The latest dialog here is the bet dialog, whose top-up view appears on refusal.
        View topUp = ShadowDialog.getLatestDialog().findViewById(R.id.tv_quiz_nomoney);
        // Waiting for the saveGuessingdetail request ensures the refusal shown is the one after
        // the bet was sent.
        waitFor("the refusal", () -> StandInServer.get().lastCall("Api/saveGuessingdetail") != null && topUp.getVisibility() == View.VISIBLE);
        // The quiz total stays at 0 and the balance stays at 5.
        assertEquals("0", StandInServer.get().find("quizzes", "guessingid", "g1").get("yesTotalMoney").getAsString());
        assertEquals("5", diamonds("1001"));
        topUp.performClick();
        assertEquals(HYRechargeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensTheRoomAdvert() {
        HyLiveActivity room = Rooms.open("1001");
        // The advert shows only after its request, so the test waits for the request before
        // waiting for the view.
        waitFor("the advert", () -> StandInServer.get().lastCall("Api/Appfinac/getAppAdv") != null);
        waitFor("the advert shown", () -> room.findViewById(R.id.live_advertising).isShown());
        room.findViewById(R.id.live_appAdv).performClick();
        Intent web = shadowOf(room).getNextStartedActivity();
        assertEquals(HYWebActivity.class.getName(), web.getComponent().getClassName());
        // The web page gets the advert's address, and the click is recorded once in advClicks.
        assertEquals("http://www.live.example/adv/a1", web.getStringExtra("url"));
        waitFor("the click counted", () -> StandInServer.get().list("advClicks").size() == 1);
    }
}
