/*
 * Login screen that offers WEIXIN sign-in through the Umeng share API, a switch to phone login,
 * and links to the terms and disclaimer pages. A WEIXIN tap clears any stored authorization and
 * runs OAuth through oauthListener. On success it requests the profile through userInfoListener,
 * which stores the profile fields on the activity and passes them to ThirdLoginPresenter. The
 * presenter answers through showLoginResult or showLoginError: a phone-bound account is saved and
 * sent via messageHandler to the main screen, and an unbound one goes to the phone-binding screen.
 * The profile fields are shared state, since showLoginResult reads profileImageUrl and loginType
 * set earlier by the profile callback.
 */
package com.albefen.jiuducaijing.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.activity.userAction.HYBindingPhoneOneActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.LoginBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.ThirdLoginPresenter;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.LoginRequester;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.LoginView;
import com.albefen.jiuducaijing.widget.CustomToast;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class HYStairLoginActivity extends BaseActivity<ThirdLoginPresenter> implements LoginView {

    /**
     * Obtained in dismissLoading and null until then, so the WEIXIN click and onActivityResult
     * rely on initViews having run that call.
     */
    private UMShareAPI shareApi = null;
    @BindView(R.id.wx_and_login)
    ConstraintLayout wxAndLogin;
    @BindView(R.id.phone_and_login)
    ConstraintLayout phoneAndLogin;
    @BindView(R.id.The_terms_of)
    TextView TheTermsOf;
    @BindView(R.id.Exemption_application)
    TextView ExemptionApplication;
    LoginRequester toolHelper = new LoginRequester();
    /**
     * Opens a web page in HYIssueActivity under the given title; used by the terms and disclaimer
     * links.
     */
    PageNavigator webNavigator = new PageNavigator();
    @BindView(R.id.stair_progressBar)
    ProgressBar stairProgressBar;
    /**
     * First stage, authorization. Success chains straight into the profile request, so only error
     * and cancel hide the progress bar here.
     */
    private UMAuthListener oauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // unbind sets the view fields to null, so a callback arriving after that must not
            // touch the bar.
            if (stairProgressBar != null) {
                stairProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The authorization map is not read; the profile request supplies the IDs that the
            // login needs.
            shareApi.getPlatformInfo(HYStairLoginActivity.this, platform, userInfoListener);
            LogUtils.logInfo("SHARE_MEDIAdata", platform.toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showToastWithIcon("登录失败", false);
            LogUtils.logInfo("SHARE_MEDIAdata", platform.toString());
            if (stairProgressBar != null) {
                stairProgressBar.setVisibility(View.GONE);

            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToastWithIcon("取消登录", false);
            if (stairProgressBar != null) {
                stairProgressBar.setVisibility(View.GONE);

            }
            LogUtils.logInfo("SHARE_MEDIAdata", platform.toString());
        }
    };
    /**
     * Second stage: receives the platform profile map, fills the shared profile fields and starts
     * the server login.
     */
    private UMAuthListener userInfoListener = new UMAuthListener() {


        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (stairProgressBar != null) {
                stairProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.logInfo("SHARE_MEDIAdata", String.valueOf(data) + platform.toString());
            // A null map ends the flow with no message and no server call.
            if (data != null) {
                if (stairProgressBar != null) {
                    stairProgressBar.setVisibility(View.GONE);

                }
                unionId = data.get("unionid");
                openId = data.get("openid");
                // This login type is also handed to the binding screen in showLoginResult.
                loginType = "1";
                gender = data.get("gender");
                profileImageUrl = data.get("profile_image_url");
                nickname = data.get("name");
                country = data.get("country");
                province = data.get("province");
                city = data.get("city");
                LogUtils.logInfo("SHARE_MEDIAdata", openId + "||" + loginType + "||" + gender + "||2||" + profileImageUrl + "||" + unionId + "||" + nickname);


                // Map the gender text to the server's gender code
                if (TextUtils.isEmpty(gender)) {
                    gender = "0";
                } else {
                    // For example "女" yields "2" and "保密" yields "3"; any other text yields "0".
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
                // The result arrives later in showLoginResult or showLoginError.
                presenter.thirdPartyLogin(openId, gender, "2", profileImageUrl, unionId, loginType, nickname, country, province, city);


            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(HYStairLoginActivity.this, "get fail", Toast.LENGTH_SHORT).show();

            if (stairProgressBar != null) {
                stairProgressBar.setVisibility(View.GONE);

            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(HYStairLoginActivity.this, "get cancel", Toast.LENGTH_SHORT).show();

            if (stairProgressBar != null) {
                stairProgressBar.setVisibility(View.GONE);

            }

        }
    };
    /**
     * Written only by messageHandler case 3.
     */
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor prefsEditor;
    /**
     * Profile fields filled by userInfoListener; they stay null until a profile arrives.
     */
    String unionId;
    String openId;
    String loginType;
    String gender;
    String profileImageUrl;
    String nickname;
    String country;
    String province;
    String city;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        noStatusBar = true;
        StatusBarUtils.setStatusBar(this);
        super.onCreate(savedInstanceState);
        // Swipe-back is off, so leaving this screen by hand goes through onKeyDown.
        getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stair_login;
    }

    @Override
    protected void initViews() {
        // Any stored user is removed before a new login, so reaching this screen signs out the
        // previous user.
        UserInfo.delete();
        presenter = new ThirdLoginPresenter(this, this);
        presenter.onStart2();
        // dismissLoading does the screen setup here: progress drawable, share API, push client ID,
        // click handlers and event subscriptions.
        dismissLoading();
    }

    @Override
    public void dismissLoading() {
        // Above API 22 the bar uses the loading_2 drawable; older versions keep the default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            LogUtils.logInfo("live_progressBar", "live_progressBar");
            Drawable drawable = getResources().getDrawable(R.drawable.loading_2);
            if (stairProgressBar != null) {
                stairProgressBar.setIndeterminateDrawable(drawable);
            }
        }
        shareApi = UMShareAPI.get(this);
        // The push client ID is cached in HYApplication; if the push SDK has none yet, an empty
        // string is stored, and the check runs again on the next setup.
        if (TextUtils.isEmpty(HYApplication.clientId)) {
            HYApplication.clientId = TextUtils.isEmpty(PushManager.getInstance().getClientid(getApplicationContext())) ? "" : PushManager.getInstance().getClientid(getApplicationContext());
        }
        wxAndLogin.setOnClickListener((View view) -> {
            SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
            // Deleting the previous authorization first makes each tap start a fresh OAuth.
            shareApi.deleteOauth(HYStairLoginActivity.this, platform, null);
            shareApi.doOauthVerify(HYStairLoginActivity.this, platform, oauthListener);

            if (stairProgressBar != null) {
                stairProgressBar.setVisibility(View.VISIBLE);
            }
        });
        phoneAndLogin.setOnClickListener((View view) -> {
            startActivity(new Intent(HYStairLoginActivity.this, HYLoginActivity.class));
        });
        TheTermsOf.setOnClickListener((View v) -> {
            webNavigator.startPage("https://www.appsite.example/privacypolicy?versionCode=3.2.28&appType=2", HYStairLoginActivity.this, HYIssueActivity.class, "使用条款及隐私政策");
        });
        ExemptionApplication.setOnClickListener((View v) -> {
            webNavigator.startPage("https://www.appsite.example/pdisclaimer?versionCode=3.2.28&appType=2", HYStairLoginActivity.this, HYIssueActivity.class, "免责声明");
        });
        // Finishes this screen when an event with code 2 or 1210 is posted. messageHandler posts
        // code 2 after a successful login, so the screen closes itself once the main screen
        // starts.
        addSubscription(RxBus.getInstance().toObservableWithCode(2, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Boolean result) ->
        {
            finish();
        }));
        addSubscription(RxBus.getInstance().toObservableWithCode(1210, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Boolean result) ->
        {
            finish();
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng API so the OAuth callbacks fire after the platform app
        // returns.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event (repeat count 0) closes the whole activity stack, so holding
        // the key does not repeat it. Returning true consumes every key, so the default back
        // handling never runs.
        int repeatCount = event.getRepeatCount();

        if (keyCode == KeyEvent.KEYCODE_BACK && repeatCount == 0) {
            ActivityStack.finishAll();
        }
        return true;
    }

    @Override
    public void showLoginResult(LoginBean result) {
        // A phone-bound account is saved and logged in; an unbound one goes to the binding screen.
        if (result.getResult().isIsBindPhone()) {
            // The platform avatar replaces the server's head image whenever one was received.
            if (!TextUtils.isEmpty(profileImageUrl)) {
                result.getResult().getUserInfo().setHeadimage(profileImageUrl);
            }
            UserInfo.add(result.getResult().getUserInfo());
            Message message = new Message();
            message.what = 3;
            message.obj = result;
            // Navigation and the login-time record happen in messageHandler case 3.
            messageHandler.sendMessage(message);
            // IM login is skipped only when usertype is "2" and isclosep2pchat is "1"; every other
            // user is logged in.
            if (result.getResult().getUserInfo().getUsertype().equals("2")) {
                if (!result.getResult().getUserInfo().getIsclosep2pchat().equals("1"))
                    ImEngine.sendLogin();
            } else {
                ImEngine.sendLogin();
            }
            // Binds the push SDK alias to the server user ID.
            PushManager.getInstance().bindAlias(HYApplication.instance, result.getResult().getUserInfo().getUserid());
        } else {
            if (stairProgressBar != null) {
                stairProgressBar.setVisibility(View.GONE);
            }
            // Passes loginType from the profile callback together with the IDs the server
            // returned.
            Intent intent = new Intent(context2, HYBindingPhoneOneActivity.class);
            intent.putExtra("isAutoShow", true);
            intent.putExtra("isShowpwd", true);
            intent.putExtra("type", loginType);
            intent.putExtra("userId", result.getResult().getUserId());
            intent.putExtra("unionId", result.getResult().getUnionId());
            intent.putExtra("openId", result.getResult().getOpenId());
            startActivity(intent);
        }

    }

    @Override
    public void showLoginError(String type, @Nullable String t, @Nullable String message) {

        // Each error type gets its own feedback; only third_nodata hides the progress bar, and the
        // others leave it as it is.
        if ("third_othercode".equals(type)) {
            //用户名或者密码错误
            messageHandler.sendEmptyMessage(2);
        } else if ("third_nodata".equals(type)) {
            // Concatenating with "" shows the text "null" when message is null instead of failing.
            CustomToast.show(this.getApplicationContext(), message + "");
            if(stairProgressBar != null){
                stairProgressBar.setVisibility(View.GONE);
            }

        } else if ("third_error".equals(type)) {
            messageHandler.sendEmptyMessage(4);
        } else if ("third_nologin".equals(type)) {
            ToastUtils.showToast(message);
        }
    }

    /**
     * Created on the activity's thread, so messages run on the main looper. Message codes are 2
     * for bad credentials, 3 for login success and 4 for request failure.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ToastUtils.showToastWithIcon("账号或密码错误", false);
                    break;
                case 3:
                    LogUtils.logInfo("SHARE_MEDIAdata", "||" + unionId + "||" + openId);

                    // Stores the login time in the shareLink preferences; commit writes
                    // synchronously before navigation.
                    sharedPreferences = getSharedPreferences("shareLink", MODE_PRIVATE);
                    prefsEditor = sharedPreferences.edit();
                    prefsEditor.putLong("LoginTime", System.currentTimeMillis());
                    prefsEditor.commit();
                    Intent intent = new Intent(HYStairLoginActivity.this, HYMainActivity.class);
                    intent.putExtra("isLoginStart", true);
                    startActivity(intent);
                    ToastUtils.showToast("登录成功，拉取信息中。");
                    // Code 2 also reaches this activity's own subscription, which finishes it.
                    RxBus.getInstance().postWithCode(2, true);
                    HYApplication.needLogin = false;
                    RxBus.getInstance().postWithCode(1002, false);
                    break;
                case 4:
                    CustomToast.show(getApplicationContext(), "请求失败，请稍后再试。");
                    break;
                default:
                    break;
            }
        }
    };
}
