package com.albefen.jiuducaijing.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.utils.InputFilters;

import java.util.ArrayList;

/**
 * Quote rows showing name, code, latest price and change percent, each with a watchlist add
 * button.
 */
public class LiveAnchorOptionalAdapter extends c_2<QuotesOptionalBean.ResultBean, LiveAnchorOptionalAdapter.LiveAnchorOptionalViewHolder>  {
	public LiveAnchorOptionalAdapter(ArrayList<QuotesOptionalBean.ResultBean> datas) {
		super(R.layout.item_live_anchor_optional, datas);
	}


	public class LiveAnchorOptionalViewHolder extends e_2 {

		public LiveAnchorOptionalViewHolder(View view) {
			super(view);
		}
	}

	@Override
	protected void a(LiveAnchorOptionalViewHolder helper, QuotesOptionalBean.ResultBean item) {
		helper.a(R.id.tv_item_quotes_name, a(item.getSymbol()));//证券名称
		helper.a(R.id.tv_item_quotes_code, a(item.getStockCode()));//证券代码
		helper.a(R.id.tv_item_quotes_price, a(item.getTradePrice()));//最新价
		String changePricePercent = item.getChangePricePercent();
		helper.a(R.id.tv_item_quotes_gains,a(changePricePercent));//涨跌幅
		// Zero change counts as up, so it is shown red; only a negative parsed value is shown
		// green.
		if (InputFilters.parseDouble(changePricePercent)>=0) {//红涨
			helper.e(R.id.tv_item_quotes_gains, p.getResources().getColor(R.color.text_red_235));
			helper.e(R.id.tv_item_quotes_price, p.getResources().getColor(R.color.text_red_235));
		} else {//绿跌
			helper.e(R.id.tv_item_quotes_gains, p.getResources().getColor(R.color.stock_down));
			helper.e(R.id.tv_item_quotes_price, p.getResources().getColor(R.color.stock_down));
		}
		TextView tv_quotes_search_add = helper.e(R.id.tv_quotes_search_add);
		helper.b(R.id.tv_quotes_search_add);
		// Only the exact string "0" means not yet added; any other value, null included, shows 已添加
		// and disables the button.
		if ("0".equals(item.getIsSelfSelect())){
			tv_quotes_search_add.setText("+ 自选");
			tv_quotes_search_add.setBackgroundResource(R.drawable.shape_optional_add);
			tv_quotes_search_add.setTextColor(p.getResources().getColor(R.color.text_red_235_90));
			// Both branches set text, background, colour and enabled state, so a recycled row
			// never keeps the other branch's look.
			tv_quotes_search_add.setEnabled(true);
		}else {
			tv_quotes_search_add.setText("已添加");
			tv_quotes_search_add.setBackground(null);
			tv_quotes_search_add.setTextColor(p.getResources().getColor(R.color.text_154));
			tv_quotes_search_add.setEnabled(false);
		}

	}


}
