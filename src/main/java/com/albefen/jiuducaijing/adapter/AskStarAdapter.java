/*
 * Binds each host entry into a row: name, category, room code and signature are written as plain
 * text, a status label is derived from the entry's status code, and a round avatar is loaded from
 * its URL. The library calls convert on every bind, so each view is set again from the current
 * item each time.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AskStarBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AskStarAdapter extends BaseQuickAdapter<AskStarBean.ResultBean, BaseViewHolder> {
    public AskStarAdapter() {
        super(R.layout.ask_star_dialog_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskStarBean.ResultBean item) {
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.teacher_name_tv),item.getNickname());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.classify_tv),item.getClassifyname());

        // An empty status hides the label below, and null, empty and unknown codes all end up
        // here. Only code "2" swaps the pink background for gray, so "1" and "3" keep the pink
        // default.
        String status="";
        int res = R.drawable.background_tv_pink;
        if (!TextUtils.isEmpty(item.getStatus())){
            if (item.getStatus().equals("1")){
                status = "直播中";
            }else if (item.getStatus().equals("2")){
                status = "未开播";
                res = R.drawable.background_lable_gray;
            }else if (item.getStatus().equals("3")){
                status = "精彩视频";
            }
        }
        if (status.equals("")){
            helper.setGone(R.id.live_status_tv,false);
        }else {
            helper.setGone(R.id.live_status_tv,true);
            helper.setBackgroundRes(R.id.live_status_tv,res);
            TextViewUtils.setTextOrEmpty(helper.getView(R.id.live_status_tv),status);
        }

        TextViewUtils.setTextOrEmpty(helper.getView(R.id.room_code_tv),item.getRoomcode());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.signature_tv),item.getSignature());

        String headImage = item.getHeadimage();
        // The avatar is requested only for a non-empty URL, and a failed load shows the notlogin
        // image.
        if (!TextUtils.isEmpty(headImage)) {
            Picasso.with(mContext).load(headImage).error(R.mipmap.notlogin).into((CircleImageView) helper.getView(R.id.user_icon_img));
        }
    }
}
