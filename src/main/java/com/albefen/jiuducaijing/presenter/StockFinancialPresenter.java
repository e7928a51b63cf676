/*
 * Requests the financial position for one stock code and passes the StockFinancialPositionBean
 * straight to FinancialPositionView.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StockFinancialPositionBean;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.FinancialPositionView;

public class StockFinancialPresenter extends BasePresenter<FinancialPositionView> {

	public StockFinancialPresenter(FinancialPositionView view, Context context) {
		super(view, context);
	}

	/**
	 * 获取股票的财务状况
	 *
	 * @param stockCode 股票代码
	 */
	public void loadFinancialPosition(String stockCode) {
		ApiClient.getInstance().getStockFinancial(stockCode, new BaseSubscriber() {
			@Override
			public void onSuccess(BaseInfo data) {
				handlePosition((StockFinancialPositionBean) data);
			}

			public void handlePosition(StockFinancialPositionBean data) {
				view.showFinancialPosition(data);
			}

			@Override
			public void onError(Throwable e) {
				// Runs the base error handling first, then shows a fixed network-error toast
				// asking the user to refresh; the view itself gets no error call.
				super.onError(e);
				ToastUtils.showToast("网络异常,请刷新后重试");
			}
		});
	}


}
