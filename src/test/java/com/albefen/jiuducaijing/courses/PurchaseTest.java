/*
 * Drives the course, top-up, records and group-plan screens as user 1001 and checks their effects
 * on the server's records. Those records are the diamond balance in account.ninemoney, the
 * purchases, collects, courseComments and topUpOrders collections, and the recorded calls.
 * UserInfo is deleted and user 1001 signed in before every test; the balance the tests read starts
 * at 100. Purchases are checked by the new record and the balance change; refusals by a missing
 * call or record and an unchanged balance. Dialogs come from ShadowDialog.getLatestDialog, and a
 * new one is detected by comparing identity with the previous one.
 */
package com.albefen.jiuducaijing.courses;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYBuyGroupChatActivity;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.activity.buy.HYRecordActivity;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.bean.BuyGroupChatBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.StandInServer;

/** VIP courses, buying them, topping up diamonds, the records, group private-message plans. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        UserInfo.delete();
        signIn("1001");
    }

    private String diamonds() {
        // Reads the balance from the server's user record, so it shows what the server charged or
        // credited, not what a screen displays.
        return server.find("users", "userid", "1001").getAsJsonObject("account").get("ninemoney").getAsString();
    }

    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given text, ignoring case; the
        // first match is clicked, and get(0) throws if none match.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private HYVipDetailsActivity openCourse(String courseId) {
        Bundle extras = new Bundle();
        extras.putString("courseId", courseId);
        HYVipDetailsActivity a = Robolectric.buildActivity(HYVipDetailsActivity.class, new Intent().putExtras(extras)).setup().get();
        // The course is ready once its progress bar is hidden and the comment list was requested;
        // waiting for both keeps clicks from racing the load.
        waitFor("the course", () -> a.findViewById(R.id.progressBar_Login).getVisibility() != View.VISIBLE
                && server.lastCall("Api/xuetang/vipCommentList") != null);
        return a;
    }

    @Test
    public void readACourseCollectItAndNoCommentBeforeBuying() {
        HYVipDetailsActivity a = openCourse("601");
        assertTrue(texts(a).contains("三十天炒股训练营"));
        waitFor("the comments", () -> texts(a).contains("老师讲得好"));
        a.findViewById(R.id.collection).performClick();
        waitFor("the collect", () -> server.find("collects", "scourceId", "601") != null);
        a.findViewById(R.id.on_comments).performClick();
        // Before buying, opening comments must leave vip_box hidden.
        assertTrue(a.findViewById(R.id.vip_box).getVisibility() != View.VISIBLE);
    }

    @Test
    public void buyACourseWithDiamondsThenComment() {
        HYVipDetailsActivity a = openCourse("601");
        a.findViewById(R.id.Focus_on).performClick();
        waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog buy = ShadowDialog.getLatestDialog();
        // The buy dialog's diamondsNumber text is checked as shown; after the purchase the server
        // balance must read 50.
        assertEquals("100钻石", ((TextView) buy.findViewById(R.id.diamondsNumber)).getText().toString());
        buy.findViewById(R.id.vip_buys).performClick();
        waitFor("the purchase", () -> server.find("purchases", "id", "601") != null);
        assertEquals("50", diamonds());
        // The success alert counts as shown once the latest dialog is no longer the buy dialog.
        waitFor("the success alert", () -> ShadowDialog.getLatestDialog() != buy);
        clickText(ShadowDialog.getLatestDialog(), "确认");
        // The Focus_on label changing to the bought text shows the screen reloaded the course as
        // owned.
        waitFor("the course as bought", () -> "已购买".contentEquals(((TextView) a.findViewById(R.id.Focus_on)).getText()));

        a.findViewById(R.id.on_comments).performClick();
        ((EditText) a.findViewById(R.id.To_vip_1)).setText("已报名");
        // on_vip sends the typed text, which must then appear in courseComments.
        a.findViewById(R.id.on_vip).performClick();
        waitFor("the comment", () -> server.find("courseComments", "content", "已报名") != null);
    }

    @Test
    public void tooFewDiamondsForACourseLeadToTheTopUp() {
        HYVipDetailsActivity a = openCourse("602");
        a.findViewById(R.id.Focus_on).performClick();
        waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog buy = ShadowDialog.getLatestDialog();
        // Course 602 costs more than the balance, so vip_buys carries the top-up label and leads
        // to HYRechargeActivity; no buy call is made and 100 stays.
        assertEquals("去充值", ((TextView) buy.findViewById(R.id.vip_buys)).getText().toString());
        buy.findViewById(R.id.vip_buys).performClick();
        waitFor("the top-up screen", () -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && HYRechargeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertNull(server.lastCall("Api/cryptograph/buy"));
        assertEquals("100", diamonds());
    }

    @Test
    public void topUpByAlipayRunsUpToThePaymentAndStaysUnpaid() {
        HYRechargeActivity a = Robolectric.buildActivity(HYRechargeActivity.class).setup().get();
        // The balance shown comes from the server, so the screen is ready once it reads 100.
        waitFor("the balance", () -> "100".equals(((TextView) a.findViewById(R.id.tv_balanceNum)).getText().toString()));
        a.findViewById(R.id.ll_grid2).performClick();
        // Idling the main looper runs the tasks queued by each click before the next button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_pay).performClick();
        // waitForCall returns the recorded call, so its parameters can be read: choosing ll_grid2
        // sends type 2 and stores an order with goodsId 2.
        StandInServer.Call order = waitForCall("Api/alipay/getpaymessage");
        waitFor("the order in the app", () -> a.findViewById(R.id.ll_wait).getVisibility() == View.GONE);
        assertEquals("2", order.param("type"));
        JsonObject stored = server.find("topUpOrders", "goodsId", "2");
        assertEquals("unpaid", stored.get("status").getAsString());
        // queryOrder is called directly to start the status check; with the order unpaid the
        // balance stays 100.
        a.queryOrder();
        waitForCall("Api/alipay/checkStatus");
        assertEquals("100", diamonds());
    }

    /** WeChat hands its pay result to the app's entry screen; the order is then checked, and unpaid it credits nothing. */
    @Test
    public void topUpByWeChatReturnsToTheOrderCheckAndUnpaidCreditsNothing() {
        HYRechargeActivity a = Robolectric.buildActivity(HYRechargeActivity.class).setup().get();
        waitFor("the balance", () -> "100".equals(((TextView) a.findViewById(R.id.tv_balanceNum)).getText().toString()));
        a.findViewById(R.id.ll_grid3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_recharge_WX).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_pay).performClick();
        assertEquals("3", waitForCall("Api/weichartpay/getpaydata").param("type"));
        waitFor("the order handed to WeChat", () -> a.findViewById(R.id.ll_wait).getVisibility() == View.GONE);
        // find returns the server's live record, so its status read later reflects any server
        // change.
        JsonObject stored = server.find("topUpOrders", "channel", "wechat");

        // WeChat reports the payment done to the app's WXPayEntryActivity, through the SDK's channel
        PayResp done = new PayResp();
        // A PayResp with ERR_OK is written into the Args bundle addressed to WXPayEntryActivity in
        // this app's package.
        done.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = a.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        done.toBundle(args.bundle);
        // The wrapper reports com.tencent.mm as its package name, so the message is sent as if
        // from that package.
        Context weChat = new ContextWrapper(a.getApplicationContext()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        // send starts an activity through the application, so the Intent is taken from there and
        // given the wx_token_key extra before delivery.
        Intent result = shadowOf(a.getApplication()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The entry screen must be exported in the manifest, or another app could not start it.
        assertTrue("WeChat can open the entry screen", a.getPackageManager().resolveActivity(result, 0).activityInfo.exported);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        assertTrue(entry.isFinishing());

        // Even with ERR_OK, the app checks the order with the server by its orderNo, and the
        // server's unpaid status decides: stored status, balance and screen stay unpaid and 100.
        assertEquals(stored.get("orderNo").getAsString(), waitForCall("Api/alipay/checkStatus").param("ordercode"));
        waitFor("the unpaid notice", () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", stored.get("status").getAsString());
        assertEquals("100", diamonds());
        assertEquals("100", ((TextView) a.findViewById(R.id.tv_balanceNum)).getText().toString());
    }

    @Test
    public void aPaidOrderIsCreditedOnce() {
        HYRechargeActivity a = Robolectric.buildActivity(HYRechargeActivity.class).setup().get();
        // With no option chosen, paying goes through the WeChat request and stores an order with
        // goodsId 1.
        a.findViewById(R.id.btn_pay).performClick();
        waitForCall("Api/weichartpay/getpaydata");
        waitFor("the order in the app", () -> a.findViewById(R.id.ll_wait).getVisibility() == View.GONE);
        // The order is set to paid directly in the server's record before the check.
        server.find("topUpOrders", "goodsId", "1").addProperty("status", "paid");
        a.queryOrder();
        // goodsId 1 credits 60 diamonds here, so 100 becomes 160.
        waitFor("the credit", () -> "160".equals(diamonds()));
        a.queryOrder();
        // The second check is awaited by counting at least two checkStatus calls; the balance must
        // still read 160, so a paid order is credited once.
        waitFor("the second check", () -> server.calls().stream().filter(c -> c.path.equals("Api/alipay/checkStatus")).count() >= 2);
        assertEquals("160", diamonds());
    }

    @Test
    public void theRecordsOpenFromTheTopUp() {
        HYRechargeActivity a = Robolectric.buildActivity(HYRechargeActivity.class).setup().get();
        a.findViewById(R.id.detail_tv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HYRecordActivity.class.getName(), next.getComponent().getClassName());
        HYRecordActivity records = Robolectric.buildActivity(HYRecordActivity.class, next).setup().get();
        String url = shadowOf((WebView) records.findViewById(R.id.record)).getLastLoadedUrl();
        // The records page URL must carry the signed-in token tok-1001.
        assertTrue(url, url.contains("tok-1001"));
    }

    @Test
    public void buyAGroupPrivateMessagePlan() {
        // The BuyGroupChatBean goes in under the activity's class name as the extra key.
        Intent intent = new Intent().putExtra("HYBuyGroupChatActivity", new BuyGroupChatBean("301", "2001", "1"));
        HYBuyGroupChatActivity a = Robolectric.buildActivity(HYBuyGroupChatActivity.class, intent).setup().get();
        waitFor("the plans", () -> texts(a).contains("王老师"));
        // argee_img is ticked before buy_tv in both plan tests.
        a.findViewById(R.id.argee_img).performClick();
        a.findViewById(R.id.buy_tv).performClick();
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null);
        clickText(ShadowDialog.getLatestDialog(), "确认");
        waitFor("the purchase", () -> server.find("purchases", "id", "801") != null);
        // Plan 801 costs 30 here, so 100 drops to 70.
        assertEquals("70", diamonds());
    }

    @Test
    public void tooFewDiamondsForAPlanLeadToTheTopUp() {
        // Lowering ninemoney to 10 on the server before the screen opens puts the balance below
        // the plan's price.
        server.find("users", "userid", "1001").getAsJsonObject("account").addProperty("ninemoney", "10");
        Intent intent = new Intent().putExtra("HYBuyGroupChatActivity", new BuyGroupChatBean("301", "2001", "1"));
        HYBuyGroupChatActivity a = Robolectric.buildActivity(HYBuyGroupChatActivity.class, intent).setup().get();
        waitFor("the plans", () -> texts(a).contains("王老师"));
        a.findViewById(R.id.argee_img).performClick();
        a.findViewById(R.id.buy_tv).performClick();
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickText(confirm, "确认");
        // Confirming with too little balance opens a second dialog; its confirm starts
        // HYRechargeActivity, with no purchase of 801 and the balance still 10.
        waitFor("the low-balance notice", () -> ShadowDialog.getLatestDialog() != confirm);
        clickText(ShadowDialog.getLatestDialog(), "确认");
        assertEquals(HYRechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(server.find("purchases", "id", "801"));
        assertEquals("10", diamonds());
    }
}
