/*
 * Callbacks a live-detail screen implements to receive the fetched live detail, lock items and
 * messages. It is also told when the live starts or ends and when to hide loading.
 */
package com.albefen.jiuducaijing.live.view;

import com.albefen.jiuducaijing.bean.LiveMainBean;
import com.albefen.jiuducaijing.bean.LockItem;
import com.albefen.jiuducaijing.view.BaseView;

import java.util.List;

public interface LiveDetailView extends BaseView {

    void showLiveDetail(LiveMainBean.ResultBean liveDetail);

    void showMessage(String text);

    void showLockItems(List<LockItem> lockItems);

    void onLiveStart();

    void onLiveEnd();

    void hideLoading();

}
