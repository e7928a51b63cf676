/*
 * Loads a stock's quote detail and its K-line series and toggles whether the stock is followed,
 * pushing each result to StockDetailView2. loadStockDetail keeps its subscriber in subscription
 * and unsubscribes any still-active one first, so after a fast switch between stocks only the last
 * request draws. The detail is reduced to a trading flag, summed buy and sell volumes and
 * minute-chart data before showStockChart. K-lines arrive as space-separated strings that
 * toChartEntries turns into chart entries, and the request type chooses between a full redraw and
 * an update.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StockDetailsBean;
import com.albefen.jiuducaijing.bean.StockKLinesBean;
import com.albefen.jiuducaijing.view.StockDetailView2;
import com.albefen.jiuducaijing.widget.divChat.data.ChartDataCallback;
import com.wordplat.ikvstockchart.entry.Entry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockPresenter2 extends BasePresenter<StockDetailView2> {

	private BaseSubscriber<StockDetailsBean> subscription;

	public StockPresenter2(StockDetailView2 stockView, Context context) {
		super(stockView, context);
	}

	public void loadStockDetail(String stockCode, String stockType) {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		subscription = new BaseSubscriber() {
			@Override
			public void onSuccess(BaseInfo data) {
				showDetail((StockDetailsBean) data);
			}


			public void showDetail(StockDetailsBean data) {
				StockDetailsBean.ResultBean result = data.getResult();
				boolean isTradingPhase = isTradingPhase(result.getStockDetail().getTradingPhaseCode());
				String[] volumes = computeVolumes(result);
				ChartDataCallback callback = buildMinuteData(result);
				view.showStockChart(isTradingPhase, result, volumes, callback);
			}
		};
		ApiClient.getInstance().getStockMarketIndex(stockCode, stockType, addCallback(subscription));
	}
	/**
	 * 判断交易阶段代码是否以 T 开头
	 *
	 * @param tradingPhaseCode 交易阶段代码
	 *
	 * @return 以 T 开头时返回 true
	 */
	private boolean isTradingPhase(String tradingPhaseCode) {
		// The check is case-sensitive and null-safe: "T11" gives true, while "t11", "" and null
		// give false.
		return !TextUtils.isEmpty(tradingPhaseCode) && tradingPhaseCode.startsWith("T");
	}

	/**
	 * 计算委买/委卖的总量
	 *
	 * @param result 行情数据
	 *
	 * @return 委买/委卖总量
	 */
	private String[] computeVolumes(StockDetailsBean.ResultBean result) {
		// Sums the five buy levels into index 0 and the five sell levels into index 1 with
		// BigDecimal, so large volumes add exactly; e.g. buy volumes 100, 200, 300, 400, 500 give
		// "1500". The "0" defaults are overwritten on every normal return, and a level BigDecimal
		// cannot parse throws NumberFormatException.
		String[] volumes = new String[]{"0", "0"};
		StockDetailsBean.ResultBean.FiveSpeedBean fiveSpeed = result.getFiveSpeed();
		volumes[0] = new BigDecimal(fiveSpeed.getBuyVolume1())
			.add(new BigDecimal(fiveSpeed.getBuyVolume2()))
			.add(new BigDecimal(fiveSpeed.getBuyVolume3()))
			.add(new BigDecimal(fiveSpeed.getBuyVolume4()))
			.add(new BigDecimal(fiveSpeed.getBuyVolume5()))
			.toString();
		volumes[1] = new BigDecimal(fiveSpeed.getSellVolume1())
			.add(new BigDecimal(fiveSpeed.getSellVolume2()))
			.add(new BigDecimal(fiveSpeed.getSellVolume3()))
			.add(new BigDecimal(fiveSpeed.getSellVolume4()))
			.add(new BigDecimal(fiveSpeed.getSellVolume5()))
			.toString();
		return volumes;
	}

	/**
	 * 根据股票详情和分时数据构建分时图数据
	 *
	 * @param result 行情数据
	 *
	 * @return 分时图数据
	 */
	private ChartDataCallback buildMinuteData(StockDetailsBean.ResultBean result) {
		return new ChartDataCallback().setData(result.getStockDetail(), result.getMinute());
	}

	public void loadStockKLines(String stockCode, final String type, final String period, String size) {
		ApiClient.getInstance().getStockKLines(stockCode, type, period, size, addCallback(new BaseSubscriber() {
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return skipKLineError((StockKLinesBean) data);
			}

			@Override
			public void onSuccess(BaseInfo data) {
				showKLines((StockKLinesBean) data);
			}

			public void showKLines(StockKLinesBean data) {

				if (type.equals("1")) { //只有1 重新初始化 其他更新数据
					view.showStockEntries(toChartEntries(data.getResult()), period);
				} else {
					view.updateStockEntries(toChartEntries(data.getResult()), period);
				}
			}

			// A rejected K-line response calls updateStockError, while a thrown error calls
			// showStockError; both pass the period so the view knows which chart failed.
			protected boolean skipKLineError(StockKLinesBean data) {
				view.updateStockError(period);
				return true;
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				view.showStockError(period);
			}
		}));
	}

	/**
	 * 将从服务器获取的K线资料数据转换为图表用的数据
	 *
	 * @param data 从服务器获取的K线数据
	 *
	 * @return K线图用的数据
	 */
	private List<Entry> toChartEntries(List<String> data) {
		// Each line needs at least six fields separated by single spaces. For "d 10 11 12 9 500"
		// the entry gets 10, 12, 9 and 11 as floats (fields 1, 3, 4, 2), 500 as a double and "d"
		// as the string. Inserting at index 0 reverses the list, so server order a, b, c becomes
		// c, b, a.
		List<Entry> entries = new ArrayList<>();
		for (String kline : data) {
			String[] split = kline.split(" ");
			entries.add(0, new Entry(Float.valueOf(split[1]), Float.valueOf(split[3]), Float.valueOf(split[4]), Float.valueOf(split[2]), Double.valueOf(split[5]), split[0]));
		}
		return entries;
	}

	public void followStock(String stockCode) {
		ApiClient.getInstance().addNewStock(stockCode, addCallback(new BaseSubscriber<BaseInfo>() {
			@Override
			public void onSuccess(BaseInfo data) {
				view.hideStockDetail();
			}

			// Code "200" is handled like success; any other code, and any thrown error, calls
			// showStockLoading.
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				if (data.getCode().equals("200")) {
					view.hideStockDetail();
				} else {

					view.showStockLoading();
				}
				return true;
			}


			@Override
			public void onError(Throwable e) {
				view.showStockLoading();
				super.onError(e);
			}
		}));
	}



	public void unfollowStock(String stockCode) {

		ApiClient.getInstance().deleteSelfStock(stockCode, addCallback(new BaseSubscriber<BaseInfo>() {
			@Override
			public void onSuccess(BaseInfo data) {
				view.showStockInfo(data);
			}

			// Unlike followStock, a non-"200" code goes to updateStockInfo with the response, and
			// only a thrown error calls showStockLoading.
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				if ("200".equals(data.getCode())) {
					view.showStockInfo(data);
				}else {
					view.updateStockInfo(data);
				}

				return  true;
			}

		@Override
		public void onError(Throwable e) {
			view.showStockLoading();
			super.onError(e);
		}
	}));

	}


}
