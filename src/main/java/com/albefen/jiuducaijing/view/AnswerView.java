/*
 * Declares callbacks that report an EmptyBean result with an int type, an error string, a content
 * string with its answer list, and a content string with a count.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AnswerItemBean;
import com.albefen.jiuducaijing.bean.EmptyBean;

import java.util.List;

public interface AnswerView extends BaseView {
    void showAnswerResult(EmptyBean result, int type);

    void showAnswerError(String string);

    void showAnswerList(String content, List<AnswerItemBean.ResultBean> contentList);

    void showAnswerCount(String content, int count);
}
