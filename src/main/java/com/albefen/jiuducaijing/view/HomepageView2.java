/*
 * Screen contract for the home page. It receives the page data, live data and a BigCoffeeInfo
 * section separately, has empty, error and loading states, and offers showItem taking a URL, a
 * title and an integer type.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BigCoffeeInfo;
import com.albefen.jiuducaijing.bean.HomeLiveBean;
import com.albefen.jiuducaijing.bean.HomepageBean;

public interface HomepageView2 extends BaseView {
    /**
     * 首页
     */
    void showHomepage(HomepageBean.ResultBean bean);
    void showHomeLive(HomeLiveBean bean);
    void showEmptyView();
    void showErrorView();
    void showBigCoffee(BigCoffeeInfo.ResultBean bean);
    void hideLoading();
    void showItem(String url, String title, int type);
}
