/*
 * Robolectric tests that drive the account screens through clicks and typed text against the test
 * server from TestApp. They then check the server's user records, the local UserInfo, toasts and
 * the next started activity. Each test signs in first. Most checks use waitFor because server
 * replies arrive asynchronously. The helpers next and clickInDialog let a test follow the screen
 * flow: next asserts which activity was launched and starts it with that intent, and clickInDialog
 * taps a dialog view by its text.
 */
package com.albefen.jiuducaijing.accountsettings;

import static com.albefen.jiuducaijing.accountsettings.LoginTest.smsCode;
import static com.albefen.jiuducaijing.accountsettings.LoginTest.toast;
import static com.albefen.jiuducaijing.accountsettings.LoginTest.type;
import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.app.HYAboutUsActivity;
import com.albefen.jiuducaijing.activity.app.HYSetActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.userAction.HYBindingEmailActivity;
import com.albefen.jiuducaijing.activity.userAction.HYBindingPhoneOneActivity;
import com.albefen.jiuducaijing.activity.userAction.HYBindingPhoneTwoActivity;
import com.albefen.jiuducaijing.activity.userAction.HYChangePasswordActivity;
import com.albefen.jiuducaijing.activity.userAction.HYChangePasswordTwoActivity;
import com.albefen.jiuducaijing.activity.userAction.HYNickNameActivity;
import com.albefen.jiuducaijing.activity.userAction.HYSignatureActivity;
import com.albefen.jiuducaijing.activity.userAction.HYUpDatePhoneOneActivity;
import com.albefen.jiuducaijing.activity.userAction.HYUpDatePhoneThreeActivity;
import com.albefen.jiuducaijing.activity.userAction.HYUpDatePhoneTwoActivity;
import com.albefen.jiuducaijing.activity.userAction.HYUpPersonalActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** Profile, binding a phone from it, phone, e-mail, password, settings, log out, about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * User records read through this server reflect what the app has sent.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // Removes any stored UserInfo so a session from an earlier test cannot leak into this one.
        UserInfo.delete();
    }

    private JsonObject user(String id) {
        // Called inside waitFor conditions, so each check looks the record up again.
        return server.find("users", "userid", id);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the recorded intent, so each launched screen can be taken
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built with the very intent that was started, so its extras reach the new screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the view showing this text in the dialog on top, once it shows. */
    private static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Retried until the latest dialog is showing and holds the text, because dialogs can open
        // only after an async reply.
        waitFor("a dialog with " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Cleared on each try so matches from an earlier attempt don't count.
            found.clear();
            if (d != null && d.isShowing()) {
                d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        // Clicks the first match only.
        found.get(0).performClick();
    }

    private HYUpPersonalActivity profile() {
        return Robolectric.buildActivity(HYUpPersonalActivity.class).setup().get();
    }

    @Test
    public void genderNicknameSignatureAndCityAreSaved() {
        signIn("1001");
        HYUpPersonalActivity profile = profile();
        profile.findViewById(R.id.set_sex).performClick();
        // Taps nv_to in the gender dialog; the server is then expected to record gender "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.nv_to).performClick();
        waitFor("the gender saved", () -> "2".equals(user("1001").get("gender").getAsString()));

        profile.findViewById(R.id.set_nickname).performClick();
        HYNickNameActivity nick = next(profile, HYNickNameActivity.class);
        type(nick, R.id.Modify_name, "新昵称");
        nick.findViewById(R.id.on_name).performClick();
        waitFor("the nickname saved", () -> "新昵称".equals(user("1001").get("nickname").getAsString()));
        // The nickname must reach both the server record and the local UserInfo.
        waitFor("the nickname stored", () -> "新昵称".equals(UserInfo.getPerson().getNickname()));

        profile.findViewById(R.id.the_signature).performClick();
        HYSignatureActivity sign = next(profile, HYSignatureActivity.class);
        type(sign, R.id.ing_signature, "长期持有");
        sign.findViewById(R.id.on_signature).performClick();
        waitFor("the signature saved", () -> "长期持有".equals(user("1001").get("signature").getAsString()));

        profile.findViewById(R.id.location_rl).performClick();
        // Confirms the picker as it opened, without turning any wheel.
        clickInDialog("确定");
        waitFor("the city saved", () -> user("1001").has("address"));
        // The server keeps province, city and area joined by hyphens. The screen shows them
        // without hyphens and without the repeated city name.
        assertEquals("北京市-北京市-东城区", user("1001").get("address").getAsString());
        waitFor("the city shown", () -> "北京市东城区".equals(((TextView) profile.findViewById(R.id.location_tv)).getText().toString()));
    }

    /** A stored signature over 50 characters, saved without an edit, stays whole. */
    @Test
    public void aLongSignatureSavedUneditedStaysWhole() {
        String whole = "长期持有优质公司，耐心等待价值回归，不追涨也不杀跌，控制仓位并分散风险，坚持独立思考与复盘总结，每天进步一点点。";
        // Written to the server record before signIn, so the profile and signature screens start
        // from it.
        user("1001").addProperty("signature", whole);
        signIn("1001");
        HYUpPersonalActivity profile = profile();
        profile.findViewById(R.id.the_signature).performClick();
        HYSignatureActivity sign = next(profile, HYSignatureActivity.class);
        sign.findViewById(R.id.on_signature).performClick();
        // The signature screen finishing is taken as the sign that the save reply came back.
        waitFor("the save reply", sign::isFinishing);
        // An exact match shows nothing was cut off.
        assertEquals(whole, user("1001").get("signature").getAsString());
    }

    /** The cropped picture comes back to the profile, which uploads it as the new avatar. */
    @Test
    public void croppedAvatarIsUploaded() throws Exception {
        signIn("1001");
        HYUpPersonalActivity profile = profile();
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // Writes a real 8x8 JPEG so the upload has a readable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Calls the result handler directly with the profile's crop request code, as if the crop
        // screen had returned this file.
        profile.onActivityResult(HYUpPersonalActivity.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(jpg)));
        // The stored avatar URL must start with the server's face path and the user's id.
        waitFor("the avatar stored", () -> UserInfo.getPerson().getHeadimage() != null
                && UserInfo.getPerson().getHeadimage().startsWith("http://img.service.example/face/1001-"));
        // The local copy and the server copy of the avatar must agree.
        assertEquals(UserInfo.getPerson().getHeadimage(), user("1001").get("headimage").getAsString());
    }

    @Test
    public void tooShortNicknameIsNotSent() {
        signIn("1001");
        Bundle extras = new Bundle();
        extras.putString("myname", "小明");
        // Opens the nickname screen directly, with the current name passed in the myname extra.
        HYNickNameActivity nick = Robolectric.buildActivity(HYNickNameActivity.class, new Intent().putExtras(extras)).setup().get();
        // A single character, below the two-character minimum that the toast below names.
        type(nick, R.id.Modify_name, "新");
        nick.findViewById(R.id.on_name).performClick();
        assertEquals("昵称不得小于2个字符", toast());
        // A null lastCall means no request for that path reached the server.
        assertNull(server.lastCall("Api/TUser/mdynickname"));
    }

    /** The stored city is preselected in the picker (province, city, area of that city); keeping it sends nothing. */
    @Test
    public void storedCityIsPreselected() {
        signIn("1001");
        // Set locally before the profile opens, so the picker can preselect it.
        UserInfo.getPerson().setAddress("广东省-深圳市-南山区");
        HYUpPersonalActivity profile = profile();
        profile.findViewById(R.id.location_rl).performClick();
        waitFor("the picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the wheels in view-tree order, which the assertion reads as province, city and
        // area.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(wheels.get(0).getValue(), wheels.get(1).getValue(), wheels.get(2).getValue()));
        clickInDialog("确定");
        // Keeping the same city sends no update request.
        assertNull(server.lastCall("Api/TUser/updateUserFrom"));
    }

    private static void collect(View view, List<NumberPicker> out) {
        // A NumberPicker is collected as a whole, without searching inside its own children.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void emailIsBoundWithTheMailedCode() {
        signIn("1001");
        HYUpPersonalActivity profile = profile();
        profile.findViewById(R.id.binding_email).performClick();
        HYBindingEmailActivity mail = next(profile, HYBindingEmailActivity.class);
        type(mail, R.id.email_number, "ming@mail.example");
        mail.findViewById(R.id.email_validation).performClick();
        // Waits until the server holds a code for this address, then types that code.
        waitFor("a mailed code", () -> server.object("emailCodes").has("ming@mail.example"));
        type(mail, R.id.email_code, server.object("emailCodes").get("ming@mail.example").getAsString());
        mail.findViewById(R.id.confirm_binding).performClick();
        waitFor("the e-mail saved", () -> user("1001").has("email"));
        assertEquals("ming@mail.example", user("1001").get("email").getAsString());
    }

    @Test
    public void phoneIsBoundFromTheProfileWithAPassword() {
        signIn("1004");
        HYUpPersonalActivity profile = profile();
        profile.findViewById(R.id.phone_logs).performClick();
        HYBindingPhoneOneActivity one = next(profile, HYBindingPhoneOneActivity.class);
        type(one, R.id.bd_phone_three, "13900000004");
        one.findViewById(R.id.bd_button_three).performClick();
        // The send click comes first, then the code for that number is typed.
        type(one, R.id.bd_code_three, smsCode("13900000004"));
        one.findViewById(R.id.bd_commita_three).performClick();
        HYBindingPhoneTwoActivity two = next(one, HYBindingPhoneTwoActivity.class);
        type(two, R.id.bd_two_phone, "pass1234");
        // The password and its confirmation are typed identically.
        type(two, R.id.bd_two_code, "pass1234");
        two.findViewById(R.id.bd_two_commita).performClick();
        waitFor("the phone saved", () -> "13900000004".equals(user("1004").get("phone").getAsString()));
        // The server is expected to store the MD5 of the password, not the text.
        assertEquals(SignUtils.md5("pass1234"), user("1004").get("password").getAsString());
        waitFor("the phone stored", () -> "13900000004".equals(UserInfo.getPerson().getPhone()));
    }

    @Test
    public void boundPhoneIsChangedInThreeSteps() {
        signIn("1001");
        // The step-one screen receives the current phone in the IphoneOne extra.
        HYUpDatePhoneOneActivity one = Robolectric.buildActivity(HYUpDatePhoneOneActivity.class,
                new Intent().putExtra("IphoneOne", "13800000001")).setup().get();
        one.findViewById(R.id.btn_change).performClick();
        HYUpDatePhoneTwoActivity two = next(one, HYUpDatePhoneTwoActivity.class);
        two.findViewById(R.id.tv_get_msg_code).performClick();
        type(two, R.id.phone_two, smsCode("13800000001"));
        two.findViewById(R.id.commita_two).performClick();
        // Step three starts only after the code check replies. peekNextStartedActivity leaves the
        // intent in place for next to take.
        waitFor("step three", () -> shadowOf(two).peekNextStartedActivity() != null);
        HYUpDatePhoneThreeActivity three = next(two, HYUpDatePhoneThreeActivity.class);
        type(three, R.id.phone_three, "13900000005");
        three.findViewById(R.id.button_three).performClick();
        type(three, R.id.code_three, smsCode("13900000005"));
        three.findViewById(R.id.commita_three).performClick();
        waitFor("the phone saved", () -> "13900000005".equals(user("1001").get("phone").getAsString()));
    }

    @Test
    public void wrongCodeDoesNotPassTheOldPhoneCheck() {
        signIn("1001");
        HYUpDatePhoneTwoActivity two = Robolectric.buildActivity(HYUpDatePhoneTwoActivity.class,
                new Intent().putExtra("IphoneOne", "13800000001")).setup().get();
        two.findViewById(R.id.tv_get_msg_code).performClick();
        // Called only for its effect; the returned code is not typed.
        smsCode("13800000001");
        waitFor("the code sent", () -> "发送成功".equals(toast()));
        // A code that cannot match the one sent.
        type(two, R.id.phone_two, "000000x");
        two.findViewById(R.id.commita_two).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        // No next step may have started after the refusal.
        assertNull(shadowOf(two).getNextStartedActivity());
    }

    @Test
    public void passwordIsChangedBySmsThenSignedOut() {
        signIn("1001");
        HYSetActivity set = Robolectric.buildActivity(HYSetActivity.class).setup().get();
        set.findViewById(R.id.change_password).performClick();
        HYChangePasswordActivity one = next(set, HYChangePasswordActivity.class);
        type(one, R.id.password1, "newpass1");
        type(one, R.id.passwords1, "newpass1");
        one.findViewById(R.id.commit).performClick();
        HYChangePasswordTwoActivity two = next(one, HYChangePasswordTwoActivity.class);
        two.findViewById(R.id.bd_button_three).performClick();
        // The code is requested for the account's current phone.
        type(two, R.id.bd_code_three, smsCode("13800000001"));
        two.findViewById(R.id.commit).performClick();
        waitFor("the password saved", () -> SignUtils.md5("newpass1").equals(user("1001").get("password").getAsString()));
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the success dialog is what clears the session and opens the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertNull(UserInfo.getPerson());
        assertEquals(HYStairLoginActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsClearCacheAndTurnOffBackgroundPlay() throws Exception {
        signIn("1001");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        // A 2048-byte file in the cache directory that clearing the cache must remove.
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        HYSetActivity set = Robolectric.buildActivity(HYSetActivity.class).setup().get();
        // The checks right after this click don't wait, so the file must be gone by the time the
        // click returns.
        set.findViewById(R.id.technique_feedback).performClick();
        assertFalse(cached.exists());
        // The toast text is the assertion message, so an unexpected toast shows in the report.
        assertTrue(toast(), toast().startsWith("清除缓存"));
        set.findViewById(R.id.play_background_switch).performClick();
        // Reading with a default of true means only a stored false passes.
        assertFalse(PrefsHelper.getBooleanOrDefault(set, "PlayBackground", true));
    }

    @Test
    public void logOutEndsTheSession() {
        signIn("1001");
        HYSetActivity set = Robolectric.buildActivity(HYSetActivity.class).setup().get();
        set.findViewById(R.id.out_loging).performClick();
        waitFor("signed out", () -> UserInfo.getPerson() == null);
        // The server's token must no longer be tok-1001, showing the session ended on the server
        // too.
        assertNotEquals("tok-1001", user("1001").get("token").getAsString());
        assertEquals(HYStairLoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsTheCopyright() {
        signIn("1001");
        HYSetActivity set = Robolectric.buildActivity(HYSetActivity.class).setup().get();
        set.findViewById(R.id.About_us).performClick();
        HYAboutUsActivity about = next(set, HYAboutUsActivity.class);
        // Waits for the about request before reading the page's texts.
        waitForCall("Api/TSetup/aboutus");
        waitFor("the copyright", () -> TestApp.texts(about).contains("Copyright © 示例资讯 版权所有"));
    }
}
