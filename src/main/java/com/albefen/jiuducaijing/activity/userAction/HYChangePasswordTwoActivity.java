/*
 * Second step of a password change that needs an SMS code. It shows the logged-in user's masked
 * phone, asks the presenter to send a code, and submits the typed code together with the password
 * passed in the "password" extra. Presenter callbacks steer the flow: showDeleted marks a sent
 * code and starts a resend countdown, showResult shows a server message, and showEmpty opens a
 * success dialog whose only button logs the user out and returns to the login screen. The
 * countdown state in countdown and countdownSubscription is shared between startCountdown and its
 * tick callback.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.app.Dialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.app.HYSetActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.ArticlePresenter;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.SystemUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.UserActionView;
import com.igexin.sdk.PushManager;

public class HYChangePasswordTwoActivity extends BaseActivity<ArticlePresenter> implements UserActionView {
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bp_text)
    TextView tvBpText;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.bd_code_three)
    EditText bdCodeThree;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.bd_button_three)
    TextView bdButtonThree;
    @BindView(R.id.cl_sms_login)
    ConstraintLayout clSmsLogin;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.activity_change_password)
    LinearLayout activityChangePassword;

    /**
     * Seconds left before a new code may be requested. It counts down from 60 and is set back to
     * 60 when it reaches 0.
     */
    private int countdown = 60;
    /**
     * The running countdown. Null or unsubscribed means no countdown is active, and only then may
     * startCountdown begin a new one.
     */
    private Subscription countdownSubscription;

    String phone,password;

    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changetwo_password;
    }

    @Override
    protected void initViews() {
        presenter = new ArticlePresenter(this,this);
        presenter.onStart2();
    }

    @Override
    public void showEmpty(EmptyBean result) {
        showSuccessDialog();
    }

    /**
     * Builds a modal dialog from dialog_psw_sucuess. The click listener is attached before the
     * dialog field is assigned, which works because the listener only reads the field when
     * clicked, after show.
     */
    private void showSuccessDialog(){
        View view = LayoutInflater.from(context2).inflate(R.layout.dialog_psw_sucuess, null);
        LinearLayout mLayout = view.findViewById(R.id.from_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayout.setLayoutParams(layoutParams);

        TextView textView = view.findViewById(R.id.btn_pos);

     textView.setOnClickListener((View v)->{
        //退出登录
        dialog.dismiss();
        presenter.fetchInfo();
        // The push alias is unbound only when a stored user exists.
        if(UserInfo.getPerson()!=null){
            PushManager.getInstance().unBindAlias(HYChangePasswordTwoActivity.this,UserInfo.getPerson().getUserid(),true);
        }
        Toast.makeText(getApplicationContext(),"退出成功",Toast.LENGTH_SHORT).show();
        // Sends an unbind message to the socket engine with the user id Base64-encoded. Trim drops
        // the trailing newline that Base64.DEFAULT adds. Any exception here is caught and printed,
        // so the steps below still run.
        try {
            //解绑
            ArrayMap<String, String> params = new ArrayMap<String, String>();
            params.put("type", "unbinduid");
            byte[] bt = UserInfo.getPerson().getUserid().getBytes();
            String userIdInfo = new String(Base64.encode(bt, Base64.DEFAULT)).trim();
            params.put("userid", userIdInfo);
            params.put("client_id", ImEngine.getClientId());
            ImEngine.sendMessage(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Local user data is deleted only after the user id has been read for the unbind steps
        // above.
        UserInfo.delete();
        startActivity(new Intent(HYChangePasswordTwoActivity.this, HYStairLoginActivity.class));
        HYApplication.loggedOut = true;
        // Closes the first password step and the settings screen, so neither stays in the back
        // stack behind the login screen.
        ActivityStack.finishActivity(HYChangePasswordActivity.class);
        ActivityStack.finishActivity(HYSetActivity.class);
        RxBus.getInstance().postWithCode(1209, true);
        finish();
        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    });
        dialog = new Dialog(context2, R.style.AlertDialogStyle); 
        dialog.setContentView(view);
        dialog.show();
        // Not cancelable, so the dialog can only be left through its button, which performs the
        // logout.
        dialog.setCancelable(false);
    }

    /**
     * Called after a code was sent: hides the progress indicator, confirms with a toast and starts
     * the resend countdown.
     */
    @Override
    public void showDeleted(EmptyBean result) {
        showProgress(false);
        ToastUtils.showToastWithIcon("发送成功", true);
        startCountdown();
    }

    @Override
    public void showResult(int type, BaseInfo all) {
        showProgress(false);
        ToastUtils.showToastWithIcon(all.getMsg(), false);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUpdated(EmptyBean result) {

    }

    /**
     * All view wiring happens in this callback rather than in initViews. It reads the password
     * extra and the stored phone, and shows the phone in masked form.
     */
    @Override
    public void dismissLoading() {

        password = getIntent().getStringExtra("password");
        phone = UserInfo.getPerson().getPhone();
        phoneNumber.setText(SystemUtils.maskPhone(phone));

        bdButtonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress indicator stays visible until showDeleted or showResult hides it.
                showProgress(true);
                presenter.loadTypeOne(phone,"2");
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty code is rejected locally and nothing is sent.
                if(TextUtils.isEmpty(bdCodeThree.getText().toString())){
                    ToastUtils.showToast("请输入验证码");
                }else {
                    presenter.loadTypeTwo(bdCodeThree.getText().toString(),password);
                }
            }
        });
        outLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Starts a countdown only when none is running, so repeated send results do not stack timers.
     * Each tick decrements first, so the label reads 59s, then 58s, and so on. At 0 the button is
     * re-enabled, the label becomes a resend prompt, the counter goes back to 60 and the
     * subscription ends.
     */
    private void startCountdown() {
        if (countdownSubscription == null || countdownSubscription.isUnsubscribed()) {
            bdButtonThree.setTextColor(getResources().getColor(R.color.text_gray));
            countdownSubscription = CountdownTimer.interval(1000L,
                    new RxSubscriber() {
                        public void onCountdownTick(Long t) {
                            countdown--;
                            // Set unclickable on every tick, so a second code cannot be requested
                            // during the countdown.
                            bdButtonThree.setClickable(false);
                            bdButtonThree.setText("已发送 " + countdown + "s");
                            if (countdown <= 0) {
                                bdButtonThree.setClickable(true);
                                bdButtonThree.setTextColor(getResources().getColor(R.color.main_color));
                                bdButtonThree.setText("重新获取");
                                countdown = 60;
                                countdownSubscription.unsubscribe();
                            }
                        }

                        @Override
                        public void onNext(Object t) {
                            onCountdownTick((Long) t);
                        }
                    });
        }
    }
}
