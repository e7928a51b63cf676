/*
 * A Robolectric test that signs in through the cached token pair and builds the older main screen.
 * It switches its pager to the second page and waits until the screen's text includes an index
 * name with its price, change and percent. It also checks that the home advert request was made
 * over TLS. The controller is taken down at the end so the screen does not outlive the test.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;

import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older home's quote marquee. */
@RunWith(RobolectricTestRunner.class)
public class OldQuoteMarqueeTest {
    @Before
    public void setUp() {
        TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    // The stock market's page shows the indices' quotes above its rooms
    @Test
    public void theStockPageShowsTheIndicesQuotes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestApp.waitFor("the quotes", () -> TestApp.texts(main).containsAll(java.util.Arrays.asList("上证指数", "3350.12", "▲12.30", "▲0.37%")));
        // The server recorded a TLS version for the advert call, which only an encrypted
        // connection gives it.
        assertNotNull("the rooms over TLS", TestApp.waitForCall("Api/TAdvert/gethomeAdvert").request.getTlsVersion());
        controller.pause().stop().destroy();
    }
}
