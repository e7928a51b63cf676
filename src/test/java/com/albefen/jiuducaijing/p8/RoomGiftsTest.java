package com.albefen.jiuducaijing.p8;

import static com.albefen.jiuducaijing.p8.Rooms.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.live.activity.HYQuizWebActivity;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.live.activity.RedEnvelopeDetailsActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** J94 gifts, J95 red envelopes, J96 quiz bets and records, J100 the room advert: diamonds kept by the server. */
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
        return StandInServer.get().find("users", "userid", userId).getAsJsonObject("account").get("ninemoney").getAsString();
    }

    /** Opens the gift dialog, picks the flower (3 diamonds) and sends it. */
    private static void sendFlower(HyLiveActivity room) {
        waitFor("the balance", () -> StandInServer.get().lastCall("Api/TUser/getuseraccount") != null);
        room.findViewById(R.id.open_gif).performClick();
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
        assertEquals("101", StandInServer.get().list("roomGifts").get(0).getAsJsonObject().get("giftid").getAsString());
        assertEquals("97", diamonds("1001"));
        waitFor("the gift in the chat", () -> TestApp.texts(room).stream().anyMatch(t -> t.contains("赠送了1个鲜花")));
    }

    @Test
    public void aGiftBeyondTheBalanceIsNotSent() {
        StandInServer.get().find("users", "userid", "1001").getAsJsonObject("account").addProperty("ninemoney", "2");
        HyLiveActivity room = Rooms.open("1001");
        sendFlower(room);
        assertEquals("您的余额不足", Rooms.toast());
        assertEquals(0, StandInServer.get().list("roomGifts").size());
    }

    /** Taps the red envelope icon and opens the one envelope of the room. */
    private static Intent grab(HyLiveActivity room) {
        room.findViewById(R.id.red_envelope_img).performClick();
        waitFor("the envelope", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope_unweave).performClick();
        waitFor("the details page", () -> shadowOf(room).peekNextStartedActivity() != null);
        return shadowOf(room).getNextStartedActivity();
    }

    @Test
    public void grabsARedEnvelopeAndSeesWhoGrabbed() {
        HyLiveActivity room = Rooms.open("1001");
        Intent details = grab(room);
        assertEquals(RedEnvelopeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("10", details.getStringExtra("amoney"));
        assertEquals("110", diamonds("1001"));

        RedEnvelopeDetailsActivity page = Robolectric.buildActivity(RedEnvelopeDetailsActivity.class, details).setup().get();
        waitFor("the grab list", () -> TestApp.texts(page).contains("小明"));
    }

    @Test
    public void anEnvelopeGrabbedEmptyShowsItIsFinished() {
        JsonObject envelope = StandInServer.get().find("redEnvelopes", "id", "r1");
        HyLiveActivity room = Rooms.open("1001");
        room.findViewById(R.id.red_envelope_img).performClick();
        waitFor("the envelope", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        envelope.addProperty("sum", "0");
        ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope_unweave).performClick();
        waitFor("the details page", () -> shadowOf(room).peekNextStartedActivity() != null);
        assertEquals("2", shadowOf(room).getNextStartedActivity().getStringExtra("type"));
        assertEquals("100", diamonds("1001"));
    }

    @Test
    public void betsOnTheRoomQuiz() {
        HyLiveActivity room = Rooms.open("1001");
        waitFor("the balance", () -> StandInServer.get().lastCall("Api/TUser/getuseraccount") != null);
        room.findViewById(R.id.iv_quiz).performClick();
        waitFor("the quiz list", () -> ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rlv_quiz_list))
                .findViewHolderForAdapterPosition(0) != null);
        Dialog list = ShadowDialog.getLatestDialog();
        ((RecyclerView) list.findViewById(R.id.rlv_quiz_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_item_quiz_confirm).performClick();
        Dialog bet = ShadowDialog.getLatestDialog();
        ((EditText) bet.findViewById(R.id.et_quiz_amount)).setText("10");
        bet.findViewById(R.id.tv_quiz_confirm).performClick();
        waitFor("the bet", () -> "您已成功押注".equals(Rooms.toast()));
        JsonObject quiz = StandInServer.get().find("quizzes", "guessingid", "g1");
        assertEquals("10", quiz.get("yesTotalMoney").getAsString());
        assertEquals("90", diamonds("1001"));

        list.findViewById(R.id.tv_my_quiz).performClick();
        Intent records = shadowOf(room).getNextStartedActivity();
        assertEquals(HYQuizWebActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("竞猜记录", records.getStringExtra("title"));
    }

    @Test
    public void opensTheRoomAdvert() {
        HyLiveActivity room = Rooms.open("1001");
        waitFor("the advert", () -> StandInServer.get().lastCall("Api/Appfinac/getAppAdv") != null);
        waitFor("the advert shown", () -> room.findViewById(R.id.live_advertising).isShown());
        room.findViewById(R.id.live_appAdv).performClick();
        Intent web = shadowOf(room).getNextStartedActivity();
        assertEquals(HYWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.live.example/adv/a1", web.getStringExtra("url"));
        waitFor("the click counted", () -> StandInServer.get().list("advClicks").size() == 1);
    }
}
