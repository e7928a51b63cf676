/*
 * Callbacks for a row tap, with its content view and adapter position, and for a delete tap.
 */
package com.albefen.jiuducaijing.utils.Launch;

import android.view.View;

/**
 * 列表项点击与删除按钮点击的回调
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
