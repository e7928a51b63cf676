/*
 * Declares a callback taking an AppHomepage.ResultBean with a CircleBean list, one reporting a
 * user id, message and position, and one to hide.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AppHomepage;
import com.albefen.jiuducaijing.bean.CircleBean;

import java.util.List;

public interface HomepageView extends BaseView {
    void showHomepage(AppHomepage.ResultBean resultBean, List<CircleBean> list);

    void showHomepageResult(String userId, String msg, int position);

    void hideHomepage();
}
