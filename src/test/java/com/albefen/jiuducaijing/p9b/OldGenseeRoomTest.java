package com.albefen.jiuducaijing.p9b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

/** J142: an older room played by Gensee (client version 1.0), opened from the older main screen's home tab. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class OldGenseeRoomTest {
    private ActivityController<MainActivity> main;
    private ActivityController<Live_MainActivity> room;

    @Before
    public void setUp() {
        TestApp.server().find("rooms", "roomid", "301").addProperty("clientversion", "1.0");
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

    @Test
    public void watchesAGenseeRoomAndItsChat() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = main.get();
        TestApp.waitFor("the home tab's markets", () -> TestApp.texts(screen).contains("股市"));
        OldRoomTest.withText(screen.getWindow().getDecorView(), "股市").performClick();
        // the rooms are below the page's banner, search and quote marquee
        TestApp.waitFor("the stock market's rooms", () -> {
            OldRoomTest.scrollPastHeaders(screen.getWindow().getDecorView());
            return TestApp.texts(screen).contains("王老师的股市直播间");
        });
        ((View) OldRoomTest.withText(screen.getWindow().getDecorView(), "王老师的股市直播间").getParent()).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("1.0", next.getStringExtra("types"));
        room = Robolectric.buildActivity(Live_MainActivity.class, next).setup();
        Live_MainActivity live = room.get();
        // the cover over the player goes once the Gensee video begins; the player takes a third of the screen
        TestApp.waitFor("the video begun and the room's chat", () -> live.findViewById(R.id.videoHctp).getVisibility() == View.GONE
                && TestApp.texts(live).contains("今天复盘三只票"));
        View player = live.findViewById(R.id.gsVideoView);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(live.getWindowManager().getDefaultDisplay().getHeight() / 3, player.getLayoutParams().height);
    }
}
