/*
 * Runs the change-password screen. The submit tap reads the old password and the new password
 * entered twice. It rejects the input if the two entries differ, if it is shorter than six
 * characters, or if it is one of four listed simple strings. Otherwise it hands MD5 hashes of the
 * old and new passwords to ChangePasswordPresenter. The presenter answers through the
 * ChangePasswordView callbacks below: success closes the screen, and the other outcomes show a
 * toast. requestAccessToken fetches a fresh token and shows the shared LoadingDialog while it
 * does.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.ChangePassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.presenter.ChangePasswordPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.jiupassword1)
    EditText jiupassword1;
    @BindView(R.id.password1)
    EditText password1;
    @BindView(R.id.passwords1)
    EditText passwords1;
    @BindView(R.id.commit)
    Button commit;
    ChangePasswordPresenter changePasswordPresenter;
    /**
     * Both new-password entries are read again on every submit tap and compared there, so these
     * fields only hold the values from the latest tap.
     */
    String firstPassword, secondPassword;
    /**
     * Created in initPresenter. The same dialog is shown by loadData and handed to
     * AccessTokenRequester, so both token paths use one loading indicator.
     */
    LoadingDialog accessTokenPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    /**
     * initPresenter must run before initListener, because the commit handler calls
     * changePasswordPresenter and would hit a null field if it were created later.
     */
    @Override
    protected void initViews() {
        initPresenter();
        initView();
        initData();
        initListener();
    }

    public void initLayout() {
        setContentView(getLayoutId());
    }

    public void initPresenter() {
        changePasswordPresenter = new ChangePasswordPresenter(this);
        accessTokenPresenter = new LoadingDialog(this);
    }

    public void initListener() {
        outLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPassword = password1.getText().toString();
                secondPassword = passwords1.getText().toString();
                // Mismatched entries stop at the final else branch. Matching entries fall through
                // to the length check: "12345" has length 5 and is rejected as too short, while
                // "123456" has length 6 and moves on to the simple-password check.
                if (firstPassword.equals(secondPassword)) {
                    if (firstPassword.length() <= 5) {
                        ToastUtils.show(getApplicationContext(),"密码必须为六位数以上");
                    }else if (firstPassword.length() > 5) {
                        // reject common weak passwords
                        if (firstPassword.equals("123456")||firstPassword.equals("1234567")||
                                firstPassword.equals("12345678")||firstPassword.equals("12345689")){
                            ToastUtils.show(ChangePasswordActivity.this, "密码过于简单");
                        }else {
                            // Only hashes leave this screen. The new password is taken from the
                            // confirmation field; since it equals the first entry at this point,
                            // either field gives the same hash.
                            changePasswordPresenter.changePassword(SignUtils.md5(jiupassword1.getText().toString()),SignUtils.md5(passwords1.getText().toString()));
                        }
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "两次密码输入不正确");
                }
            }
        });
    }

    public void initView() {

    }

    public void initData() {

    }

    /**
     * Shows presenter-supplied text against the application context, so the toast does not depend
     * on this activity staying alive.
     */
    @Override
    public void showToast(String str) {
        ToastUtils.show(getApplicationContext(), str);
    }

    /**
     * Closes the screen after the success toast, then calls onTrimMemory with
     * TRIM_MEMORY_UI_HIDDEN on this activity.
     */
    @Override
    public void onChangeSuccess() {
        ToastUtils.show(getApplicationContext(), "修改成功");
        finish();
        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }

    @Override
    public void onOldPasswordWrong() {
        ToastUtils.show(getApplicationContext(), "旧密码输入错误");
    }

    @Override
    public void onSameAsOldPassword() {
        ToastUtils.show(getApplicationContext(), "修改失败，新密码与旧密码一致");
    }

    /**
     * Passes this activity as the context and the loading dialog as the progress display to
     * AccessTokenRequester; the result is handled inside that class.
     */
    @Override
    public void requestAccessToken() {
        new AccessTokenRequester().request(this, "https://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", accessTokenPresenter);
    }

    /**
     * Only shows the dialog; hiding it is left to whoever else holds accessTokenPresenter.
     */
    @Override
    public void loadData() {
        accessTokenPresenter.show();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(getApplicationContext(), msg);
    }
}
