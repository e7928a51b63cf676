/*
 * Tests two older screens that share through a dialog. The article screen votes through a share
 * dialog, and the same device's vote is counted only once. A home banner opens an event page,
 * which loads the banner URL with the token and device uuid added and can be shared. Toasts are
 * read through a helper that looks inside the app's custom toast view. Views are found by text
 * with a depth-first search, because the tab to tap is known only by its label. Each controller is
 * destroyed at the end of its test.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.Activity.ShareEventActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The older version's article page with its vote and the home banner's event page with its share. */
@RunWith(RobolectricTestRunner.class)
public class OldArticleTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // The token set here is the one the article URL and the event URL are expected to carry.
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    /** The text of the last toast (the app's toasts are a custom view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView text = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.tv_message_toast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Walks the views depth first and returns the first TextView whose text equals the given text
     * exactly, or null when none does; a view that is not a group has no children to visit.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theArticlesVoteIsSharedThenCountedOncePerDevice() {
        // the extras MyReceiver sends for a tapped article
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssueActivity.class).putExtra("title", "文章")
                .putExtra("url", "http://www.appsite.example/article?id=5&accesstoken=tok-1001&apptype=2&versionCode=2.2.4");
        // setup() runs the full create-to-resume path, so the page is ready before the vote is
        // called.
        ActivityController<IssueActivity> controller = Robolectric.buildActivity(IssueActivity.class, intent).setup();
        // The same vote is made twice from one device: the first round expects success and the
        // second expects the already-voted answer.
        for (String expected : new String[]{"success", "已投过票"}) {
            // Calls the page's vote method directly with the same arguments both times; only the
            // second argument, the vote id, is set.
            controller.get().toupiao("", "vote-9", "", "投给王老师"); // the page's vote button
            Dialog share = ShadowDialog.getLatestDialog();
            share.findViewById(R.id.share2).performClick();
            // Idling lets the share callback run before the toast is polled.
            shadowOf(Looper.getMainLooper()).idle();
            TestApp.waitFor("the vote's answer", () -> expected.equals(toast()));
            assertFalse(share.isShowing());
        }
        // Only one vote is kept, and it is tied to this device's uuid.
        assertEquals(1, server.list("votes").size());
        assertEquals(AppApplication.getDeviceUuid(), server.list("votes").get(0).getAsJsonObject().get("device").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theHomeBannerOpensTheEventPageAndSharesIt() {
        // The first banner is made an event link before the main screen loads, so the banner shows
        // it.
        JsonObject banner = server.list("hallBanners").get(0).getAsJsonObject();
        banner.addProperty("advtype", "1");
        banner.addProperty("advurl", "http://www.appsite.example/event/9");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        find(main.get().getWindow().getDecorView(), "股市").performClick();
        ViewPager markets = (ViewPager) main.get().findViewById(R.id.view_pager);
        // Item 1 of the pager's adapter is the market page shown after tapping the 股市 tab; its
        // fragment view holds the banner.
        View market = ((FragmentPagerAdapter) markets.getAdapter()).getItem(1).getView();
        TestApp.waitFor("the banner", () -> {
            // Measuring and laying out on each poll lets the banner's pager add its page views,
            // which stay empty without a layout pass.
            market.measure(0, 0);
            market.layout(0, 0, 1080, 1920);
            RollPagerView roll = (RollPagerView) market.findViewById(R.id.ViewPagerMain_fragment);
            return roll != null && roll.getViewPager().getChildCount() > 0;
        });
        ((RollPagerView) market.findViewById(R.id.ViewPagerMain_fragment)).getViewPager().getChildAt(0).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ShareEventActivity.class.getName(), open.getComponent().getClassName());
        // The main screen is destroyed before the event page is built from the recorded intent.
        main.pause().stop().destroy();

        ActivityController<ShareEventActivity> event = Robolectric.buildActivity(ShareEventActivity.class, open).setup();
        assertEquals("详情", ((TextView) event.get().findViewById(R.id.view_title)).getText().toString());
        WebView page = (WebView) event.get().findViewById(R.id.web_consults_details);
        // The event page appends /accesstoken/tok-1001/uuid/ and the device uuid as path segments
        // to the banner URL.
        assertEquals("http://www.appsite.example/event/9/accesstoken/tok-1001/uuid/" + AppApplication.getDeviceUuid(),
                shadowOf(page).getLastLoadedUrl());
        event.get().findViewById(R.id.view_fx).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        share.findViewById(R.id.share1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The success toast text begins with a space, so the comparison includes it.
        assertEquals(" 分享成功啦", toast());
        assertFalse(share.isShowing());
        event.pause().stop().destroy();
    }
}
