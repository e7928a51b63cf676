/*
 * Edits the user's nickname. The field is filled from the "myname" intent extra, emoji-like input
 * is blocked as it is typed, and the save control checks the trimmed length before passing the
 * name to the presenter. The presenter answers through the NickNameView callbacks. On success, the
 * submitted name is written to the local user store and the page closes.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.NickName;

import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.presenter.NickNamePresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 昵称修改页面
 */
public class NickNameActivity extends BaseActivity implements NickNameView {
    /**
     * Filled from the layout by NickNameActivity_ViewBinding, which throws if any of these ids is
     * missing.
     */
    @BindView(R.id.on_name)      TextView     onName;
    @BindView(R.id.fallback_1)   LinearLayout fallback1;
    @BindView(R.id.toolbar4)     Toolbar      toolbar4;
    @BindView(R.id.Modify_name)  EditText     ModifyName;
    @BindView(R.id.eliminate_name)  ImageView     eliminateName;
    @BindView(R.id.activity_nickname)
    LinearLayout activityNickname;
    NickNamePresenter presenter;
    /**
     * Name passed in by the caller; it is used only to fill the field at start.
     */
    String originalName;
    UserDbHelper     userProfileManager;
    public LoadingDialog sessionManager;
    // 定义过滤掉emoji信息的InputFilter
    InputFilter emojiFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                if (NickNameActivity.class != null) {
                    ToastUtils.show(NickNameActivity.this,"不支持输入表情");
                }
                return "";
            }
            return null;
        }
    };
    /**
     * Last name the user submitted; onModifySuccess saves this value, so the store holds what was
     * sent.
     */
    String trimmedName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initViews() {
        initPresenter();
        setListeners();
    }

    public void initView() {
        setContentView(getLayoutId());
    }

    public void initPresenter() {
        // The caller must start this page with a "myname" string extra.
        originalName = getIntent().getExtras().getString("myname");
        presenter = new NickNamePresenter(this);
        // The filter is set before setText, so the passed-in name goes through it as well.
        ModifyName.setFilters(new InputFilter[]{emojiFilter});
        ModifyName.setText(originalName);
        userProfileManager = new UserDbHelper(this);
        sessionManager= new LoadingDialog(this);
    }

    public void setListeners() {
        fallback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        eliminateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyName.setText("");
            }
        });
//修改用户昵称
        onName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trimmedName =
                        ModifyName.getText().toString().trim();
                // Checks run on the trimmed length in UTF-16 units. For example, "  abc  " trims
                // to 3 and is rejected, while 4 to 12 units are sent on.
                if("".equals(trimmedName)){
                    ToastUtils.show(getApplicationContext(),"昵称不能为空");
                }else if(trimmedName.length()>12){
                    ToastUtils.show(getApplicationContext(),"昵称大于12个字符");
                }else if(trimmedName.length()<4){
                    ToastUtils.show(getApplicationContext(),"昵称不得小于4个字符");
                }else{
                    presenter.modifyName(trimmedName);
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void clearUserCache() {
        // Clears the user data held by the local user store.
        userProfileManager.clearCache();
    }

    @Override
    public void onModifySuccess() {
        // trimmedName is null only if success is reported before any save click.
        if (trimmedName != null) {
            userProfileManager.updateName(trimmedName);
        }
        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onModifyFailed() {
        ToastUtils.show(getApplicationContext(),"未修改信息");
    }


    @Override
    public void onNameExists() {
        ToastUtils.show(getApplicationContext(), "名称已存在");
    }

    /**
     * Fetches a new access token through the requester and passes it the loading dialog.
     */
    @Override
    public void requestAccessToken() {
        //请求访问token
        AccessTokenRequester requester = new AccessTokenRequester();
        requester.request(this, "https://api.finance.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2",sessionManager);
    }

    @Override
    public void onSensitiveWord() {
        ToastUtils.show(getApplicationContext(), "名称存在敏感词");
    }

    @Override
    public void onNameLengthError() {
        ToastUtils.show(getApplicationContext(), "名称请输入4-12位字符");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getApplicationContext(),message);
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.show(getApplicationContext(),message);
    }
}
