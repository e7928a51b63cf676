/*
 * Stores a Personal row in SQLite, hosts MyFragmentTow in a bare FragmentActivity and waits for
 * the server's counts to appear. text_zhs must read 100 and three other counters 1 each. setUp
 * sets AppApplication's cached name and value, as the other V2 tests do.
 */
package com.albefen.jiuducaijing.oldest;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My page's home tab shows my counts, asked over https of api.finance.example. */
@RunWith(RobolectricTestRunner.class)
public class OldestV2CountsTest {
    @Before
    public void setUp() {
        TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    @Test
    public void myPageShowsMyCounts() {
        com.albefen.jiuducaijing.bean.Personal me = new com.albefen.jiuducaijing.bean.Personal();
        me.setNickname("小明");
        me.setUsertype("1");
        me.setGender("1");
        // The profile is added before the fragment, so the page finds it when its view is created.
        new com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal(org.robolectric.RuntimeEnvironment.application).add(me);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.albefen.jiuducaijing.FragmentView.MyFragmentTow()).commitNow();
        // Only text_zhs is awaited; the other three counters are asserted directly once it has
        // changed.
        TestApp.waitFor("my counts", () -> "100".equals(((TextView) host.findViewById(R.id.text_zhs)).getText().toString()));
        assertEquals("1", ((TextView) host.findViewById(R.id.text_fss)).getText().toString());
        assertEquals("1", ((TextView) host.findViewById(R.id.text_gzs)).getText().toString());
        assertEquals("1", ((TextView) host.findViewById(R.id.text_djs)).getText().toString());
    }
}
