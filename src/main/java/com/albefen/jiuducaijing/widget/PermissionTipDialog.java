package com.albefen.jiuducaijing.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Shown by PermissionHelper when a permission was refused for good: tells the user, and when
 * isGoSetting is true offers to open the app's settings page to grant it there.
 */
public class PermissionTipDialog {

    public PermissionTipDialog(final Context context, String title, String message, boolean isGoSetting) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? "权限提示" : title)
                .setMessage(TextUtils.isEmpty(message) ? "所需权限已被拒绝，请在设置中开启" : message);
        if (isGoSetting) {
            builder.setPositiveButton("去设置", (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
            builder.setNegativeButton("取消", null);
        } else {
            builder.setPositiveButton("知道了", null);
        }
        builder.show();
    }
}
