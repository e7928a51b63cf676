/*
 * Editor for the auto-reply text with a 200-character counter. handleExtras takes the current text
 * from the "autoData" extra, and dismissLoading puts it in the box and refreshes the counter. A
 * text watcher keeps the counter current. The complete button sends the text through the presenter
 * and stays disabled until onChatSettingSaved finishes the screen or showChatSettingError
 * re-enables it.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.presenter.ChatSetPresenter;
import com.albefen.jiuducaijing.utils.ToastUtils;

public class HYMsgListSettingAutoReplyActivity extends HYBaseMsgSettingActivity {

    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;

    private String autoData;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_msg_list_set_auto_reply;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Defaults to "" when the caller passes no text, which leaves the box empty.
        autoData = extras.getString("autoData", "");
    }

    @Override
    public void dismissLoading(){
        etInput.setText(autoData);
        // Called directly so the counter is right for the initial text, whether or not the watcher
        // is attached yet.
        updateTextNum();
    }

    @Override
    protected void detach() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateTextNum();
            }
        });

        tvComplete.setOnClickListener(v -> {

            // Empty input is sent as "", which saves an empty auto-reply.
            String autoData = !TextUtils.isEmpty(etInput.getText().toString()) ? etInput.getText().toString() : "";

            presenter.saveAutoReply(autoData);
            // Disabled to prevent duplicate saves while the request is pending.
            tvComplete.setEnabled(false);
        });
    }

    /**
     * Shows how many of the 200 characters are left.
     */
    private void updateTextNum() {
        String result = etInput.getText().toString();
        if (!TextUtils.isEmpty(result)) {
            int num = result.length();
            // Remaining count is 200 minus the String length; for example, 50 characters show
            // "150", and text longer than 200 shows a negative number.
            tvTextNum.setText(String.valueOf(200 - num));
        } else {
            tvTextNum.setText("200");
        }
    }

    @Override
    public String getTitleText() {
        return "自动回复";
    }

    @Override
    public void onChatSettingSaved(EmptyBean response) {
        ToastUtils.showToast("设置自动回复成功");
        finish();
    }

    @Override
    public void showChatSettingError(String msg) {
        tvComplete.setEnabled(true);
        ToastUtils.showToastWithIcon(msg, false);
    }
}
