/*
 * Runs the app's login screen, which offers password login, SMS-code login, and QQ, WeChat or
 * Weibo sign-in through UMShareAPI. User input goes from submitLogin or the OAuth listeners to
 * LoginPresenter, which answers through the LoginRegisterView callbacks in this class. Success
 * callbacks store the user, send a code to messageHandler, start IM and push binding, and post
 * RxBus events. The handler records the login time and opens the main screen, and RxBus code 2 or
 * 1210 closes this screen. Third-party profile fields and isSmsLoginMode are shared state that
 * several callbacks read and write between steps.
 */
package com.albefen.jiuducaijing.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.activity.userAction.HYBindingPhoneOneActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.LoginBean;
import com.albefen.jiuducaijing.bean.MsgLoginBean;
import com.albefen.jiuducaijing.bean.Personal;
import com.albefen.jiuducaijing.view.LoginRegisterView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.LoginPresenter;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.LoginRequester;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.widget.CustomToast;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class HYLoginActivity extends BaseActivity<LoginPresenter> implements LoginRegisterView {

    /**
     * Serves as the account field in password mode and as the phone-number field in SMS mode;
     * updateLoginMode swaps its filter and input type to match.
     */
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;

    /**
     * Holds the SMS code row; it is visible only while isSmsLoginMode is true.
     */
    @BindView(R.id.cl_sms_login)
    ConstraintLayout clSmsLogin;
    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    /**
     * The get-code button is made unclickable while a code request or its countdown is running and
     * clickable again when either ends.
     */
    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;

    @BindView(R.id.wj_password)
    TextView forgotPasswordText;
    @BindView(R.id.sina_login)
    LinearLayout sinaLogin;
    @BindView(R.id.login_commit)
    TextView loginCommit;
    @BindView(R.id.weixin_lohin)
    LinearLayout weixinLohin;
    @BindView(R.id.qq_login)
    LinearLayout qqLogin;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.out_log)
    LinearLayout outLog;
    /**
     * The third-party profile fields are filled by infoListener and sent together to
     * presenter.thirdPartyLogin; for QQ, unionId is set earlier by showLoginMessage.
     */
    String openId;
    String unionId;
    String headImageUrl;
    String nickName;
    /**
     * Stays null until dismissLoading assigns it, and onActivityResult and the social buttons
     * dereference it.
     */
    private UMShareAPI shareApi3 = null;
    boolean isLoginEnabled = true;
    /**
     * infoListener sets loginType to "1" for WeChat, "2" for QQ and "3" for Weibo, and updateLogin
     * forwards it as the binding screen's "type" extra.
     */
    String loginType, gender;
    /**
     * Both preference fields point at the "shareLink" file, which messageHandler writes the login
     * time into on success.
     */
    SharedPreferences.Editor prefsEditor;
    private SharedPreferences sharedPreferences;
    /**
     * Looked up in dismissLoading; it is shown when a login or authorization starts and hidden by
     * the result and failure paths.
     */
    private ProgressBar progressBar;
    String country, province, city;
    /**
     * Holds the QQ access token from authorization so the presenter can exchange it for a union
     * id.
     */
    String accessToken;
    LoginRequester loginRequester;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // The activity is passed both as the Context and as the LoginRegisterView that the
        // presenter reports results to.
        presenter = new LoginPresenter(this, this);
        presenter.onStart2();
    }


    /**
     * Besides the submit and register clicks, it subscribes to RxBus codes 2 and 1210 so that
     * either event finishes this screen on the main thread.
     */
    public void bindClickListeners() {
        loginCommit.setOnClickListener(v -> submitLogin());

        register.setOnClickListener(v -> startActivity(new Intent(this, HYRegisteredActivity.class)));
        // This class posts code 2 itself after a successful login, so a completed login closes the
        // login screen.
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(2, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuc -> {
                    finish();
                })
        );

        addSubscription(RxBus.getInstance()
                .toObservableWithCode(1210, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuc -> {
                    finish();
                })
        );
    }

    /**
     * Forwards activity results to UMShareAPI so an OAuth flow that returns through another
     * activity can reach authListener and infoListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        shareApi3.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releasing Enter submits the same way the login button does, and the key is consumed; other
     * keys go to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                result = true;
                submitLogin();
                break;
            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Validates the input for the current mode before calling the presenter. An empty username
     * gives a mode-specific toast, an empty SMS code or password gives its own toast, and the
     * spinner is shown only when a request is actually sent. Later presenter callbacks hide it
     * again.
     */
    private void submitLogin() {

        String userNameString = username.getText().toString();
        if (!TextUtils.isEmpty(userNameString)) {
            if (isSmsLoginMode) {
                String msgCode = etMsgCode.getText().toString();
                if (!TextUtils.isEmpty(msgCode)) {
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.msgLogin(userNameString, msgCode);
                } else {
                    ToastUtils.showToastWithIcon("验证码为空", false);
                }

            } else {
                String passwordString = password.getText().toString();
                if (!TextUtils.isEmpty(passwordString)) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The password is hashed with SignUtils.md5 before it reaches the presenter,
                    // so the request carries the digest rather than the typed text.
                    presenter.login(userNameString, SignUtils.md5(passwordString));
                } else {
                    ToastUtils.showToastWithIcon("账户或密码错误", false);
                }
            }
        } else {
            if (isSmsLoginMode) {
                ToastUtils.showToastWithIcon("请输入手机号码", false);
            } else
                ToastUtils.showToastWithIcon("账户或密码错误", false);

        }
    }

    /**
     * Sends a tracking point on resume; it pairs with the one sent in onPause, which differs only
     * in its first argument.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //login
        BuriedPointTracker.sendBuriedPoint(1, 8, 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //login
        BuriedPointTracker.sendBuriedPoint(2, 8, 1);

    }

    /**
     * A first press of Back finishes the screen. Because true is returned for every key, key-down
     * events never reach the superclass handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        }
        return true;
    }

    /**
     * Does the screen's deferred setup: the requester, the progress bar, the UMShareAPI instance,
     * the initial mode layout and all listeners. Before this runs, progressBar and shareApi3 are
     * null.
     */
    @Override
    public void dismissLoading() {
        loginRequester = new LoginRequester();
        progressBar = (ProgressBar) findViewById(R.id.progressBar_Login);
        shareApi3 = UMShareAPI.get(this);


        // The mode layout is applied before the listeners are wired, so the first toggle starts
        // from a configured field.
        updateLoginMode();
        initListeners();
    }

    /**
     * Switches the visible fields and the toggle label, then resets the username field for the
     * chosen mode. Clearing the text first means a long account name typed in password mode, up to
     * 40 characters, is not carried into the 11-digit phone field, since the new filter only
     * checks later edits.
     */
    private void updateLoginMode() {
        if (isSmsLoginMode) {
            clSmsLogin.setVisibility(View.VISIBLE);
            password.setVisibility(View.GONE);

            tvSmsLogin.setText("手机号密码登录");

            // Set input length limit for SMS login mode
            username.setText("");
            username.setFilters(new InputFilter[]{new LengthLimitFilter()});
            // Set input type to number
            username.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            clSmsLogin.setVisibility(View.GONE);
            password.setVisibility(View.VISIBLE);

            tvSmsLogin.setText("验证码快捷登录");

            // Set input length limit for password login mode
            username.setText("");
            username.setFilters(new InputFilter[]{new LengthLimitFilter()});
            // Set input type to text
            username.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    // Limits the username length according to the current login mode
    public class LengthLimitFilter implements InputFilter {
        /**
         * Overwritten on each filter call from isSmsLoginMode, so one filter instance follows the
         * current mode.
         */
        private int maxLength;

        /**
         * Works out the room left as the limit minus the text that stays after the replaced range
         * is removed. For example, in SMS mode with 9 digits present, pasting 5 digits gives 11 -
         * 9 = 2, so only the first 2 are kept. With 11 digits present the room is 0 and "" rejects
         * the input, and when the input fits, null keeps it unchanged.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (isSmsLoginMode) {
                maxLength = 11;
            } else {
                maxLength = 40;
            }
            int remainingLength = maxLength - (dest.length() - (dend - dstart));
            if (remainingLength <= 0) {
                return "";
            }
            if (remainingLength >= end - start) {
                return null;
            }
            return source.subSequence(start, start + remainingLength);
        }
    }

    /**
     * Wires the close, forgot-password, social and mode-toggle clicks, and calls
     * bindClickListeners for submit, register and the RxBus closers.
     */
    private void initListeners() {

        outLog.setOnClickListener((v) -> {
            finish();
        });
        forgotPasswordText.setOnClickListener((v) -> {
            startActivity(new Intent(this, HYForgotPasswordActivity.class));
        });
        bindClickListeners();

        qqLogin.setOnClickListener((v) -> {

            SHARE_MEDIA platform = SHARE_MEDIA.QQ;
            // Each social button starts authorization with authListener, which chooses the next
            // step per platform.
            shareApi3.doOauthVerify(this, platform, authListener);

        });
        weixinLohin.setOnClickListener((v) -> {

            SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
            // For WeChat, any stored authorization is deleted first, so each tap goes through a
            // fresh authorization; the QQ and Weibo buttons skip this step.
            shareApi3.deleteOauth(this, platform, null);
            shareApi3.doOauthVerify(this, platform, authListener);
            LogUtils.logInfo("SHARE_MEDIAdata", platform.toString());

        });
        sinaLogin.setOnClickListener((v) -> {
            SHARE_MEDIA platform = SHARE_MEDIA.SINA;
            shareApi3.doOauthVerify(this, platform, authListener);
            LogUtils.logInfo("SHARE_MEDIAdata", platform.toString());

        });
        // Flips the mode and rebuilds the field layout, which also clears whatever was typed in
        // the username field.
        tvSmsLogin.setOnClickListener((v) -> {
            isSmsLoginMode = !isSmsLoginMode;
            updateLoginMode();
        });
        // Sending a code depends on the phone number in the username field, so it is meant to be
        // used in SMS mode.
        tvGetVerification.setOnClickListener((v) -> {
            sendVerificationCode();
        });
    }



    /**
     * Handles four result codes: 1 for password or SMS success, 2 for wrong credentials, 3 for
     * third-party success and 4 for a failed third-party request. Its no-argument constructor
     * binds it to the looper of the thread that builds the activity.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message mes) {
            switch (mes.what) {
                case 1:
                    progressBar.setVisibility(View.GONE);
                    // Records the success time under "LoginTime"; commit writes it synchronously
                    // before the main screen is started.
                    sharedPreferences = getSharedPreferences("shareLink", Context.MODE_PRIVATE);
                    prefsEditor = sharedPreferences.edit();
                    prefsEditor.putLong("LoginTime", System.currentTimeMillis());
                    prefsEditor.commit();
                    Intent loginIntent = new Intent(HYLoginActivity.this, HYMainActivity.class);
                    loginIntent.putExtra("isLoginStart", true);
                    startActivity(loginIntent);
                    // Clears the application-wide in-progress flag and posts code 1002. Case 1
                    // does not post code 2 because its callers post it themselves.
                    HYApplication.loginInProgress = false;
                    RxBus.getInstance().postWithCode(1002, false);

                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    ToastUtils.showToastWithIcon("账户或密码错误", false);

                    break;
                case 3:
                    LogUtils.logInfo("SHARE_MEDIAdata", "||" + unionId + "||" + openId);
                    progressBar.setVisibility(View.GONE);
                    sharedPreferences = getSharedPreferences("shareLink", Context.MODE_PRIVATE);
                    prefsEditor = sharedPreferences.edit();
                    prefsEditor.putLong("LoginTime", System.currentTimeMillis());
                    prefsEditor.commit();
                    Intent loginIntent2 = new Intent(HYLoginActivity.this, HYMainActivity.class);
                    loginIntent2.putExtra("isLoginStart", true);
                    startActivity(loginIntent2);
                    HYApplication.loginInProgress = false;
                    CustomToast.show(HYLoginActivity.this.getApplicationContext(), "登录成功，拉取信息中。");
                    RxBus.getInstance().postWithCode(1002, false);
                    // Case 3 posts code 2 here, which finishes this screen through the
                    // subscription in bindClickListeners.
                    RxBus.getInstance().postWithCode(2, true);
                    break;
                case 4:
                    CustomToast.show(HYLoginActivity.this.getApplicationContext(), "请求失败，请稍后再试。");
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * First stage of social login: it reacts to the authorization result and decides how to fetch
     * the user's profile.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         *
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            progressBar.setVisibility(View.VISIBLE);
            // QQ goes through the presenter to obtain a union id, which comes back in
            // showLoginMessage before its profile is fetched. The other platforms fetch their
            // profile directly into infoListener.
            if (platform == SHARE_MEDIA.QQ) {
                accessToken = data.get("access_token");
                presenter.loadUnionId(accessToken);
                LogUtils.logInfo("SHARE_MEDIAdata", platform.toString());
            } else {
                shareApi3.getPlatformInfo(HYLoginActivity.this, platform, infoListener);
            }
            LogUtils.logInfo("SHARE_MEDIAdata", platform.toString());

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            progressBar.setVisibility(View.GONE);
            ToastUtils.showToastWithIcon("登录失败", false);
            LogUtils.logInfo("SHARE_MEDIAdata", platform.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            progressBar.setVisibility(View.GONE);
            ToastUtils.showToastWithIcon("取消登录", false);
            LogUtils.logInfo("SHARE_MEDIAdata", platform.toString());
        }
    };


    /**
     * Second stage of social login: it turns each platform's profile map into the shared fields
     * and a numeric gender code, then sends the third-party login request.
     */
    private UMAuthListener infoListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
            LogUtils.logInfo("SHARE_MEDIAdata", String.valueOf(data) + platform.toString());

            if (data != null) {
                if (platform == SHARE_MEDIA.QQ) {
                    // For QQ, unionId keeps the value set by showLoginMessage and is replaced by
                    // an empty string only if that value is still null.
                    if (unionId == null) {
                        unionId = new String();
                    }
                    openId = data.get("openid");
                    loginType = "2";
                    // For QQ and Weibo, the two recognised gender strings map to "1" and "2", any
                    // other non-empty value maps to "3", and an empty value maps to "0".
                    if (!TextUtils.isEmpty(data.get("gender"))) {
                        if ("男".equals(data.get("gender"))) {
                            gender = "1";
                        } else if ("女".equals(data.get("gender"))) {
                            gender = "2";
                        } else {
                            gender = "3";
                        }
                    } else {
                        gender = "0";
                    }
                    country = data.get("country");
                    province = data.get("province");
                    city = data.get("city");
                    LogUtils.logInfo("unionid", unionId + "|" + openId + "|" + data.toString());
                }else if (platform == SHARE_MEDIA.WEIXIN) {
                    unionId = data.get("unionid");
                    openId = data.get("openid");
                    loginType = "1";
                    // WeChat maps a third recognised value to "3" and any unrecognised value to
                    // "0", unlike the QQ and Weibo branches.
                    gender = data.get("gender");
                    if (TextUtils.isEmpty(gender)) {
                        gender = "0";
                    } else {
                        if (gender.equals("男")) {
                            gender = "1";
                        } else if (gender.equals("女")) {
                            gender = "2";
                        } else if (gender.equals("保密")) {
                            gender = "3";
                        } else {
                            gender = "0";
                        }
                    }
                    country = data.get("country");
                    province = data.get("province");
                    city = data.get("city");
                    LogUtils.logInfo("unionid", unionId + "|" + openId + "|" + data.toString());

                } else if (platform == SHARE_MEDIA.SINA) {
                    // Weibo provides no union id or region fields here, so those are left empty
                    // and its "location" value is used as the city.
                    unionId = new String();
                    openId = data.get("id");
                    loginType = "3";
                    if (!TextUtils.isEmpty(data.get("gender"))) {
                        if ("男".equals(data.get("gender"))) {
                            gender = "1";
                        } else if ("女".equals(data.get("gender"))) {
                            gender = "2";
                        } else {
                            gender = "3";
                        }
                    } else {
                        gender = "0";
                    }
                    country = "";
                    province = "";
                    city = data.get("location");
                    LogUtils.logInfo("SHARE_MEDIAdata", platform.toString() +  "||" + unionId + "||" + openId);

                }

                // Avatar and nickname are read with the same keys for every platform, after the
                // platform-specific branch.
                headImageUrl = data.get("profile_image_url");
                nickName = data.get("name");
                LogUtils.logInfo("SHARE_MEDIAdata", openId + "||" + loginType + "||" + gender + "||" +2 + "||" +
                        headImageUrl + "||" + unionId);


                // The third argument is fixed at "2" for every platform, while loginType tells the
                // server which platform the ids come from.
                presenter.thirdPartyLogin(openId, gender, "2", headImageUrl, unionId, loginType, nickName, country, province, city);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(HYLoginActivity.this, "get fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(HYLoginActivity.this, "get cancel", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Handles a password-login result. If a phone number is bound, it stores the user, sends
     * handler code 1, starts IM login and binds the push alias to the user id. Otherwise it opens
     * the phone-binding screen with type "4".
     */
    @Override
    public void showLoginBean(LoginBean loginBean) {

        if (loginBean.getResult().isIsBindPhone()) {
            Personal userInfo = loginBean.getResult().getUserInfo();
            if (userInfo != null) {
                UserInfo.add(userInfo);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = userInfo;
                messageHandler.sendMessage(msg);

                // IM login is skipped only for usertype "2" with isclosep2pchat "1"; for example,
                // usertype "1" or usertype "2" with "0" both log in.
                if (loginBean.getResult().getUserInfo().getUsertype().equals("2")) {
                    if (!loginBean.getResult().getUserInfo().getIsclosep2pchat().equals("1")) {
                        ImEngine.sendLogin();
                    }
                } else {
                    ImEngine.sendLogin();
                }
                PushManager.getInstance().bindAlias(this, userInfo.getUserid());
                LogUtils.logInfo("HYApplication", userInfo.getUserid());
            }
            // This is posted whenever a phone number is bound, so the screen closes even when
            // userInfo is null.
            RxBus.getInstance().postWithCode(2, true);
        } else {
            progressBar.setVisibility(View.GONE);
            // Carries the account's name and id, and hides the password step, to the binding
            // screen.
            Intent loginIntent = new Intent(context2, HYBindingPhoneOneActivity.class);
            loginIntent.putExtra("isAutoShow", true);
            loginIntent.putExtra("isShowpwd", false);
            loginIntent.putExtra("type", "4");
            loginIntent.putExtra("nickname", loginBean.getResult().getUserInfo().getUsername());
            loginIntent.putExtra("userid", loginBean.getResult().getUserInfo().getUserid());
            startActivity(loginIntent);
        }

    }

    /**
     * Handles the SMS-login result in the same way as showLoginBean, except that the result is the
     * user record itself and there is no phone-binding branch.
     */
    @Override
    public void showMsgLogin(MsgLoginBean bean) {
        Personal personal = bean.getResult();
        if (personal != null) {
            UserInfo.add(personal);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = personal;
            messageHandler.sendMessage(msg);

            if (bean.getResult().getUsertype().equals("2")) {
                if (!bean.getResult().getIsclosep2pchat().equals("1")) {
                    ImEngine.sendLogin();
                }
            } else {
                ImEngine.sendLogin();
            }
            PushManager.getInstance().bindAlias(this, personal.getUserid());
            LogUtils.logInfo("HYApplication", personal.getUserid());
        }
        RxBus.getInstance().postWithCode(2, true);
    }

    /**
     * A non-null message is toasted, and a null errorCode adds a network-error toast, so both can
     * appear. For type "login" the spinner is hidden and "-129" also sends handler code 2. For
     * type "msgCode" the get-code button becomes clickable again after sendVerificationCode
     * disabled it.
     */
    @Override
    public void showLoginFailure(String type, String errorCode, String message) {
        if (message != null) {
            ToastUtils.showToastWithIcon(message, false);
        }
        if (errorCode == null) {
            //网络错误
            ToastUtils.showToastWithIcon("网络错误", false);
        }
        if ("login".equals(type)) {
            progressBar.setVisibility(View.GONE);
            if (errorCode != null) {
                switch (errorCode) {
                    case "-129":
                        messageHandler.sendEmptyMessage(2);
                        break;
                    case "1074":
                        progressBar.setVisibility(View.GONE);
                        break;
                    default:
                        progressBar.setVisibility(View.GONE);
                        break;

                }
            }
        } else if ("msgCode".equals(type)) {
            tvGetVerification.setClickable(true);
        }

    }

    /**
     * Second step of the QQ flow: it stores the union id returned by the presenter and then
     * fetches the QQ profile into infoListener.
     */
    @Override
    public void showLoginMessage(String unionid) {
        //授权成功qq


        unionId = unionid;

        shareApi3.getPlatformInfo(this, SHARE_MEDIA.QQ, infoListener);
    }

    /**
     * Runs after a code is sent and starts the resend countdown only if none is running, so a
     * duplicate success does not create a second timer.
     */
    @Override
    public void showLoginEmpty(EmptyBean emptyBean) {
        ToastUtils.showToastWithIcon("获取验证码成功", true);
        tvGetVerification.setTextColor(getResources().getColor(R.color.text_gray));

        if (countdownSubscription == null || countdownSubscription.isUnsubscribed()) {
            countdownSubscription = CountdownTimer.interval(1000L, new RxSubscriber() {
                @Override
                public void onNext(Object o) {
                    Long aLong = (Long) o;
                    onTick(aLong);
                }

                public void onTick(Long aLong) {
                    // Each tick counts down from 60: the first shows 59s, and after the sixtieth
                    // tick the value reaches 0. The timer then stops, the button is restored and
                    // the counter is reset to 60 for the next request.
                    countdownSeconds--;
                    tvGetVerification.setText("已发送 " + countdownSeconds + "s");
                    if (countdownSeconds <= 0) {
                        countdownSubscription.unsubscribe();
                        tvGetVerification.setClickable(true);
                        tvGetVerification.setText("重新获取");
                        tvGetVerification.setTextColor(getResources().getColor(R.color.main_color));
                        countdownSeconds = 60;
                    }
                }
            });
        }
    }

    /**
     * Handles a third-party login result. A bound account gets the platform avatar if one was
     * provided, is stored, and leads to handler code 3, IM login and push binding. An unbound
     * account opens the binding screen with the password step shown and with the platform type and
     * the ids from the result.
     */
    @Override
    public void updateLogin(LoginBean loginBean) {
        if (loginBean.getResult().isIsBindPhone()) {
            if (!TextUtils.isEmpty(headImageUrl)) {
                loginBean.getResult().getUserInfo().setHeadimage(headImageUrl);
            }
            UserInfo.add(loginBean.getResult().getUserInfo());
            Message msg = new Message();
            msg.what = 3;
            msg.obj = loginBean;
            messageHandler.sendMessage(msg);

            if (loginBean.getResult().getUserInfo().getUsertype().equals("2")) {
                if (!loginBean.getResult().getUserInfo().getIsclosep2pchat().equals("1")) {
                    ImEngine.sendLogin();
                }
            } else {
                ImEngine.sendLogin();
            }
            // The push alias is bound with the application instance rather than this activity as
            // the context.
            PushManager.getInstance().bindAlias(HYApplication.instance, loginBean.getResult().getUserInfo().getUserid());
        } else {
            progressBar.setVisibility(View.GONE);
            // qq 微信 微博 登录
            Intent loginIntent = new Intent(context2, HYBindingPhoneOneActivity.class);
            loginIntent.putExtra("isAutoShow", true);
            loginIntent.putExtra("isShowpwd", true);
            loginIntent.putExtra("type", loginType);
            loginIntent.putExtra("userId", loginBean.getResult().getUserId());
            loginIntent.putExtra("unionId", loginBean.getResult().getUnionId());
            loginIntent.putExtra("openId", loginBean.getResult().getOpenId());
            startActivity(loginIntent);
        }

    }

    @Override
    public void updateLoginFailure(String type, @Nullable String errorCode, @Nullable String message) {
        // Maps each failure type to one reaction: other codes show the wrong-credentials message,
        // no data toasts the server message, an error sends handler code 4, and not logged in
        // toasts the message. Any other type is ignored.
        if ("third_othercode".equals(type)) {
            messageHandler.sendEmptyMessage(2);
        }
        else if ("third_nodata".equals(type)) {

            CustomToast.show(getApplicationContext(), "" + message);
            if (null != progressBar) {
                progressBar.setVisibility(View.GONE);
            }
        } else if ("third_error".equals(type)) {
            messageHandler.sendEmptyMessage(4);

        } else if ("third_nologin".equals(type)) {
            ToastUtils.showToast(message);
            progressBar.setVisibility(View.GONE);
        }
    }


    // verification code resend countdown
    private Subscription countdownSubscription;
    /**
     * Starts at 60 and is restored to 60 when the countdown ends; showLoginEmpty is the only place
     * that changes it.
     */
    private int countdownSeconds = 60;
    /**
     * Starts in password mode; submitLogin, updateLoginMode and LengthLimitFilter read this value,
     * and the toggle click flips it.
     */
    private boolean isSmsLoginMode = false;

    /**
     * Checks that the username field holds a valid phone number, then disables the button before
     * the request so repeated taps do not send more codes. It becomes clickable again on a
     * "msgCode" failure or when the countdown ends.
     */
    public void sendVerificationCode() {
        String phoneNumber = username.getText().toString();
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (InputFilters.isPhoneNumber(phoneNumber)) {
                tvGetVerification.setClickable(false);
                presenter.sendMsgCode(phoneNumber, "10");
            } else {
                ToastUtils.showToastWithIcon("请输入正确手机号", false);
            }
        } else {
            ToastUtils.showToastWithIcon("请输入手机号", false);
        }
    }

    /**
     * Stops a running countdown so its ticks no longer update views after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }
}
