/*
 * Hosts DiscoveryFragment in a bare FragmentActivity, taps the contest entry and replays the
 * recorded intent into IssueActivity. It then checks that the WebView loads the address the server
 * returned, with the device uuid appended, and that the title shows the contest name. setUp sets
 * AppApplication's cached name and value before anything is built.
 */
package com.albefen.jiuducaijing.oldest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discovery page's contest opens its page at the address the server gives (asked with a doubled slash). */
@RunWith(RobolectricTestRunner.class)
public class OldestV2ContestTest {
    @Before
    public void setUp() {
        TestApp.server();
        // cachedName acts as the access token; OldestV2HubsTest sees it as accesstoken=tok-1001 in
        // the circle URL.
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    @Test
    public void theContestPageShowsTheServersAddress() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before returning, so its views exist for the click on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.albefen.jiuducaijing.FragmentView.DiscoveryFragment()).commitNow();
        host.findViewById(R.id.ll_competition).performClick();
        // The start is recorded on the application's shadow, not the host's, so the intent is
        // taken from there.
        Intent next = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(IssueActivity.class.getName(), next.getComponent().getClassName());
        IssueActivity contest = Robolectric.buildActivity(IssueActivity.class, next).setup().get();
        WebView page = (WebView) contest.findViewById(R.id.web_consults_details);
        // The address comes from a server request made after setup, so the test waits for any
        // loaded URL first.
        TestApp.waitFor("the contest page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("http://www.appsite.example/activity/stockgod?uuid=" + AppApplication.getDeviceUuid(), shadowOf(page).getLastLoadedUrl());
        assertEquals("股神争霸", ((android.widget.TextView) contest.findViewById(R.id.title_tm)).getText().toString());
    }
}
