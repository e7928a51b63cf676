/*
 * Adds to ListDataView a callback that gives the index of the newly selected page.
 */
package com.albefen.jiuducaijing.view;

public interface PageSelectView extends ListDataView {
    /**
     * 页面被选中的回调接口
     * @param position
     */
    void onPageSelected(int position);
}
