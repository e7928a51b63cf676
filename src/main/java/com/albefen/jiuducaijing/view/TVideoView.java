/*
 * Declares a callback for a TVideoBean.ResultBean list and an argument-free hide.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.TVideoBean;

import java.util.List;

public interface TVideoView extends BaseView {
    void showTVideos(List<TVideoBean.ResultBean> resultBeans);

    void hideTVideos();
}
