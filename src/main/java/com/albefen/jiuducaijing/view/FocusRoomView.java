/*
 * Screen contract that lists FocusRoomBean results, shows messages, and receives a SmallVideoBean
 * together with a Bundle.
 */
package com.albefen.jiuducaijing.view;

import android.os.Bundle;

import com.albefen.jiuducaijing.bean.FocusRoomBean;
import com.albefen.jiuducaijing.bean.SmallVideoBean;

import java.util.List;

public interface FocusRoomView extends BaseView {
    void showFocusRooms(List<FocusRoomBean.ResultBean> smallVideoList);

    void showMessage(String msg);

    void showSmallVideo(SmallVideoBean bean, Bundle bundle);
}
