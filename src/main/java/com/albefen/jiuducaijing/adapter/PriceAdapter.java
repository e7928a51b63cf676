/*
 * Binds subscription price options to item_price rows. The selected option gets a red stroke, red
 * text and the bottom marker, and the others get a gray stroke and black text. Each row shows the
 * price in diamonds and the period as a count plus a unit. Margins are set by position, so even
 * and odd positions get their 15dp gaps on opposite sides.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.utils.ScreenUtils;

public class PriceAdapter extends BaseQuickAdapter<ApprenticesPlanDetail.ResultBean.NewLetter, BaseViewHolder> {

    /**
     * Period type codes compared with getType.
     */
    private static final String PERIOD_DAY = "0";
    private static final String PERIOD_MONTH = "1";
    private static final String PERIOD_YEAR = "2";

    public PriceAdapter() {
        super(R.layout.item_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprenticesPlanDetail.ResultBean.NewLetter item) {
        if (item.ismIsSelect()) {
            helper.setVisible(R.id.bottom_img, true);
            helper.setBackgroundRes(R.id.root_rl, R.drawable.stroke_tv_red);
            helper.setTextColor(R.id.price_tv, Color.parseColor("#b22632"));
            helper.setTextColor(R.id.time_tv, Color.parseColor("#b22632"));
        } else {
            helper.setVisible(R.id.bottom_img, false);
            helper.setBackgroundRes(R.id.root_rl, R.drawable.stroke_tv_gray);
            helper.setTextColor(R.id.price_tv, Color.parseColor("#000000"));
            helper.setTextColor(R.id.time_tv, Color.parseColor("#000000"));
        }

        helper.setText(R.id.price_tv, item.getPrice() + "钻");
        // The duration stays "--" for an unknown type. Otherwise the count is put in front of the
        // unit; for example, count 3 and type "1" give "3个月". The type must be non-null.
        String subscriptionDuration = "--";
        String type = item.getType();
        if (type.equals(PERIOD_DAY)) {
            subscriptionDuration = "天";
        } else if (type.equals(PERIOD_YEAR)) {
            subscriptionDuration = "年";
        } else if (type.equals(PERIOD_MONTH)) {
            subscriptionDuration = "个月";
        }
        if(!subscriptionDuration.equals("--")) {
            subscriptionDuration = item.getRecurrentcount() + subscriptionDuration;
        }
        helper.setText(R.id.time_tv, subscriptionDuration);

        RelativeLayout rootRl = helper.getView(R.id.root_rl);
        RecyclerView.LayoutParams lp =
                (RecyclerView.LayoutParams) rootRl.getLayoutParams();
        // Even positions get a 15dp right margin and odd positions a 15dp left margin, and
        // positions above 1 also get a 15dp top margin. For example, position 2 gets top and right
        // margins and position 1 gets only a left margin. The cast requires root_rl's layout
        // params to be RecyclerView.LayoutParams, so root_rl must be the item's root view.
        if (helper.getAdapterPosition() % 2 == 0) {
            lp.setMargins(0, helper.getAdapterPosition() > 1 ? ScreenUtils.dpToPx(mContext, 15.0F) : 0, ScreenUtils.dpToPx(mContext, 15.0F), 0);
        } else {
            lp.setMargins(ScreenUtils.dpToPx(mContext, 15.0F), helper.getAdapterPosition() > 1 ? ScreenUtils.dpToPx(mContext, 15.0F) : 0, 0, 0);
        }
        rootRl.setLayoutParams(lp);

    }
}
