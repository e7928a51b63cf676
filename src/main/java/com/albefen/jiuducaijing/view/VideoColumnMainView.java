/*
 * Declares first-show and update callbacks for a VideoColumnMainBean, plus one to hide.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.VideoColumnMainBean;

public interface VideoColumnMainView extends BaseView {
    void showColumnMain(VideoColumnMainBean videoColumnMainBean);

    void updateColumnMain(VideoColumnMainBean videoColumnMainBean);

    void hideColumnMain();
}
