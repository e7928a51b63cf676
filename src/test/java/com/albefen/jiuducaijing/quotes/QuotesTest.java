/*
 * Robolectric tests of the watch list tab, of stock search with adding and clearing history, of a
 * stock's page (quote, watch toggle, tabs, votes) and of the minute chart. Tests seed the server's
 * named lists, such as selfStocks and stockQuotes, before opening a screen. Afterwards they read
 * those lists or the call log to see what the app sent. open keeps every controller for
 * closeScreens. openStock passes a StockPageBean under "stock_data". loadPage and retriedPage are
 * static so that StockCommentTest can drive its own search list with them.
 */
package com.albefen.jiuducaijing.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.activity.quotes.HYQuotesSearchActivity;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.activity.stock.HYStockDataActivity;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.widget.divChat.MyLineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The watch list, search and add, a stock's page and tabs, its minute chart. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    /**
     * Kept from setUp so that tests can seed and inspect the server's named lists and its call
     * log.
     */
    private StandInServer server;
    /** Screens opened here; their refresh timers and the main screen's tabs stop at the test's end. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        opened.forEach(c -> c.pause().stop().destroy());
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    @Before
    public void setUp() {
        server = TestApp.server();
        TestApp.signIn("1001");
    }

    private boolean watched(String userId, String stockId) {
        // Matches on the serialized JSON text, so it finds only entries whose fields are exactly
        // userid then stockId, in that order, with nothing between them.
        return server.list("selfStocks").toString().contains("{\"userid\":\"" + userId + "\",\"stockId\":\"" + stockId + "\"}");
    }

    private <T extends Activity> T openStock(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.application, screen);
        // Every screen opened this way shows stock 600519, and the tests then wait for the quote
        // text the server returns for it.
        intent.putExtra("stock_data", new StockPageBean("600519", "贵州茅台", "600519", "1"));
        return open(Robolectric.buildActivity(screen, intent));
    }

    @Test
    public void watchListTabShowsTheStocksAndOpensOne() {
        JsonObject s = new JsonObject();
        s.addProperty("userid", "1001");
        s.addProperty("stockId", "600519");
        // Seeded before the main screen opens, so the watch list's first load already includes
        // this entry.
        server.list("selfStocks").add(s);
        HYMainActivity main = open(Robolectric.buildActivity(HYMainActivity.class));
        // Switches the main screen to its quotes tab, where the watch list is shown.
        main.findViewById(R.id.ll_quotes).performClick();
        TestApp.waitFor("the watched stock", () -> TestApp.texts(main).contains("贵州茅台"));
        assertTrue(TestApp.texts(main).contains("1.21%"));
        RecyclerView list = main.findViewById(R.id.swipe_rv);
        // the swipe list wraps each row in its menu layout: the row itself is the name's parent
        View row = (View) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_quotes_name).getParent();
        row.performClick();
        // Robolectric records this start on the application
        Intent next = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(HYIndividualShareDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("600519", ((StockPageBean) next.getParcelableExtra("stock_data")).getStockId());
    }

    @Test
    public void searchAddsAStockAndClearsTheHistory() {
        HYQuotesSearchActivity activity = open(Robolectric.buildActivity(HYQuotesSearchActivity.class));
        ((EditText) activity.findViewById(R.id.et_quotes_search)).setText("茅台");
        TestApp.waitFor("the result", () -> TestApp.texts(activity).contains("贵州茅台"));
        RecyclerView list = activity.findViewById(R.id.rlv_quotes_search);
        // Taps the add control inside the first result row, not the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_quotes_search_add).performClick();
        TestApp.waitFor("the added stock", () -> watched("1001", "600519"));
        // Adding from a search also leaves 600519 in the server's search history, which the delete
        // control below then has to empty.
        assertTrue(server.list("stockSearchHistory").toString().contains("600519"));
        activity.findViewById(R.id.tv_quotes_search_history_delete).performClick();
        TestApp.waitFor("the cleared history", () -> server.list("stockSearchHistory").size() == 0);
    }

    @Test
    public void aFailedLaterPageOfTheSearchIsAskedForAgain() {
        // 35 stocks match "测试股": pages of 10, 10, 10 and 5
        JsonArray stocks = server.list("stockQuotes");
        // With 35 rows the pages hold 10, 10, 10 and 5, so the fourth page starts at the 31st
        // stock.
        for (int i = 1; i <= 35; i++) {
            JsonObject stock = new JsonObject();
            stock.addProperty("stockId", String.valueOf(900000 + i));
            stock.addProperty("stockCode", String.valueOf(900000 + i));
            stock.addProperty("symbol", "测试股" + i);
            stock.addProperty("isMarketStock", "1");
            stocks.add(stock);
        }
        HYQuotesSearchActivity activity = open(Robolectric.buildActivity(HYQuotesSearchActivity.class));
        ((EditText) activity.findViewById(R.id.et_quotes_search)).setText("测试股");
        RecyclerView list = activity.findViewById(R.id.rlv_quotes_search);
        TestApp.waitFor("page 1", () -> TestApp.texts(activity).contains("测试股1"));
        // Two loads bring the list to 30 rows before the next page request is made to fail.
        loadPage(activity, list, 20);
        loadPage(activity, list, 30);
        // the rows after the first 30 are page 4's, not page 2's again
        assertEquals("测试股31", retriedPage(activity, list, stocks, 30));
    }

    /** Scrolls a stock search list to its load-more row until its rows reach 测试股{@code rows}. */
    static void loadPage(Activity screen, RecyclerView list, int rows) {
        // the list turns load-more on once it sees it fills more than the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling to the last adapter item reaches the load-more row, which asks for the next
        // page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.waitFor("rows to " + rows, () -> {
            // Scrolls again on every poll so that the wanted row is laid out and its text appears
            // in TestApp.texts. For example, rows 20 scrolls to position 19, which holds the 20th
            // stock.
            list.scrollToPosition(rows - 1);
            return TestApp.texts(screen).contains("测试股" + rows);
        });
    }

    /**
     * Has the stand-in fail a stock search's next page once, taps the retry row, and gives the
     * name on the first row after the {@code rows} already shown.
     */
    static String retriedPage(Activity screen, RecyclerView list, JsonArray stocks, int rows) {
        // a stored row the stand-in cannot read makes it answer the next page with an error, once
        JsonObject last = stocks.get(stocks.size() - 1).getAsJsonObject();
        // Set before the scroll below, so the page request that the scroll triggers is the one
        // that fails; only the last stored stock is changed.
        last.add("isMarketStock", new JsonObject());
        // Lets the list settle, as loadPage does, so the load-more row is in place before
        // scrolling to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.waitFor("the failure", () -> TestApp.texts(screen).contains("加载失败，请点我重试"));
        // Restored before the retry tap so that the repeated request can succeed.
        last.addProperty("isMarketStock", "1");
        // The last adapter item is the failure row, and tapping it asks for the page again.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        TestApp.waitFor("the retry's rows", () -> {
            list.scrollToPosition(rows);
            // Waits for the adapter to hold more than the shown rows plus the footer, and for the
            // first new row to be bound. With rows 30, the count must exceed 31 and position 30
            // must have a view holder.
            return list.getAdapter().getItemCount() > rows + 1 && list.findViewHolderForAdapterPosition(rows) != null;
        });
        // Position rows is the first new row. For rows 30, index 30 holds the 31st stock, which is
        // expected only if the retry fetched the next page and not an earlier one.
        return ((TextView) list.findViewHolderForAdapterPosition(rows).itemView
                .findViewById(R.id.tv_quotes_search_name)).getText().toString();
    }

    @Test
    public void stockPageShowsTheQuoteAddsAndDropsTheStock() {
        HYIndividualShareDetailActivity activity = openStock(HYIndividualShareDetailActivity.class);
        // Waiting for the quote text ensures the page's data has loaded before any control is
        // tapped.
        TestApp.waitFor("the quote", () -> TestApp.texts(activity).contains("1500.00"));
        assertTrue(TestApp.texts(activity).contains("18.00"));
        // add_optional_tv acts as a toggle: the first tap adds the stock, and the second tap, made
        // after the added label shows, drops it.
        activity.findViewById(R.id.add_optional_tv).performClick();
        TestApp.waitFor("the added stock", () -> watched("1001", "600519"));
        // The label is awaited as well as the server, so the second tap acts on a page that
        // already shows the added state.
        TestApp.waitFor("the added state", () -> TestApp.texts(activity).contains("已添加"));
        activity.findViewById(R.id.add_optional_tv).performClick();
        TestApp.waitFor("the dropped stock", () -> !watched("1001", "600519"));
    }

    @Test
    public void stockPageShowsTheProfileAndFinancialTabs() {
        HYIndividualShareDetailActivity activity = openStock(HYIndividualShareDetailActivity.class);
        TestApp.waitFor("the quote", () -> TestApp.texts(activity).contains("1500.00"));
        ((ViewPager) activity.findViewById(R.id.relevant_content_vp)).setCurrentItem(2);
        TestApp.waitFor("the profile", () -> TestApp.texts(activity).contains("贵州茅台酒股份有限公司"));
        assertTrue(TestApp.texts(activity).contains("丁雄军"));
        ((ViewPager) activity.findViewById(R.id.relevant_content_vp)).setCurrentItem(3);
        TestApp.waitFor("the tables", () -> TestApp.texts(activity).contains("资产负债表"));
        assertTrue(TestApp.texts(activity).contains("现金流量表"));
    }

    @Test
    public void aStockTakesOneVoteFromEachUser() {
        HYIndividualShareDetailActivity activity = openStock(HYIndividualShareDetailActivity.class);
        TestApp.waitFor("the quote", () -> TestApp.texts(activity).contains("1500.00"));
        activity.findViewById(R.id.see_down_img).performClick();
        TestApp.waitFor("the vote", () -> server.list("stockVotes").size() == 2);
        // the accepted vote reloads the page, whose bar now shows one up and one down vote
        TestApp.waitFor("the new split", () -> TestApp.texts(activity).contains("50%"));
        activity.findViewById(R.id.see_up_img).performClick();
        // The second vote still reaches the server, as the two insertEyes calls show, yet the
        // stored votes stay at two because this user has already voted.
        TestApp.waitForCall("Api/vssdata/insertEyes");
        TestApp.waitFor("the refusal", () -> server.calls().stream().filter(c -> c.path.equals("Api/vssdata/insertEyes")).count() == 2);
        assertEquals(2, server.list("stockVotes").size());
    }

    @Test
    public void quotePageDrawsTheMinuteChart() {
        HYStockDataActivity activity = openStock(HYStockDataActivity.class);
        // The chart is checked only after the market-index request has been recorded.
        TestApp.waitForCall("Api/vssdata/getStockMarketIndex");
        MyLineChart chart = activity.findViewById(R.id.line_chart);
        TestApp.waitFor("the minute data", () -> chart.getData() != null);
        // The chart's last x index is 242 - 1 = 241, and its value must match the 1500.00 quote
        // text asserted below.
        assertEquals(242, chart.getData().getXValCount());
        assertEquals(1500f, chart.getData().getDataSetByIndex(0).getEntryForXIndex(241).getVal(), 0.01f);
        assertTrue(TestApp.texts(activity).contains("1500.00"));
        // The page must also send the K-line data request before the test ends.
        TestApp.waitForCall("Api/vssdata/getStockKlineData");
    }
}
