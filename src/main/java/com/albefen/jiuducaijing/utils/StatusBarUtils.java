/*
 * Three static helpers for the status bar, each doing nothing below its minimum Android version.
 * setStatusBar replaces the decor view's system UI flags while setLightMode adds to them, so
 * setLightMode must come after setStatusBar for the dark icons to stay.
 */
package com.albefen.jiuducaijing.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色工具
 */
public class StatusBarUtils {

    /**
     * Colours the status bar; alpha (0-255) darkens the colour by that much black.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and the draws-system-bar-backgrounds flag
            // added, or setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // keep is the share of the colour that remains: alpha 0 keeps the colour, alpha 255
            // gives black, and a red channel of 200 with alpha 51 gives 200 × 0.8 + 0.5 = 160.5,
            // cut to 160; the result is always fully opaque.
            float keep = 1 - alpha / 255f;
            window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * keep + 0.5),
                    (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5)));
        }
    }

    /**
     * Dark status bar icons, for light status bar colours (Android 6.0 and up).
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs the flag in, so flags already set on the decor view stay.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Transparent status bar with the page drawn beneath it.
     */
    public static void setStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Assigns rather than ORs, which clears any flag set earlier, a light status bar one
            // included.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
