/*
 * Requests a stock's introduction by code and shows the StockIntroListBean on StockIntroView when
 * the request succeeds.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StockIntroListBean;
import com.albefen.jiuducaijing.view.StockIntroView;

public class StockIntroPresenter extends BasePresenter<StockIntroView> {

	public StockIntroPresenter(StockIntroView view, Context context) {
		super(view, context);
	}

	/**
	 * 获取股票的简介
	 *
	 * @param stockCode 股票代码
	 */
	public void loadStockIntro(String stockCode) {
		ApiClient.getInstance().getStockIntro(stockCode, new BaseSubscriber() {
			@Override
			public void onSuccess(BaseInfo data) {
				handleIntro((StockIntroListBean) data);
			}

			public void handleIntro(StockIntroListBean data) {
				view.showStockIntro(data);
			}

			@Override
			public void onError(Throwable e) {
				// Only the base handling runs on error, so the view receives no call when the
				// request fails.
				super.onError(e);
			}
		});
	}
}
