/*
 * Runs the sign-up screen: it checks the phone number, SMS code and both password entries on the
 * device, hands valid input to a LoginPresenter2, and reacts to the presenter through the
 * RegisterView callbacks. initViews creates and starts the presenter, but view lookups and click
 * handlers are attached only when dismissLoading is called, so no button works before that. A
 * successful send starts a 60-second countdown on the send button, held in timerSubscription and
 * cancelled on destroy. A successful registration saves the user, then after one second opens the
 * main activity, posts RxBus events and closes this screen.
 */
package com.albefen.jiuducaijing.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.RegisteredBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.RegisterView;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.LoginPresenter2;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.CountdownTimer;

public class HYRegisteredActivity extends BaseActivity<LoginPresenter2> implements RegisterView {
    private EditText phoneEdit, smsCodeEdit;//手机号 验证码
    private TextView sendSmsButton, commitButton, closeButton, passwordEdit, confirmPasswordEdit;
    private String inviteCode;
    /**
     * Holds the running countdown; null or unsubscribed means none is active, which
     * showRegisterResult checks before starting one.
     */
    private Subscription timerSubscription;
    /**
     * Seconds left on the resend countdown; decremented before each display and set back to 60
     * when it reaches zero, so the next send starts afresh.
     */
    private int countdownSeconds = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initViews() {
        presenter = new LoginPresenter2(this, this);
        presenter.onStart2();
    }

    /**
     * These two fields are filled by HYRegisteredActivity_ViewBinding assigning them directly, so
     * they cannot be private.
     */
    @BindView(R.id.The_terms_of)
    TextView TheTermsOf;
    @BindView(R.id.Exemption_application)
    TextView ExemptionApplication;

    /**
     * Looks up the remaining views and attaches every click listener, so it must run before any of
     * them is used; until it does, phoneEdit and the buttons are null.
     */
    @Override
    public void dismissLoading() {
        phoneEdit = (EditText) findViewById(R.id.phone);
        closeButton = (TextView) findViewById(R.id.out_reg);
        sendSmsButton = (TextView) findViewById(R.id.register_sms);
        commitButton = (TextView) findViewById(R.id.bt_commit);

        passwordEdit = (TextView) findViewById(R.id.password);
        confirmPasswordEdit = (TextView) findViewById(R.id.passwords);
        smsCodeEdit = (EditText) findViewById(R.id.register_smsRandom);
        initListeners();
    }

    private void initListeners() {
        closeButton.setOnClickListener(v -> finish());
        // Checks the number when the field loses focus, setting an inline error if it fails
        // isValidPhone and clearing an earlier error if it passes.
        phoneEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (!InputFilters.isValidPhone(phoneEdit.getText().toString())) {
                    phoneEdit.setError("请输入正确的手机号");
                } else {
                    phoneEdit.setError(null);
                }
            }
        });
        // One navigator serves both links, each opening HYIssueActivity with a page address and a
        // title.
        PageNavigator pageNavigator = new PageNavigator();
        TheTermsOf.setOnClickListener(v -> {
            pageNavigator.startPage("https://www.app-host.example/privacypolicy?versionCode=3.2.28&appType=2", HYRegisteredActivity.this, HYIssueActivity.class, "使用条款及隐私政策");
        });
        ExemptionApplication.setOnClickListener(v -> {
            pageNavigator.startPage("https://www.app-host.example/pdisclaimer?versionCode=3.2.28&appType=2", HYRegisteredActivity.this, HYIssueActivity.class, "免责声明");
        });
        bindRegisterListeners();
    }

    public void bindRegisterListeners() {
        // An empty number and an invalid number get separate toasts; only a valid number reaches
        // the presenter, together with the fixed argument "1".
        sendSmsButton.setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString();
            if (!TextUtils.isEmpty(phone)) {

                if (!InputFilters.isValidPhone(phone)) {
                    ToastUtils.showToastWithIcon("请输入正确手机号", false);
                } else {
                    String mobile = phoneEdit.getText().toString();
                    presenter.login(mobile, "1");
                }
            } else {
                ToastUtils.showToastWithIcon("请输入手机号", false);
            }
        });
        // Checks run in order and stop at the first failure: phone present, phone valid, SMS code
        // present, password present, both entries equal, then length. Only when all pass is
        // register called, with the password replaced by its MD5 hash.
        commitButton.setOnClickListener(v -> {
            String account = phoneEdit.getText().toString();//手机号
            String password = passwordEdit.getText().toString();
            String passwords = confirmPasswordEdit.getText().toString();
            if (!TextUtils.isEmpty(account)) {
                if (!InputFilters.isValidPhone(account)) {
                    ToastUtils.showToastWithIcon("请输入正确手机号", false);
                } else {
                    String smsCode = smsCodeEdit.getText().toString();
                    if (!TextUtils.isEmpty(smsCode)) {
                        if (!TextUtils.isEmpty(password)) {
                            if (password.equals(passwords)) {
                                // The test is length above 5, so at least six characters: "12345"
                                // gives a toast, "123456" is sent.
                                if (password.length()>5){
                                    //注册信息
                                    presenter.register(phoneEdit.getText().toString(), SignUtils.md5(password), smsCode);
                                }else {
                                    ToastUtils.showToastWithIcon("密码不得少于6位", false);
                                }
                            } else {
                                ToastUtils.showToastWithIcon("两次密码不一致", false);
                            }
                        } else {
                            ToastUtils.showToastWithIcon("请输入密码", false);
                        }
                    } else {
                        ToastUtils.showToastWithIcon("验证码为空", false);
                    }
                }
            } else {
                ToastUtils.showToastWithIcon("请输入手机号", false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer update a button on a destroyed activity.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause send the same last two values and differ only in the first argument, 1
        // here and 2 on pause.
        BuriedPointTracker.sendBuriedPoint(Integer.valueOf(1), Integer.valueOf(8), Integer.valueOf(5));
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(Integer.valueOf(2), Integer.valueOf(8), Integer.valueOf(5));
    }

    @Override
    public void showRegisterResult(EmptyBean response) {
        ToastUtils.showToastWithIcon("发送成功", true);
        sendSmsButton.setClickable(false);
        commitButton.setClickable(true);
        // Starting only when no countdown is live keeps a second success callback from running two
        // timers that would both decrement countdownSeconds.
        if (timerSubscription == null || timerSubscription.isUnsubscribed()) {
            sendSmsButton.setTextColor(getResources().getColor(R.color.text_gray));
            timerSubscription = CountdownTimer.interval(1000L, new RxSubscriber() {
                @Override
                public void onNext(Object o) {
                    onTick((Long) o);
                }

                // With countdownSeconds at 60 the first tick shows 59s; after 60 ticks it reaches
                // 0, the timer is stopped, and the button gets back its colour, its clickability
                // and a retry label while the counter returns to 60.
                public void onTick(Long args) {
                    --countdownSeconds;
                    sendSmsButton.setText("已发送 " + countdownSeconds + "s");
                    if (countdownSeconds <= 0) {
                        sendSmsButton.setTextColor(HYRegisteredActivity.this.getResources().getColor(R.color.main_color));
                        timerSubscription.unsubscribe();
                        sendSmsButton.setClickable(true);
                        sendSmsButton.setText("重新获取");
                        countdownSeconds = 60;
                    }
                }
            });
        }
    }

    @Override
    public void showRegistered(RegisteredBean response) {
        ToastUtils.showToastWithIcon("注册成功", true);
        RegisteredBean.ResultBean result = response.getResult();
        if (result != null) {
            presenter.saveUser(result, inviteCode);
        }
        // Disabling commit blocks a second registration during the one-second wait before leaving.
        commitButton.setEnabled(false);
        addSubscription(CountdownTimer.delay(1000L, new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onTick((Long) o);
            }

            // After the delay the main activity opens, RxBus posts code 1015 with TAB_RECOMMEND,
            // 1002 with false and 2 with true, and this activity finishes.
            public void onTick(Long args) {
                Intent intent = new Intent(HYRegisteredActivity.this.getApplicationContext(), HYMainActivity.class);
                HYRegisteredActivity.this.startActivity(intent);
                RxBus.getInstance().postWithCode(1015, Integer.valueOf(HYMainActivity.TAB_RECOMMEND));
                RxBus.getInstance().postWithCode(1002, Boolean.valueOf(false));
                RxBus.getInstance().postWithCode(2, Boolean.valueOf(true));
                HYRegisteredActivity.this.finish();
                HYRegisteredActivity.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        }));
    }

    @Override
    public void showRegisterItem(int type, BaseInfo info) {
        // Type 1 shows the server message as is; type 2 swaps code "300" for a fixed wrong-code
        // text and otherwise shows the message; any other type shows nothing.
        String code = info.getCode();
        String msg = info.getMsg();
        if (1 == type) {
            ToastUtils.showToastWithIcon(msg, false);
        } else if (2 == type) {
            switch (code) {
                case "300":
                    ToastUtils.showToastWithIcon("验证码错误", false);
                    break;
                default:
                    ToastUtils.showToastWithIcon(msg, false);
                    break;
            }
        }
    }
}
