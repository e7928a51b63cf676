/*
 * Declares anchor callbacks: bean data, EmptyBean results for a first and an update call, an error
 * string, a typed BaseInfo item, a refresh and a loading pair.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AnchorUserBean;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.FocusUsersInfo;
import com.albefen.jiuducaijing.bean.ShareBean;

public interface AnchorView extends BaseView {
    void showAnchor(AnchorUserBean anchorUserBean);

    /**
     * Overloaded with FocusUsersInfo and ShareBean variants below; the argument's static type
     * picks one, so a bare null argument will not compile without a cast.
     */
    void showAnchorDetail(AnchorUserBean.ResultBean anchorUserBean);

    void showAnchorResult(EmptyBean result);

    void updateAnchorResult(EmptyBean result);

    void showAnchorError(String result);

    void showAnchorDetail(FocusUsersInfo.ResultBean result);

    void showApprenticesDetail(ApprenticesPlanDetail.ResultBean resultBean);

    void refreshAnchor();

    void showAnchorDetail(ShareBean.ResultBean result);

    void showAnchorItem(BaseInfo baseInfo, int type);

    void showAnchorLoading();

    void hideAnchorLoading();
}
