/*
 * Runs the last step of changing the bound phone number: the user types a new number, asks for a
 * verification code for it, then submits that code. Both buttons check the number with
 * InputFilters before calling the presenter with the fixed "11" argument. A successful code
 * request starts a countdown that locks the send text. A successful binding closes the two earlier
 * screens, writes the number into the stored user record and finishes after a delay. Failures
 * reach showItemAction, whose request code picks which server codes map to which messages.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.view.ItemActionView;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.DualActionPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.LogUtils;

public class HYUpDatePhoneThreeActivity extends BaseActivity<DualActionPresenter> implements ItemActionView {

    @BindView(R.id.out_my_three)
    LinearLayout outMyThree;
    @BindView(R.id.phone_three)
    EditText phoneThree;
    @BindView(R.id.button_three)
    TextView buttonThree;
    @BindView(R.id.code_three)
    EditText codeThree;
    @BindView(R.id.commita_three)
    TextView commitaThree;

    /**
     * Seconds left on the send text; it drops by one on each tick and is reset to 60 when the
     * countdown ends.
     */
    private int countdown = 60;
    /**
     * The live countdown subscription, null until the first successful send; the start guard and
     * onDestroy both check it.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone_three;
    }

    @Override
    protected void initViews() {
        presenter = new DualActionPresenter(this,this);
        presenter.onStart2();
    }

    /**
     * Listeners are set here and not in initViews, so taps do nothing until this callback has run.
     */
    @Override
    public void dismissLoading() {
        setListeners();
    }

    private void setListeners() {
        outMyThree.setOnClickListener(view-> {
                finish();
        });
        buttonThree.setOnClickListener(view-> {
                // Empty input and malformed input get different toasts; only a number that passes
                // InputFilters.isPhoneNumber reaches the presenter.
                String mobile = phoneThree.getText().toString();
                if(!TextUtils.isEmpty(mobile)) {
                    if(InputFilters.isPhoneNumber(mobile)) {
                        showProgress(true);
                        presenter.submitFirstAction(
                                phoneThree.getText().toString(),"11");
                    }
                    else {
                        ToastUtils.showToastWithIcon("请输入正确手机号",false);
                    }
                }
                else {
                    ToastUtils.showToastWithIcon("请输入手机号",false);
                }
        });
        commitaThree.setOnClickListener(view-> {
                String mobile = phoneThree.getText().toString();
                if(!TextUtils.isEmpty(mobile)){
                    if(InputFilters.isPhoneNumber(mobile)){
                        // The code is only checked for being non-empty here; whether it is correct
                        // is left to the binding request.
                        String authCode = codeThree.getText().toString();
                        if(!TextUtils.isEmpty(authCode)) {
                            showProgress(true);
                            presenter.submitSecondAction(mobile, authCode,"11");
                        }
                        else {
                            ToastUtils.showToastWithIcon("验证码为空",false);
                        }
                    }
                    else {
                        ToastUtils.showToastWithIcon("请输入正确手机号",false);
                    }
                }
                else {
                    ToastUtils.showToastWithIcon("请输入手机号",false);
                }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void startCountdown() {
        // A countdown starts only when no subscription is live. Without this, a second successful
        // send would start a second timer on the shared counter, and the counter would fall twice
        // per tick.
        if (subscription == null || subscription.isUnsubscribed()) {
            buttonThree.setClickable(false);
            buttonThree.setTextColor(getResources().getColor(R.color.text_gray));
            subscription = CountdownTimer.interval(1000, new RxSubscriber() {
                @Override
                public void onNext(Object o) {
                    onCountdownTick((Long)o);
                }
                public void onCountdownTick(Long tick) {
                    // The counter drops before it is shown, so the first tick reads 59s. On the
                    // 60th tick it reaches 0, which stops the timer and restores the send text.
                    countdown--;
                    buttonThree.setText("已发送 " + countdown + "s");
                    if (countdown <= 0) {
                        // Unsubscribing here also lets a later startCountdown pass its
                        // isUnsubscribed guard and begin a fresh run.
                        subscription.unsubscribe();
                        buttonThree.setClickable(true);
                        buttonThree.setText("重新获取");
                        buttonThree.setTextColor(getResources().getColor(R.color.main_color));
                        countdown = 60;
                    }
                }
            });
        }
    }


    @Override
    public void showItemActionResult(EmptyBean t) {
        showProgress(false);
        startCountdown();
        ToastUtils.showToastWithIcon("发送成功",true);
    }

    @Override
    public void updateItemActionResult(EmptyBean t) {
        showProgress(false);
        ToastUtils.showToastWithIcon("绑定成功",true);
        // Closes the first two phone-change screens, so finishing this one does not return to
        // them.
        ActivityStack.finishActivity(HYUpDatePhoneOneActivity.class);
        ActivityStack.finishActivity(HYUpDatePhoneTwoActivity.class);
        PersonalDB person = UserInfo.getPerson();
        String phone = phoneThree.getText().toString();
        // The stored phone is overwritten only when the field is non-empty; the changed record is
        // then handed to UserInfo.modify.
        if(!android.text.TextUtils.isEmpty(phone)) {
            person.setPhone(phone);
            UserInfo.modify(person);
        }
        // The activity finishes only when the delay subscriber's onNext fires, not right after the
        // toast; the subscription is registered through addSubscription.
        addSubscription(CountdownTimer.delay(1000, new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onDelayElapsed((Long)o);
            }

            public void onDelayElapsed(Long delay) {
                finish();
            }
        }));
    }

    @Override
    public void showItemAction(int requestCode,BaseInfo info) {
        showProgress(false);
        // A null info gets a generic retry toast whatever the request code.
        if(info==null){
            ToastUtils.showToastWithIcon("请稍后再试",false);
        }
        else {
            String code = info.getCode();

            // 1: verification code request, 2: binding request
            switch (requestCode) {
                // Code-request failure: "300" has its own message and any other code shows info's
                // message. Either way the send text is made clickable again.
                case 1:
                    switch (code) {
                        case "300":
                            ToastUtils.showToastWithIcon("手机号码已存在", false);
                            break;
                        default:
                            ToastUtils.showToastWithIcon(info.getMsg(), false);

                    }
                    buttonThree.setClickable(true);
                    break;
                // Binding failure: "444", "333" and "4000" map to fixed messages, and "333" is
                // also logged. Other codes show info's message. Request codes other than 1 and 2
                // only hide the progress indicator.
                case 2:
                    switch (code) {
                        case "444":
                            ToastUtils.showToastWithIcon("验证码错误", false);;
                            break;
                        case "333":
                            LogUtils.logInfo("IphoneOne",code);
                            ToastUtils.showToastWithIcon("该手机号已注册", false);
                            break;
                        case "4000":
                            ToastUtils.showToastWithIcon("手机号码格式有误", false);
                            break;
                        default:
                            ToastUtils.showToastWithIcon(info.getMsg(), false);
                    }
                    break;
            }

        }
    }
}
