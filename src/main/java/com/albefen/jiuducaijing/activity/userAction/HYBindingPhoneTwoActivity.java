/*
 * Runs the second step of binding a phone number: the user types a password twice, and it is sent
 * together with the phone number and verification code handed over from the first step. initViews
 * creates the BindPhonePresenter and starts it. The dismissLoading callback then reads the intent
 * extras, and only at that point attaches the click and text listeners. The text watchers enable
 * the submit button only while both fields match and hold six to twenty characters. The click
 * handler repeats the checks before calling verifyBindPhone, and the presenter answers through
 * showBindPhone or showUnbindPhone.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BindUserPhoneBean;
import com.albefen.jiuducaijing.view.BindPhoneView;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.BindPhonePresenter;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;

/**
 * 绑定手机号 第二步
 */

public class HYBindingPhoneTwoActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneView {
    @BindView(R.id.bd_two_out)
    LinearLayout bdTwoOut;
    @BindView(R.id.bd_two_phone)
    EditText bdTwoPhone;
    @BindView(R.id.bd_two_code)
    EditText bdTwoCode;
    @BindView(R.id.bd_two_tv_three)
    TextView bdTwoTvThree;
    @BindView(R.id.bd_two_commita)
    Button bdTwoCommita;

    /**
     * Phone number and verification code taken from the step-one intent. Both stay null until
     * dismissLoading runs.
     */
    String bindingPhone;
    String bindingCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone_two;
    }

    @Override
    protected void initViews() {
        presenter = new BindPhonePresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // The launching Intent must carry extras, because getExtras returns null when it has none.
        Bundle bundle = getIntent().getExtras();
        bindingPhone = bundle.getString("BindingPhone");
        bindingCode = bundle.getString("BindingCode");
        // Listeners are attached here rather than in initViews, so the fields do not react until
        // this callback fires.
        bindListeners();
    }

    //绑定页面接口
    private void bindListeners() {
        bdTwoCommita.setOnClickListener(view ->
        {
            // Checks again at click time. The first field must hold at least six characters, and
            // both fields must match exactly without trimming. For example, "abc12" fails the
            // length test, and "abc123" against "abc124" fails the match.
            if (bdTwoPhone.getText().toString().length() < 6) {
                bdTwoTvThree.setVisibility(View.VISIBLE);
                bdTwoTvThree.setText("密码长度必须大于六位");
            } else if (!bdTwoPhone.getText().toString().equals(bdTwoCode.getText().toString())) {
                bdTwoTvThree.setVisibility(View.VISIBLE);
                bdTwoTvThree.setText("两次密码不一致");
            } else {
                // Only the MD5 hash of the password is sent, together with the code and phone read
                // from the extras.
                presenter.verifyBindPhone(bindingCode, bindingPhone, SignUtils.md5(bdTwoCode.getText().toString()));
            }
        });
        //退出
        bdTwoOut.setOnClickListener(view -> {
            finish();
        });
        //按钮selector
        bdTwoPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher passes its own field's new text and the other field, so the state
                // is recomputed whichever field changes.
                updateButtonState(s, bdTwoCode);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bdTwoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(s, bdTwoPhone);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showBindPhone(BindUserPhoneBean bindUserPhoneBean) {
        BindUserPhoneBean.ResultBean result = bindUserPhoneBean.getResult();
        // If result or its phone is null, nothing happens: both screens stay open and no message
        // is shown.
        if (result != null) {
            String phone = result.getPhone();
            PersonalDB person = UserInfo.getPerson();
            if (phone != null) {
                // Saves the bound phone into the locally stored person record before anything
                // closes.
                person.setPhone(phone);
                UserInfo.modify(person);
                ToastUtils.showToast(this, "绑定成功");
                // Closes the step-one screen too, so going back does not return to it.
                ActivityStack.finishActivity(HYBindingPhoneOneActivity.class);
                finish();
            }
        }
    }

    @Override
    public void showUnbindPhone(BindUserPhoneBean bindUserPhoneBean) {
        // Shows the server's message in the same hint line used for local errors.
        bdTwoTvThree.setVisibility(View.VISIBLE);
        bdTwoTvThree.setText(bindUserPhoneBean.getMsg());
    }

    //监听按钮状态的改变
    private void updateButtonState(CharSequence s, EditText e) {
        // Only the edited text is trimmed; the other field is compared as typed. So "abc123 "
        // being edited still matches "abc123" in the other field.
        if (s.toString().trim().equals(e.getText().toString())) {
            // The 6 to 20 character bounds are inclusive and are checked on the other field. When
            // the length is out of range, only the hint text is set and the button keeps its
            // previous state.
            if (e.getText().toString().length() < 6 || e.getText().toString().length() > 20) {
                //密码长度必须大于六位
                bdTwoTvThree.setText("密码长度必须大于六位");
            } else {
                // Reached when both fields match and fit the bounds, for example "abc123" in both.
                // The button is enabled, its background is switched and the hint is hidden.
                bdTwoCommita.setEnabled(true);
                bdTwoCommita.setBackgroundResource(R.drawable.zcbuts);
                bdTwoTvThree.setVisibility(View.GONE);
            }
        } else {
            // Any mismatch disables the button, swaps in the other background and shows the
            // mismatch hint.
            bdTwoCommita.setEnabled(false);
            bdTwoCommita.setBackgroundResource(R.drawable.zcbuts_three);
            bdTwoTvThree.setVisibility(View.VISIBLE);
            bdTwoTvThree.setText("两次密码不一致");
        }
    }

}
