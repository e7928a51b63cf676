/*
 * Drives the 私信 tab of live room 301 against the StandInServer. It covers sending a private
 * message with a bought letter plan and with an expired one, choosing a teacher under an
 * institution plan, and buying a letter plan with enough diamonds and with too few. Rooms.server
 * and Rooms.close bracket each test. Each test writes the state it needs into the server's lists
 * and objects before the room opens. openAs waits until the chat socket has logged in as the user,
 * so no message is sent before that login. The two purchase tests share buyFirstOffer and read its
 * outcome through dialogSays.
 */
package com.albefen.jiuducaijing.liverooms;

import static com.albefen.jiuducaijing.liverooms.Rooms.waitFor;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYBuyGroupChatActivity;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.bean.BuyGroupChatBean;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Message the anchor privately from the room's 私信 tab (a bought letter plan, or an expired
 * one) or buy a letter plan there; pick a teacher of the room's institution plan.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateTabTest {

    @Before
    public void setUp() {
        Rooms.server();
    }

    @After
    public void tearDown() {
        Rooms.close();
    }

    private static HyLiveActivity openAs(String userId) {
        HyLiveActivity room = Rooms.open(userId);
        // the chat socket is one per process: it logs in again as this user, as after a login
        if (ImEngine.getInstance().getState() == 1) {
            ImEngine.sendLogin();
        }
        // The login counts as done once the server's chatOnlineUsers object holds the user id as a
        // key; the wait covers both branches of the state check above.
        waitFor("the private chat login", () -> StandInServer.get().object("chatOnlineUsers").has(userId));
        return room;
    }

    private static void send(HyLiveActivity room, String text) {
        EditText input = room.findViewById(R.id.private_chat_edt);
        // Sending goes through the keyboard's send action on the field, not through a button.
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void aStudentWithALetterPlanMessagesTheAnchor() {
        // A purchase record for user 1001 of letter plan 801 is added before the room opens, so
        // the tab shows the running plan's countdown.
        JsonObject bought = new JsonObject();
        bought.addProperty("userid", "1001");
        bought.addProperty("kind", "letter");
        bought.addProperty("id", "801");
        StandInServer.get().list("purchases").add(bought);
        HyLiveActivity room = openAs("1001");
        waitFor("the plan's countdown", () -> TestApp.texts(room).contains("私信倒计时："));
        send(room, "老师，这只票还能拿吗");
        waitFor("the message at the server", () -> StandInServer.get().find("chatMessages", "content", "老师，这只票还能拿吗") != null);
        // The message is addressed to 2001, the room's anchor.
        assertEquals("2001", StandInServer.get().find("chatMessages", "content", "老师，这只票还能拿吗").get("touserid").getAsString());
    }

    @Test
    public void anExpiredPlanSendsNothing() {
        HyLiveActivity room = openAs("1001");
        waitFor("the renewal notice", () -> TestApp.texts(room).contains("您的私信服务已到期"));
        // The message count is taken once the expiry notice is shown; the refused send must leave
        // it unchanged and show the expiry text as a toast.
        int before = StandInServer.get().list("chatMessages").size();
        send(room, "在吗");
        assertEquals("您的私信服务已到期", Rooms.toast());
        assertEquals(before, StandInServer.get().list("chatMessages").size());
    }

    @Test
    public void picksATeacherOfTheInstitutionPlanToBuy() {
        // Room 301 is switched from the letter plan to the institution plan before it opens.
        JsonObject main = StandInServer.get().object("liveMain").getAsJsonObject("301");
        main.addProperty("isPlan", "0");
        main.addProperty("isMechanismPlan", "1");
        HyLiveActivity room = Rooms.open("1001");
        waitFor("the teachers' page", () -> room.findViewById(R.id.buy_tv) != null);
        RecyclerView teachers = room.findViewById(R.id.rv_isnobug_msg);
        // A buy tap before any teacher is chosen only raises the 请选择老师 toast.
        room.findViewById(R.id.buy_tv).performClick();
        assertEquals("请选择老师", Rooms.toast());

        waitFor("the plan's teachers", () -> teachers.findViewHolderForAdapterPosition(0) != null);
        // The first teacher of the plan is chosen; Rooms.pastClickLimit then runs before the
        // second tap on the buy button.
        teachers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Rooms.pastClickLimit();
        room.findViewById(R.id.buy_tv).performClick();
        waitFor("the buy page", () -> shadowOf(room).peekNextStartedActivity() != null);
        Intent buy = shadowOf(room).getNextStartedActivity();
        assertEquals(HYBuyGroupChatActivity.class.getName(), buy.getComponent().getClassName());
        // The buy page receives a BuyGroupChatBean under its own class name as the extra key,
        // carrying the chosen teacher 2001 and room 301.
        BuyGroupChatBean bean = buy.getParcelableExtra("HYBuyGroupChatActivity");
        assertEquals("2001", bean.getTeacherId());
        assertEquals("301", bean.getRoomId());
    }

    /** A student who never bought the room's letter plan buys its first offer (a month, 30 diamonds) on the 私信 tab. */
    private static HyLiveActivity buyFirstOffer() {
        // The room's apprenticeType is changed before it opens; the wait below then expects the
        // plan's two offers on the tab.
        StandInServer.get().object("liveMain").getAsJsonObject("301").addProperty("apprenticeType", "-1");
        HyLiveActivity room = openAs("1001");
        // Each test in the chain guards the next against null: the pager must exist, then its
        // adapter, then the count must be 2.
        waitFor("the plan's offers", () -> room.findViewById(R.id.type_vp) != null
                && ((ViewPager) room.findViewById(R.id.type_vp)).getAdapter() != null
                && ((ViewPager) room.findViewById(R.id.type_vp)).getAdapter().getCount() == 2);
        // argee_img is tapped before the buy button from_buys, with pastClickLimit between the two
        // taps.
        room.findViewById(R.id.argee_img).performClick();
        Rooms.pastClickLimit();
        room.findViewById(R.id.from_buys).performClick();
        return room;
    }

    private static String diamonds() {
        // The balance is read from user 1001's account at the server as a string.
        return StandInServer.get().find("users", "userid", "1001").getAsJsonObject("account").get("ninemoney").getAsString();
    }

    private static boolean dialogSays(int id, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The checks short-circuit in order, so the text cast runs only on a shown dialog that
        // holds the view.
        return d != null && d.isShowing() && d.findViewById(id) != null && text.equals(((TextView) d.findViewById(id)).getText().toString());
    }

    @Test
    public void buysALetterPlanOnTheTab() {
        int before = StandInServer.get().list("purchases").size();
        HyLiveActivity room = buyFirstOffer();
        waitFor("the purchase notice", () -> dialogSays(R.id.from_dialog_text, "您已成功购买王老师的私信（月度私信），马上开启与他的私信之旅吧！"));
        JsonArray purchases = StandInServer.get().list("purchases");
        assertEquals(before + 1, purchases.size());
        // The new record is appended at index before, and it is plan 801.
        assertEquals("801", purchases.get(before).getAsJsonObject().get("id").getAsString());
        // The account starts at 100 diamonds (the gift tests reach 97 after a 3-diamond flower),
        // and 100 − 30 = 70.
        assertEquals("70", diamonds());
        // Confirming the purchase dialog leads to the private chat, which shows its countdown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor("the private chat", () -> TestApp.texts(room).contains("私信倒计时："));
    }

    @Test
    public void aPlanBeyondTheBalanceAsksToTopUp() {
        // 10 diamonds is below the offer's 30, so the purchase must be refused.
        StandInServer.get().find("users", "userid", "1001").getAsJsonObject("account").addProperty("ninemoney", "10");
        int before = StandInServer.get().list("purchases").size();
        HyLiveActivity room = buyFirstOffer();
        waitFor("the refusal", () -> dialogSays(R.id.txt_msg, "余额不足"));
        assertEquals(before, StandInServer.get().list("purchases").size());
        assertEquals("10", diamonds());
        // The refusal dialog's positive button opens the top-up screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(HYRechargeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
