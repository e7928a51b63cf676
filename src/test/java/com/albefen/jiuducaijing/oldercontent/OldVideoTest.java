/*
 * Exercises the older video detail screen against the test server. open posts a sticky
 * VideoSpageItem and builds VideoDetailActivity, which then shows comments, related videos and the
 * favourite count. One test favourites and comments with cachedValue "2" and checks both the
 * screen and the server's "collects" list. The other sets cachedValue to "1" and checks that the
 * favourite is refused with a toast and nothing is written.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.VideoDetailActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Watching a video on the older video page: comments, guesses, favourite. */
@RunWith(RobolectricTestRunner.class)
public class OldVideoTest {
    /**
     * Kept from setUp so the tests can read the server's lists after acting on the screen.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    /** The video lists post the tapped video, then open the page. */
    private VideoDetailActivity open(String nid) {
        // Only nid, title, click count and video URL are set. The nid is what the favourite is
        // recorded under, as the scourceId check shows.
        VideoSpageItem video = new VideoSpageItem();
        video.setNid(nid);
        video.setTitle("K线入门第一课");
        video.setClickcount("1200");
        video.setVideourl("http://video.service.example/" + nid + ".mp4");
        // The post must come before the build, because the activity reads this sticky event while
        // it is being set up.
        EventBus.getDefault().postSticky(video);
        return Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
    }

    @Test
    public void showsCommentsAndGuessesThenCollectsAndComments() {
        VideoDetailActivity screen = open("501");
        TestApp.waitFor("the comments and guesses", () -> TestApp.texts(screen).contains("欢迎提问")
                && TestApp.texts(screen).contains("均线实战"));
        // The count shows 3 before the tap. After it the count must read 4, and the collects list
        // must hold a record with scourceId "501".
        assertEquals("3", ((android.widget.TextView) screen.findViewById(R.id.tv_collection_count)).getText().toString());

        screen.findViewById(R.id.collection_layout).performClick();
        TestApp.waitFor("the favourite", () -> "4".equals(((android.widget.TextView) screen.findViewById(R.id.tv_collection_count)).getText().toString()));
        assertTrue(server.list("collects").toString().contains("\"scourceId\":\"501\""));

        // This tap opens the comment box. Idling the main looper lets the input view appear before
        // text is typed into it.
        screen.findViewById(R.id.To_speak_to).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.To_speak_1)).setText("学到了");
        screen.findViewById(R.id.on_speak).performClick();
        // A sent comment shows as the count changing to 3 and the input being emptied; only then
        // is the new text looked for in the list.
        TestApp.waitFor("the new count", () -> "3".equals(((android.widget.TextView) screen.findViewById(R.id.comments_number)).getText().toString()));
        assertEquals("", ((EditText) screen.findViewById(R.id.To_speak_1)).getText().toString());
        TestApp.waitFor("the new comment", () -> TestApp.texts(screen).contains("学到了"));
    }

    @Test
    public void aGuestCannotCollect() {
        // With cachedValue "1" the screen treats the user as not signed in. The collects size is
        // taken before opening, so any write would show as a change.
        AppApplication.cachedValue = "1";
        int collects = server.list("collects").size();
        VideoDetailActivity screen = open("503");
        TestApp.waitFor("the details", () -> TestApp.texts(screen).contains("K线入门第一课"));
        screen.findViewById(R.id.collection_layout).performClick();
        // The toast is checked without waiting, so the refusal must happen on the click itself,
        // before any request is made.
        assertEquals("您尚未登录，请登录后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(collects, server.list("collects").size());
    }
}
