package com.albefen.jiuducaijing.userpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.activity.buy.HYRecordActivity;
import com.albefen.jiuducaijing.activity.app.HYSystemMsgActivity;
import com.albefen.jiuducaijing.activity.userData.HYAccountActivity;
import com.albefen.jiuducaijing.activity.userData.HYColumnDetailsActivity;
import com.albefen.jiuducaijing.activity.userData.HYCurriculumActivity;
import com.albefen.jiuducaijing.activity.userData.HYTopUpActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserBuyActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Balance, account web page, buying a column, purchases, class schedule. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    private StandInServer server;

    @Before
    public void setUp() {
        // A fresh or reset server before every test, so lists changed by one test (purchases,
        // follows, comments) start from the data files' content in the next.
        server = TestApp.server();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass fills in the component, so callers pass an Intent carrying only extras; setup()
        // takes the activity through create, start and resume, and it becomes visible.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.application, screen)).setup().get();
    }

    /** Clicks the first shown view of the latest dialog whose text is the given one. */
    static void clickDialogText(String text) {
        // Searches the whole window of the dialog most recently shown; getLatestDialog is null if
        // no dialog was shown, so callers first wait for one.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("no " + text + " in the dialog", view != null);
        view.performClick();
    }

    static View find(View view, String text) {
        // Only an exact, whole-text match counts, so a label that merely contains the text is not
        // found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            // Depth-first, children in index order: the first match in that order wins, and null
            // comes back when the tree has none.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Reached from the message centre: its secretary row, then the notice about the account. */
    @Test
    public void accountShowsTheBalanceAndOpensRecharge() {
        TestApp.signIn("1001");
        // The secretary type makes the message centre list notices rather than comments or likes.
        HYSystemMsgActivity notices = open(HYSystemMsgActivity.class, new Intent().putExtra("type", HYSystemMsgActivity.SECRETARY_TYPE));
        TestApp.waitFor("the notice", () -> TestApp.texts(notices).contains("欢迎加入"));
        RecyclerView list = notices.findViewById(R.id.refresh_rv);
        // A fixed measure and layout gives the list a size, so that the first row has a view
        // holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(notices).getNextStartedActivity();
        assertEquals(HYAccountActivity.class.getName(), next.getComponent().getClassName());
        // The intent recorded by the shadow is used as is, so HYAccountActivity gets exactly the
        // extras the notice row put in it.
        HYAccountActivity activity = Robolectric.buildActivity(HYAccountActivity.class, next).setup().get();
        TextView balance = activity.findViewById(R.id.user_balance);
        // The balance is filled in by a server reply after setup, so it is polled for; the gold
        // count is checked once the balance has arrived.
        TestApp.waitFor("the balance", () -> "100".equals(balance.getText().toString()));
        assertEquals("10", ((TextView) activity.findViewById(R.id.user_ninegold)).getText().toString());
        activity.findViewById(R.id.recharge_ll).performClick();
        assertEquals(HYRechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyTheAccountPageOffersItsRecords() {
        TestApp.signIn("1001");
        // The same screen is opened twice with different titles, and only the title decides
        // whether the records button is offered.
        HYTopUpActivity account = open(HYTopUpActivity.class, new Intent()
                .putExtra("url", "https://www.finance-app.example/phonepay?accesstoken=tok-1001").putExtra("title", "我的账户"));
        assertTrue(TestApp.texts(account).contains("我的账户"));
        account.findViewById(R.id.top_up).performClick();
        assertEquals(HYRecordActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        HYTopUpActivity level = open(HYTopUpActivity.class, new Intent()
                .putExtra("url", "https://www.finance-portal.example/appfinace/appexperience").putExtra("title", "我的等级"));
        // With the level title the records button is hidden, so there is nothing to click.
        assertEquals(View.GONE, level.findViewById(R.id.top_up).getVisibility());
    }

    @Test
    public void buysAColumnWithDiamonds() {
        TestApp.signIn("1001");
        HYColumnDetailsActivity activity = open(HYColumnDetailsActivity.class, new Intent().putExtra("sid", "701"));
        // The column's title arrives with the server reply, and the price text is asserted only
        // after that.
        TestApp.waitFor("the column", () -> TestApp.texts(activity).contains("王老师的价值投资课"));
        assertTrue(TestApp.texts(activity).contains("30钻"));
        activity.findViewById(R.id.column_details_buy).performClick();
        TestApp.waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() != null);
        clickDialogText("去支付");
        // The purchase is checked on the server's own list, not just on screen; exactly one record
        // must exist after a single pay.
        TestApp.waitFor("the purchase", () -> server.list("columnBuys").size() == 1);
        TextView buy = activity.findViewById(R.id.column_details_buy);
        TestApp.waitFor("the bought state", () -> "已购买".equals(buy.getText().toString()));
        // The account is read back from the server's user record, so the expected balance is the
        // server-side deduction after paying the 30 shown as the price.
        JsonObject account = server.find("users", "userid", "1001").getAsJsonObject("account");
        assertEquals("70", account.get("ninemoney").getAsString());
    }

    @Test
    public void aBalanceBelowThePriceOffersRechargeInstead() {
        TestApp.signIn("1001");
        // The stored balance becomes 10, below the column's 30 price, so the buy button leads to
        // the recharge dialog instead of the pay dialog.
        server.find("users", "userid", "1001").getAsJsonObject("account").addProperty("ninemoney", "10");
        HYColumnDetailsActivity activity = open(HYColumnDetailsActivity.class, new Intent().putExtra("sid", "701"));
        TestApp.waitFor("the column", () -> TestApp.texts(activity).contains("王老师的价值投资课"));
        activity.findViewById(R.id.column_details_buy).performClick();
        TestApp.waitFor("the recharge dialog", () -> ShadowDialog.getLatestDialog() != null);
        clickDialogText("去充值");
        assertEquals(HYRechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Choosing recharge must leave the server's purchase list empty.
        assertEquals(0, server.list("columnBuys").size());
    }

    @Test
    public void purchasesListTheBoughtColumnAndOpenIt() {
        TestApp.signIn("1001");
        // A purchase record is put straight into the server's list before the screen opens, so the
        // screen's first request already returns it; its specialId is the column used by the
        // buying tests.
        JsonObject buy = new JsonObject();
        buy.addProperty("userid", "1001");
        buy.addProperty("specialId", "701");
        buy.addProperty("createtime", "2026-12-14 10:00");
        server.list("columnBuys").add(buy);
        HYUserBuyActivity activity = open(HYUserBuyActivity.class, new Intent());
        TestApp.waitFor("the bought column", () -> TestApp.texts(activity).contains("王老师的价值投资课"));
        assertTrue(TestApp.texts(activity).contains("30钻"));
        RecyclerView list = activity.findViewById(R.id.refresh_rv);
        // No explicit layout here, unlike the notice list: this screen's first row is expected to
        // have a view holder after setup and the wait.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HYColumnDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row passes the purchase's specialId on as the sid extra that the column details
        // screen reads.
        assertEquals("701", next.getStringExtra("sid"));
    }

    @Test
    public void scheduleShowsTheRoomsClassesByWeekday() {
        TestApp.signIn("2001");
        // The room id extra has to reach the request: the last assertion reads it back from the
        // recorded call's parameters.
        HYCurriculumActivity activity = open(HYCurriculumActivity.class, new Intent().putExtra("roomId", "301"));
        TestApp.waitFor("the schedule", () -> TestApp.texts(activity).contains("20:00--21:00"));
        assertTrue(TestApp.texts(activity).contains("盘后复盘"));
        assertEquals("301", server.lastCall("Api/Appfinac/getClassSchedules").param("roomId"));
    }

    @Test
    public void theAnchorSavesADayOfTheSchedule() {
        TestApp.signIn("2001");
        HYCurriculumActivity activity = open(HYCurriculumActivity.class, new Intent().putExtra("roomId", "301"));
        TestApp.waitFor("the schedule", () -> TestApp.texts(activity).contains("20:00--21:00"));
        RecyclerView days = activity.findViewById(R.id.concernedGridView);
        // Position 0 is the first day of the schedule grid; the save that follows carries xingqi 1
        // for it.
        View monday = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.curriculum_comitle);
        monday.performClick();
        monday.performClick();
        // waitForCall returns the most recent call to that path, so the parameters checked are
        // those of the save the two clicks produced.
        StandInServer.Call save = TestApp.waitForCall("Api/Appfinac/updateClassSchedules");
        assertEquals("1", save.param("xingqi"));
        // The list parameter carries the day's classes, so the class title seen on screen must be
        // inside it.
        assertTrue(save.param("list").contains("盘后复盘"));
    }
}
