/*
 * A Robolectric test that builds the record screen with a cached token and checks the address its
 * WebView first loads. It then feeds the WebView client a gift page link and checks the address
 * that gets loaded instead.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.albefen.jiuducaijing.Activity.RecordActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older "my records" pages: recharges first, the gift pages opened with my token. */
@RunWith(RobolectricTestRunner.class)
public class OldRecordTest {
    @Test
    public void opensTheRecordPagesWithMyToken() {
        // This token is the value expected in the accesstoken parameter of both loaded addresses.
        AppApplication.cachedName = "tok-1001";
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        WebView web = (WebView) records.findViewById(R.id.record);
        assertEquals("https://www.finance-live.example/Appfinace/chz?accesstoken=tok-1001&apptype=2&versionCode=2.2.4",
                shadowOf(web).getLastLoadedUrl());
        // Worked example: the http link to getgift.html is not loaded as given. It is loaded as
        // https, without .html, with the same accesstoken, apptype and versionCode query appended
        // as the first page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.finance-live.example/Appfinace/getgift.html");
        assertEquals("https://www.finance-live.example/Appfinace/getgift?accesstoken=tok-1001&apptype=2&versionCode=2.2.4",
                shadowOf(web).getLastLoadedUrl());
    }
}
