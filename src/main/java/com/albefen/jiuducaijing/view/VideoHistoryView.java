/*
 * Declares callbacks for a VideoHistoryBean with a more flag, an empty state from the flag, hiding
 * and clearing.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.VideoHistoryBean;

public interface VideoHistoryView extends BaseView {
    void showVideoHistory(VideoHistoryBean videoHistoryBean, boolean more);

    void showVideoHistoryEmpty(boolean more);

    void hideVideoHistory();

    void clearVideoHistory();
}
