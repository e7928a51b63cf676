/*
 * Declares VIP detail callbacks: the detail ResultBean, a BuyCourseBean, comments with a more flag
 * and a clear, the account, payment error, result and state strings, a loading pair and a refresh.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BuyCourseBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.VipCommentsBean;
import com.albefen.jiuducaijing.bean.VipDetail;

import java.util.List;

public interface VipDetailView extends BaseView {
    void showVipDetail(VipDetail.ResultBean resultBean);

    void showBuyCourse(BuyCourseBean buyCourseBean);

    void showVipComments(List<VipCommentsBean.ResultBean> resultBeans, boolean more);

    void clearVipComments();

    void showVipAccount(UserAccount userAccount);

    void showVipPayError(String errorMsg);

    void showVipPayResult(String result);

    void showVipPayState(String result);

    void showVipLoading();

    void hideVipLoading();

    void refreshVip();
}
