/*
 * Declares a callback for a HotSpotDetailBean with a more flag and an argument-free hideLoading.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.HotSpotDetailBean;

public interface HotSpotDetailView extends BaseView {
    void showHotSpotDetail(HotSpotDetailBean hotSpotDetailBean, boolean more);

    void hideLoading();
}
