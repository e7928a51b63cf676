/*
 * Robolectric tests of the market table fragment and of the indices and hot-topics fragment, each
 * attached to a bare FragmentActivity by host. setUp starts the test server and signs in user 1001
 * before every test. open records each ActivityController so that closeScreens can pause, stop and
 * destroy them afterwards. Each test first waits for text that the screen shows only once its data
 * has arrived. It then clicks a row and checks the Intent that Robolectric recorded as the next
 * started activity.
 */
package com.albefen.jiuducaijing.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.quotes.HYQuotesHotDetailActivity;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.fragment.main.quotes.HYQuotesHsFragment;
import com.albefen.jiuducaijing.fragment.stock.HYQuotesRdFragment;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The market table, and the indices and hot topics. Nothing in the program hosts their fragments,
 * so each is hosted here in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {

    /** Screens opened here; their refresh timers stop when they pause at the test's end. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // The returned server is not kept, because these tests check only what the screens show
        // and the intents they start.
        TestApp.server();
        TestApp.signIn("1001");
    }

    @After
    public void closeScreens() {
        // Pause runs first for each controller, which the field comment ties to stopping the
        // refresh timers; stop and destroy then finish each screen's lifecycle.
        opened.forEach(c -> c.pause().stop().destroy());
    }

    private <T extends android.app.Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        // setup drives create, start, postCreate, resume and visible, so the returned activity is
        // already laid out when the test looks up its views.
        return controller.setup().get();
    }

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity host = open(Robolectric.buildActivity(FragmentActivity.class));
        // commitNow rather than commit attaches the fragment's view before host returns, so
        // findViewById on the host works straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void hotTopicOpensItsStocksSortedByChange() {
        FragmentActivity host = host(new HYQuotesRdFragment());
        TestApp.waitFor("the indices and topics", () -> TestApp.texts(host).contains("深证成指") && TestApp.texts(host).contains("白酒消费"));
        RecyclerView topics = host.findViewById(R.id.rlv_quotes_hot);
        // Position 0 is bound only because the wait above saw the topic text; before that,
        // findViewHolderForAdapterPosition would return null.
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(HYQuotesHotDetailActivity.class.getName(), next.getComponent().getClassName());
        // The same Intent is passed to buildActivity next, so the detail screen is built from this
        // recommendId.
        assertEquals("h1", next.getStringExtra("recommendId"));

        HYQuotesHotDetailActivity detail = open(Robolectric.buildActivity(HYQuotesHotDetailActivity.class, next));
        TestApp.waitFor("the topic's stocks", () -> TestApp.texts(detail).contains("贵州茅台"));
        // 五粮液 rose 1.60%, 贵州茅台 1.21%: the default sort puts the larger change first
        assertTrue(TestApp.texts(detail).indexOf("五粮液") < TestApp.texts(detail).indexOf("贵州茅台"));
    }

    @Test
    public void marketTableListsTheStocksUnderTheIndices() {
        HYQuotesHsFragment table = new HYQuotesHsFragment();
        FragmentActivity host = host(table);
        // This hint is set after the fragment is attached and before the table's text is awaited;
        // the next test repeats the same order.
        table.setUserVisibleHint(true);
        TestApp.waitFor("the table", () -> TestApp.texts(host).contains("平安银行"));
        assertTrue(TestApp.texts(host).contains("上证指数"));
        // sorted on the change, largest first
        assertTrue(TestApp.texts(host).indexOf("五粮液") < TestApp.texts(host).indexOf("平安银行"));
        // the first row under the header opens its stock
        RecyclerView rows = host.findViewById(R.id.rlv_hs_list);
        // Position 0 holds the header row with the column titles, which the next test reads, so
        // the first stock sits at position 1. The click goes to rl_item_main inside that row, not
        // to itemView.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item_main).performClick();
        Intent next = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(HYIndividualShareDetailActivity.class.getName(), next.getComponent().getClassName());
        // This id belongs to the row sorted first, the same stock asserted above to come before
        // the other one.
        assertEquals("000858", ((StockPageBean) next.getParcelableExtra("stock_data")).getStockId());
    }

    @Test
    public void marketTableHeaderInTheListShowsTheColumnTitles() {
        HYQuotesHsFragment table = new HYQuotesHsFragment();
        FragmentActivity host = host(table);
        table.setUserVisibleHint(true);
        TestApp.waitFor("the table", () -> TestApp.texts(host).contains("平安银行"));
        RecyclerView rows = host.findViewById(R.id.rlv_hs_list);
        // The header row nests its own RecyclerView of column titles, and a non-null adapter with
        // items shows that the titles were bound.
        RecyclerView titles = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlv_hs_item_title);
        assertTrue(titles.getAdapter() != null && titles.getAdapter().getItemCount() > 0);
    }
}
