package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.SystemInformInfo;

import java.util.List;

/**
 * 系统消息列表View
 */

public interface SystemNoticeView extends ListDataView{
    /**
     * 返回list列表
     * @param list
     */
    void onSystemNotices(List<SystemInformInfo.ResultBean> list);

    /**
     * 没有获取到系统通知信息
     */
    void showNoticeEmpty();
}
