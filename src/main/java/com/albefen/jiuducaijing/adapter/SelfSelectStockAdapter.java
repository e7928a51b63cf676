/*
 * Binds rows of a self-selected stock list: name, code, price and change percentage, with the
 * percentage coloured for rise or fall and the divider hidden on positions 2, 5, 8 and so on. An
 * add button's text, background, colour and enabled state follow the item's self-select flag, and
 * taps on it go to the adapter's child-click listener.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockSelfSelectListVoBean;
import com.albefen.jiuducaijing.utils.InputFilters;

import java.util.List;

public class SelfSelectStockAdapter extends BaseQuickAdapter<StockSelfSelectListVoBean, SelfSelectStockAdapter.StockViewHolder> {


    public SelfSelectStockAdapter(@Nullable List<StockSelfSelectListVoBean> data) {
        super(R.layout.item_user_optional, data);
    }

    @Override
    protected void convert(StockViewHolder helper, StockSelfSelectListVoBean item) {
        // 股票名称
        helper.setText(R.id.tv_item_quotes_name, InputFilters.filterText(item.getSymbol()));
        // 股票代号
        helper.setText(R.id.tv_item_quotes_code, InputFilters.filterText(item.getStockCode()));
        // 股票现价
        helper.setText(R.id.tv_item_quotes_price, InputFilters.filterText(item.getTradePrice()));
        // 股票涨跌幅
        String changePricePercent = item.getChangePricePercent();
        helper.setText(R.id.tv_item_quotes_gains, InputFilters.filterText(changePricePercent));
        // 每第三项隐藏分隔线
        helper.setVisible(R.id.view_line, (helper.getAdapterPosition() + 1) % 3 != 0);
        // 设置涨跌幅颜色
        if (InputFilters.toDouble(changePricePercent) >= 0) {
            // A change of exactly 0 also takes this red colour.
            helper.setTextColor(R.id.tv_item_quotes_gains, mContext.getResources().getColor(R.color.text_red_235));
        } else {
            helper.setTextColor(R.id.tv_item_quotes_gains, mContext.getResources().getColor(R.color.stock_down));
        }
        // 判断自选状态
        TextView extensionView = (TextView) helper.getView(R.id.tv_quotes_search_add);
        helper.addOnClickListener(R.id.tv_quotes_search_add);
        // Only the exact string "0" means not yet added; any other value, including null, shows
        // the disabled "已添加" state.
        if ("0".equals(item.getIsSelfSelect())) {
            extensionView.setText("+ 自选");
            extensionView.setBackgroundResource(R.drawable.shape_red_hollow);
            extensionView.setTextColor(mContext.getResources().getColor(R.color.noread_msg_red));
            extensionView.setEnabled(true);
        } else {
            extensionView.setText("已添加");
            extensionView.setBackgroundResource(R.drawable.shape_gray_hollow);
            extensionView.setTextColor(mContext.getResources().getColor(R.color.text_154));
            extensionView.setEnabled(false);
        }
    }

    public class StockViewHolder extends BaseViewHolder {

        public StockViewHolder(View view) {
            super(view);
        }
    }
}
