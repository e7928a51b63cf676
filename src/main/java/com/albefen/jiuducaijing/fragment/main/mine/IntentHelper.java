/*
 * Starts activities for a caller. Both methods return without doing anything when the given
 * Activity or Context is null.
 */
package com.albefen.jiuducaijing.fragment.main.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

//
// 跳转辅助类
//
public class IntentHelper {
    //
    // 打开web页面
    //
    public static void startWebActivity(Activity activity, Class clazz, String title, String url) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        Bundle bundle = new Bundle();
        // The opened page receives its address and title as string extras under the keys url and
        // title, and it must read them by these names.
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    
    //
    // 直接打开某页面
    //
    public static void startActivity(Context context, Class clazz) {
        if (null == context) {
            return;
        }
        final Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }
}
