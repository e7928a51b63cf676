/*
 * First step of changing the phone number. It shows the current number from the "IphoneOne" extra
 * with its middle digits hidden. When the change button is pressed or the presenter reports a
 * result, it opens HYUpDatePhoneTwoActivity with the unmasked number.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.presenter.ActionPresenter3;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.view.ResultView;

public class HYUpDatePhoneOneActivity extends BaseActivity<ActionPresenter3> implements ResultView {
    @BindView(R.id.btn_change)
    Button btnChange;

    @BindView(R.id.phone_one)
    TextView phoneOne;

    @BindView(R.id.out_my_answer)
    LinearLayout outMyAnswer;

    /**
     * Passed on unmasked to the next step.
     */
    String originalPhone;   //原始手机号

    String maskedPhone;     //隐藏中间四位手机号

    @Override
    protected int getLayoutId() {

        return R.layout.activity_update_phone_one;
    }

    @Override
    protected void initViews() {
        presenter = new ActionPresenter3(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            originalPhone = bundle.getString("IphoneOne", "");
        }
        LogUtils.logInfo("IphoneOne",originalPhone);
        // Requires the IphoneOne extra with at least 7 characters. It keeps characters 0 to 2 and
        // everything from index 7, so an 11-digit number becomes its first 3 digits, ****, then
        // its last 4.
        maskedPhone = originalPhone.substring(0,3) + "****" + originalPhone.substring(7,originalPhone.length());
        phoneOne.setText(maskedPhone);
        initListeners();
    }

    private void initListeners() {
        //关闭
        outMyAnswer.setOnClickListener((view) -> {
            finish();
        });
        //更新手机号
        btnChange.setOnClickListener((view) -> {
            Intent intent = new Intent(HYUpDatePhoneOneActivity.this, HYUpDatePhoneTwoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("IphoneOne", originalPhone);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    public void showResult(EmptyBean result) {
        // Does the same as the change button: opens the next step with the unmasked number.
        Intent intent = new Intent(HYUpDatePhoneOneActivity.this, HYUpDatePhoneTwoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IphoneOne", originalPhone);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
