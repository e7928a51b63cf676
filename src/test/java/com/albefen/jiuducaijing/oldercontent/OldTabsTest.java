/*
 * Checks the older home's tab editor against the SQLite navigation store. Four tabs are seeded
 * under type "0" before the activity is built. Taps then move tabs between the shown and hidden
 * grids, and the return button writes both lists back. saved reads a type's rows through the same
 * store, so the last checks compare what was persisted rather than what the adapters hold.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.GridView;

import com.albefen.jiuducaijing.Activity.Navigation_layoutActivity;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteNavigation;
import com.albefen.jiuducaijing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Reordering the older home's category tabs. */
@RunWith(RobolectricTestRunner.class)
public class OldTabsTest {

    /**
     * Collects the names stored under one type in cursor order, taking column 1 as the name. The
     * cursor is closed before returning, so the two reads in the test do not leave it open.
     */
    private static List<String> saved(My_SQLiteNavigation db, String type) {
        List<String> names = new ArrayList<>();
        Cursor c = db.queryTheCursor(type);
        while (c.moveToNext()) {
            names.add(c.getString(1));
        }
        c.close();
        return names;
    }

    @Test
    public void movesATabOutKeepsTheFixedOnesAndSaves() {
        My_SQLiteNavigation db = new My_SQLiteNavigation(RuntimeEnvironment.application);
        // The rows are added before the activity is built, so it loads these four tabs when it is
        // set up.
        for (String name : new String[]{"热门", "股市", "期货", "贵金属"}) {
            db.add(name, "0");
        }
        Navigation_layoutActivity screen = Robolectric.buildActivity(Navigation_layoutActivity.class).setup().get();
        GridView shown = (GridView) screen.findViewById(R.id.dragGridView);
        GridView hidden = (GridView) screen.findViewById(R.id.navigation_grid);
        // The tab at position 0 is fixed, so this tap must leave the grid as it is. Four seeded
        // minus one gives the count of 3 checked below only if the tap at position 3 is the only
        // one that moves a tab.
        shown.performItemClick(null, 0, 0);
        shown.performItemClick(null, 3, 3);
        assertEquals(3, shown.getAdapter().getCount());
        assertEquals("贵金属", hidden.getAdapter().getItem(0));

        // Return is what persists the edit: afterwards three rows remain under type "0", and the
        // moved tab is the only row under type "1".
        screen.findViewById(R.id.return_main).performClick();
        assertEquals(3, saved(db, "0").size());
        assertEquals("[贵金属]", saved(db, "1").toString());
    }
}
