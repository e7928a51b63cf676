/*
 * Shows one row per quote result with name, code, latest price and change percent, each passed
 * through InputFilters.filterText. The change percent also sets the color of the price and change
 * texts. The self-select flag sets the text, background, color and enabled state of the add
 * button, whose taps go to the base adapter's child-click handling.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.utils.InputFilters;

import java.util.ArrayList;

public class LiveAnchorOptionalAdapter extends BaseQuickAdapter<QuotesOptionalBean.ResultBean, LiveAnchorOptionalAdapter.LiveAnchorOptionalViewHolder>  {
	/**
	 * The given list becomes the adapter's data, and every row is inflated from
	 * item_live_anchor_optional.
	 */
	public LiveAnchorOptionalAdapter(ArrayList<QuotesOptionalBean.ResultBean> datas) {
		super(R.layout.item_live_anchor_optional, datas);
	}


	/**
	 * Adds nothing to BaseViewHolder; it only fills the holder type parameter of the base adapter.
	 */
	public class LiveAnchorOptionalViewHolder extends BaseViewHolder {

		public LiveAnchorOptionalViewHolder(View view) {
			super(view);
		}
	}

	@Override
	protected void convert(LiveAnchorOptionalViewHolder helper, QuotesOptionalBean.ResultBean item) {
		helper.setText(R.id.tv_item_quotes_name, InputFilters.filterText(item.getSymbol()));//证券名称
		helper.setText(R.id.tv_item_quotes_code, InputFilters.filterText(item.getStockCode()));//证券代码
		helper.setText(R.id.tv_item_quotes_price, InputFilters.filterText(item.getTradePrice()));//最新价
		String changePricePercent = item.getChangePricePercent();
		helper.setText(R.id.tv_item_quotes_gains,InputFilters.filterText(changePricePercent));//涨跌幅
		// Zero counts as rising, so a change of 0 shows in the rising color.
		if (InputFilters.parseDouble(changePricePercent)>=0) {//红涨
			helper.setTextColor(R.id.tv_item_quotes_gains, mContext.getResources().getColor(R.color.text_red_235));
			helper.setTextColor(R.id.tv_item_quotes_price, mContext.getResources().getColor(R.color.text_red_235));
		} else {//绿跌
			helper.setTextColor(R.id.tv_item_quotes_gains, mContext.getResources().getColor(R.color.stock_down));
			helper.setTextColor(R.id.tv_item_quotes_price, mContext.getResources().getColor(R.color.stock_down));
		}
		TextView tv_quotes_search_add = helper.getView(R.id.tv_quotes_search_add);
		// Registers the add button with the base adapter so a tap reports this row. While the
		// button is disabled it receives no clicks.
		helper.addOnClickListener(R.id.tv_quotes_search_add);
		// Only the exact string "0" means not yet added; null or any other value shows the added
		// state. Both branches set text, background, color and enabled state, so a recycled row
		// never keeps the previous item's look.
		if ("0".equals(item.getIsSelfSelect())){
			tv_quotes_search_add.setText("+ 自选");
			tv_quotes_search_add.setBackgroundResource(R.drawable.shape_optional_add);
			tv_quotes_search_add.setTextColor(mContext.getResources().getColor(R.color.text_red_235_90));
			tv_quotes_search_add.setEnabled(true);
		}else {
			tv_quotes_search_add.setText("已添加");
			tv_quotes_search_add.setBackground(null);
			tv_quotes_search_add.setTextColor(mContext.getResources().getColor(R.color.text_154));
			tv_quotes_search_add.setEnabled(false);
		}

	}


}
