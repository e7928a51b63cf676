/*
 * Drives a two-step item action: submitFirstAction calls getMessageCode with a stock code and
 * phone, and submitSecondAction calls updatePhone with phone, verify code and type. Each step
 * reports a "200" response as a result on ItemActionView. Any other code, and a thrown error with
 * null data, goes through showItemAction tagged with actionOne or actionTwo, so the view can tell
 * which step failed.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.view.ItemActionView;

public class DualActionPresenter extends BasePresenter<ItemActionView> {

	/**
	 * Tags passed to showItemAction: 1 for the first step, 2 for the second.
	 */
	public final int actionOne = 0x01;
	public final int actionTwo = 0x02;

	public DualActionPresenter(ItemActionView view, Context context) {
		super(view, context);
	}


	public void submitFirstAction(String stockCode, String phone) {
		ApiClient.getInstance().getMessageCode(stockCode, phone, new BaseSubscriber() {
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return checkFirstResult((EmptyBean) data);
			}


			@Override
			public void onSuccess(BaseInfo data) {
				showFirstResult((EmptyBean) data);
			}

			public void showFirstResult(EmptyBean data) {
				view.showItemActionResult(data);
			}

			protected boolean checkFirstResult(EmptyBean data) {
				// A response whose code is "200" still reaches the result view here, so the view
				// sees success through either callback; other codes go to the step-one failure
				// path. The method returns true whatever the code.
				if ("200".equals(data.getCode())) {
					view.showItemActionResult(data);
				} else {
					view.showItemAction(actionOne, data);
				}
				return true;
			}


			@Override
			public void onError(Throwable e) {
				super.onError(e);
				view.showItemAction(actionOne, null);
			}
		});
	}

	public void submitSecondAction(String phone, String verifyCode, String type) {
		ApiClient.getInstance().updatePhone(phone, verifyCode, type, addCallback(new BaseSubscriber() {
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return checkSecondResult((EmptyBean) data);
			}

			@Override
			public void onSuccess(BaseInfo data) {
				showSecondResult((EmptyBean) data);
			}

			public void showSecondResult(EmptyBean data) {
				view.updateItemActionResult(data);
			}

			protected boolean checkSecondResult(EmptyBean data) {
				if ("200".equals(data.getCode())) {
					view.updateItemActionResult(data);
				} else {
					view.showItemAction(actionTwo, data);
				}
				return true;
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				view.showItemAction(actionTwo, null);
			}
		}));
	}


}
