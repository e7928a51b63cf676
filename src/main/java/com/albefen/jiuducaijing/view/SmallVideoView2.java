/*
 * Same shape as SmallVideoBeanView, but the added callback takes a SmallVideo with a Bundle.
 */
package com.albefen.jiuducaijing.view;

import android.os.Bundle;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.SmallVideo;

public interface SmallVideoView2<T extends BaseInfo> extends ItemListView<T> {
    void showSmallVideo(SmallVideo smallVideo, Bundle bundle);
}
