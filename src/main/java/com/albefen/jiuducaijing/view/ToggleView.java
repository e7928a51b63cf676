/*
 * Two callbacks telling the screen that a toggle switched on or off.
 */
package com.albefen.jiuducaijing.view;

public interface ToggleView extends BaseView {
    void onToggleOn();
    void onToggleOff();
}
