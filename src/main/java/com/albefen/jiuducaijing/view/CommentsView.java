/*
 * Declares comment list callbacks: data with a more flag, an empty state and a state that take
 * only the flag, a per-position result message, and hiding.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.CommentsListBean;

import java.util.ArrayList;

public interface CommentsView extends BaseView {
    void showComments(ArrayList<CommentsListBean.ResultBean> commemtsData, boolean more);

    void showCommentsEmpty(boolean more);

    void showCommentsState(boolean more);

    void showCommentResult(int position, String msg);

    void hideComments();
}
