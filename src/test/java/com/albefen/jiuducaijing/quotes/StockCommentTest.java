/*
 * Robolectric tests of the comment editor reached from a stock page. They cover posting text with
 * another stock tagged through the stock picker, refusing an empty comment, and retrying a failed
 * later page of the picker's search. openEditor opens stock 600519's page and waits for its quote.
 * It then taps the comment control and builds HYCommentActivity from the Intent the page started.
 * The picker is built in the same way from the Intent recorded after tapping add_stock. Picking a
 * row finishes the picker and appends the choice to the editor's text.
 */
package com.albefen.jiuducaijing.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYCommentActivity;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.activity.stock.HYStockCommentSeekActivity;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import standin.StandInServer;

/** A comment on a stock, with another stock tagged in it, written from the stock's page. */
@RunWith(RobolectricTestRunner.class)
public class StockCommentTest {

    /**
     * Kept from setUp to seed the stock list and to check stored comments and recorded calls.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        TestApp.signIn("1001");
    }

    /** The comment screen as the stock page opens it. */
    private HYCommentActivity openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.application, HYIndividualShareDetailActivity.class)
                .putExtra("stock_data", new StockPageBean("600519", "贵州茅台", "600519", "1"));
        // The page's controller is not kept, because only the editor it starts matters here.
        HYIndividualShareDetailActivity page = Robolectric.buildActivity(HYIndividualShareDetailActivity.class, intent).setup().get();
        TestApp.waitFor("the quote", () -> TestApp.texts(page).contains("1500.00"));
        page.findViewById(R.id.comment_ll).performClick();
        // Under Robolectric the started Intent is only recorded, so the editor is built by hand
        // from it.
        Intent next = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(HYCommentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HYCommentActivity.class, next).setup().get();
    }

    @Test
    public void commentWithATaggedStockIsPosted() {
        HYCommentActivity editor = openEditor();
        EditText text = editor.findViewById(R.id.msg_et);
        text.setText("白酒里更看好 ");
        // Puts the cursor after the trailing space, which is where the expected text shows the tag
        // landing.
        text.setSelection(text.length());
        editor.findViewById(R.id.add_stock).performClick();
        Intent next = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(HYStockCommentSeekActivity.class.getName(), next.getComponent().getClassName());
        HYStockCommentSeekActivity seek = Robolectric.buildActivity(HYStockCommentSeekActivity.class, next).setup().get();
        ((EditText) seek.findViewById(R.id.et_quotes_search)).setText("五粮液");
        RecyclerView list = seek.findViewById(R.id.rlv_quotes_search);
        // the search box holds the name too: wait for the row
        TestApp.waitFor("the result", () -> ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_quotes_search_name)).getText().toString().equals("五粮液"));
        // Tapping the row itself picks the stock and finishes the picker at once, so isFinishing
        // holds without a wait.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(seek.isFinishing());
        // The picked name is appended after the existing text, wrapped in # signs.
        TestApp.waitFor("the tagged stock", () -> text.getText().toString().equals("白酒里更看好 #五粮液#"));

        editor.findViewById(R.id.send_tv).performClick();
        // The comment is looked up by its full text.
        TestApp.waitFor("the stored comment", () -> server.find("stockComments", "commentInfo", "白酒里更看好 #五粮液#") != null);
        // The comment is filed under the page's stock, 600519, and not under the tagged one.
        assertEquals("600519", server.find("stockComments", "commentInfo", "白酒里更看好 #五粮液#").get("stockId").getAsString());
        // The tagged stock travels as the stockCode query parameter in the request path.
        assertTrue(server.lastCall("Api/vssdata/addStockComments").request.getPath().contains("stockCode=000858"));
        // A successful post shows a dialog, which the empty-comment test checks is not showing.
        TestApp.waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyCommentIsRefusedAndSendComesBack() {
        HYCommentActivity editor = openEditor();
        // The count is taken before sending so that the last assertions can check nothing was
        // stored.
        int before = server.list("stockComments").size();
        editor.findViewById(R.id.send_tv).performClick();
        // The send control turns unclickable right after the tap and becomes clickable again once
        // the empty-text toast has shown.
        assertFalse(editor.findViewById(R.id.send_tv).isClickable());
        TestApp.waitFor("the refusal", () -> "评论内容为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editor.findViewById(R.id.send_tv).isClickable());
        assertEquals(before, server.list("stockComments").size());
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes if no dialog was created or the latest one is not showing, so a showing success
        // dialog would fail the test.
        assertTrue(shown == null || !shown.isShowing());
    }

    @Test
    public void aFailedLaterPageOfTheSearchIsAskedForAgain() {
        // 25 stocks match "测试股": pages of 10, 10 and 5
        JsonArray stocks = server.list("stockQuotes");
        // With 25 rows the pages hold 10, 10 and 5, so the third page starts at the 21st stock.
        for (int i = 1; i <= 25; i++) {
            JsonObject stock = new JsonObject();
            stock.addProperty("stockId", String.valueOf(900000 + i));
            stock.addProperty("stockCode", String.valueOf(900000 + i));
            stock.addProperty("symbol", "测试股" + i);
            stock.addProperty("isMarketStock", "1");
            stocks.add(stock);
        }
        HYCommentActivity editor = openEditor();
        // The picker is opened without any text typed in the editor.
        editor.findViewById(R.id.add_stock).performClick();
        Intent next = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        HYStockCommentSeekActivity seek = Robolectric.buildActivity(HYStockCommentSeekActivity.class, next).setup().get();
        ((EditText) seek.findViewById(R.id.et_quotes_search)).setText("测试股");
        RecyclerView list = seek.findViewById(R.id.rlv_quotes_search);
        TestApp.waitFor("page 1", () -> TestApp.texts(seek).contains("测试股1"));
        // A single load reaches row 20, so the request made to fail is for the third page.
        QuotesTest.loadPage(seek, list, 20);
        // the rows after the first 20 are page 3's, not page 2's again
        assertEquals("测试股21", QuotesTest.retriedPage(seek, list, stocks, 20));
    }
}
