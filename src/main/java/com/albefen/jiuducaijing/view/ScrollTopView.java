package com.albefen.jiuducaijing.view;

/**
 * 用于在列表中显示顶部按钮，在切换的时候使用，将列表快速移动到顶部
 */

public interface ScrollTopView extends ListDataView {
    /**
     * 滚动到顶部
     */
    void scrollToTop();
}
