/*
 * Starts the target screen from the given context. The bound on T limits target to subclasses of
 * T, and a null extras Bundle adds nothing to the Intent.
 */
package com.albefen.jiuducaijing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen with the given extras.
 */
public class ActivityNavigator<T extends Activity> {

    public void startActivity(Context context, Class<? extends T> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
