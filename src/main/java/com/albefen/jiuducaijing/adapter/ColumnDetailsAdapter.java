/*
 * Binds the rows of a column's list on top of LineBaseAdapter, whose convert runs first. Each row
 * gets an icon chosen by type, its text fields, and a pay indicator. The pay indicator comes from
 * the item's isPay flag combined with the adapter-wide freeMode switch. freeMode can be passed to
 * the constructor or changed with setFreeMode, but convert reads it at bind time, so a change
 * reaches only rows bound after it.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ColumnDetailsInfo;
import com.albefen.jiuducaijing.utils.TextViewUtils;

public class ColumnDetailsAdapter extends LineBaseAdapter<ColumnDetailsInfo.ResultBean.ListBean, BaseViewHolder> {
    /**
     * Value of isPay that marks an item as paid.
     */
    public static final String FLAG_ON = "1";
    private final String DEFAULT_TYPE = "2";
    /**
     * When true, unpaid items are shown without the lock image; read on every convert call.
     */
    private boolean freeMode;

    public ColumnDetailsAdapter() {
        super(R.layout.item_colum_list);
    }

    public ColumnDetailsAdapter(boolean freeMode) {
        this();
        this.freeMode = freeMode;
    }

    public void setFreeMode(boolean freeMode) {
        this.freeMode = freeMode;
    }

    public boolean getFreeMode() {
        return freeMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnDetailsInfo.ResultBean.ListBean item) {
        // Lets LineBaseAdapter do its part of the binding before this class sets its own views.
        super.convert(helper, item);

        TextView clickAmountTv = (TextView) helper.getView(R.id.click_amount_tv);
        //type 为 2 时显示播放图标，否则显示阅读图标
        int typeDrawableRes = DEFAULT_TYPE.equals(item.getType()) ? R.drawable.play_gray : R.drawable.read;
        // The icon goes to the left of the count text and is drawn at its intrinsic size.
        Drawable clickDrawble = mContext.getResources().getDrawable(typeDrawableRes);
        clickAmountTv.setCompoundDrawablesWithIntrinsicBounds(clickDrawble, null, null, null);

        //序号
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.order_num_tv), item.getSort());
        //标题
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.title_tv), item.getTitle());
        //时间
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.time_tv), item.getCreatetime());
        //浏览量
        TextViewUtils.setTextOrEmpty(clickAmountTv, item.getClickcount());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.click_amount_tv), item.getClickcount());
        //评论量
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.comment_amount_tv), item.getFcncommentnum());
        //付费状态
        if (FLAG_ON.equals(item.getIsPay())) {
            helper.setGone(R.id.pay_status_tv,true);
            helper.setGone(R.id.lock_img,false);
        } else {
            //检测专栏是否免费观看
            if (freeMode) {
                helper.setGone(R.id.lock_img,false);
                helper.setGone(R.id.pay_status_tv,false);
            } else {
                helper.setGone(R.id.pay_status_tv,false);
                helper.setGone(R.id.lock_img,true);
            }
        }

    }
}
