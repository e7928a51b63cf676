/*
 * Opens HYUserHomepageActivity for a user, passing the id and the anchor flag as extras under the
 * two key constants; it does nothing when ClickThrottle.isClickAllowed() is false or the context
 * is null.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albefen.jiuducaijing.activity.userData.HYUserHomepageActivity;

/**
 * 类描述：跳转到用户的个人主页
 */

public class UserHomepageUtils {
    // 跳转到 HYUserHomepageActivity 时用的值的key
    private static final String PARAM_USER_ID_FOR_INTENT = "useid";
    /**
     * These strings are the bundle keys; whatever reads the extras has to use the same ones.
     */
    private static final String PARAM_IS_ANCHOR_FOR_INTENT = "isAnchor";

    /**
     * 跳转到用户个人主页
     * @param context 跳转时用的上下文
     * @param userIdOfUserHomepage 要跳转的用户的ID
     * @param isAnchor 该用户是否是主播
     */
    public static void openUserHomepage(Context context, String userIdOfUserHomepage, boolean isAnchor) {
        // Returns before building the intent when ClickThrottle.isClickAllowed() is false.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }

        if (context != null) {
            Intent intent = new Intent(context, HYUserHomepageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_USER_ID_FOR_INTENT, userIdOfUserHomepage);
            bundle.putBoolean(PARAM_IS_ANCHOR_FOR_INTENT, isAnchor);
            intent.putExtras(bundle);
            // Starts from whatever context is given; no new-task flag is added.
            context.startActivity(intent);
        }
    }
}
