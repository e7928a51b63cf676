/*
 * Covers small older screens that need no signed-in user: the real-name prompt, the open-account
 * notice, the search box with its stored history, and the watch history list with edit-mode
 * deletion. Each test builds its activities with Robolectric and checks started intents, dialogs,
 * toasts and adapter counts. The search-box test relies on history outliving each
 * SearchBoxActivity instance, since it builds several in turn.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.albefen.jiuducaijing.Activity.AttestationActivity;
import com.albefen.jiuducaijing.Activity.AutonymActivity;
import com.albefen.jiuducaijing.Activity.HistoryRecordActivity;
import com.albefen.jiuducaijing.Activity.OpenAccountActivity;
import com.albefen.jiuducaijing.Activity.SearchBoxActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The older version's prompts, the search box's history and the watch history. */
@RunWith(RobolectricTestRunner.class)
public class OldPromptsTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void realNamePromptMovesOnToTheAttestation() {
        AutonymActivity prompt = Robolectric.buildActivity(AutonymActivity.class).setup().get();
        assertTrue(TestApp.texts(prompt).contains("实名认证"));
        // The click must both start AttestationActivity and finish the prompt.
        prompt.findViewById(R.id.autonym).performClick();
        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(AttestationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void openAccountSaysItIsNotOpenYet() {
        OpenAccountActivity screen = Robolectric.buildActivity(OpenAccountActivity.class).setup().get();
        // The button opens an alert. Confirming it and idling the main looper lets the dismissal's
        // handler finish the screen.
        screen.findViewById(R.id.kaihu).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("抱歉，此功能暂未开通！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /**
     * Builds a fresh box, types the term and presses search. The box is returned so callers can
     * check whether it finished.
     */
    private SearchBoxActivity search(String term) {
        SearchBoxActivity box = Robolectric.buildActivity(SearchBoxActivity.class).setup().get();
        ((EditText) box.findViewById(R.id.search_title)).setText(term);
        box.findViewById(R.id.search).performClick();
        return box;
    }

    @Test
    public void searchBoxKeepsEachTermOnceAndClearsThem() {
        // The first search finishes the box. Repeating the same term adds no second entry, and an
        // empty term adds none. A new box therefore lists exactly one entry.
        assertTrue(search("黄金").isFinishing());
        search("黄金");
        search("");
        SearchBoxActivity box = Robolectric.buildActivity(SearchBoxActivity.class).setup().get();
        ListView history = (ListView) box.findViewById(R.id.history_search);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("黄金", history.getAdapter().getItem(0));
        // Clicking the stored entry copies its term back into the search field.
        history.performItemClick(history, 0, 0);
        assertEquals("黄金", ((EditText) box.findViewById(R.id.search_title)).getText().toString());

        // Clearing needs confirmation. After the positive button and a looper idle, the current
        // list is empty, and a newly built box also shows none, so the stored history was cleared
        // as well.
        box.findViewById(R.id.history_clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getAdapter().getCount());
        SearchBoxActivity again = Robolectric.buildActivity(SearchBoxActivity.class).setup().get();
        assertEquals(0, ((ListView) again.findViewById(R.id.history_search)).getAdapter().getCount());
    }

    @Test
    public void deletesTheCheckedWatchHistoryEntries() {
        HistoryRecordActivity screen = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.history_listView);
        // Nothing is seeded in this test, yet the screen must open with 10 entries.
        assertEquals(10, list.getAdapter().getCount());
        screen.findViewById(R.id.history_edit).performClick();
        // populateItems makes the ListView create child views, so getChildAt(0) exists before its
        // checkbox is clicked.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.history_check).performClick();
        screen.findViewById(R.id.del_button).performClick();
        assertEquals(9, list.getAdapter().getCount());
        // Deleting the one checked first entry leaves 9, and the new first item is titled 第1个. The
        // checked row is the one removed, and the rest keep their order.
        assertEquals("第1个", ((com.albefen.jiuducaijing.Class.History) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void watchHistoryAsksForASelectionThenDeletesAll() {
        HistoryRecordActivity screen = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.history_listView);
        screen.findViewById(R.id.history_edit).performClick();
        // Delete with nothing checked only shows a toast. Select all, then delete, empties the
        // adapter.
        screen.findViewById(R.id.del_button).performClick();
        assertEquals("请选择条目", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.selectAll).performClick();
        screen.findViewById(R.id.del_button).performClick();
        assertEquals(0, list.getAdapter().getCount());
    }
}
