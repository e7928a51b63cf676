/*
 * Runs the first step of changing the login password. The user types the new password twice; once
 * both entries agree and pass the checks, the MD5 hash is handed to HYChangePasswordTwoActivity
 * under the "password" extra. bindListeners wires the exit, submit and clear buttons, and installs
 * watchers that show each clear icon only while its field has non-blank text. Both fields get a
 * MaxLengthFilter that cuts input at twenty characters and toggles the length warning
 * tvPsdchangeShow. The FeedbackPresenter started in initViews reports through showEmptyView,
 * showEmpty and hideLoading, and each of these turns the report into a toast.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.view.ReplyView;
import com.albefen.jiuducaijing.presenter.FeedbackPresenter;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;

/**
 * describe:修改成登录密码页面
 */

public class HYChangePasswordActivity extends BaseActivity<FeedbackPresenter> implements ReplyView {

    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.password1)
    EditText password1;
    @BindView(R.id.passwords1)
    EditText passwords1;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.activity_change_password)
    LinearLayout activityChangePassword;

    /**
     * Both values are read from the fields again on every submit click.
     */
    String secondPassword, firstPassword;//第一次输入的密码
    @BindView(R.id.clear_keyword_iv1)
    ImageView clearKeywordIv1;
    @BindView(R.id.clear_keyword_iv2)
    ImageView clearKeywordIv2;
    @BindView(R.id.tv_psdchange_show)
    TextView tvPsdchangeShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initViews() {
        presenter = new FeedbackPresenter(this, this);
        presenter.onStart2();
        // The presenter is created before the listeners are attached, so it exists by the time any
        // click can happen.
        bindListeners();
    }

    public void bindListeners() {
        outLog.setOnClickListener(view -> {
            finish();
        });

        commit.setOnClickListener(view -> {
            firstPassword = password1.getText().toString();
            secondPassword = passwords1.getText().toString();
            // Checks run in order: match, then non-blank after trim, then length. Six spaces in
            // both fields pass the match but hit the blank toast. "abcde" hits the length toast.
            // "abcdef" goes on to the next step.
            if (firstPassword.equals(secondPassword)) {
                if (firstPassword.trim().length() > 0) {
                    if (firstPassword.length() <= 5) {
                        ToastUtils.show(getApplicationContext(), "密码必须为六位数以上");
                    } else {
                        // Above twenty characters, the length warning is shown instead of moving
                        // on.
                        if (firstPassword.length() > 5 && firstPassword.length() <= 20) {
                            Intent intent = new Intent(HYChangePasswordActivity.this, HYChangePasswordTwoActivity.class);
                            // Hashes the second field. Because of the match check above, it equals
                            // the first field at this point.
                            intent.putExtra("password", SignUtils.md5(passwords1.getText().toString()));
                            startActivity(intent);
                        } else {
                            tvPsdchangeShow.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "密码不能全为空格");
                }
            } else {
                ToastUtils.show(getApplicationContext(), "两次密码输入不一致");
            }
        });

        password1.addTextChangedListener(clearIv1Watcher);
        passwords1.addTextChangedListener(clearIv2Watcher);
        // The constructor subtracts one, so passing 21 limits each field to 20 characters.
        password1.setFilters(new InputFilter[]{new MaxLengthFilter(21)});
        passwords1.setFilters(new InputFilter[]{new MaxLengthFilter(21)});
        clearKeywordIv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher, which then hides this icon.
                password1.setText("");
            }
        });
        clearKeywordIv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                passwords1.setText("");
            }
        });
    }

    //点击输入框里面的一键清除
    TextWatcher clearIv1Watcher = new android.text.TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Text made only of whitespace counts as empty, so the icon stays hidden.
            String currContent = s.toString().trim();
            if (currContent.length() == 0) {
                clearKeywordIv1.setVisibility(View.GONE);
            } else {
                clearKeywordIv1.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    TextWatcher clearIv2Watcher = new android.text.TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String currContent = s.toString().trim();
            if (currContent.length() == 0) {
                clearKeywordIv2.setVisibility(View.GONE);
            } else {
                clearKeywordIv2.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Caps a field's length. As a side effect, it shows or hides tvPsdchangeShow on every edit.
     */
    class MaxLengthFilter implements InputFilter {
        private int maxLength;

        public MaxLengthFilter(int maxLength) {
            // Stores one less than the argument: MaxLengthFilter(21) keeps at most 20 characters.
            this.maxLength = maxLength - 1;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Room left after the replaced range dstart..dend is removed from dest. For example,
            // 18 characters with nothing selected gives 20 - 18 = 2.
            int keep = maxLength - (dest.length() - (dend - dstart));
            // 如果输入的字数大于设置的字数，highhlight显示
            if (keep < (end - start)) {
                tvPsdchangeShow.setVisibility(View.VISIBLE);
            } else {
                tvPsdchangeShow.setVisibility(View.INVISIBLE);
            }

            // Returning "" drops the insert, null accepts it unchanged, and a subsequence keeps
            // only the first keep characters. With keep 2 and five pasted characters, the first
            // two stay.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null;// keep original
            } else {
                return source.subSequence(start, start + keep);// 截取可以输入部分
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Toasts success, finishes, then calls onTrimMemory with the UI-hidden level.
        ToastUtils.show(getApplicationContext(), "修改成功");
        finish();
        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }

    @Override
    public void showEmpty(EmptyBean emptyBean) {
        // Codes are compared as strings. For "1056" and "300", a toast appears only when the
        // message matches the exact English text; otherwise nothing is shown. Any other code
        // toasts the server's message.
        switch (emptyBean.getCode()) {
            case "1056"://两次密码不一致
                if (emptyBean.getMsg().equals("Inconsistent password twice")) {
                    ToastUtils.show(getApplicationContext(), "旧密码输入错误");
                }
                break;
            case "300":
                if (emptyBean.getMsg().equals("submit error")) {
                    ToastUtils.show(getApplicationContext(), "修改失败，新密码与旧密码一致");
                }
                break;
            default:
                ToastUtils.show(getApplicationContext(), emptyBean.getMsg());
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Shows a toast asking the user to retry later because of poor network.
        ToastUtils.show(getApplicationContext(), "网络状况不好请稍后重试。");
    }

    @Override
    public void dismissLoading() {

    }

}
