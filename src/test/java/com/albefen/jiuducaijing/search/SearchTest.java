/*
 * Drives HYSeekActivity, whose keyword box sends searchInfos requests and records each search as a
 * SearchDB history row. search types into the box and fires the search editor action, as the
 * keyboard's search key would. The pager holds one tab per result kind, and the tab decides the
 * searchType sent: 6 for a search from the tab shown at start, 3 from the user tab at index 2.
 */
package com.albefen.jiuducaijing.search;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.dbmodel.SearchDB;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Search rooms, users, news, viewpoints, videos, courses, with history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private StandInServer server;
    private HYSeekActivity activity;

    @Before
    public void setUp() {
        server = TestApp.server();
        signIn("1001");
        // Deleting every SearchDB row first keeps history saved by earlier tests out of this one.
        DataSupport.deleteAll(SearchDB.class);
        activity = Robolectric.buildActivity(HYSeekActivity.class).setup().get();
    }

    private void search(String words) {
        EditText box = activity.findViewById(R.id.tab_bar_keyword_et);
        box.setText(words);
        // Triggers the search through IME_ACTION_SEARCH rather than a button tap.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theWordsTypedFindWhatTheServerHolds() {
        search("王老师");
        StandInServer.Call call = waitForCall("Api/searchInfos");
        assertEquals("6", call.param("searchType"));
        waitFor("the room and the user found", () -> texts(activity).contains("王老师的股市直播间"));
        // A successful search also saves its words to the history table.
        assertTrue(SearchDB.getAll().contains("王老师"));
    }

    @Test
    public void aTabSearchesItsKindAndShowsWhenNothingMatches() {
        ((ViewPager) activity.findViewById(R.id.view_pager_seek)).setCurrentItem(2);
        // After switching to index 2, the user tab, the looper is run so the switch completes
        // before the search.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        search("没有这个人");
        // the all-tab's searches may be answered after the user tab's: any answered call counts
        waitFor("the user search", () -> server.calls().stream().anyMatch(c ->
                c.path.equals("Api/searchInfos") && "3".equals(c.param("searchType"))));
        waitFor("the empty result", () -> texts(activity).contains("暂无内容"));
    }

    @Test
    public void anEmptySearchIsNotSentAndCancelCloses() {
        // Words made only of spaces send no request.
        search("   ");
        activity.findViewById(R.id.tab_bar_cancel_tv).performClick();
        assertTrue(activity.isFinishing());
        assertNull(server.lastCall("Api/searchInfos"));
    }

    @Test
    public void clearedHistoryDoesNotComeBackWhenTheBoxIsCleared() {
        new SearchDB("王老师").save();
        // The screen is rebuilt after saving so it reads the saved entry when it is created.
        // Typing 王 into the box then brings up the history entry 王老师.
        activity = Robolectric.buildActivity(HYSeekActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tab_bar_keyword_et)).setText("王");
        RecyclerView history = activity.findViewById(R.id.seek_history);
        // Measuring and laying out the list makes it create its rows. Without this,
        // findViewHolderForAdapterPosition finds nothing.
        history.measure(0, 0);
        history.layout(0, 0, 480, 800);
        assertTrue(texts(activity).contains("王老师"));
        // the row after the last entry clears the history
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clearing the keyword box must not bring back the history that was just cleared.
        activity.findViewById(R.id.clear_keyword_iv).performClick();
        assertFalse(texts(activity).contains("王老师"));
        assertTrue(SearchDB.getAll().isEmpty());
    }

    @Test
    public void moreOfASectionOpensItsTab() {
        search("K线");
        waitForCall("Api/searchInfos");
        ViewPager pager = activity.findViewById(R.id.view_pager_seek);
        // The video section's more link switches the pager to index 5.
        activity.findViewById(R.id.video_more_tv).performClick();
        assertEquals(5, pager.getCurrentItem());
        // The pager is set back to the first page, and the looper run, before the VIP section's
        // more link is tapped; that link goes to index 6.
        pager.setCurrentItem(0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.vip_more_tv).performClick();
        assertEquals(6, pager.getCurrentItem());
    }
}
