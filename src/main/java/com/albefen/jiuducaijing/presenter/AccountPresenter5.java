/*
 * Drives an email change for an EmptyView: requestCode asks the server to send a check code,
 * submitAccountChange sends the new email with that code, and isEmailValid checks an address
 * format locally. Each request registers its BaseSubscriber through addCallback. Its
 * isIgnoredError override treats code "300" as handled by showing a toast, and reports every other
 * code as not handled. A successful response is forwarded to the view.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.EmptyView;

import java.util.regex.Pattern;

public class AccountPresenter5 extends BasePresenter<EmptyView> {
    public AccountPresenter5(EmptyView emptyView, Context context) {
        super(emptyView, context);
    }

    /**
     * A successful response goes to view.showEmpty. A "300" code toasts the server's own message.
     */
    public void submitAccountChange(String email, String code) {
        ApiClient.getInstance().modifyEmail(email, code, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((EmptyBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((EmptyBean) data);
            }

            public void handleResult(EmptyBean bean) {
                view.showEmpty(bean);
            }

            // Returns true only for "300", after toasting base.getMsg(). Any other code returns
            // false, which leaves the decision to the subscriber's own error path.
            protected boolean checkResult(EmptyBean base) {
                boolean isHander = false;
                switch (base.getCode()) {
                    case "300":
                        ToastUtils.showToast(base.getMsg());
                        isHander = true;
                        break;
                    default:
                        break;
                }
                return isHander;
            }
        }));
    }
    /**
     * The argument named phone is passed to sendEmailCheck, and a successful response only hides
     * the loading indicator.
     */
    public void requestCode(String phone) {
        ApiClient.getInstance().sendEmailCheck(phone, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((EmptyBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((EmptyBean) data);
            }

            public void handleResult(EmptyBean bean) {
                view.hideLoading();
            }

            // Uses the same "300" rule as submitAccountChange, but the toast shows a fixed text
            // instead of the server message.
            protected boolean checkResult(EmptyBean base) {
                boolean isHander = false;
                switch (base.getCode()) {
                    case "300":
                        isHander = true;
                        ToastUtils.showToast("系统繁忙,请稍后再试");
                        break;
                    default:
                        break;
                }
                return isHander;
            }
        }));
    }

    public boolean isEmailValid(String str) {
        String checkfor = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
        Pattern regex = Pattern.compile(checkfor);
        // matches() requires the whole string to fit the pattern. A null str throws
        // NullPointerException from matcher.
        return regex.matcher(str).matches();
    }

}
