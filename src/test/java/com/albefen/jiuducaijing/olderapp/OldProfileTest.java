/*
 * Robolectric tests that seed a signed-in user and then drive each profile screen by typing into
 * its fields and clicking its buttons. They check the toast, whether the screen finished, the
 * server's stored user and the newest row of the local personal table. Every test starts from the
 * same seed: a cached token pair and one local row with nickname 小明 and signature 价值投资. The next
 * helper moves from a screen to the one it started, and local reads a column of the newest local
 * row. The rename and sendCode helpers fill in and submit the nickname and e-mail screens. Input
 * rejected on the device is also checked to leave no call in the server's log.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.BindingActivity;
import com.albefen.jiuducaijing.Activity.BindingActivity2;
import com.albefen.jiuducaijing.Activity.EditActivity;
import com.albefen.jiuducaijing.Activity.PersonalizedActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Guojia.CountryActivity;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.Email.BindingEmailActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.NickName.NickNameActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.Sgnature.SignatureActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.Personal;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The older versions' profile edits and phone binding. The oldest side menu reaches
 * its profile editor; the later module screens (nickname, signature, e-mail) and the phone binding
 * screen are reached by nothing in the program, so they are opened as screens.
 */
@RunWith(RobolectricTestRunner.class)
public class OldProfileTest {
    /**
     * Kept from setUp so that tests can look up the server's stored users and the calls it
     * received.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // The server-side assertions later look up the user with userid 1001 while this cached
        // pair is set.
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
        // This seeds the local row that the screens read first. The edit page expects 价值投资, the
        // signature counter expects 4 characters, and a refused rename must leave 小明 in place.
        Personal me = new Personal();
        me.setNickname("小明");
        me.setSignature("价值投资");
        me.setRoomid("");
        me.setGender("1");
        new My_SQLitePersonal(RuntimeEnvironment.getApplication()).add(me);
    }

    /**
     * The cursor goes to the last row, so the most recent add is the one read. On an empty table
     * moveToLast returns false and getString throws. Try-with-resources closes the cursor even
     * when an assertion fails.
     */
    private static String local(int column) {
        try (Cursor c = new My_SQLitePersonal(RuntimeEnvironment.getApplication()).queryTheCursor()) {
            c.moveToLast();
            return c.getString(column);
        }
    }

    /**
     * The intent is popped, checked against the expected class and handed to the new activity
     * unchanged, so its extras reach the next screen. If nothing was started, the intent is null
     * and the helper throws before building anything.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void editsTheSignatureFromTheOldestSideMenu() {
        // The oldest main screen is given a stored signed-in token, type 2, before it is built.
        Tokens tokens = new Tokens();
        tokens.setToken("v1-user-10");
        tokens.setType("2");
        tokens.setExpires("7200");
        new My_SQLiteToken(RuntimeEnvironment.getApplication()).add(tokens);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.fgs).findViewById(R.id.personal_center).performClick();
        EditActivity edit = next(screen.get(), EditActivity.class);
        // The main screen is torn down once the editor has been built from its intent, so only the
        // editor and its children stay live.
        screen.pause().stop().destroy();
        assertEquals("价值投资", ((TextView) edit.findViewById(R.id.edit_signature)).getText().toString());
        edit.findViewById(R.id.edit_signature).performClick();
        PersonalizedActivity signature = next(edit, PersonalizedActivity.class);
        ((EditText) signature.findViewById(R.id.gxqm)).setText("长线持有");
        signature.findViewById(R.id.bcqm).performClick();
        // Saving the signature finishes the screen right inside the click, with no wait, and the
        // new text must reach the local row.
        assertTrue(signature.isFinishing());
        assertEquals("长线持有", local(14));
    }

    /**
     * Every call builds a fresh page whose myname extra is the seeded name 小明, then types the new
     * name and presses save. The page is returned so callers can wait on it finishing.
     */
    private NickNameActivity rename(String name) {
        NickNameActivity page = Robolectric.buildActivity(NickNameActivity.class,
                new Intent().putExtra("myname", "小明")).setup().get();
        ((EditText) page.findViewById(R.id.Modify_name)).setText(name);
        page.findViewById(R.id.on_name).performClick();
        return page;
    }

    @Test
    public void changesTheNickname() {
        NickNameActivity page = rename("小明的新名字");
        TestApp.waitFor("the change", page::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new name must land in both the server's user record and the newest local row.
        assertEquals("小明的新名字", server.find("users", "userid", "1001").get("nickname").getAsString());
        assertEquals("小明的新名字", local(6));
    }

    @Test
    public void checksTheNicknameAndRefusesATakenOne() {
        // Three spaces count as empty and produce the empty-name toast. "abc" has 3 characters,
        // one short of the minimum of 4. Neither input reached the server, so lastCall for the
        // nickname API stays null.
        rename("   ");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        rename("abc");
        assertEquals("昵称不得小于4个字符", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("Api/TUser/mdynickname"));
        // "微信用户" has 4 characters and passes the device checks, but the server refuses it as
        // taken. The page stays open and the local name is still 小明.
        NickNameActivity page = rename("微信用户");
        TestApp.waitFor("the refusal", () -> "名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!page.isFinishing());
        assertEquals("小明", local(6));
    }

    @Test
    public void savesTheSignature() {
        SignatureActivity page = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        // The counter shows the length of the seeded four-character signature against a limit of
        // 50, before anything is typed.
        assertEquals("4/50", ((TextView) page.findViewById(R.id.text_limit)).getText().toString());
        ((EditText) page.findViewById(R.id.ing_signature)).setText("只做长线");
        page.findViewById(R.id.on_signature).performClick();
        TestApp.waitFor("the save", page::isFinishing);
        assertEquals("只做长线", server.find("users", "userid", "1001").get("signature").getAsString());
        assertEquals("只做长线", local(14));
    }

    private BindingEmailActivity sendCode(String email) {
        // A fresh page is built for each address. The click on email_validation asks for a code
        // only if the address passes the format check.
        BindingEmailActivity page = Robolectric.buildActivity(BindingEmailActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.email_number)).setText(email);
        page.findViewById(R.id.email_validation).performClick();
        return page;
    }

    @Test
    public void bindsAnEmailWithTheMailedCode() {
        BindingEmailActivity page = sendCode("xiaoming@mail.example");
        TestApp.waitFor("the code", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read back from the server's emailCodes object, keyed by the address it was
        // sent to.
        String code = server.object("emailCodes").get("xiaoming@mail.example").getAsString();
        ((EditText) page.findViewById(R.id.email_code)).setText(code);
        page.findViewById(R.id.confirm_binding).performClick();
        TestApp.waitFor("the binding", page::isFinishing);
        assertEquals("xiaoming@mail.example", server.find("users", "userid", "1001").get("email").getAsString());
        // After binding, the address is stored on the server user and in column 5 of the newest
        // local row.
        assertEquals("xiaoming@mail.example", local(5));
    }

    @Test
    public void refusesABadEmailAndAWrongCode() {
        // "xiaoming@" has no domain, so it is refused on the device and no emailsend call reaches
        // the server.
        sendCode("xiaoming@");
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("Api/check/emailsend"));
        BindingEmailActivity page = sendCode("xiaoming@mail.example");
        TestApp.waitFor("the code", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) page.findViewById(R.id.email_code)).setText("000000x");
        page.findViewById(R.id.confirm_binding).performClick();
        TestApp.waitFor("the refusal", () -> "验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.find("users", "userid", "1001").get("email") == null);
    }

    @Test
    public void aTypedCountryCodeShowsItsCountry() {
        BindingActivity page = Robolectric.buildActivity(BindingActivity.class).setup().get();
        ((TextView) page.findViewById(R.id.edt_chosed_country_num)).setText("+81");
        assertEquals("日本", ((TextView) page.findViewById(R.id.tv_chosed_country)).getText().toString());
    }

    @Test
    public void bindsAPhoneWithAPickedCountryCode() {
        BindingActivity page = Robolectric.buildActivity(BindingActivity.class).setup().get();
        page.findViewById(R.id.rala_chose_country).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, pick).setup().get();
        // The country screen's list is the first child of its content view, not a view with an id.
        ListView rows = (ListView) ((android.view.ViewGroup) countries.findViewById(android.R.id.content)).getChildAt(0);
        // The row at position 1 is expected to give the code +852 and the name 中国香港.
        shadowOf(rows).performItemClick(1);
        assertTrue(countries.isFinishing());
        // Robolectric does not deliver a result between separately built activities. The chooser's
        // result code and intent are passed back to the binding page by hand.
        shadowOf(page).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("+852", ((TextView) page.findViewById(R.id.edt_chosed_country_num)).getText().toString());
        assertEquals("中国香港", ((TextView) page.findViewById(R.id.tv_chosed_country)).getText().toString());
        page.findViewById(R.id.phone2).performClick();
        // Clicking phone2 opens a dialog, and only its positive button goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's queued work lets the action posted by the dialog button start
        // the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(BindingActivity2.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
