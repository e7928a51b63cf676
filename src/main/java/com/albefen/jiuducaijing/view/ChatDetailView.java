package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.IsPastInfo;
import com.albefen.jiuducaijing.bean.PrivateChatInitBean;
import com.albefen.jiuducaijing.bean.TeacherEvalBean;

/**
 * 投顾聊天室的接口
 */

public interface ChatDetailView extends ApprenticesPlanView {
    /**
     * 服务请求结果的信息
     * @param emptyBean
     */
    void onChatActionResult(EmptyBean emptyBean);

    /**
     * 显示学徒详情信息
     * @param result
     */
    void onIsPastInfo(IsPastInfo.ResultBean result);

    /**
     * 聊天室信息
     * @param privateChatInitBean
     */
    void onPrivateChatInit(PrivateChatInitBean privateChatInitBean);

    /**
     *老师正在被评分
     * @param teacherEvalBean
     */
    void onTeacherEval(TeacherEvalBean teacherEvalBean);

    /**
     * 关注结果的信息
     * @param emptyBean
     */
    void onChatFollowResult(EmptyBean emptyBean);

    /**
     * 显示加载中
     */
    void showChatLoading();


    /**
     * 隐藏加载中
     */
    void hideChatLoading();

    /**
     * 不在服务时间内显示的信息
     */
    void showChatEmpty();

    /**
     * 刷新界面
     */
    void refreshChat();

    /**
     * 关闭该界面
     */
    void closeChat();
}
