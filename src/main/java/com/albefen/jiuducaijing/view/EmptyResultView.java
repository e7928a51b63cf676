package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;

/**
 * 只收到请求是否成功
 */

public interface EmptyResultView extends BaseView {
    /**
     * 获取任意请求成功的结果
     * @param emptyBean
     */
    void onEmptyResult(EmptyBean emptyBean);

}
