/*
 * Declares two display callbacks, one fed an AboutMe bean and one fed plain text.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AboutMe;

public interface AboutMeView extends BaseView {
    void showAboutMe(AboutMe aboutMe);

    void showAboutMeText(String text);
}
