package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;

import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockDetailsBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

/**
 * 交易明细ADAPTER
 */

public class TradeDetailsAdapter extends LineBaseAdapter<StockDetailsBean.ResultBean.DetailTicksBean, e_2> {

    /**
     * The sign of sellOrBuy marks the side: 1 is a buy and -1 is a sell.
     */
    private static final int BUY_FLAG = 1;

    private static final int SELL_FLAG = -1;

    public TradeDetailsAdapter() {
        super(R.layout.ratio_item);
    }

    @Override
    protected void a(e_2 helper, final StockDetailsBean.ResultBean.DetailTicksBean item) {
        super.a(helper,item);

        // Only 1 and -1 set a volume colour. Any other value leaves the colour untouched.
        if (item.getSellOrBuy() == BUY_FLAG) {
            helper.e(R.id.current_trade_volume_tv,Color.parseColor("#d72d1e"));
        }else if (item.getSellOrBuy() == SELL_FLAG) {
            helper.e(R.id.current_trade_volume_tv,Color.parseColor("#278D3A"));
        }

        TextViewUtils.setTextOrEmpty(helper.e(R.id.time_tv),item.getTimestamp());
        // Appending "" turns the number into a String that is never null before it is passed on.
        TextViewUtils.setTextOrEmpty(helper.e(R.id.trade_price_tv),item.getTradePrice() + "");
        TextViewUtils.setTextOrEmpty(helper.e(R.id.current_trade_volume_tv),item.getCurrentTradeVolume() + "");
    }
}
