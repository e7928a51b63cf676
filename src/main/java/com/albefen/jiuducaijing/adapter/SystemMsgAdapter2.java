/*
 * Binds a system message row: the message time split into date and time fields, the title and the
 * content. Only when the page type given at construction is 2 does it add a clickable link, whose
 * label depends on the numeric message type. Taps on that link reach the adapter's child-click
 * listener.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SystemInformInfo;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;

/**
 * @description: 系统消息列表适配器
 */
public class SystemMsgAdapter2 extends BaseQuickAdapter<SystemInformInfo.ResultBean, BaseViewHolder> {
    /**
     * Each label is joined with arrowSuffix before display.
     */
    private static final String seeLabel = "点击查看";
    private static final String accountLabel = "点击进入我的账户";
    private static final String incomeLabel =  "点击进入我的收益";
    private static final String arrowSuffix = "   >>";
    /**
     * Fixed at construction; only the value 2 enables the link.
     */
    private int pageType;

    public SystemMsgAdapter2(int pageType) {
        super(R.layout.item_system_msg);
        this.pageType = pageType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemInformInfo.ResultBean item) {
        // 设置日期和时间
        String msgTime = item.getMsgTime();
        if(msgTime != null){
            // The time is split on single spaces: the first piece goes to data_tv and the second,
            // if there is one, to time_tv. With no space, time_tv is not set and keeps what the
            // recycled view showed.
            String[] times = msgTime.split(" ");
            TextViewUtils.setTextOrEmpty(helper.getView(R.id.data_tv),times[0]);
            if (times.length > 1) TextViewUtils.setTextOrEmpty(helper.getView(R.id.time_tv),times[1]);
        }else {
            TextViewUtils.setTextOrEmpty(helper.getView(R.id.data_tv),"");
            TextViewUtils.setTextOrEmpty(helper.getView(R.id.time_tv),"");
        }

        // 设置标题和内容
        helper.setText(R.id.title_tv,item.getTitle());
        helper.setText(R.id.content_tv,item.getContent());

        // 默认隐藏查看入口，pageType 为 2 时按消息类型显示
        helper.setGone(R.id.see_tv,false);
        if(pageType == 2) {
            try {
                // A null or non-numeric msgType throws NumberFormatException, caught below, which
                // leaves the link hidden by the earlier setGone.
                int type = Integer.parseInt(item.getMsgType());
                switch (type) {
                    case 3:
                    case 5:
                    case 23:
                        helper.setText(R.id.see_tv, seeLabel + arrowSuffix);
                        helper.setGone(R.id.see_tv, true);
                        helper.addOnClickListener(R.id.see_tv);
                        break;
                    case 10:
                    case 11:
                    case 25:
                        // Income messages show a link only for anchors; other users see none.
                        if(UserInfo.isAnchor()){
                            helper.setText(R.id.see_tv, incomeLabel + arrowSuffix);
                            helper.setGone(R.id.see_tv, true);
                            helper.addOnClickListener(R.id.see_tv);
                        }else {
                            helper.setGone(R.id.see_tv, false);
                        }
                        break;
                    case 13:
                    case 14:
                        helper.setText(R.id.see_tv, accountLabel + arrowSuffix);
                        helper.setGone(R.id.see_tv, true);
                        helper.addOnClickListener(R.id.see_tv);
                        break;
                    default:
                        // Types not listed never get a link.
                        helper.setGone(R.id.see_tv, false);
                        break;
                }
            }catch (NumberFormatException e){
                LogUtils.logError("SystemMsgAdapter",e.getMessage());
            }
        }
    }
}
