/*
 * Binds the user's own circle posts to item_gridview_circle rows: author, start time, title,
 * content, classify name and review status. Every row shows the current user's avatar. The delete
 * button is registered as a child click for the host, and the top line is shown only on the first
 * row.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HostCircleInfo;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.utils.TextViewUtils;

public class HostCircleAdapter extends BaseQuickAdapter<HostCircleInfo.ResultBean, BaseViewHolder> {

    /**
     * Review codes compared with getShenhe: "0" labels the post as under review and "2" as
     * rejected.
     */
    public static final String SHENHE_PENDING = "0";
    public static final String SHENHE_REJECTED = "2";

    public HostCircleAdapter() {
        super(R.layout.item_gridview_circle);
    }

    @Override
    protected void convert(BaseViewHolder helper, HostCircleInfo.ResultBean item) {
        // setGone with true means visible, so the line is shown only at adapter position 0 and is
        // gone on every other row.
        helper.setGone(R.id.line_view, helper.getAdapterPosition() == 0);

        TextViewUtils.setTextOrEmpty(helper.getView(R.id.answer_name), item.getUsername());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.answer_time_tv), item.getStart());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.title_tv), item.getTitle());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.answer_fcnmesginfo), item.getContent());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.answer_rewardprice), item.getClassifyName());

        String str = "";
        String shenhe = item.getShenhe();
        // An empty review code, or any code other than the two constants, leaves the label empty.
        if (!TextUtils.isEmpty(shenhe)) {
            if (shenhe.equals(SHENHE_PENDING)) {
                str = "审核中";
            } else if (shenhe.equals(SHENHE_REJECTED)) {
                str = "审核驳回";
            }
        }
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.check_tv), str);

        // The avatar comes from the stored current user rather than from the item, so every row
        // shows the same image. notlogin is shown until it loads.
        String im = UserInfo.getPerson().getHeadimage();
        Glide.with(mContext)
                .load(im)
                .dontAnimate()
                .placeholder(R.mipmap.notlogin)
                .into((ImageView) helper.getView(R.id.answer_headimage));
        helper.addOnClickListener(R.id.delete_tv);

        item.getImgurl();
    }
}
