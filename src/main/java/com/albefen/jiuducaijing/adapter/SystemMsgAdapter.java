package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SystemMsgInfo;

public class SystemMsgAdapter extends c_2<SystemMsgInfo, e_2 > {
    public SystemMsgAdapter() {
        super(R.layout.item_system_list);
    }

    /**
     *将数据与item视图进行绑定
     * @param helper
     * @param item
     */
    @Override
    protected void a(e_2 helper, SystemMsgInfo item) {


        helper.a(R.id.system_image,false);
        helper.a(R.id.system_time,false);


        // Type "1" is labelled 系统通知. Any other value, null included, falls to 互动消息.
        helper.a(R.id.tv_nickName, "1".equals(item.getType()) ? "系统通知":"互动消息");

        helper.a(R.id.tv_first_message, TextUtils.isEmpty(item.getContent()) ? "":item.getContent());

        helper.a(R.id.tv_time, TextUtils.isEmpty(item.getCreatetime()) ? "":item.getCreatetime());

        // An isRead other than "1" or "0", null included, leaves iv_notify as last bound on this
        // recycled row.
        if("1".equals(item.getIsRead())){
            helper.a(R.id.iv_notify,false);
        }else if("0".equals(item.getIsRead())){
            helper.a(R.id.iv_notify,true);
        }




    }

}
