/*
 * Runs an account screen: it loads account data, submits a platform and code, and checks a sid in
 * two steps. verifySid sends a map holding only the sid and gets back a secret key and id. It
 * checks the key locally with SignUtils.verifySignature over that same map. Only on a match does
 * it call loadBindStatus with the sid and the returned secret id. Error paths in each chain call
 * showAccountEditError or hideAccountEditLoading next to the base error handling.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MD5Bean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.view.AccountEditView;

import java.util.HashMap;

/**
 * 负责账号信息的加载、签名校验及相关状态的提交。
 */

public class UserPresenter extends BasePresenter<AccountEditView> {

    public UserPresenter(AccountEditView view, Context context) {
        super(view, context);
    }

    public void changeStatus(String platform, String code) {
        ApiClient.getInstance().addFinacReward(platform, code, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkChangeCode((EmptyBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                onChangeDone((EmptyBean) baseInfo);
            }

            public void onChangeDone(EmptyBean bean) {
                view.showAccountEditLoading();
            }

            // Code "200" shows loading, and any other code passes the whole bean to
            // showAccountEditResult; the hook returns true either way.
            protected boolean checkChangeCode(EmptyBean bean) {
                if (bean.getCode().equals("200")) {
                    view.showAccountEditLoading();
                } else {
                    view.showAccountEditResult(bean);
                }
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                // Here the base handling runs before loading is hidden; in verifySid and
                // loadBindStatus the view is updated first.
                super.onError(throwable);
                view.hideAccountEditLoading();
            }
        }));
    }

    public void loadAccount() {
        ApiClient.getInstance().getUserAccount(addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showAccountInfo((UserAccount) baseInfo);
            }

            public void showAccountInfo(UserAccount bean) {
                view.showAccountEdit(bean.getResult());
            }
        }));
    }

    public void verifySid(final String sid) {
        // The same map holding only the sid is sent to buyCryptograph and later used for the local
        // signature check, so the check covers exactly the parameters that were sent.
        final HashMap<String, String> map = new HashMap<>();
        map.put("sid", sid);

        ApiClient.getInstance().buyCryptograph(map, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkSignResult((MD5Bean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                verifyAndBind((MD5Bean) baseInfo);
            }

            // If the key fails the check, the error is shown and loadBindStatus is not called.
            public void verifyAndBind(MD5Bean bean) {
                if (SignUtils.verifySignature(bean.getSecretKey(), map)) {
                    loadBindStatus(sid, bean.getSecretId());
                } else {
                    view.showAccountEditError();
                }
            }

            protected boolean checkSignResult(MD5Bean bean) {
                boolean ignored;
                // Code "200" returns true even when the signature check fails, and in that case
                // the view is left unchanged. Any other code shows the error and returns false.
                if ("200".equals(bean.getCode())) {
                    ignored = true;
                    if (SignUtils.verifySignature(bean.getSecretKey(), map)) {
                        loadBindStatus(sid, bean.getSecretId());
                    }
                } else {
                    view.showAccountEditError();
                    ignored = false;
                }
                return ignored;
            }

            @Override
            public void onError(Throwable throwable) {
                view.showAccountEditError();
                super.onError(throwable);
            }
        }));
    }

    /**
     * This is the second step of verifySid. It is public, so it can also be called directly with a
     * known sid and secret id.
     */
    public void loadBindStatus(String sid, String secretId) {
        ApiClient.getInstance().buySpecialContent(sid, secretId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkBindCode((StringBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showBindResult((StringBean) baseInfo);
            }

            public void showBindResult(StringBean bean) {
                view.hideAccountEdit();
            }

            // Code "200" hides the edit view, "1074" clears it, and any other code leaves the view
            // unchanged; the hook returns true every time.
            protected boolean checkBindCode(StringBean bean) {
                if (bean.getCode().equals("200")) {
                    view.hideAccountEdit();
                } else if (bean.getCode().equals("1074")) {
                    view.clearAccountEdit();
                }
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                view.showAccountEditError();
                super.onError(throwable);
            }
        }));
    }
}
