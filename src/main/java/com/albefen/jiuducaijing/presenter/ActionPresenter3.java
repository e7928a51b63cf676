/*
 * Sends a classify id and content through ApiClient.getMessageCode and hands the response, cast to
 * EmptyBean, to ResultView.showResult; only onSuccess is overridden, so every other outcome is
 * left to BaseSubscriber's own handling.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.view.ResultView;

public class ActionPresenter3 extends BasePresenter<ResultView> {

	public ActionPresenter3(ResultView resultView, Context context) {
		super(resultView, context);
	}

	public void submitAction(String classifyId, String content) {
		ApiClient.getInstance().getMessageCode(classifyId,content, new BaseSubscriber() {
			@Override
			public void onSuccess(BaseInfo data) {
				showActionResult((EmptyBean) data);
			}
			public void showActionResult(EmptyBean data) {
				view.showResult(data);
			}


		});
	}
}
