/*
 * Runs the second step of changing the bound phone number: it shows the current number masked,
 * sends a verification code to it and checks the code the user types. The presenter is created in
 * initViews, but the number is read from the launching intent and the click listeners are attached
 * only in dismissLoading. A successful code send starts a one-per-tick countdown on the send text.
 * A check result of "1" opens the screen for entering the new number.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.content.Intent;
import android.os.Bundle;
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
import com.albefen.jiuducaijing.view.ItemView;
import com.albefen.jiuducaijing.presenter.AccountPresenter4;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.CountdownTimer;

public class HYUpDatePhoneTwoActivity extends BaseActivity<AccountPresenter4> implements ItemView {

    @BindView(R.id.out_my_answer)
    LinearLayout outMyAnswer;
    @BindView(R.id.phone_two)
    EditText phoneTwo;
    @BindView(R.id.commita_two)
    TextView commitaTwo;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    /**
     * Ticks left in the resend countdown; reset to 60 when it runs out.
     */
    private int countdown = 60;
    private Subscription subscription;
    /**
     * The current number from the "IphoneOne" extra; both presenter calls send it.
     */
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone_two;
    }

    @Override
    protected void initViews() {
        presenter = new AccountPresenter4(this,this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            phone = bundle.getString("IphoneOne", "");
        }
        // Keeps the first three characters and everything from index 7 on. For "12345678901" the
        // label reads "123****8901". The number must therefore hold at least seven characters.
        String mobile = phone.substring(0,3)+"****"+phone.substring(7,phone.length());
        tvPhoneNum.setText("手机验证："+mobile);
        setListeners();
    }

    private void setListeners() {
        outMyAnswer.setOnClickListener(view-> {
                finish();
        });
        commitaTwo.setOnClickListener(view-> {
            showProgress(true);
            // Sends the current number, the same fixed "4" used for the code request, and the
            // typed code.
            presenter.fetchResult(phone,"4",phoneTwo.getText().toString());
        });
        tvGetMsgCode.setOnClickListener(view -> {
            showProgress(true);
          presenter.submitForm(phone,"4");
        });
    }

    public void startCountdown() {
        // A new run starts only when no live subscription exists, so repeated successes cannot run
        // two timers against the shared counter.
        if(subscription == null || subscription.isUnsubscribed()) {
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.text_gray));
            tvGetMsgCode.setClickable(false);
            subscription = CountdownTimer.interval(1000, new RxSubscriber() {
                @Override
                public void onNext(Object o) {
                    onCountdownTick((Long)o);
                }

                public void onCountdownTick(Long tick) {
                    // The counter drops before it is shown, so the first tick reads 59s. The 60th
                    // tick reaches 0, stops the timer and makes the text clickable again.
                    countdown--;
                    tvGetMsgCode.setText("已发送 " + countdown + "s");
                    if (countdown <= 0) {
                        subscription.unsubscribe();
                        tvGetMsgCode.setClickable(true);
                        tvGetMsgCode.setText("重新获取");
                        tvGetMsgCode.setTextColor(getResources().getColor(R.color.main_color));
                        countdown = 60;
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


    @Override
    public void showItemEmpty(EmptyBean t) {
        showProgress(false);
        startCountdown();
        ToastUtils.showToastWithIcon("发送成功",true);
    }

    @Override
    public void showItemError(String result) {
        showProgress(false);
        if(!TextUtils.isEmpty(result)) {
            // "1" opens the new-number screen with no extras and "0" reports a wrong code. An
            // empty or other result only hides the progress indicator.
            if ("1".equals(result)) {
                startActivity(new Intent(context2, HYUpDatePhoneThreeActivity.class));
            }else if("0".equals(result)){
                ToastUtils.showToastWithIcon("验证码错误",false);
            }
        }
    }

    @Override
    public void showItemEntry(int code,BaseInfo info) {
        showProgress(false);
        // A null info gets a generic retry toast; otherwise info's own message is shown, whatever
        // the code argument.
        if(info==null){
            ToastUtils.showToastWithIcon("请稍后再试",false);
        }
        else {
            ToastUtils.showToastWithIcon(info.getMsg(),false);
        }
    }

}
