/*
 * Declares hooks for the seven Activity lifecycle stages, each receiving the Activity concerned;
 * onCreate and onSaveInstanceState also receive the state Bundle.
 */
package com.albefen.jiuducaijing.callback;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityLifecycleCallback {
    void onStart(Activity activity);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

}
