/*
 * Runs the forgot-password screen: dismissLoading finds the inputs and buttons and wires two
 * actions. The send-code button checks the phone number and asks the presenter for a code; the
 * submit button checks phone, code and matching passwords, then sends phone, the MD5 of the
 * password and the code. The other callbacks start a 60-step resend countdown, close the screen
 * with a success toast, or show the returned message. The countdown subscription is shared by
 * showSimpleLoading and onDestroy, which stops it.
 */
package com.albefen.jiuducaijing.activity.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.ActionPresenter;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.SimpleActionView;

public class HYForgotPasswordActivity extends BaseActivity<ActionPresenter> implements SimpleActionView {



    private TextView backButton, submitButton;

    private EditText phoneEdit, codeEdit, passwordEdit, confirmEdit;

    private TextView sendCodeButton;


    /**
     * Non-null once a countdown has started; checked before starting another and unsubscribed in
     * onDestroy.
     */
    private Subscription countdownSubscription;
    /**
     * Seconds left on the resend button; reset to 60 when a countdown ends.
     */
    private int countdownSeconds = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initViews() {
        presenter = new ActionPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking event on each resume; onPause sends its pair with first argument 2.
        BuriedPointTracker.sendBuriedPoint(1,8,2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(2,8,2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches views after the activity is gone.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    @Override
    public void dismissLoading() {
        // Views are only looked up here, so the listeners and the countdown work only after this
        // method has run.
        phoneEdit = findViewById(R.id.XGphs);
        sendCodeButton = findViewById(R.id.getyzmsts);
        backButton = findViewById(R.id.out_log);
        codeEdit = findViewById(R.id.getyzmst);
        passwordEdit = findViewById(R.id.passworda);
        confirmEdit = findViewById(R.id.passwordsa);
        submitButton = findViewById(R.id.commita);
        initListeners();
    }

    private void initListeners() {

        backButton.setOnClickListener(v -> finish());

        sendCodeButton.setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString();
            // The phone is checked for being non-empty first, then for format, each failure with
            // its own toast.
            if (!TextUtils.isEmpty(phone)) {
                if (InputFilters.isPhoneValid(phone)) {
                    presenter.performAction(phone, "2");
                } else {
                    ToastUtils.showToastWithIcon("请输入正确手机号", false);
                }
            } else {
                ToastUtils.showToastWithIcon("请输入手机号", false);
            }
        });

        // Checks run in order and stop at the first failure: phone present, phone valid, code
        // present, password present, both entries equal, length at least 6.
        submitButton.setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                if (InputFilters.isPhoneValid(phone)) {
                    String code = codeEdit.getText().toString();
                    if (!TextUtils.isEmpty(code)) {
                        String password = passwordEdit.getText().toString();
                        String confirm = confirmEdit.getText().toString();
                        if (!TextUtils.isEmpty(password)) {
                            if (password.equals(confirm)) {
                                // length()>5 means six or more characters; e.g. 6 passes and 5
                                // shows the too-short toast.
                                if (password.length()>5){
                                    // Only the MD5 of the password is sent, never the plain text.
                                    presenter.performActionWithExtra(phone, SignUtils.md5(password), code);
                                }else{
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
                } else {
                    ToastUtils.showToastWithIcon("请输入正确手机号", false);
                }
            } else {
                ToastUtils.showToastWithIcon("请输入手机号", false);
            }
        });

    }

    @Override
    public void showSimpleLoading() {
        ToastUtils.showToastWithIcon("发送成功", true);
        // The button is disabled at once, even when a countdown is already running and no new one
        // starts.
        sendCodeButton.setClickable(false);
        if (countdownSubscription == null || countdownSubscription.isUnsubscribed()) {
            sendCodeButton.setTextColor(getResources().getColor(R.color.text_gray));
            countdownSubscription = CountdownTimer.interval(1000L, new RxSubscriber() {
                @Override
                public void onNext(Object o) {
                    // The emitted value is ignored; the count comes from countdownSeconds alone.
                    updateCountdown((Long) o);
                }

                /**
                 * 显示倒计时
                 */
                public void updateCountdown(Long i) {
                    // The decrement comes before display, so the first tick shows 59s and the 60th
                    // reaches 0, which re-enables the button, restores its text and color, and
                    // resets the count for the next request.
                    countdownSeconds--;
                    sendCodeButton.setText("已发送 " + countdownSeconds + "s");
                    if (countdownSeconds <= 0) {
                        sendCodeButton.setClickable(true);
                        sendCodeButton.setText("重新获取");
                        sendCodeButton.setTextColor(getResources().getColor(R.color.main_color));
                        countdownSeconds = 60;
                        countdownSubscription.unsubscribe();
                    }
                }
            });
        }
    }

    @Override
    public void hideSimpleLoading() {

        ToastUtils.showToastWithIcon("修改成功", true);
        finish();
        this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }

    @Override
    public void onSimpleActionResult(EmptyBean emptyBean) {
        // A null result is shown as a network error; otherwise the server's message is shown.
        if (emptyBean != null) {
            ToastUtils.showToastWithIcon(emptyBean.getMsg(), false);
        } else {
            ToastUtils.showToastWithIcon("网络错误", false);
        }
    }

}
