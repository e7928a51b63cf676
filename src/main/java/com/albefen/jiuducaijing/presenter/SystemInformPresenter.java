/*
 * Loads one page of system messages of a given type into ListDataView, showing the result list on
 * success.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.SystemInformInfo;
import com.albefen.jiuducaijing.view.ListDataView;

public class SystemInformPresenter extends BasePresenter<ListDataView> {


	public SystemInformPresenter(ListDataView view, Context context) {
		super(view, context);
	}


	public void loadSystemInform(String pageCurrent,String type) {
		ApiClient.getInstance().getSystemMessages(pageCurrent,type, addCallback(new BaseSubscriber() {
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return checkInform((SystemInformInfo) data);
			}

			@Override
			public void onSuccess(BaseInfo data) {
				showInform((SystemInformInfo) data);
			}

			public void showInform(SystemInformInfo data) {
				view.showListData(data.getResultList());
			}

			protected boolean checkInform(SystemInformInfo data) {

				// Codes "200" and "4000" are both treated as an empty list; any other code, like a
				// network error, calls detach instead. The method returns true in every case.
				if("200".equals(data.getCode())||"4000".equals(data.getCode())){
					view.showListEmpty();
				}else{
					view.detach();
				}
				return true;
			}

			@Override
			public void onError(Throwable e) {
				// super.onError is not called, so detach is the only reaction to a thrown error.
				view.detach();
			}

		}));
	}

}
