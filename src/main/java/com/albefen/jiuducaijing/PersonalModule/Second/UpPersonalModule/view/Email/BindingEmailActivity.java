/*
 * Lets the user enter an email address, ask for a verification code for it, and then bind the
 * address with that code. initViews creates the presenter and helpers first, then wires the click
 * listeners that call into them. The send-code click checks the address, asks the presenter to
 * send a code, and drives the button through the handler: it is disabled at once, counts down once
 * a second, and is restored after 60 seconds. The presenter replies through the EmailBindingView
 * callbacks below, which show toasts and, on a successful bind, store the email locally and close
 * the page.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.Email;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.presenter.EmailBindingPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定邮箱页面
 */
public class BindingEmailActivity extends BaseActivity implements EmailBindingView {
    /**
     * Filled from the layout by BindingEmailActivity_ViewBinding, which throws if any of these ids
     * is missing.
     */
    @BindView(R.id.out_reg) LinearLayout outReg;
    @BindView(R.id.email_number) EditText emailNumber;
    @BindView(R.id.email_code) EditText emailCode;
    @BindView(R.id.email_validation) Button emailValidation;
    @BindView(R.id.confirm_binding) Button confirmBinding;
    EmailBindingPresenter presenter;
    /**
     * Ticks once a second while a code request is pending; a new one is made on each send click
     * and is cancelled by message 31.
     */
    private Timer countdownTimer;
    /**
     * Seconds shown on the send button; the countdown task lowers it on a timer thread, and
     * message 31 resets it to 60.
     */
    private int countdownSeconds = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_email;
    }

    /**
     * The presenter, dialog and user store must exist before the listeners, because every click
     * handler uses them.
     */
    @Override
    protected void initViews() {
        initPresenter();
        setListeners();
    }

    public void initView() {
        setContentView(getLayoutId());
    }

    public LoadingDialog sessionManager;
    UserDbHelper userProfileManager;

    /**
     * The loading dialog is handed to token requests, and the user store is updated when a bind
     * succeeds.
     */
    public void initPresenter() {
        presenter = new EmailBindingPresenter(this);
        sessionManager= new LoadingDialog(this);
        userProfileManager = new UserDbHelper(this);
    }

    public void setListeners() {
        emailValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An address that fails the pattern stops here, so no code is sent and no timers
                // start.
                if (!isValidEmail(emailNumber.getText().toString())){
                    ToastUtils.show(getApplicationContext(), "请输入正确的邮箱");
                    return;
                }
                presenter.sendCode(emailNumber.getText().toString());
                LogUtils.logDebug("eml",emailNumber.getText().toString());
                // Message 30 greys out and disables the button while the code is pending.
                handler.sendEmptyMessage(30);
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(31);
                    }
                };
                Timer timer = new Timer();
                // After 60000 ms, message 31 restores the button and stops the countdown.
                timer.schedule(task, 60000); //1分钟
                countdownTimer = new Timer();
                // The first tick runs with no delay, so the label reads 59秒, then 58秒, and so on,
                // one step per second. The timer tasks run on a background thread, so they only
                // post messages and the handler changes the views.
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        countdownSeconds--;
                        handler.sendEmptyMessage(33);
                    }
                }, 0, 1000);
            }
        });
        confirmBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code is rejected here. Any other text goes to the presenter together
                // with the email field as it reads now.
                if (!"".equals(emailCode.getText().toString())){
                    presenter.bindEmail(emailNumber.getText().toString(),emailCode.getText().toString());
                }else{
                    ToastUtils.show(getApplicationContext(), "请输入邮箱验证码。");
                }
            }
        });
        outReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Created on the main thread, so it runs every button change that the timer tasks request. 30
     * disables the button, 31 restores its colours, text and clickability, cancels the countdown
     * and resets the counter to 60, and 33 shows the current seconds.
     */
    Handler      handler     = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 30:
                    emailValidation.setBackgroundColor(Color.GRAY);
                    emailValidation.setTextColor(Color.BLACK);
                    emailValidation.setClickable(false);
                    break;
                case 31:
                    emailValidation.setBackgroundColor(Color.parseColor("#0e2947"));
                    emailValidation.setTextColor(Color.WHITE);
                    emailValidation.setClickable(true);
                    countdownTimer.cancel();
                    emailValidation.setText("发送验证码");
                    countdownSeconds = 60;
                    break;
                case 33:
                    try {
                        emailValidation.setText(countdownSeconds + "秒");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Showing and hiding loading, and clearing the cache, do nothing on this page.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void clearUserCache() {

    }

    /**
     * Saves the address currently in the field to the local user store, then closes the page.
     */
    @Override
    public void onBindSuccess() {
        ToastUtils.show(getApplicationContext(),"绑定成功");
        userProfileManager.updateEmail(emailNumber.getText().toString());
        finish();
    }

    @Override
    public void onCodeError() {
        ToastUtils.show(getApplicationContext(),"验证码错误！");
    }

    /**
     * Fetches a new access token through the requester and passes it the loading dialog.
     */
    @Override
    public void requestAccessToken() {
        //请求访问token
        AccessTokenRequester requester = new AccessTokenRequester();
        requester.request(this, "https://api.finance.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2",sessionManager);
    }

    @Override
    public void onCodeSent() {
        ToastUtils.show(getApplicationContext(),"发送成功");
    }

    @Override
    public void onSystemBusy() {
        ToastUtils.show(getApplicationContext(), "系统繁忙，请稍后再试");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getApplicationContext(),message);
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.show(getApplicationContext(),message);
    }

    /**
     * 验证邮箱地址是否合法。
     *
     * @param email      邮箱地址。
     * @return 合法性。
     */
    private static boolean isValidEmail(String email) {
        String str =
                "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }
}
