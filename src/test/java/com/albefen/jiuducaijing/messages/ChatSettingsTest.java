package com.albefen.jiuducaijing.messages;

import static com.albefen.jiuducaijing.messages.ContactListTest.click;
import static com.albefen.jiuducaijing.messages.ContactListTest.onTop;
import static com.albefen.jiuducaijing.messages.ContactListTest.open;
import static com.albefen.jiuducaijing.messages.ContactListTest.toast;
import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.privateMessages.HYMsgContactListActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYMsgListSettingActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYMsgListSettingAutoReplyActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYRecentContactActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYTeacherMsgListActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Finding someone to chat with; a teacher's online status and auto-reply. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {

    @Before
    public void setUp() {
        // Every test runs signed in as 2001, the user MessageNavigator sends to the teacher list;
        // the auto-reply length test builds its editor directly and uses nothing else from here.
        TestApp.server();
        signIn("2001");
    }

    /** The teacher's contact list, then one item of its menu (iv_set), then the screen it opens. */
    static <T extends Activity> T fromMenu(int item, Class<T> expected) {
        // open asserts that MessageNavigator opens the teacher list for this user, so a different
        // sign-in fails at this step.
        HYTeacherMsgListActivity list = open(HYTeacherMsgListActivity.class);
        onTop(list);
        waitFor("the contacts", () -> texts(list).contains("小明"));
        // The list's own settings request must be recorded before the menu is used;
        // teacherGoesOffline later waits for a second one, made by the settings screen.
        waitForCall("Api/p2p-chat/setting/v1/get");
        list.findViewById(R.id.iv_set).performClick();
        // The menu is a PopupWindow, so it is taken from the application's shadow, not from the
        // list's view tree.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
        // The started intent is checked against the expected screen and then used to build it, so
        // the extras the list sets reach the new screen.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void teacherGoesOffline() {
        HYMsgListSettingActivity settings = fromMenu(R.id.ll_set, HYMsgListSettingActivity.class);
        waitFor("the reply text", () -> texts(settings).contains("您好，老师稍后回复"));
        Switch online = settings.findViewById(R.id.switch_onlie);
        // the screen's own load of the settings (after the list's) is in before the switch is turned
        waitFor("the screen's load", () -> StandInServer.get().calls().stream()
                .filter(c -> c.path.equals("Api/p2p-chat/setting/v1/get")).count() >= 2);
        // After the second settings request, 300 ms of wall clock pass while the looper keeps
        // running, so the loaded value reaches the screen before the switch is turned, and a late
        // load cannot turn it back on.
        long settled = System.currentTimeMillis() + 300;
        waitFor("the load delivered", () -> System.currentTimeMillis() > settled);
        waitFor("the loaded status", online::isChecked);
        // Turning the switch off must be saved, so that chatOnline on the server becomes false,
        // and the label must then show the offline text.
        online.setChecked(false);
        waitFor("the saved status", () -> !StandInServer.get().find("chatSettings", "userid", "2001").get("chatOnline").getAsBoolean());
        waitFor("the offline label", () -> texts(settings).contains("离线"));
    }

    @Test
    public void teacherChangesTheAutoReply() {
        HYMsgListSettingActivity settings = fromMenu(R.id.ll_set, HYMsgListSettingActivity.class);
        // the screen shows the text it was opened with at once; the editor gets the one the server holds
        Intent[] next = new Intent[1];
        waitFor("the reply text", () -> {
            settings.findViewById(R.id.rl_set_auto_msg).performClick();
            next[0] = shadowOf(settings).getNextStartedActivity();
            return "您好，老师稍后回复".equals(next[0].getStringExtra("autoData"));
        });
        HYMsgListSettingAutoReplyActivity editor = Robolectric.buildActivity(HYMsgListSettingAutoReplyActivity.class, next[0]).setup().get();
        EditText input = editor.findViewById(R.id.et_input);
        assertEquals("您好，老师稍后回复", input.getText().toString());
        input.setText("我在直播，稍后回复");
        // The new reply has 9 characters, so the counter must show 191: the 200 allowed, named in
        // the refusal toast, minus the 9 typed.
        assertTrue(texts(editor).contains("191"));
        // Completing saves the reply and closes the editor; once it is finishing, the server's
        // replyContent must hold the new text.
        editor.findViewById(R.id.tv_complete).performClick();
        waitFor("the saved reply", () -> editor.isFinishing());
        assertEquals("我在直播，稍后回复", StandInServer.get().find("chatSettings", "userid", "2001").get("replyContent").getAsString());
    }

    @Test
    public void anAutoReplyOverTwoHundredCharactersIsRefused() {
        // The editor is built straight from a bare intent with an empty autoData, without any list
        // or settings screen before it.
        Intent intent = new Intent().putExtra("autoData", "");
        HYMsgListSettingAutoReplyActivity editor = Robolectric.buildActivity(HYMsgListSettingAutoReplyActivity.class, intent).setup().get();
        StringBuilder text = new StringBuilder();
        // 201 characters is one more than the 200 the refusal allows; after the refusal the editor
        // must stay open and its complete button must stay enabled.
        for (int i = 0; i < 201; i++) {
            text.append('字');
        }
        ((EditText) editor.findViewById(R.id.et_input)).setText(text);
        editor.findViewById(R.id.tv_complete).performClick();
        waitFor("the refusal", () -> "自动回复不能超过200字".equals(toast()));
        assertFalse(editor.isFinishing());
        assertTrue(editor.findViewById(R.id.tv_complete).isEnabled());
    }

    @Test
    public void teacherStartsANewChatFromTheContacts() {
        HYMsgContactListActivity contacts = fromMenu(R.id.ll_contact, HYMsgContactListActivity.class);
        waitFor("the contacts", () -> texts(contacts).contains("小明"));
        assertTrue(texts(contacts).contains("王老师的学员群"));
        ((EditText) contacts.findViewById(R.id.rv_conc_search)).setText("xiao");
        waitFor("the filtered list", () -> !texts(contacts).contains("王老师的学员群"));
        click(contacts.findViewById(R.id.rv_conc_list), "小明");
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals("1001", chat.getStringExtra("to_user_id"));
        assertEquals("0", chat.getStringExtra("isGroup"));
    }

    @Test
    public void teacherSearchesRecentContacts() {
        // Here the list is opened directly, without onTop or fromMenu, and the search screen is
        // built from the intent that the search icon started.
        HYTeacherMsgListActivity list = open(HYTeacherMsgListActivity.class);
        waitFor("the contacts", () -> texts(list).contains("小明"));
        list.findViewById(R.id.iv_search).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        HYRecentContactActivity search = Robolectric.buildActivity(HYRecentContactActivity.class, next).setup().get();
        EditText keyword = search.findViewById(R.id.tab_bar_keyword_et);
        keyword.setText("小明");
        // The search is run through the keyboard's search action, fired by hand once the keyword
        // is set.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_recc_list);
        // Exactly one result row must appear; clicking it starts a chat with user 1001.
        waitFor("the result", () -> results.getChildCount() == 1);
        click(results, "小明");
        assertEquals("1001", shadowOf(search).getNextStartedActivity().getStringExtra("to_user_id"));
    }
}
