/*
 * Checks that the older signature screen saves an edited signature to the server. A Personal row
 * with a nickname and signature is first written to the local SQLite store through
 * My_SQLitePersonal. The screen is then built through its full lifecycle, new text is typed and
 * the save button is tapped. The test waits for the success toast and then reads user 1001's row
 * back from StandInServer.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.albefen.jiuducaijing.Activity.SignatureActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.Personal;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The older signature screen (reached by nothing) saves over https of api.finance-app.example. */
@RunWith(RobolectricTestRunner.class)
public class OldSignatureTest {
    @Test
    public void savesTheSignature() {
        StandInServer server = TestApp.server();
        // The test expects the server to resolve this value to user 1001, whose row it checks at
        // the end.
        AppApplication.cachedName = "tok-1001";
        Personal me = new Personal();
        me.setNickname("小明");
        me.setSignature("价值投资");
        new My_SQLitePersonal(RuntimeEnvironment.getApplication()).add(me);
        SignatureActivity page = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.ing_signature)).setText("只做长线");
        page.findViewById(R.id.on_signature).performClick();
        // Waiting on the toast lets the save's network reply arrive before the server row is read.
        TestApp.waitFor("the save", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("只做长线", server.find("users", "userid", "1001").get("signature").getAsString());
    }
}
