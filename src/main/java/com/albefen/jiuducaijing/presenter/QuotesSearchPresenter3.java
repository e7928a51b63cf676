/*
 * Handles two separate requests for QuotesSearchHistoryView: publishing an article through
 * addPoint and searching stocks through searchOptionalStock. Publishing flattens its arguments
 * into one string map and reports failures through a toast and showHistoryEmpty. Searching keeps
 * the current subscriber in searchSubscription and unsubscribes the previous one before each new
 * search, so only the latest query can update the view.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.QuotesSearchHistoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuotesSearchPresenter3 extends BasePresenter<QuotesSearchHistoryView> {

	private BaseSubscriber<QuotesSearchBean> searchSubscription;

	public QuotesSearchPresenter3(QuotesSearchHistoryView view, Context context) {
		super(view, context);
	}


	public void publishArticle(String classifyId, String classifyName, String title, List<String> images, String content, List<String> photoKeys, HashMap<String, String> photos, List<String> listStockCodes, List<String> textStockCodes) {

		ApiClient.getInstance().addPoint(buildPostParams(classifyId, classifyName, title, images, content, photoKeys, photos, listStockCodes, textStockCodes), new BaseSubscriber() {


			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return handleFailure((EmptyBean) data);
			}

			@Override
			public void onSuccess(BaseInfo data) {
				showMsg((EmptyBean) data);
			}

			public void showMsg(EmptyBean data) {
				view.showHistoryError(data.getMsg());
			}

			protected boolean handleFailure(EmptyBean data) {
				ToastUtils.showToast(data.getMsg());
				// Code "1068" passes true and every other code passes false; the message is
				// toasted first in both cases.
				if (data.getCode().equals("1068")) {
					view.showHistoryEmpty(true);
				} else {
					view.showHistoryEmpty(false);
				}
				return true;
			}

			@Override
			public void onError(Throwable e) {
				view.showHistoryEmpty(false);
				ToastUtils.showToast("上传失败请检查您的网络");
			}
		});
	}

	/**
	 * Images become coverimg, coverimg2, coverimg3 and so on: index 0 has no suffix and index i
	 * uses i + 1, so there is no coverimg1. imgType is the image count, e.g. "3" for three images.
	 */
	private Map<String, String> buildPostParams(String classifyId, String classifyName, String title, List<String> images, String content, List<String> photoKeys, HashMap<String, String> photos, List<String> listStockCodes, List<String> textStockCodes) {
		Map<String, String> params = new HashMap<>();
		params.put("classifyid", classifyId);
		params.put("classifyName", classifyName);
		params.put("ptitle", title);
		params.put("pcontent", content);
		for (int i = 0; i < images.size(); i++) {
			params.put("coverimg" + (i == 0 ? "" : i + 1), images.get(i));
		}
		params.put("imgType", images.size() + "");


		// The stock lists are optional: null or empty omits the key, otherwise the codes are sent
		// as a JSON integer array, e.g. ["600000","000001"] becomes [600000,1] because leading
		// zeros are lost.
		if (listStockCodes != null && listStockCodes.size() != 0) {
			params.put("listStock", new Gson().toJson(toIntegerList(listStockCodes)).toString());
		}
		if (textStockCodes != null && textStockCodes.size() != 0) {
			params.put("textStock", new Gson().toJson(toIntegerList(textStockCodes)).toString());
		}

		// photoKeys, like images, must not be null. Each key becomes its own field, with its value
		// taken from photos (null if absent), and replaces any earlier field of the same name.
		for (int i = 0; i < photoKeys.size(); i++) {
			params.put(photoKeys.get(i), photos.get(photoKeys.get(i)));
		}

		return params;
	}

	/**搜索股票**/
	public void searchStocks(String stockCode,String stockType) {
		if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
			searchSubscription.unsubscribe();
		}
		searchSubscription = new BaseSubscriber() {

			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return handleSearchResult((QuotesSearchBean) data);
			}

			@Override
			public void onSuccess(BaseInfo data) {
				showSearchResult((QuotesSearchBean) data);
			}

			public void showSearchResult(QuotesSearchBean data) {
				view.showHistoryItem(data);
			}

			protected boolean handleSearchResult(QuotesSearchBean data) {
				// A "200" response is shown here and reported as ignored; any other code falls
				// back to the base rule.
				if ("200".equals(data.getCode())) {
					showSearchResult(data);
					return true;
				} else {
					return super.isIgnoredError(data);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				view.hideHistory();
			}
		};


		ApiClient.getInstance().searchOptionalStock(stockCode, stockType, addCallback(searchSubscription));
	}


	/**
	 * Parses each string with Integer.valueOf; a non-numeric entry throws NumberFormatException,
	 * which aborts buildPostParams.
	 */
	private List<Integer> toIntegerList(List<String> pictures) {
		List<Integer> integers = new ArrayList<>();
		for (String picture : pictures) {
			integers.add(Integer.valueOf(picture));
		}
		return integers;
	}

}
