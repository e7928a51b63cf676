/*
 * Three hooks bracketing a data load: start, end, or failure.
 */
package com.albefen.jiuducaijing.SeekModule.contract;

/** The search screen. */
public interface SeekView {
    void onDataLoadStart();

    void onDataLoadEnd();

    void onDataLoadFailed();
}
