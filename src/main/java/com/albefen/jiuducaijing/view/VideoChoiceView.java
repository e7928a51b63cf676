/*
 * Declares callbacks to show or append a VideoChoiceListBean with a more flag, report an error
 * with a type and id, and show a state from the flag alone.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.VideoChoiceListBean;

public interface VideoChoiceView extends BaseView {
    void showVideoChoices(VideoChoiceListBean data, boolean more);

    void appendVideoChoices(VideoChoiceListBean data, boolean more);

    void showVideoChoiceError(String msg, String type, int id);

    void showVideoChoiceState(boolean more);
}
