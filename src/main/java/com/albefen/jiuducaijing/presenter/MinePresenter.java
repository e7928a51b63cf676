/*
 * Loads the signed-in user's profile into a MineView. The user type read from the locally stored
 * PersonalDB is the only request argument. Without a stored person nothing is requested, and the
 * view is not told.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.HomeMineBean;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.MineView;

public class MinePresenter extends BasePresenter<MineView> {
    public MinePresenter(MineView view, Context context) {
        super(view, context);
    }

    public void loadMineInfo() {
        PersonalDB personalDB = UserInfo.getPerson();
        if (personalDB == null) {
            return;
        }
        final String userType = personalDB.getUsertype();
        ApiClient.getInstance().getUserInfo(userType, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkMineBean((HomeMineBean) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onMineBean((HomeMineBean) data);
            }

            public void onMineBean(HomeMineBean data) {
                view.onMineInfo(data);
            }

            protected boolean checkMineBean(HomeMineBean data) {
                boolean result;
                // Putting the constant first lets equals accept a null code. "200" passes the bean
                // to onMineInfo, just as success does, and returns true. Any other code reports
                // that code through showMineError and returns the inherited isIgnoredError result.
                if ("200".equals(data.getCode())) {
                    view.onMineInfo(data);
                    result = true;
                } else {
                    view.showMineError(data.getCode());
                    result = super.isIgnoredError(data);
                }
                return result;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network failures reach showMineError with a null code, whereas server errors
                // pass their own code.
                view.showMineError(null);
            }
        }));
    }
}
