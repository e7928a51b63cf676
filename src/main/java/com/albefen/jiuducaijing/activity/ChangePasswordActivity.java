/*
 * Handles a password change. On commit, the new and confirm fields must match, be longer than five
 * characters and not be one of four rejected values before submitChangePassword posts the old
 * password and the confirmed new one, both encrypted, with the cached access token. The response
 * code becomes a handler message number. The handler, on the main thread, shows a toast, closes
 * the screen on success, or starts an access-token refresh on 404.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.AccessTokenFetcher;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.account.ActivityHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class ChangePasswordActivity extends Activity {
    EditText newPasswordEdit, confirmPasswordEdit, oldPasswordEdit;
    Button commitButton;
    LinearLayout backLayout;
    String newPassword, confirmPassword;
    /**
     * Passed to the token refresher in case 25 and released in onDestroy.
     */
    ActivityHelper loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        StatusBarUtils.setColor(this, R.color.toolBarColor);

        newPasswordEdit = (EditText) findViewById(R.id.password1);
        confirmPasswordEdit = (EditText) findViewById(R.id.passwords1);
        oldPasswordEdit = (EditText) findViewById(R.id.jiupassword1);

        loadingDialog = new ActivityHelper(this);
        commitButton = (Button) findViewById(R.id.commit);
        //绑定退出函数
        backLayout = (LinearLayout) findViewById(R.id.out_log);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read at click time and compared as exact strings, so "abc123"
                // and "abc123 " do not match.
                newPassword = newPasswordEdit.getText().toString();
                confirmPassword = confirmPasswordEdit.getText().toString();
                if (newPassword.equals(confirmPassword)) {
                    // A length of five or less is rejected. For example, "12345" (5) shows the
                    // toast, while "123456" (6) goes on to the simple-password check.
                    if (newPassword.length() <= 5) {
                        ToastUtils.show(getApplicationContext(), "密码必须为六位数以上");
                    } else if (newPassword.length() > 5) {
                        // This list is matched exactly and is checked only after the length rule
                        // passes.
                        if (newPassword.equals("123456") || newPassword.equals("1234567") || newPassword.equals("12345678") || newPassword.equals("12345689")) {
                            ToastUtils.show(ChangePasswordActivity.this, "密码过于简单");
                        } else {
                            submitChangePassword();
                        }
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "两次密码输入不正确");
                }
            }
        });
    }

    /**
     * The new password is taken from the confirm field. The click handler calls this only when
     * both fields are equal, so the two values are the same.
     */
    public void submitChangePassword() {
        OkHttpUtils.post()
                .url(StartMainActivity.apiBaseUrl + "Api/TAccount/mdyuserpwd")
                .addParams("accesstoken", AppApplication.cachedName)
                .addParams("olduserpwd", Password.encrypt(oldPasswordEdit.getText().toString()))
                .addParams("newuserpwd", Password.encrypt(confirmPasswordEdit.getText().toString()))
                .build()
                .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception ex, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {

                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws when "code" is absent. The catch below only
                                // prints the trace, and the user sees no toast.
                                String code = jsonObject.getString("code");
                                LogUtils.logDebug("content", response);
                                // Each code maps to a handler message, so the toasts and finish()
                                // run through the Handler rather than in this callback.
                                if ("200".equals(code)) {
                                    handler.sendEmptyMessage(1);
                                } else if ("300".equals(code)) {
                                    if (jsonObject.getString("msg").equals("submit error")) {
                                        handler.sendEmptyMessage(3);
                                    }

                                }
                                // This is a separate if chain, but 200 and 300 can never equal
                                // 1056 or 404, so at most one message is sent per response.
                                if ("1056".equals(code)) {
                                    if (jsonObject.getString("msg").equals("Inconsistent password twice")) {
                                        handler.sendEmptyMessage(6);
                                    }
                                } else if ("404".equals(code)) {
                                    handler.sendEmptyMessage(25);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                });
    }

    /**
     * Message numbers come from onResponse: 1 for success, 3 for 300 with "submit error", 6 for
     * 1056 with the mismatch message, and 25 for 404.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.show(getApplicationContext(), "修改成功");
                    finish();
                    onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                    break;
                case 2:
                    ToastUtils.show(getApplicationContext(), "未输入密码");
                    break;
                case 3:
                    ToastUtils.show(getApplicationContext(), "修改失败，新密码与旧密码一致");
                    break;
                case 6:
                    ToastUtils.show(getApplicationContext(), "旧密码输入错误");
                    break;
                case 25:
                    // Only the access token is fetched again, using loadingDialog. The password
                    // change is not resubmitted afterwards.
                    new AccessTokenFetcher().refresh(ChangePasswordActivity.this, StartMainActivity.apiBaseUrl + "Api/TAccount/accesstoken", loadingDialog);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in onCreate once the screen goes away.
        loadingDialog.release();
    }
}
