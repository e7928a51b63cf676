package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.RecentContactSbean;

/**
 * 最近联系人
 */

public interface RecentContactView extends BaseView {
    /**
     * 返回联系人
     * @param result 联系人的信息
     */
    void onRecentContact(RecentContactSbean result);

    /**
     * 最近联系人列表为空
     */
    void showRecentEmpty();
}
