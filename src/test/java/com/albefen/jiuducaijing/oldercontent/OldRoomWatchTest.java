/*
 * Opens an older live room from the older main screen's home tab and checks that the room plays
 * and loads its chat. openRoomFromHome clicks the market label and scrolls the page past its
 * headers until the room's title shows. It then clicks the title's parent view and builds the room
 * from the started intent, using OldRoomTest's withText and scrollPastHeaders. The second test
 * first sets room 301's clientversion to 1.0 and checks the player and layout that follow.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Watching an older live room opened from the older main screen's home tab: player and chat. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class OldRoomWatchTest {
    private ActivityController<MainActivity> main;
    private ActivityController<Live_MainActivity> room;

    @Before
    public void setUp() {
        TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    @After
    public void tearDown() {
        if (room != null) {
            room.pause().stop().destroy();
        }
        main.pause().stop().destroy();
    }

    /** The older main screen's home tab lists the rooms; a row opens the room as the program does. */
    private Live_MainActivity openRoomFromHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = main.get();
        // withText returns null for a view that is not there, so the label must be on screen
        // before it is clicked.
        TestApp.waitFor("the home tab's markets", () -> TestApp.texts(screen).contains("股市"));
        OldRoomTest.withText(screen.getWindow().getDecorView(), "股市").performClick();
        // the rooms are below the page's banner, search and quote marquee
        TestApp.waitFor("the stock market's rooms", () -> {
            // Scrolling is repeated on every check, so lists that fill after an earlier check are
            // scrolled too.
            OldRoomTest.scrollPastHeaders(screen.getWindow().getDecorView());
            return TestApp.texts(screen).contains("王老师的股市直播间");
        });
        ((android.view.View) OldRoomTest.withText(screen.getWindow().getDecorView(), "王老师的股市直播间").getParent()).performClick();
        // The click went to the title's parent view, and the intent it started must target
        // Live_MainActivity.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Live_MainActivity.class.getName(), next.getComponent().getClassName());
        room = Robolectric.buildActivity(Live_MainActivity.class, next).setup();
        return room.get();
    }

    @Test
    public void watchesARoomAndItsChat() {
        Live_MainActivity live = openRoomFromHome();
        // Once the chat line and person_num 1 show, the KSYTextureView in gsVideoView must report
        // that it is playing.
        TestApp.waitFor("the room's last lines and its people", () -> TestApp.texts(live).contains("今天复盘三只票")
                && "1".equals(((TextView) live.findViewById(R.id.person_num)).getText().toString()));
        TestApp.waitFor("the room's stream playing", () -> ((com.ksyun.media.player.KSYTextureView) live.findViewById(R.id.gsVideoView)).isPlaying());
    }

    // A room of client version 1.0 plays in the Gensee player
    @Test
    public void watchesAGenseeRoomAndItsChat() {
        // Set before the room opens. The intent's types extra must then read 1.0, and the room's
        // info request to Api/xuetang/getVipVideosInfo must go over TLS.
        StandInServer.get().find("rooms", "roomid", "301").addProperty("clientversion", "1.0");
        Live_MainActivity live = openRoomFromHome();
        assertEquals("1.0", live.getIntent().getStringExtra("types"));
        assertNotNull("the room's info over TLS", TestApp.waitForCall("Api/xuetang/getVipVideosInfo").request.getTlsVersion());
        // the cover over the player goes once the Gensee video begins; the player takes a third of the screen
        TestApp.waitFor("the video begun and the room's chat", () -> live.findViewById(R.id.videoHctp).getVisibility() == android.view.View.GONE
                && TestApp.texts(live).contains("今天复盘三只票"));
        // The player must be visible, with a layout height of exactly the display height divided
        // by 3 in integer division, so any remainder is dropped.
        android.view.View player = live.findViewById(R.id.gsVideoView);
        assertEquals(android.view.View.VISIBLE, player.getVisibility());
        assertEquals(live.getWindowManager().getDefaultDisplay().getHeight() / 3, player.getLayoutParams().height);
    }
}
