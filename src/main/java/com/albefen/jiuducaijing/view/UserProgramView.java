package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;

/**
 * 查看老师的节目列表
 */

public interface UserProgramView extends BaseView {
    /**
     * 显示错误信息
     * @param msg 错误信息
     */
    void showProgramError(String msg);

    /**
     * 返回使用状态
     * @param vedioId 节目ID
     * @param followStatus 关注或取消关注
     */
    void onProgramStatus(String vedioId,int followStatus);

    /**
     * 返回列表的列表信息
     * @param userProgramBean
     * @param isRefresh
     */
    void onUserPrograms(UserHomepageProgramBean userProgramBean,boolean isRefresh);

    /**
     * 显示节目数量
     * @param programCount 节目数量
     */
    void showProgramCount(int programCount);

}
