/*
 * Two no-argument callbacks for becoming visible and invisible to the user; LazyFragment
 * implements both.
 */
package com.albefen.jiuducaijing.utils;

public interface VisibilityListener {
    void onVisibleToUser();
    void onInvisibleToUser();
}
