package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.LoginBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;

/**
 * 请求用户登录
 */

public class LoginRequester {

    Context context;

    public LoginRequester() {
    }

    public rx.Subscription requestLogin(final int errorWhat, final int userInviteRequired, final int reloginWhat, final Handler handler, String phonenum, String userpwd, String loginType, String nickName, String headImgurl, String unionid, String openid, final ProgressBar progressBar) {
        rx.Subscription apiCall = ApiClient.getInstance().thirdPartyLogin(phonenum, userpwd, loginType, nickName, openid, headImgurl, HYApplication.deviceUuid, unionid, new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo ret) {
                return handleLoginResult((LoginBean) ret);
            }

            @Override
            public void onSuccess(BaseInfo ret) {
                onLoginSuccess((LoginBean) ret);
            }

            public void onLoginSuccess(LoginBean loginBean) {
            }

            protected boolean handleLoginResult(final LoginBean loginBean) {
                if ("-129".equals(loginBean.getCode())) {
                    handler.sendEmptyMessage(reloginWhat);
                } else if (!loginBean.getCode().equals("4000")) {
                    ToastUtils.showToast(loginBean.getMsg()+"");
                    if (progressBar!=null){
                        progressBar.setVisibility(View.GONE);
                    }
                }
                return true;

            }

            @Override
            public void onError(Throwable e) {
                handler.sendEmptyMessage(errorWhat);
            }
        });

        return apiCall;
    }
}
