/*
 * Inherits the three homepage info callbacks and adds one for a count labelled by a type string.
 */
package com.albefen.jiuducaijing.view;

public interface UserHomepageListView extends UserHomepageInfoView {
    void showHomepageListCount(String type, int count);
}
