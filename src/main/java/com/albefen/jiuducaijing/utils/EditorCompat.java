package com.albefen.jiuducaijing.utils;

import android.content.SharedPreferences;

/**
 * Saves a preferences editor's changes for PrefsHelper: in memory at once, on disk in the background.
 */
final class EditorCompat {

    private EditorCompat() {
    }

    static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
