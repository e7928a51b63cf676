package com.albefen.jiuducaijing.messages;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYTeacherMsgListActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYUserMsgListActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.StandInServer;

/** The private-message contact lists (viewer and teacher), opening a chat, deleting a row. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    @Before
    public void setUp() {
        // Only the server is set up here; each test signs in its own user, because the screen open
        // returns depends on who is signed in.
        TestApp.server();
    }

    /** Tells the activity manager which screen is on top, as a device does (ImEngine asks it). */
    static void onTop(Activity activity) {
        // The shadow activity manager is given one task, with this activity as both its top and
        // its base.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        task.baseActivity = activity.getComponentName();
        ShadowActivityManager manager = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
        manager.setTasks(Collections.singletonList(task));
    }

    /** The screen MessageNavigator opens for the signed-in user, started as it starts it. */
    static <T extends Activity> T open(Class<T> expected) {
        // A plain activity is built only to act as the caller; the intent openUserMessages starts
        // from it is checked against the expected class, and the real screen is then built from
        // that intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MessageNavigator.openUserMessages(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void viewerSeesContactsAndOpensAChat() {
        signIn("1001");
        HYUserMsgListActivity activity = open(HYUserMsgListActivity.class);
        onTop(activity);
        waitFor("the contacts", () -> texts(activity).contains("王老师"));
        // Besides the contact's name, the row must show the welcome text and the online marker.
        assertTrue(texts(activity).contains("欢迎咨询，有问题随时留言"));
        assertTrue(texts(activity).contains("●  在线"));

        // click finds the TextView holding the name and climbs to the nearest view with a click
        // listener; the chat must open with user 2001 and isGroup 0.
        click(activity.findViewById(R.id.srlv_msg), "王老师");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(HYPrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("to_user_id"));
        assertEquals("0", chat.getStringExtra("isGroup"));
    }

    @Test
    public void swipeDeleteRemovesTheContact() {
        signIn("1001");
        HYUserMsgListActivity activity = open(HYUserMsgListActivity.class);
        onTop(activity);
        waitFor("the contacts", () -> texts(activity).contains("王老师"));
        // Deleting row 0 must show the success toast, take the name off the screen and remove chat
        // c1001-2001 from the server's chatContacts.
        swipeDelete(activity, 0);
        waitFor("the delete", () -> "删除成功".equals(toast()));
        assertFalse(texts(activity).contains("王老师"));
        assertNull(StandInServer.get().find("chatContacts", "chatId", "c1001-2001"));
    }

    @Test
    public void deletingAContactTheServerNoLongerHasShowsItsMessage() {
        signIn("1001");
        HYUserMsgListActivity activity = open(HYUserMsgListActivity.class);
        onTop(activity);
        waitFor("the contacts", () -> texts(activity).contains("王老师"));
        // The contact is removed on the server only after the list has loaded, so the row is still
        // on screen; the delete must then show the not-found toast and keep the row.
        StandInServer.get().list("chatContacts").remove(StandInServer.get().find("chatContacts", "chatId", "c1001-2001"));
        swipeDelete(activity, 0);
        waitFor("the refusal", () -> "该联系人不存在".equals(toast()));
        assertTrue(texts(activity).contains("王老师"));
    }

    @Test
    public void teacherSeesPinnedGroupAndOpensItAsAGroup() {
        signIn("2001");
        HYTeacherMsgListActivity activity = open(HYTeacherMsgListActivity.class);
        onTop(activity);
        // The teacher must see the group together with the single contact, and the settings icon
        // ChatSettingsTest uses must be visible; the group opens with id 9001 and isGroup 1.
        waitFor("the contacts", () -> texts(activity).contains("王老师的学员群"));
        assertTrue(texts(activity).contains("小明"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_set).getVisibility());
        click(activity.findViewById(R.id.srlv_msg), "王老师的学员群");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("9001", chat.getStringExtra("to_user_id"));
        assertEquals("1", chat.getStringExtra("isGroup"));
    }

    /** Opens a row's swipe menu and taps its delete item. */
    static void swipeDelete(Activity activity, int position) {
        SwipeMenuRecyclerView list = activity.findViewById(R.id.srlv_msg);
        // The swipe menu is opened without a touch gesture. The same number serves as the child
        // index, which matches the adapter position for rows counted from the top of an unscrolled
        // list; callers here pass 0.
        list.smoothOpenRightMenu(position, 0);
        list.getChildAt(position).computeScroll();
        click(list, "删除");
    }

    /** The text of the last toast (the app's toasts are a custom view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns the text of the app's tv_message_toast view when the latest toast has one, and
        // otherwise Robolectric's recorded text of the latest toast.
        TextView text = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_message_toast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the nearest clickable view around the text shown in root (a row, a menu item). */
    static void click(View root, String text) {
        // If no view shows the text, find returns null and the loop below throws a
        // NullPointerException.
        View view = find(root, text);
        // The climb stops at the first view with a click listener, so the TextView itself is
        // clicked when it has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View root, String text) {
        // A depth-first search that returns the first TextView whose whole text equals the given
        // text, or null; contentEquals compares the CharSequence, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched one whole subtree at a time, so a match under an earlier child
            // wins over one under a later child.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
