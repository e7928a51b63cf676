/*
 * Runs the login screen's network calls through ApiClient and reports back to a LoginRegisterView:
 * password login, a raw-text lookup of a QQ unionid, sending an SMS code, SMS login and
 * third-party login. Each BaseSubscriber routes the server code through its isIgnoredError
 * override. That override calls the view directly with either the success bean or a failure tagged
 * "login", "msgCode" or a "third_" key, and each override returns true. The password and SMS flows
 * are wrapped in addCallback. The unionid lookup uses a plain Retrofit Callback, and third-party
 * login passes its subscriber unwrapped.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.LoginBean;
import com.albefen.jiuducaijing.bean.MsgLoginBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.LoginRegisterView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginRegisterView> {

    public LoginPresenter(LoginRegisterView view, Context context) {
        super(view, context);
    }

    public void login(String username, String password) {
        // HYApplication.deviceUuid is read when the call is made and sent along with the
        // credentials.
        ApiClient.getInstance().loginV2(username, password, HYApplication.deviceUuid,
                addCallback(new BaseSubscriber<LoginBean>() {
                    @Override
                    protected boolean isIgnoredError(LoginBean baseInfo) {
                        return checkLoginResponse(baseInfo);
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        handleLogin(loginBean);
                    }

                    public void handleLogin(LoginBean loginBean) {
                        view.showLoginBean(loginBean);
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.showLoginFailure("login", null, null);
                        return;
                    }

                    // Code "200" shows the bean, and "-129" reports its code without a message.
                    // Any other code reports both; for example, code "500" with msg "bad" gives
                    // showLoginFailure("login", "500", "bad"). It returns true whatever the code.
                    protected boolean checkLoginResponse(LoginBean languageBean) {
                        if ("200".equals(languageBean.getCode())) {
                            view.showLoginBean(languageBean);
                        } else if ("-129".equals(languageBean.getCode())) {
                            view.showLoginFailure("login", languageBean.getCode(), null);
                        } else {
                            view.showLoginFailure("login", languageBean.getCode(), languageBean.getMsg());
                        }
                        return true;
                    }


                }));
    }

    public void loadUnionId(String uri) {
        ApiClient.getInstance().getQqOpenId(uri, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // 截取响应文本中 "unionid" 之后的值
                    int unionidN = response.body().indexOf("unionid");
                    int unionidM = response.body().indexOf("} )");
                    if (view != null) {
                        view.showLoginMessage(response.body().substring(unionidN + 10, unionidM - 1));
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.showLoginMessage("");
                        e.printStackTrace();
                    }
                }
            }

            // A network failure calls no view method, so the screen gets no unionid message at
            // all.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void sendMsgCode(String phone, String type) {
        ApiClient.getInstance().getMessageCode(phone, type,
                addCallback(new BaseSubscriber<EmptyBean>() {
                    @Override
                    protected boolean isIgnoredError(EmptyBean baseInfo) {
                        return checkMsgCode(baseInfo);
                    }

                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        handleMsgCode(emptyBean);
                    }

                    public void handleMsgCode(EmptyBean emptyBean) {
                        if (emptyBean != null) {
                            view.showLoginEmpty(emptyBean);
                        }
                    }

                    // When info is null, no view method is called, yet true is still returned.
                    // Code "200" shows the bean, and any other code reports code and message under
                    // "msgCode".
                    protected boolean checkMsgCode(EmptyBean info) {
                        if (info != null) {
                            if ("200".equals(info.getCode())) {
                                view.showLoginEmpty(info);
                            } else {
                                view.showLoginFailure("msgCode", info.getCode(), info.getMsg());
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onError(Throwable error) {
                        // BaseSubscriber's own onError runs first; then the view is told the SMS
                        // code request failed, with no code or message.
                        super.onError(error);
                        view.showLoginFailure("msgCode", null, null);
                        return;
                    }
                }));
    }

    public void msgLogin(String Mobile, String MobileMessageCode) {
        ApiClient.getInstance().phoneLogin(Mobile, MobileMessageCode,
                addCallback(new BaseSubscriber<MsgLoginBean>() {
                    @Override
                    protected boolean isIgnoredError(MsgLoginBean baseInfo) {
                        return checkMsgLogin(baseInfo);
                    }

                    @Override
                    public void onSuccess(MsgLoginBean msgLoginBean) {
                        handleMsgLogin(msgLoginBean);
                    }

                    public void handleMsgLogin(MsgLoginBean msgLoginBean) {
                        view.showMsgLogin(msgLoginBean);
                    }

                    // Code "200" shows the bean through showMsgLogin. Other codes report under the
                    // "login" tag, the same tag the password login uses.
                    protected boolean checkMsgLogin(MsgLoginBean info) {
                        if ("200".equals(info.getCode())) {
                            view.showMsgLogin(info);
                        } else {
                            view.showLoginFailure("login", info.getCode(), info.getMsg());
                        }
                        return true;
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        view.showLoginFailure("login", null, null);
                        return;
                    }
                }));
    }

    public void thirdPartyLogin(String openid, String unionid, String accesstoken, String refreshtoken, String createdate, String nickname, String expire, String headimg, String sex, String city) {
        // The argument order differs from this method's parameters: expire is passed before
        // createdate, and the fixed "2" sits between deviceUuid and nickname.
        ApiClient.getInstance().thirdLoginV2(openid, unionid, accesstoken, refreshtoken, expire, createdate, HYApplication.deviceUuid, "2", nickname, headimg, sex, city,
                new BaseSubscriber<LoginBean>() {
                    @Override
                    protected boolean isIgnoredError(LoginBean baseInfo) {
                        return checkThirdLogin(baseInfo);
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        handleThirdLogin(loginBean);
                    }

                    public void handleThirdLogin(LoginBean loginBean) {
                        view.updateLogin(loginBean);
                    }


                    protected boolean checkThirdLogin(LoginBean loginBean) {
                        // "-129" gives third_othercode with no detail, "1003" gives third_nologin,
                        // and "4000" triggers no view call here. Any other code gives third_nodata
                        // with code and message; for example, "5001" becomes
                        // updateLoginFailure("third_nodata", "5001", msg).
                        if ("-129".equals(loginBean.getCode())) {
                            view.updateLoginFailure("third_othercode", null, null);
                        } else if ("1003".equals(loginBean.getCode())) {  //第三方未登录
                            view.updateLoginFailure("third_nologin", loginBean.getCode(), loginBean.getMsg());
                        } else if (!loginBean.getCode().equals("4000")) {
                            view.updateLoginFailure("third_nodata", loginBean.getCode(), loginBean.getMsg());
                        }
                        return true;
                    }


                    @Override
                    public void onError(Throwable error) {
                        // With a null view nothing is reported, and any exception thrown by the
                        // view call is swallowed.
                        try {
                            if (view != null) {
                                view.updateLoginFailure("third_error", null, null);
                                return;
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

}
