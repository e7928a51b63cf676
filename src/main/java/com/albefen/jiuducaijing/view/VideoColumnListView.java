/*
 * Declares a callback for a VideoColumnListBean and one to hide it.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.VideoColumnListBean;

public interface VideoColumnListView extends BaseView {
    void showColumnList(VideoColumnListBean videoColumnListBean);

    void hideColumnList();
}
