/*
 * Edits the user's signature. The stored signature fills the input, a label shows the current
 * length over 50, and saving sends the text through SimpleActionPresenter. On success
 * showEmptyAction writes non-empty text into the stored profile and closes the screen.
 * updateEmptyAction turns other outcomes into a toast chosen by result code.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.SimpleActionPresenter;
import com.albefen.jiuducaijing.view.EmptyActionView;
import com.albefen.jiuducaijing.widget.CustomToast;

public class HYSignatureActivity extends BaseActivity<SimpleActionPresenter> implements EmptyActionView {

    @BindView(R.id.on_signature)
    TextView onSignature;
    @BindView(R.id.out_signature)
    LinearLayout outSignature;
    @BindView(R.id.ing_signature)
    EditText ingSignature;
    @BindView(R.id.text_limit)
    TextView textLimit;
    @BindView(R.id.activity_signature)
    LinearLayout activitySignature;

    /**
     * Used only in the counter label; the 50 limit checked in code is written out separately.
     */
    String maxLength = "50";
    String signature;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initViews() {
        presenter = new SimpleActionPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        //获取签名
        signature = UserInfo.getPerson().getSignature();
        // With no stored signature, the field and counter label keep their layout values.
        if (signature != null) {
            String fullSignature = signature;
            // Longer signatures are cut to 47 characters plus "...", which is exactly 50; the
            // edit field still receives the full text, so saving unedited keeps it whole.
            if (signature.length() > 50) {
                //签名显示
                signature = signature.substring(0, 47) + "...";
            }
            //赋值
            ingSignature.setText(fullSignature);
            ingSignature.setSelection(fullSignature.length());
        }
        //字数显示
        if (signature != null) {
            // Counts the field's text, not the shortened display value. For example, a
            // 60-character signature shows "60/50".
            textLimit.setText(ingSignature.getText().length() + "/" + maxLength);
        }
        initListeners();
    }

    private void initListeners() {
        onSignature.setOnClickListener((view) -> {
            presenter.submitAction(ingSignature.getText().toString());
        });

        outSignature.setOnClickListener((view) -> {
            finish();
        });

        // The watcher is added after the initial setText, so loading the stored signature does not
        // trigger the over-limit toast.
        ingSignature.addTextChangedListener(textWatcher);

    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Updates the label on every change. Each change that leaves 50 or more characters
            // shows the toast again, so typing a 51st character toasts once more.
            String edit = ingSignature.getText().toString();//得到输入的数据
            textLimit.setText(edit.length() + "/" + maxLength);
            if (edit.length() >= 50) {
                CustomToast.showToast(context2, "输入字数超过限制");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void showEmptyAction(EmptyBean emptyBean) {
        // An empty signature is sent to the server but not written locally, so the stored
        // signature keeps its old value.
        if (!TextUtils.isEmpty(ingSignature.getText().toString())) {
            //数据持久化
            PersonalDB person = UserInfo.getPerson();
            person.setSignature(ingSignature.getText().toString());
            UserInfo.modify(person);
        }
        Toast.makeText(context2, "修改成功", Toast.LENGTH_SHORT).show();
        //改变原有hint
        ingSignature.setHint(ingSignature.getText().toString());
        finish();
    }

    @Override
    public void updateEmptyAction(EmptyBean emptyBean) {
        // Codes "300" and "4000" get fixed messages; any other code shows the server's msg.
        switch (emptyBean.getCode()) {
            case "300":
                CustomToast.showToast(context2, "未修改信息");
                break;
            case "4000":
                CustomToast.showToast(context2, "修改失败");
                break;
            default:
                CustomToast.showToast(context2, emptyBean.getMsg());
                break;
        }
    }
}
