/*
 * Binds system message rows with a sender label chosen by type, content text, creation time, and
 * an unread dot driven by isRead.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SystemMsgInfo;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgInfo, BaseViewHolder > {
    public SystemMsgAdapter() {
        super(R.layout.item_system_list);
    }

    /**
     *将数据与item视图进行绑定
     * @param helper
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder helper, SystemMsgInfo item) {


        // The image and time views with these ids are hidden on every row, while tv_time is a
        // separate view filled below.
        helper.setGone(R.id.system_image, false);
        helper.setGone(R.id.system_time, false);


        // Type "1" gets the system label, and any other type, null included, gets the interaction
        // label.
        helper.setText(R.id.tv_nickName, "1".equals(item.getType()) ? "系统通知":"互动消息");

        helper.setText(R.id.tv_first_message, TextUtils.isEmpty(item.getContent()) ? "":item.getContent());

        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getCreatetime()) ? "":item.getCreatetime());

        // "1" hides the dot and "0" shows it, and any other value leaves the dot as the recycled
        // row last had it.
        if("1".equals(item.getIsRead())){
            helper.setGone(R.id.iv_notify, false);
        }else if("0".equals(item.getIsRead())){
            helper.setGone(R.id.iv_notify, true);
        }




    }

}
