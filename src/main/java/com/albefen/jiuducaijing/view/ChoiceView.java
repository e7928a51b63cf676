/*
 * Screen contract for a feed screen that receives item lists, live data with a refresh flag, short
 * videos with a Bundle, stocks, a result code and plain messages, each through its own method.
 */
package com.albefen.jiuducaijing.view;

import android.os.Bundle;

import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.HomeLiveDataBean;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.bean.StockListBean;

public interface ChoiceView extends BaseView {
    void showResult(int code, String msg);
    void showChoiceItems(ChoiceItemInfo info);
    void showLiveData(HomeLiveDataBean.ResultBean bean, boolean refresh);
    void showSmallVideo(SmallVideoBean bean, Bundle bundle);
    void showStocks(StockListBean bean);
    void showMessage(String msg);
}
