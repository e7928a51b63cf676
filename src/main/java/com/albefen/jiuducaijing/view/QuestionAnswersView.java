package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.QuesAnswersListBean;

import java.util.List;

/**
 * 课程提问列表接口
 */

public interface QuestionAnswersView extends BaseView{
    /**
     * 返回列表信息
     * @param questionList list列表
     * @param isRefresh  刷新
     */
    void onQuestionAnswers(List<QuesAnswersListBean.ResultBean> questionList,boolean isRefresh);

    /**
     * 显示加载中..
     */
    void showQuestionLoading();

    /**
     * 隐藏加载中..
     */
    void hideQuestionLoading();
}
