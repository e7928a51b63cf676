/*
 * Declares callbacks for counts labelled by a type string, item and collect lists, an error, a
 * result with type and time strings, a loading pair and hiding.
 */
package com.albefen.jiuducaijing.view;

import android.view.View;

import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.bean.VideoSpageItemInfo;

import java.util.List;

public interface VideoSpageView extends BaseView {
    void showVideoSpageCount(String countType, int count);

    void showVideoSpageItems(List<VideoSpageItemInfo.ResultBean> spageItems);

    void showVideoSpageError(String errorMsg);

    void showVideoSpageResult(String countType, String time, String result);

    /**
     * Takes an Android View with an int view type instead of a data bean.
     */
    void showCollectResult(View view, int viewType);

    void showCollectItems(List<MyCollectInfo.ResultBean> collectItems);

    void hideVideoSpage();

    void showVideoSpageLoading();

    void hideVideoSpageLoading();
}
