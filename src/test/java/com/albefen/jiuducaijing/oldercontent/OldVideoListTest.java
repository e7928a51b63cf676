/*
 * Drives the older discover tab through to a video page against the server started by
 * TestApp.server(). The main screen's discover tab starts the video list screen, which loads
 * categories and their videos. Tapping a video starts the detail screen and leaves the video as a
 * sticky EventBus event. setUp sets AppApplication's cached name and value before any screen is
 * built. tearDown destroys the main activity and clears sticky events, so the posted video cannot
 * reach a later test.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.VideoDetailActivity;
import com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.view.VideoSpageActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older video lists by category, reached from the discover tab; a video opens its page. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class OldVideoListTest {
    /**
     * Assigned inside the test rather than in setUp, so tearDown relies on the test having built
     * it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        // Sticky events outlive the activity that read them, so they are cleared here rather than
        // left for the next test's detail screen.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void browsesACategoryAndOpensAVideo() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = main.get();
        screen.findViewById(R.id.layout_discovery).performClick();
        screen.findViewById(R.id.videos).performClick();
        // getNextStartedActivity takes the intent the shadow recorded. The list screen is then
        // built from it, so it receives whatever extras the main screen set.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoSpageActivity.class.getName(), next.getComponent().getClassName());
        VideoSpageActivity videos = Robolectric.buildActivity(VideoSpageActivity.class, next).setup().get();
        // The list has loaded once the category names and the first category's videos are all
        // shown.
        TestApp.waitFor("the categories and the first one's videos", () -> TestApp.texts(videos).contains("期货")
                && TestApp.texts(videos).contains("K线入门第一课") && TestApp.texts(videos).contains("均线实战"));

        // withText from OldRoomTest finds the view showing that text under the decor view. Tapping
        // the category reloads the list, so the wait below looks for a title of that category.
        OldRoomTest.withText(videos.getWindow().getDecorView(), "期货").performClick();
        TestApp.waitFor("the futures videos", () -> TestApp.texts(videos).contains("期货套保精讲"));
        // waitForCall returns the recorded request for the list path. A non-null TLS version shows
        // the fetch was made over TLS.
        assertNotNull("the video list over TLS", TestApp.waitForCall("Api/TVideo/getvideospage").request.getTlsVersion());

        ((android.view.View) OldRoomTest.withText(videos.getWindow().getDecorView(), "期货套保精讲").getParent()).performClick();
        // The tap went to the title's parent, the clickable row. The detail screen gets the video
        // from the sticky VideoSpageItem rather than from an intent extra, so nid 503 is checked
        // there.
        Intent page = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("503", EventBus.getDefault().getStickyEvent(VideoSpageItem.class).getNid());
    }
}
