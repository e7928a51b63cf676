/*
 * Drives the older "me" tab into the circle screen through OldFansTest's helpers. It checks that
 * the user's posts load from the server over TLS. It then deletes the first row through its
 * confirm dialog and checks that the post is gone from the server's userViewpoints list and from
 * the screen, while the other post stays.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostHomeModule.view.HostCircleActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The older version's list of my circle posts, and deleting one, from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class OldCircleListTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // The token the server's users know; the tests use "2" beside it for a signed-in user and
        // "1" for a guest.
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    @Test
    public void listsAndDeletesMyCirclePosts() {
        HostCircleActivity circle = OldFansTest.open(HostCircleActivity.class, OldFansTest.fromMeTab(R.id.my_qz));
        TestApp.waitFor("my posts", () -> TestApp.texts(circle).contains("银行股估值偏低，适合长期持有"));
        assertNotNull("my posts over TLS", TestApp.waitForCall("Api/Tpersonal/getcirclelist").request.getTlsVersion());
        // the second row lies below the small test screen until the list is laid out taller
        RecyclerView rows = (RecyclerView) circle.findViewById(R.id.circle_qz);
        // Zero specs are MeasureSpec.UNSPECIFIED; the layout call then fixes the bounds at 480 by
        // 1600 so both rows get bound.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals(true, TestApp.texts(circle).contains("避险需求仍在"));
        // The first row holds post 7101, as the later checks on the server and on the screen
        // expect; its delete icon only opens a dialog, whose btn_pos confirms.
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Polls until 7101 is gone from the server's list; 7102 must remain at the end, so exactly
        // one post was deleted.
        TestApp.waitFor("the deletion", () -> !server.list("userViewpoints").toString().contains("7101"));
        assertNotNull("the deletion over TLS", TestApp.waitForCall("Api/Tpersonal/deleteCircle").request.getTlsVersion());
        TestApp.waitFor("the list without it", () -> !TestApp.texts(circle).contains("银行股估值偏低，适合长期持有"));
        assertFalse(server.list("userViewpoints").toString().contains("7101"));
        assertEquals(true, server.list("userViewpoints").toString().contains("7102"));
    }
}
