/*
 * Opens the private-message screens by building an intent for each target activity and starting it
 * at once. Parameters passed in travel as intent extras, and no result is awaited here.
 */
package com.albefen.jiuducaijing.utils.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albefen.jiuducaijing.activity.app.HYSystemMsgActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYMsgContactListActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYMsgListSettingActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYRecentContactActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYTeacherMsgListActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYUserMsgListActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;

/**
 * 私信界面导航工具
 *
 */

public class MessageNavigator {
    /**
     * These are shared keys and a request code. CHAT_ONLINE and REPLY_CONTENT key the extras built
     * in openMessageSettings.
     */
    public static final int REQUEST_CODE = 1001;
    public static final String AUTO_DATA = "autoData";
    public static final String CHAT_ONLINE = "chatOnline";
    public static final String REPLY_CONTENT = "replyContent";

    public static void openSystemMessages(Context context, int type) {
        Intent intent = new Intent(context, HYSystemMsgActivity.class);
        // The type travels under the literal key "type", not under one of the constants above.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openUserMessages(Context context) {

        // Anchor users get the teacher message list, and all other users get the user message
        // list.
        if (UserInfo.isAnchor()) {
            context.startActivity(new Intent(context, HYTeacherMsgListActivity.class));
        } else
            context.startActivity(new Intent(context, HYUserMsgListActivity.class));
    }

    public static void openMessageSettings(Context context, boolean msgOnline, String msgContent) {
        Intent intent = new Intent(context, HYMsgListSettingActivity.class);

        // The online flag and the reply text go into one Bundle, and a null msgContent is stored
        // as null.
        Bundle bundle = new Bundle();
        bundle.putBoolean(CHAT_ONLINE, msgOnline);
        bundle.putString(REPLY_CONTENT, msgContent);

        intent.putExtras(bundle);

        // No new-task flag is added to any of these intents, so the context should be an Activity.
        context.startActivity(intent);
    }

    public static void openContacts(Context context) {
        context.startActivity(new Intent(context, HYMsgContactListActivity.class));
    }

    public static void openRecentContacts(Context context) {
        context.startActivity(new Intent(context, HYRecentContactActivity.class));
    }
}
