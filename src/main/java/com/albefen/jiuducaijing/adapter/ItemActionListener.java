package com.albefen.jiuducaijing.adapter;

/**
 * Callback with one no-argument method that reports an item action.
 */
public interface ItemActionListener {
    void onItemAction();
}
