/*
 * Edits the user's nickname. The current name arrives in the "myname" extra, the input is filtered
 * and its length checked, and a valid name goes to NickNamePresenter. The presenter's
 * showErrorMessage callback is the success path here: it stores the returned nickname locally,
 * posts an RxBus event with code 2 and closes the screen.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.NickNamePresenter;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.view.ErrorMessageView;
import com.albefen.jiuducaijing.widget.CustomToast;

public class HYNickNameActivity extends BaseActivity<NickNamePresenter> implements ErrorMessageView {

    @BindView(R.id.on_name)
    TextView onName;
    @BindView(R.id.fallback_1)
    LinearLayout mFallback;
    @BindView(R.id.toolbar4)
    Toolbar mToolbar;
    @BindView(R.id.Modify_name)
    EditText mModifyName;
    @BindView(R.id.eliminate_name)
    ImageView mEliminateName;
    @BindView(R.id.activity_nickname)
    LinearLayout mActivityNickname;

    String newName;
    String originalName;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_nickname;
    }

    @Override
    protected void initViews() {
        presenter = new NickNamePresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // Without extras the field stays empty and originalName stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            originalName = bundle.getString("myname", "");
            mModifyName.setText(originalName);
        }
        // The filter is set after the preset name, so that name does not pass through nameFilter;
        // only later edits do.
        mModifyName.setFilters(new InputFilter[]{
                InputFilters.nameFilter});
        initListeners();
    }

    private void initListeners() {
        //返回
        mFallback.setOnClickListener((view) -> {
            finish();
        });
        //删除
        mEliminateName.setOnClickListener((view) -> {
            mModifyName.setText("");
        });
        //提交
        onName.setOnClickListener(v -> {
            // Checks run on the trimmed text in the order empty, over 10, under 2. A 1-character
            // name gets the minimum-length message, and a name of 2 to 10 characters is submitted.
            newName = mModifyName.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                CustomToast.showToast(getApplicationContext(), "昵称不能为空");
            } else if (newName.length() > 10) {
                CustomToast.showToast(getApplicationContext(), "昵称不得大于10个字符");
            } else if (newName.length() < 2) {
                CustomToast.showToast(getApplicationContext(), "昵称不得小于2个字符");
            } else {
                presenter.updateNickName(newName);
            }
        });
    }


    /**
     * Stores message as the new nickname only when it is non-null. The event, toast and finish
     * happen either way.
     */
    @Override
    public void showErrorMessage(String message) {
        if (null != message) {
            PersonalDB person = UserInfo.getPerson();
            person.setNickname(message);
            UserInfo.modify(person);
        }
        RxBus.getInstance().postWithCode(2, true);
        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
