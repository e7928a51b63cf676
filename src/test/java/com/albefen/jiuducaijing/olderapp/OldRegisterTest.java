/*
 * Robolectric tests for the second step of registration. The submit helper builds the password
 * screen for a phone number, fills in the nickname and both passwords, and presses commit. One
 * test checks a new account on the server, the static token fields set from it, and password
 * columns left empty in the newest local personal row. The other checks that a short password
 * stops on the device and that a phone the server already has is refused.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.albefen.jiuducaijing.Activity.Password;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The oldest app's registration, its second step after the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class OldRegisterTest {
    /**
     * Kept so that tests can look up the users the server stored and the calls it received.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // The static token fields are cleared first, so the later assertions pass only if
        // registration itself fills them in.
        MainActivity.token = null;
        MainActivity.token_type = null;
        // A guest token, type 1, is stored locally, so the screen starts as a guest.
        Tokens guest = new Tokens();
        guest.setToken("v1-guest");
        guest.setType("1");
        guest.setExpires("7200");
        new My_SQLiteToken(RuntimeEnvironment.getApplication()).add(guest);
    }

    private Password submit(String phone, String nickname, String first, String second) {
        // The phone arrives as an intent extra, as it would from the SMS step.
        Password page = Robolectric.buildActivity(Password.class, new Intent().putExtra("phone", phone)).setup().get();
        ((EditText) page.findViewById(R.id.nickname)).setText(nickname);
        ((EditText) page.findViewById(R.id.password)).setText(first);
        ((EditText) page.findViewById(R.id.passwords)).setText(second);
        page.findViewById(R.id.commit).performClick();
        return page;
    }

    @Test
    public void registersAndSignsIn() {
        Password page = submit("13900000099", "新股民", "secret77", "secret77");
        TestApp.waitFor("the registration", page::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.find("oldestUsers", "username", "13900000099");
        assertEquals("新股民", user.get("nickname").getAsString());
        // The signed-in token must equal the one the server issued to the new user, and its type
        // changes from guest 1 to 2.
        assertEquals(user.get("token").getAsString(), MainActivity.token);
        assertEquals("2", MainActivity.token_type);
        try (Cursor row = new My_SQLitePersonal(RuntimeEnvironment.getApplication()).queryTheCursor()) {
            assertTrue(row.moveToLast());
            // The columns are looked up by name, so a change in column order does not affect the
            // check. Both passwords must be stored as null.
            assertNull("the stored chat password", row.getString(row.getColumnIndex("emcpwd")));
            assertNull("the stored password", row.getString(row.getColumnIndex("password")));
        }
    }

    @Test
    public void refusesATakenPhoneAndAShortPassword() {
        // "12345" has 5 characters, below the six the screen requires, so no register call is
        // made.
        submit("13900000099", "新股民", "12345", "12345");
        assertEquals("密码必须为六位数以上", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("Api/Account/register"));
        // The server already holds this phone, so it answers with its refusal toast.
        submit("13800000010", "老股民", "secret77", "secret77");
        TestApp.waitFor("the refusal", () -> "账户或用户名以存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
