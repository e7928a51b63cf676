/*
 * Robolectric test of the watch list's edit screen, opened from the quotes tab. User 1001 starts
 * with 600519, 000001 and 000858 stored in that order; one stock is deleted and another moved to
 * the top. order reads that user's stored ids as a space-separated string, which is how each
 * step's effect on the server is checked. The edit screen is started for a result, so the test
 * hands its result Intent back to the main screen itself. It then checks that the tab's list shows
 * the new order without the deleted stock.
 */
package com.albefen.jiuducaijing.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.activity.quotes.HyQuotesOptionalEditActivity;
import com.albefen.jiuducaijing.fragment.main.quotes.HYQuotesOptionalFragment;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Reorder and bulk-delete the watch list from the quotes tab's edit screen. */
@RunWith(RobolectricTestRunner.class)
public class WatchListEditTest {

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
        // Added in this order, so order() starts as 600519 000001 000858 and the edit rows follow
        // the same order.
        for (String id : new String[]{"600519", "000001", "000858"}) {
            JsonObject s = new JsonObject();
            s.addProperty("userid", "1001");
            s.addProperty("stockId", id);
            server.list("selfStocks").add(s);
        }
    }

    private String order() {
        StringBuilder ids = new StringBuilder();
        server.list("selfStocks").forEach(e -> {
            // Only entries of user 1001 count, and the result keeps the list's stored order.
            if (e.getAsJsonObject().get("userid").getAsString().equals("1001")) ids.append(e.getAsJsonObject().get("stockId").getAsString()).append(' ');
        });
        return ids.toString().trim();
    }

    @Test
    public void editMovesAStockToTheTopAndDeletesTheSelected() {
        HYMainActivity main = open(Robolectric.buildActivity(HYMainActivity.class));
        main.findViewById(R.id.ll_quotes).performClick();
        TestApp.waitFor("the watch list", () -> TestApp.texts(main).contains("平安银行"));
        // The watch list fragment sits inside a tab fragment, so it is searched for among the
        // children of each top-level fragment; get() fails the test if none is found.
        Fragment watchList = main.getSupportFragmentManager().getFragments().stream()
                .flatMap(tab -> tab.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof HYQuotesOptionalFragment).findFirst().get();
        watchList.getView().findViewById(R.id.tv_quotes_optional).performClick();
        // Because the edit screen is started for a result, Robolectric records it on the main
        // activity, not on the application.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HyQuotesOptionalEditActivity.class.getName(), request.intent.getComponent().getClassName());

        HyQuotesOptionalEditActivity edit = open(Robolectric.buildActivity(HyQuotesOptionalEditActivity.class, request.intent));
        RecyclerView rows = edit.findViewById(R.id.rlv_quotes_optional_edit);
        // A bound position 1 means at least two rows are laid out.
        TestApp.waitFor("the rows", () -> rows.findViewHolderForAdapterPosition(1) != null);
        // nothing selected: delete sends nothing
        edit.findViewById(R.id.tv_quotes_delete).performClick();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_quotes_select).performClick();
        // The delete label carries the count of selected rows.
        assertTrue(TestApp.texts(edit).contains("删除(1)"));
        edit.findViewById(R.id.tv_quotes_delete).performClick();
        TestApp.waitFor("the deleted stock", () -> order().equals("000001 000858"));
        // Counting requests over the whole test shows that the first tap, made with nothing
        // selected, sent none.
        assertEquals(1, server.calls().stream().filter(c -> c.path.equals("Api/vssdata/deleteSelfSelectStock")).count());
        // the second row goes to the top
        TestApp.waitFor("the rows", () -> rows.findViewHolderForAdapterPosition(1) != null);
        // After the delete the rows are 000001 then 000858, so moving position 1 to the top gives
        // 000858 000001.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item_quotes_top).performClick();
        // The new order is sent on complete, which also closes the screen.
        edit.findViewById(R.id.tv_quotes_complete).performClick();
        TestApp.waitFor("the new order", () -> order().equals("000858 000001"));
        TestApp.waitFor("the edit screen to close", edit::isFinishing);

        // The result is passed to the main activity with the original request Intent and
        // RESULT_OK, since the test delivers it itself.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        RecyclerView shown = watchList.getView().findViewById(R.id.swipe_rv);
        // Two rows remain after the delete; the order check below reads the whole main screen's
        // text.
        TestApp.waitFor("the edited list", () -> shown.getAdapter().getItemCount() == 2);
        assertTrue(TestApp.texts(main).indexOf("五粮液") < TestApp.texts(main).indexOf("平安银行"));
        assertFalse(TestApp.texts(main).contains("贵州茅台"));
    }
}
