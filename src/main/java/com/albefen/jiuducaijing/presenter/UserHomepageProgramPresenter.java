/*
 * Loads one page of a user's programs for any view implementing UserHomepageInfoView. pageNo
 * decides the boolean flag passed to the view along with the result, and which error path runs.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.UserHomepageInfoView;

public class UserHomepageProgramPresenter<T extends UserHomepageInfoView> extends BasePresenter<T> {
    public UserHomepageProgramPresenter(T view, Context context) {
        super(view, context);
    }

    public void loadUserPrograms(String userId, String type, String pageType, int pageNo) {
        ApiClient.getInstance().getAnchorPrograms(userId, type, pageType, pageNo,
                addCallback(new BaseSubscriber<UserHomepageProgramBean>() {
                    @Override
                    public void onSuccess(UserHomepageProgramBean data) {
                        handleSuccess(data);
                    }

                    public void handleSuccess(UserHomepageProgramBean data) {
                        // Page 1 or lower passes true and every later page passes false; for
                        // example, pageNo 1 gives true and pageNo 2 gives false.
                        if (pageNo > 1) {
                            view.showHomepageInfoList(data.getResult(), false);
                        } else {
                            view.showHomepageInfoList(data.getResult(), true);
                        }

                    }

                    @Override
                    protected boolean isIgnoredError(UserHomepageProgramBean data) {
                        return handleIgnoredError(data);
                    }

                    protected boolean handleIgnoredError(UserHomepageProgramBean data) {
                        // On later pages, ignored errors report the response code to the view; on
                        // the first page the info list is hidden instead. Both cases return true.
                        if (pageNo > 1) {
                            view.showHomepageInfoError(data.getCode());
                        } else {
                            view.hideHomepageInfo();
                        }
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure on a later page reports the string "error" to the
                        // view, while on the first page the default handling runs.
                        if (pageNo > 1) {
                            view.showHomepageInfoError("error");
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }
}
