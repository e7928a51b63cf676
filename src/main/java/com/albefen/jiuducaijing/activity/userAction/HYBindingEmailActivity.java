/*
 * Lets a user attach an email address to the account. The address is checked with the presenter
 * before a code is requested, and the first request starts a 60-step countdown on the send button.
 * The confirm button sends the address and code for binding. AccountPresenter5 reports back
 * through the EmptyView callbacks. showEmpty is treated as a successful bind: it writes the
 * address to the stored profile and closes the page. The countdown subscription is shared by the
 * click handler, its own tick callback and onDestroy.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.AccountPresenter5;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.EmptyView;
import com.albefen.jiuducaijing.utils.ToastUtils;

public class HYBindingEmailActivity extends BaseActivity<AccountPresenter5> implements EmptyView{

    @BindView(R.id.email_number)
    EditText emailNumber;
    @BindView(R.id.email_code)
    EditText emailCode;
    @BindView(R.id.email_validation)
    Button emailValidation;

    /**
     * Seconds left on the send button. It is decremented before display, so the first tick shows
     * 59, and it is reset to 60 on reaching zero so the next request starts over.
     */
    private  int countdown = 60;
    /**
     * Non-null and not unsubscribed only while a countdown is running; the click handler checks
     * this so it does not start a second timer.
     */
    private Subscription countdownSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_email;
    }

    @Override
    protected void initViews() {
        // Both constructor arguments are this activity, which implements EmptyView.
        presenter = new AccountPresenter5(this, this);
        presenter.onStart2();
    }

    @Override
    public void hideLoading() {
        ToastUtils.show(getApplicationContext(),"发送成功");
    }

    @Override
    public void dismissLoading() {

    }

    @OnClick({R.id.confirm_binding, R.id.email_validation, R.id.out_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_binding:
                // Either field being empty blocks submission; otherwise the raw texts are passed
                // without trimming.
                if (TextUtils.isEmpty(emailCode.getText().toString()) || TextUtils.isEmpty(emailNumber.getText().toString())){
                    ToastUtils.show(getApplicationContext(),"请输入邮箱验证码。");
                }else {
                    presenter.submitAccountChange(emailNumber.getText().toString(),emailCode.getText().toString());
                }
                break;
            case R.id.email_validation:
                if (!presenter.isEmailValid(emailNumber.getText().toString())){
                    ToastUtils.show(getApplicationContext(),"请输入正确的邮箱");
                }else {
                    // Repeated taps while a countdown runs do not stack timers; the first tick
                    // also makes the button unclickable.
                    if (null == countdownSubscription || countdownSubscription.isUnsubscribed()){
                        countdownSubscription = CountdownTimer.interval(1000, new RxSubscriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                countdown --;
                                emailValidation.setText(countdown+"秒");
                                emailValidation.setBackgroundColor(Color.GRAY);
                                emailValidation.setTextColor(Color.BLACK);
                                emailValidation.setClickable(false);
                                // Once countdown reaches 0, the subscription is cancelled from
                                // inside its own callback and the button's colours, clickability
                                // and label are restored.
                                if (countdown <= 0){
                                    countdownSubscription.unsubscribe();
                                    countdown = 60;
                                    emailValidation.setBackgroundColor(Color.parseColor("#0e2947"));
                                    emailValidation.setTextColor(Color.WHITE);
                                    emailValidation.setClickable(true);
                                    emailValidation.setText("发送验证码");
                                }
                            }
                        });
                    }
                    // Runs on every valid tap that reaches this point, whether or not a new timer
                    // was started.
                    presenter.requestCode(emailNumber.getText().toString());
                }
                break;
            case R.id.out_reg:
                finish();
                break;
        }
    }

    @Override
    public void showEmpty(EmptyBean emptyBean) {
        ToastUtils.show(getApplicationContext(),"绑定成功");
        // A failure while updating the stored profile is only printed; the success toast has
        // already shown and the page still closes.
        try {
            PersonalDB person = UserInfo.getPerson();
            person.setEmail(emailNumber.getText().toString());
            UserInfo.modify(person);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticking so onNext no longer touches the button after the activity is
        // destroyed.
        if (null != countdownSubscription && !countdownSubscription.isUnsubscribed()){
            countdownSubscription.unsubscribe();
        }
    }
}
