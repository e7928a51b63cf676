package com.albefen.jiuducaijing.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Starts the screen of the given instance's class with the given extras (none when null). */
public class ActivityLauncher<T extends Activity> {

    public void launch(Context context, T screen, Bundle extras) {
        Intent intent = new Intent(context, screen.getClass());
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
