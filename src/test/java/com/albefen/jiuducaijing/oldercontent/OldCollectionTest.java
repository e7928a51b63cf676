/*
 * Drives CollectionActivity against the server's "collects" rows for user 1001, with that user set
 * in AppApplication's cached fields. The list shows, a row opens a video detail, and edit mode
 * deletes entries. setUp seeds two collects of scourceType 2 (videos 501 and 503). mine() counts
 * those rows back from the server, so each test can tell whether a deletion reached it.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.FindModule.Second.CollectionListModule.CollectionActivity;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.VideoDetailActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** My collections on the older "me" page: open one, delete them. */
@RunWith(RobolectricTestRunner.class)
public class OldCollectionTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // "tok-1001" pairs with userid 1001, which the seeded rows and mine() both use.
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
        // Two videos are seeded, so the list is expected to show two rows. Both are scourceType 2,
        // so mine() counts both.
        for (String video : new String[]{"501", "503"}) {
            JsonObject c = new JsonObject();
            c.addProperty("userid", "1001");
            c.addProperty("scourceType", "2");
            c.addProperty("scourceId", video);
            server.list("collects").add(c);
        }
    }

    /** My collected videos. */
    private int mine() {
        // Counts only rows with userid 1001 and scourceType 2. With the seed this starts at 2 and
        // should fall to 0 after select-all and delete. Rows of other users or types never count.
        int n = 0;
        for (com.google.gson.JsonElement e : server.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            n += "1001".equals(c.get("userid").getAsString()) && "2".equals(c.get("scourceType").getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void opensACollectedVideoThenDeletesAll() {
        // the older "me" page opens the list with its title as the type
        Intent intent = new Intent(RuntimeEnvironment.application, CollectionActivity.class);
        intent.putExtra("type", "我的收藏");
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        // The list is filled from the server after setup, so the test waits for a known title
        // before counting rows.
        TestApp.waitFor("the collections", () -> TestApp.texts(screen).contains("期货套保精讲"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.collection_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicking the first attached row should start VideoDetailActivity. Robolectric records
        // the started intent instead of launching it.
        list.getChildAt(0).performClick();
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The steps are edit mode, then select all, then delete. Idling the main looper after each
        // click lets posted UI work run before the next click.
        screen.findViewById(R.id.collection_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.layout_selectAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.delete).performClick();
        // Deletion is checked on the server through mine() first, then in the adapter, which must
        // end up empty.
        TestApp.waitFor("the deletion", () -> mine() == 0);
        TestApp.waitFor("the emptied list", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void deletingNothingAsksForASelection() {
        Intent intent = new Intent(RuntimeEnvironment.application, CollectionActivity.class);
        intent.putExtra("type", "我的收藏");
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        TestApp.waitFor("the collections", () -> TestApp.texts(screen).contains("期货套保精讲"));
        screen.findViewById(R.id.collection_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete is pressed in edit mode with nothing selected. A toast asks for a selection and
        // both seeded collects stay on the server.
        screen.findViewById(R.id.delete).performClick();
        assertEquals("请选择要删除的条目", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(2, mine());
    }
}
