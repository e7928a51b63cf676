/*
 * Declares show and hide callbacks for an IndividualCommentChildBean.ResultBean, plus a pair that
 * shows and hides loading.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.IndividualCommentChildBean;

public interface IndividualCommentView extends BaseView {
    void showIndividualComment(IndividualCommentChildBean.ResultBean resultBean);

    void hideIndividualComment();

    void showIndividualLoading();

    void hideIndividualLoading();
}
