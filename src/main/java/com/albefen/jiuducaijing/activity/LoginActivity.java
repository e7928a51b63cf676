/*
 * Runs a login screen that signs a user in either with an account and password or through QQ,
 * WeChat or Weibo authorization from the UMeng share SDK. Password login goes from the button or
 * the Enter key to attemptLogin and then to LoginRequester.login. Social login passes through a
 * chain: the platform's click listener calls doOauthVerify, then oauthListener runs, then (for QQ
 * only) the unionid request, then getPlatformInfo, then platformInfoListener, and finally
 * LoginRequester.thirdLogin. The user fields (openId, loginType, genderCode, avatarUrl, unionId)
 * are shared state that these callbacks fill in one after another. Both paths report their outcome
 * as Message codes to handler, which hides the spinner, shows a toast or finishes the screen.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.albefen.jiuducaijing.bean.InLogin;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.login.HYForgotPasswordActivity;
import com.albefen.jiuducaijing.utils.LoginRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends Activity {

    // 声明相关控件
    EditText usernameEditText;
    EditText passwordEditText;
    EditText accountInput;
    Button loginButton;
    TextView registerLink;
    TextView registerText;
    TextView forgotPasswordText;

    // 消息管理与连接管理
    public UserDbHelper messageManager;
    public LoadingDialog connectionManager;

    // 登录相关变量
    String loginUrl = "https://api.appserver.example/Api/TAccount/login";
    String thirdLoginUrl = "https://api.appserver.example/Api/TAccount/thirdlogin";
    LoginRequester loginRequester;

    // 加载动画
    private ProgressBar progressBar;
    LinearLayout outLogLayout;

    String unusedString;
    // 获取用户id
    String openId;
    //登陆类型
    String loginType;
    private SharedPreferences sharedPrefs;
    SharedPreferences.Editor prefsEditor;
    LinearLayout qqLoginLayout;
    LinearLayout weixinLoginLayout;
    LinearLayout sinaLoginLayout;
    ImageView passwordToggleImage;
    /**
     * genderCode, avatarUrl, unionId, openId and loginType are written by platformInfoListener and
     * read straight back for thirdLogin. They are never reset, so values from an earlier platform
     * attempt stay until a later callback overwrites them.
     */
    String genderCode;
    String avatarUrl;
    String unionId;
    /**
     * Null until onCreate assigns it, so every SDK call here relies on onCreate having run first.
     */
    private UMShareAPI shareApi = null;
    String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtils.setColor(LoginActivity.this, getResources().getColor(R.color.toolBarColor), 0);// 通知栏所需颜色
        // 连接管理器与消息管理器
        connectionManager = new LoadingDialog(this);
        messageManager = new UserDbHelper(this);
        loginRequester = new LoginRequester();
        //加载对话框
        progressBar = (ProgressBar) findViewById(R.id.progressBar_Login);
        registerText = (TextView) findViewById(R.id.register);
        // Obtained before the social-login listeners are attached, because their clicks call
        // shareApi directly.
        shareApi = UMShareAPI.get(this);
        accountInput = (EditText) findViewById(R.id.dsfdl);
        qqLoginLayout = (LinearLayout) findViewById(R.id.qq_login);
        weixinLoginLayout = (LinearLayout) findViewById(R.id.weixin_lohin);
        sinaLoginLayout = (LinearLayout) findViewById(R.id.sina_login);

        // initViews later finds the same R.id.register view and sets a new listener, which
        // replaces this one; both open RegisteredActivity and close this screen.
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisteredActivity.class);
                startActivity(intent);
                LoginActivity.this.finish();
            }
        });

        forgotPasswordText = (TextView) findViewById(R.id.wj_password);
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, HYForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        outLogLayout = (LinearLayout) findViewById(R.id.out_log);
        outLogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 声明相关控件与变量
        initViews();
        // Attached after initViews so that passwordEditText is already bound when this listener
        // first runs.
        passwordToggleImage = (ImageView) findViewById(R.id.display);
        passwordToggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换密码明文
                if (passwordVisible) {
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = false;
                    passwordToggleImage.setImageResource(R.mipmap.yanjingk);
                } else {
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = true;
                    passwordToggleImage.setImageResource(R.mipmap.yanjingb);
                }
            }
        });
        // Each platform button only starts authorization; the result arrives asynchronously in
        // oauthListener, and the spinner is shown from its onStart.
        qqLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //授权，进行相关信息获取
                SHARE_MEDIA platform = SHARE_MEDIA.QQ;
                shareApi.doOauthVerify(LoginActivity.this, platform, oauthListener);
            }
        });

        weixinLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //授权，进行相关信息获取
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                shareApi.doOauthVerify(LoginActivity.this, platform, oauthListener);
                LogUtils.logDebug("SHARE_MEDIAdata", platform.toString());
            }
        });

        sinaLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //授权，进行相关信息获取
                SHARE_MEDIA platform = SHARE_MEDIA.SINA;
                shareApi.doOauthVerify(LoginActivity.this, platform, oauthListener);
                LogUtils.logDebug("SHARE_MEDIAdata", platform.toString());
            }
        });

    }

    // 声明相关控件与变量
    public void initViews() {
        // Binds the form fields and the login button; the button goes through the same
        // attemptLogin check as the Enter key.
        usernameEditText = (EditText) findViewById(R.id.username);
        passwordEditText = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.login_commit);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                attemptLogin();
            }
        });
        // Same view id as registerText in onCreate, so this listener is the one that finally
        // handles clicks.
        registerLink = (TextView) findViewById(R.id.register);
        registerLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisteredActivity.class));
                LoginActivity.this.finish();
            }
        });
    }

    /**
     * 获取unionId
     */
    public void requestQqUnionId(final String accessToken) {
        // Fetches the QQ unionid for the given token and, whether the request succeeds or fails,
        // continues the QQ chain by calling getPlatformInfo. platformInfoListener therefore always
        // runs after unionId has been set or left as it was.
        com.zhy.http.okhttp.OkHttpUtils.get()
                .url("https://graph.qq.com/oauth2.0/me" + "?access_token=" + accessToken + "&unionid=1")
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // On a network failure unionId keeps whatever it held before (null on a
                        // first attempt), and the QQ branch of platformInfoListener turns null
                        // into "".
                        LogUtils.logDebug("unionid", unionId);
                        shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, platformInfoListener);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logDebug("unionid", response);
                        try {
                            // The value starts 10 characters after the start of "unionid",
                            // skipping those 7 letters plus the three characters quote, colon,
                            // quote. The end - 1 bound drops the closing quote that sits before
                            // the "} )" marker.
                            int befor = response.indexOf("unionid");
                            int end = response.indexOf("} )");
                            unionId = response.substring(befor + 10, end - 1);
                        } catch (Exception e) {
                            // Reached when the indices are invalid, for example when "} )" is
                            // absent: end is -1, end - 1 is -2, and substring throws.
                            unionId = "";
                            e.printStackTrace();
                        }
                        // Called outside the try block so that a parse failure still moves on to
                        // the profile fetch, with an empty unionId.
                        shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, platformInfoListener);

                    }
                });
    }

    /**
     * First stage of social login: it receives the authorization result and decides whether an
     * extra QQ unionid lookup is needed before fetching the profile.
     */
    private UMAuthListener oauthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            progressBar.setVisibility(View.VISIBLE);
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            progressBar.setVisibility(View.VISIBLE);
            //授权成功的回调
            //授权结束后，然后调用以下方法来获取用户信息：
            if (platform == SHARE_MEDIA.QQ) {
                // Only QQ needs this token, to make the separate unionid request; the other
                // platforms go straight to the profile fetch.
                accessToken = data.get("access_token");
                requestQqUnionId(accessToken);
                LogUtils.logDebug("SHARE_MEDIAdata", platform.toString());
            } else {
                shareApi.getPlatformInfo(LoginActivity.this, platform, platformInfoListener);
            }
            LogUtils.logDebug("SHARE_MEDIAdata", platform.toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权失败的回调
            progressBar.setVisibility(View.GONE);
            // Both failure paths hide the spinner so the form can be used again.
            ToastUtils.show(getApplicationContext(), "登录失败。");
            LogUtils.logDebug("SHARE_MEDIAdata", platform.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            progressBar.setVisibility(View.GONE);
            ToastUtils.show(getApplicationContext(), "取消登录。");
            LogUtils.logDebug("SHARE_MEDIAdata", platform.toString());
            //授权取消的回调
        }
    };

    /**
     * 登录处理
     */

    private UMAuthListener platformInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //获取信息开始的回调
        }

        // Maps each platform's profile map onto the shared fields, then sends them all to
        // thirdLogin. The fixed "2" argument and the message codes 4, 3 and 2 are passed along
        // unchanged, and results come back through handler.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.logDebug("SHARE_MEDIAdata", String.valueOf(data) + platform.toString());
            // When the map is null nothing is sent and no Message follows, so the spinner shown by
            // oauthListener stays visible.
            if (data != null) {
                //设置用户信息
                if (platform == SHARE_MEDIA.QQ) {
                    // Covers the case where the unionid request failed before unionId had ever
                    // been set.
                    if (unionId == null) {
                        unionId = "";
                    }
                    openId = data.get("openid");
                    loginType = "2";
                    // QQ reports gender as the Chinese words for male and female: "男" maps to 1,
                    // "女" to 2, and anything else, including a missing value, to 3.
                    if ("男".equals(data.get("gender"))) {
                        genderCode = "1";
                    } else if ("女".equals(data.get("gender"))) {
                        genderCode = "2";
                    } else {
                        genderCode = "3";
                    }
                    LogUtils.logDebug("unionid", unionId + "|" + openId + "|" + data.toString());
                } else
                    /**微信处理，异构处理*/
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        // WeChat's unionid comes directly from the profile map, and its gender
                        // value is passed on as given, with no mapping.
                        unionId = data.get("unionid");
                        openId = data.get("openid");
                        loginType = "1";
                        genderCode = data.get("gender");
                        LogUtils.logDebug("unionid", unionId + "|" + openId + "|" + data.toString());
                    } else

                    {
                        /**微博处理，异构处理*/
                        if (platform == SHARE_MEDIA.SINA) {
                            // Weibo uses "id" as its user id and has no unionid; "m" maps to 1,
                            // "w" to 2, and anything else to 3.
                            unionId = "";
                            openId = data.get("id");
                            loginType = "3";
                            if ("m".equals(data.get("gender"))) {
                                genderCode = "1";
                            } else if ("w".equals(data.get("gender"))) {
                                genderCode = "2";
                            } else {
                                genderCode = "3";
                            }
                            LogUtils.logDebug("SHARE_MEDIAdata", platform.toString() + "||" + unionId + "||" + openId);
                        }
                    }
                // The avatar is read from the same key for every platform; if it is missing, null
                // is passed on to thirdLogin.
                avatarUrl = data.get("profile_image_url");
                LogUtils.logDebug("SHARE_MEDIAdata", openId + "||" + loginType + "||" + genderCode + "||2||" + avatarUrl + "||" + unionId);
                loginRequester.thirdLogin(4, 3, 2, LoginActivity.this, handler, thirdLoginUrl, openId, loginType, genderCode, "2", avatarUrl, unionId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // These two callbacks only show a toast and leave the spinner as it is.
            Toast.makeText(LoginActivity.this, "get fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginActivity.this, "get cancel", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the two helpers created in onCreate; the order of the two calls does not
        // matter.
        connectionManager.dismiss();
        messageManager.close();
    }

    /***********************************************************************
     * 登录相关,消息处理主要处理登录的结果
     *************************************************************************/
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1 and 2 come from password login (attemptLogin passes them). Code 3 is the
            // social-login success branch, and code 4 reports a failed request; any other code is
            // ignored.
            switch (msg.what) {
                // On success the current time is stored under "LoginTime" in the private "share"
                // preferences, then the screen closes and InLogin is posted.
                case 1:
                    progressBar.setVisibility(View.GONE);
                    sharedPrefs = getSharedPreferences("share", Context.MODE_PRIVATE);
                    prefsEditor = sharedPrefs.edit();
                    prefsEditor.putLong("LoginTime", System.currentTimeMillis());
                    // commit writes synchronously, so the stored time is saved before finish is
                    // called and InLogin is posted.
                    prefsEditor.commit();
                    finish();
                    // finish only schedules the close, so this post still runs in the same
                    // handleMessage call.
                    EventBus.getDefault().post(new InLogin());// 发布登录成功事件
                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    ToastUtils.show(LoginActivity.this, "账号或密码错误");
                    break;
                // Same steps as case 1, plus a toast telling the user their information is being
                // fetched; the toast uses the application context because the activity is
                // finishing.
                case 3:
                    LogUtils.logDebug("SHARE_MEDIAdata", "||" + unionId + "||" + openId);
                    progressBar.setVisibility(View.GONE);
                    sharedPrefs = getSharedPreferences("share", Context.MODE_PRIVATE);
                    prefsEditor = sharedPrefs.edit();
                    prefsEditor.putLong("LoginTime", System.currentTimeMillis());
                    prefsEditor.commit();
                    finish();
                    ToastUtils.show(getApplicationContext(), "登录成功，拉取信息中。");
                    EventBus.getDefault().post(new InLogin());// 发布登录成功事件
                    break;
                // Does not finish the screen, so the user can try again.
                case 4:
                    ToastUtils.show(getApplicationContext(), "请求失败，请稍后再试。");
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * 密码显示
     */
    boolean passwordVisible = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the platform apps so the share SDK can deliver the authorization
        // outcome to oauthListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 软键盘自带确定按钮事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter is consumed and starts a login attempt; any other key goes to the default handling
        // and returns its result.
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                attemptLogin();
                break;
            default:
                ret = super.onKeyUp(keyCode, event);
                break;
        }

        return ret;
    }

    /**
     * 尝试登录
     */
    private void attemptLogin() {
        // Both fields must be non-empty; with one empty, no request is made and only a toast is
        // shown.
        if (usernameEditText.getText().length() > 0 && passwordEditText.getText().length() > 0) {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.

            progressBar.setVisibility(View.VISIBLE);
            // The password is run through SignUtils.md5 before it is passed on. The codes 1 and 2
            // choose the handler branches for success and for a wrong account or password.
            loginRequester.login(progressBar, LoginActivity.this, loginUrl, usernameEditText.getText().toString(), SignUtils.md5(passwordEditText.getText().toString()), handler, 1, 2);
        } else {
            ToastUtils.show(LoginActivity.this, "账号或密码为空");
        }
    }
}
