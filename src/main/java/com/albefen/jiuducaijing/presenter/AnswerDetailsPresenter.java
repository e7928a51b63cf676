/*
 * Fetches one answer's details by problem id and type, shows the result on AnswerDetailView when
 * the request succeeds, and hides the detail view whenever BaseSubscriber consults isIgnoredError
 * about a response.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.MyAnswerDetailsBean;
import com.albefen.jiuducaijing.view.AnswerDetailView;

public class AnswerDetailsPresenter extends BasePresenter<AnswerDetailView> {

	public AnswerDetailsPresenter(AnswerDetailView view, Context context) {
		super(view, context);
	}


	public void loadAnswerDetails(String proId,String type) {
		ApiClient.getInstance().getMyAnswerDetails(proId,type, addCallback(new BaseSubscriber() {
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return checkDetails((MyAnswerDetailsBean) data);
			}

			@Override
			public void onSuccess(BaseInfo data) {
				showDetails((MyAnswerDetailsBean) data);
			}

			public void showDetails(MyAnswerDetailsBean data) {
				view.showMyAnswerDetail(data.getResult());
			}

			// Hides the detail first, then returns the base class's own isIgnoredError verdict, so
			// this override adds the hide step without changing which responses count as ignored.
			protected boolean checkDetails(MyAnswerDetailsBean data) {
				view.hideMyAnswerDetail();
				return super.isIgnoredError(data);
			}
		}));
	}

}
