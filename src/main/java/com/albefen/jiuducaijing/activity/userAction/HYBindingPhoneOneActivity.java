/*
 * Screen for attaching a phone number, reached after a third-party sign-in or from the profile.
 * Intent extras read in dismissLoading choose the mode (type "4", null or another value), whether
 * the password row and which title bar show, and the platform name in the prompt; the listeners
 * are attached only then. A code request goes through LoginPresenter3, and when showEmpty arrives
 * a 60-second countdown starts on the button. Submitting either binds with the code, hands the
 * number and code to HYBindingPhoneTwoActivity, or registers a new account with a password.
 * Results return through the LoginView2 callbacks.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BindUserPhoneBean;
import com.albefen.jiuducaijing.bean.CheckPhoneBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.LoginBean;
import com.albefen.jiuducaijing.bean.Personal;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.LoginPresenter3;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.LoginView2;
import com.igexin.sdk.PushManager;

/**
 * 描述： 第三方登录绑定手机号页面
 */
public class HYBindingPhoneOneActivity extends BaseActivity<LoginPresenter3> implements LoginView2 {
    @BindView(R.id.bd_out_my_three)
    LinearLayout bdOutMyThree;
    @BindView(R.id.bd_phone_three)
    EditText bdPhoneThree;
    @BindView(R.id.bd_code_three)
    EditText bdCodeThree;
    @BindView(R.id.bd_button_three)
    TextView bdButtonThree;
    @BindView(R.id.bd_commita_three)
    TextView bdCommitaThree;
    @BindView(R.id.fl_bindphone_title)
    FrameLayout flTilte;
    @BindView(R.id.rl_bindphone_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.ll_bind_psword)
    LinearLayout llBindPsword;
    @BindView(R.id.et_set_psw)
    EditText etSetPsw;
    @BindView(R.id.tv_bp_text)
    TextView tvBpText;
    /**
     * Stays empty for any type outside "1" to "4", which leaves the prompt without a platform
     * name.
     */
    private String platformName = "";


    /**
     * 验证码计时
     */
    private int countdown = 60;
    /**
     * Active only during a countdown; startCountdown checks it to avoid starting twice, and
     * onDestroy cancels it.
     */
    private Subscription countdownSubscription;
    /**
     * Null, "4" or another value; selects the submit path in bindListeners.
     */
    private String bindType;
    private String nickname;
    private String userId;
    private String unionId;
    private String openId;
    private String loginUserId;
    boolean canResend = true;
    private String code;
    private boolean showPassword;
    private boolean autoShow;
    private Dialog tipDialog;
    private Dialog anchorDialog;
    private SharedPreferences shareLinkPrefs;
    SharedPreferences.Editor editor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone_one;
    }

    @Override
    protected void initViews() {
        // Both constructor arguments are this activity, which implements LoginView2.
        presenter = new LoginPresenter3(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        Intent intent = getIntent();
        // Extras are read here rather than in initViews, so all setup, including attaching the
        // listeners, waits until this callback runs.
        autoShow = intent.getBooleanExtra("isAutoShow", false);
        showPassword = intent.getBooleanExtra("isShowpwd", false);
        bindType = intent.getStringExtra("type");
        // Type "4" carries the nickname and userid extras used by loginByCode. Any other type,
        // including null, reads unionId, openId and userId for registration.
        if ("4".equals(bindType)) {  //绑定手机
            nickname = intent.getStringExtra("nickname");
            userId = intent.getStringExtra("userid");
        } else {  //没帐号的继续绑定手机号
            unionId = intent.getStringExtra("unionId");
            openId = intent.getStringExtra("openId");
            loginUserId = intent.getStringExtra("userId");
        }

        if (showPassword) {
            llBindPsword.setVisibility(View.VISIBLE);
        } else {
            llBindPsword.setVisibility(View.GONE);
        }

        if (autoShow) {
            flTilte.setVisibility(View.GONE);
            rlTitle.setVisibility(View.VISIBLE);

        } else {
            flTilte.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.GONE);
        }

        if ("4".equals(bindType)) {  //绑定手机
            platformName = "昵称";
        } else if ("1".equals(bindType)) {
            platformName = "微信";
        } else if ("2".equals(bindType)) {
            platformName = "qq";
        } else if ("3".equals(bindType)) {
            platformName = "微博";

        }
        tvBpText.setText("您的" + platformName + "账号尚未绑定示例资讯账号，\n验证手机号立即绑定");
        bindListeners();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    private void bindListeners() {

        //获取验证码
        bdButtonThree.setOnClickListener(v -> {
            // Empty input and a number rejected by InputFilters.isPhoneNumber each show a toast.
            // Otherwise a progress indicator shows and the request goes out with the fixed second
            // argument "14"; both showEmpty and showResult hide the progress again.
            String userPhone = bdPhoneThree.getText().toString();
            if (!TextUtils.isEmpty(userPhone)) {

                if (!InputFilters.isPhoneNumber(userPhone)) {
                    ToastUtils.showToastWithIcon("请输入正确手机号", false);
                    return;
                } else {
                    showProgress(true);
                    presenter.loginWithPassword(bdPhoneThree.getText().toString(), "14");

                }
            } else {
                ToastUtils.showToastWithIcon("请输入手机号", false);
            }
        });

        //监听输入手机号
        bdPhoneThree.addTextChangedListener(phoneTextWatcher);

        //绑定提交
        bdCommitaThree.setOnClickListener(v -> {
            String userPhone = bdPhoneThree.getText().toString();

            if (!TextUtils.isEmpty(userPhone)) {
                if (!InputFilters.isPhoneNumber(userPhone)) {
                    ToastUtils.showToastWithIcon("请输入正确手机号", false);
                    return;
                } else {
                    // The code is stored in a field and is not checked for emptiness here.
                    code = bdCodeThree.getText().toString();
                    String merchant_codes = etSetPsw.getText().toString();


                    // There are three paths. Type "4" binds through loginByCode. A missing type
                    // forwards the number and code to HYBindingPhoneTwoActivity without any
                    // request. Any other type registers with a password.
                    if ("4".equals(bindType)) {  //绑定手机
                        showProgress(true);
                        presenter.loginByCode(code, bdPhoneThree.getText().toString(), nickname, userId);
                    } else if (bindType == null) {  // signed in, from the profile: the password is set next
                        startActivity(new Intent(this, HYBindingPhoneTwoActivity.class)
                                .putExtra("BindingPhone", userPhone).putExtra("BindingCode", code));
                    } else {  //没帐号的继续

                        if (!TextUtils.isEmpty(merchant_codes)) {
                            // A length above 5 means at least six characters: "12345" is rejected,
                            // while "123456" passes and is sent through SignUtils.md5 rather than
                            // as typed.
                            if (merchant_codes.length() > 5) {
                                showProgress(true);
                                presenter.registerUser(code, bdPhoneThree.getText().toString(), loginUserId, SignUtils.md5(merchant_codes), openId, bindType, unionId);
                            } else {
                                ToastUtils.showToastWithIcon("密码不得少于6位", false);
                            }
                        } else {
                            ToastUtils.showToastWithIcon("请输入密码", false);
                        }
                    }
                }
            } else {
                ToastUtils.showToastWithIcon("请输入手机号", false);
            }
        });

        //关闭
        bdOutMyThree.setOnClickListener(v -> {
            finish();
        });
        // Leaving through tvOut in auto-show mode posts code 1015 with
        // HYMainActivity.TAB_RECOMMEND before closing; bdOutMyThree only closes.
        tvOut.setOnClickListener(v -> {
            if (autoShow) {
                RxBus.getInstance().postWithCode(1015, HYMainActivity.TAB_RECOMMEND);   //第三方登录绑定手机号，点击退出时发送通知
            }
            finish();
        });

    }

    @Override
    public void onBackPressed() {
        // Back mirrors tvOut, so an auto-shown screen posts the same code whichever of these two
        // ways it is left.
        if (autoShow) {
            RxBus.getInstance().postWithCode(1015, HYMainActivity.TAB_RECOMMEND);   //第三方登录绑定手机号，点击退出时发送通知
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no later tick updates the button.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();

    }

    @Override
    public void showEmpty(EmptyBean emptyBean) {
        ToastUtils.showToastWithIcon("发送成功", true);
        showProgress(false);
        startCountdown();
    }

    @Override
    public void showResult(int type, BaseInfo info) {
        showProgress(false);
        // A null info counts as a network failure. Otherwise type 1 maps code "300" to a fixed
        // message and shows the server msg for any other code, types 2 to 5 show msg, and any
        // other type shows nothing.
        if (info == null) {
            ToastUtils.showToastWithIcon("网络错误", false);
        } else {
            String code = info.getCode();
            String msg = info.getMsg();
            if (1 == type) {
                switch (code) {
                    case "300":
                        ToastUtils.showToastWithIcon("手机号已存在", false);
                        break;
                    default:
                        ToastUtils.showToastWithIcon(msg, false);
                        break;
                }
            } else if (2 == type) {
                ToastUtils.showToastWithIcon(msg, false);
            } else if (3 == type) {
                ToastUtils.showToastWithIcon(msg, false);
            } else if (4 == type) {
                ToastUtils.showToastWithIcon(msg, false);
            } else if (5 == type) {
                ToastUtils.showToastWithIcon(msg, false);

            }

        }

    }

    /**
     * 绑定手机号接口
     */
    @Override
    public void showBindPhone(BindUserPhoneBean bean) {
        showProgress(false);
        // Nothing further happens when result or its phone is null. Otherwise the stored profile's
        // phone is updated and the page closes after a 1000 delay registered through
        // addSubscription.
        BindUserPhoneBean.ResultBean result = bean.getResult();
        if (null != result) {
            String phone = result.getPhone();
            PersonalDB person = UserInfo.getPerson();
            if (null != phone) {
                person.setPhone((phone));
                UserInfo.modify(person);
                ToastUtils.showToastWithIcon("绑定成功", true);
                addSubscription(CountdownTimer.delay(1000, new RxSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        finish();
                    }
                }));

            }
        }
    }

    /**
     * 验证手机号接口
     */
    @Override
    public void showCheckPhone(CheckPhoneBean bean) {
        // Only a registered number gets a reaction. The dialog uses type "1", so its confirm
        // button closes this page, while its cancel button stays visible and clears the phone
        // field.
        if (bean.getResult().isHasPhone()) {
            showTipDialog("1", false, bean.getResult().getMessage(), "直接登录");

        }
    }

    /**
     * 没帐号绑定手机号之后登录
     */
    @Override
    public void showLogin(LoginBean bean) {
        // RxBus code 2 is posted even when userInfo is null; everything after it runs only for a
        // non-null user.
        Personal userInfo = bean.getResult().getUserInfo();
        RxBus.getInstance().postWithCode(2, true);
        if (null != userInfo) {
            UserInfo.add(userInfo);
            HYApplication.isGuest = false;
            RxBus.getInstance().postWithCode(1002, false);
            PushManager.getInstance().bindAlias(HYBindingPhoneOneActivity.this, userInfo.getUserid());
            LogUtils.logInfo("HYApplication", userInfo.getUserid());
            // Usertype "2" together with isclosep2pchat "1" is the only case that skips
            // ImEngine.sendLogin. equals is called on both values, so they must be non-null.
            if (bean.getResult().getUserInfo().getUsertype().equals("2")) {
                if (!bean.getResult().getUserInfo().getIsclosep2pchat().equals("1")) {
                    ImEngine.sendLogin();
                }
            } else {
                ImEngine.sendLogin();
            }

            shareLinkPrefs = getSharedPreferences("shareLink", MODE_PRIVATE);
            editor = shareLinkPrefs.edit();
            // commit writes synchronously, so the login time is stored before the main screen
            // starts.
            editor.putLong("LoginTime", System.currentTimeMillis()); //保存登录时间
            editor.commit();
            RxBus.getInstance().postWithCode(1210, true);

            Intent intent = new Intent(HYBindingPhoneOneActivity.this, HYMainActivity.class);
            intent.putExtra("isLoginStart", true);
            startActivity(intent);
            finish();
        }
    }

    private void startCountdown() {
        // A call while the timer is running does nothing, so repeated showEmpty callbacks keep a
        // single countdown.
        if (null == countdownSubscription || countdownSubscription.isUnsubscribed()) {
            bdButtonThree.setTextColor(getResources().getColor(R.color.text_gray));
            //每秒回调一次，更新倒计时
            countdownSubscription = CountdownTimer.interval(1000, new RxSubscriber<Long>() {
                @Override
                public void onNext(Long aLong) {
                    // The counter is decremented before display, so the label counts down from 59.
                    // At 0 the button is re-enabled, the counter is reset to 60 and the
                    // subscription is cancelled inside its own callback.
                    countdown--;
                    bdButtonThree.setClickable(false);
                    canResend = false;
                    bdButtonThree.setText("已发送 " + countdown + "s");
                    if (countdown <= 0) {
                        bdButtonThree.setClickable(true);
                        bdButtonThree.setTextColor(getResources().getColor(R.color.main_color));
                        bdButtonThree.setText("重新获取");
                        countdown = 60;
                        canResend = true;
                        countdownSubscription.unsubscribe();
                    }
                }
            });
        }

    }


    /**
     * 提示弹窗；type 为 "1" 时点击确认按钮后关闭页面
     */
    private void showTipDialog(String type, Boolean cancle, String tip, String btn) {
        // The cancle flag hides the cancel button when true; type "1" makes the confirm button
        // also finish the activity.
        View view = LayoutInflater.from(context2).inflate(
                R.layout.diaog_private_isshield, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.from_bg);
        // 设置自定义对话框
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                -2, -2));
        TextView textView = (TextView) view.findViewById(R.id.from_dialog_text);
        TextView textView_title = (TextView) view.findViewById(R.id.tv_title_top);
        TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancle);
        textView_title.setText("提示");
        textView.setText(tip);
        TextView btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        btn_pos.setText(btn);

        btn_pos.setOnClickListener(v -> {
            if ("1".equals(type)) {
                tipDialog.dismiss();
                finish();
            } else {
                tipDialog.dismiss();
            }
        });

        if (cancle) {
            btn_cancle.setVisibility(View.GONE);
        } else {
            btn_cancle.setVisibility(View.VISIBLE);
        }

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bdPhoneThree.setText("");
                tipDialog.dismiss();
            }
        });
        // Assigned before show, so the button listeners above, which read tipDialog only when
        // clicked, dismiss this dialog; a later call replaces the field with the newer dialog.
        tipDialog = new Dialog(context2, R.style.AlertDialogStyle);
        // 设置它的ContentView
        tipDialog.setContentView(view);
        tipDialog.show();
        // Not cancelable, so the dialog closes only through its buttons.
        tipDialog.setCancelable(false);
    }

    /**
     * 主播账号，提示
     */
    private void showAnchorDialog() {
        String tip = "该手机号为主播账号，无法进行绑\n定，请选择新的手机号进行绑定";
        View view = LayoutInflater.from(context2).inflate(
                R.layout.diaog_private_isshield, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.from_bg);
        // 设置自定义对话框
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                -2, -2));
        TextView textView = (TextView) view.findViewById(R.id.from_dialog_text);
        TextView textView_title = (TextView) view.findViewById(R.id.tv_title_top);
        TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancle);
        textView_title.setText("提示");
        textView.setText(tip);
        TextView btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        btn_pos.setText("确定");

        btn_pos.setOnClickListener(v -> {
            anchorDialog.dismiss();
        });


        // Only the confirm button is offered, and it just dismisses.
        btn_cancle.setVisibility(View.GONE);
        anchorDialog = new Dialog(context2, R.style.AlertDialogStyle);
        // 设置它的ContentView
        anchorDialog.setContentView(view);
        anchorDialog.show();
        anchorDialog.setCancelable(false);
    }

    /**
     * 检测手机号是否存在
     */

    private void checkPhone(String phone) {
        presenter.checkPhoneRegistered(phone);
    }

    /**
     * 监听输入手机号
     */
    private final TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text returns at once, including the clear done by the tip dialog's cancel
            // button.
            if ((s == null) || (s.length() == 0)) {
                return;
            }

            // The check runs only at exactly 11 characters. A valid number goes to
            // checkPhoneRegistered, and showCheckPhone reacts to registered numbers.
            if (s.toString().length() == 11) {  //输入为11位才检测手机号是否被绑定
                if (!InputFilters.isPhoneNumber(s.toString().trim())) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                } else {
                    checkPhone(s.toString().trim());
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
