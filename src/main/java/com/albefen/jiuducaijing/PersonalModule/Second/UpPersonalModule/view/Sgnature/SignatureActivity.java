/*
 * Lets the user edit a personal signature: on start it fills the text field from the local user
 * database and attaches click and text listeners, a tap on the submit view hands the field text to
 * SignaturePresenter, and the SignatureView callbacks save the text to the database, show toasts,
 * close the database or request an access token. The database helper opened in initData stays open
 * until loadSignature closes it. A live counter shows the typed length against 50, and a tap on
 * the outer area closes the screen.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.Sgnature;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.presenter.SignaturePresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.albefen.jiuducaijing.base.BaseActivity;

public class SignatureActivity extends BaseActivity implements SignatureView {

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

    SignaturePresenter signaturePresenter;      //  签名Presenter

    /**
     * Opened in initData and kept open so saveSignature can write through it later; loadSignature
     * closes it.
     */
    UserDbHelper userDao;// 需要的时候创建，用完一定要关闭

    String signature;       //  个性签名

    /**
     * Used only in the counter text; the 50 checks in initData and onTextChanged are literals, so
     * changing this alone leaves those limits at 50.
     */
    String maxLength = "50";     //  最大输入字符数

    public LoadingDialog accessTokenStore;         //  标识Token存储对象

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initViews() {
        // initData runs before initListener, so the stored signature is put in the field before
        // the TextWatcher is attached and raises no limit toast; initData sets the counter itself
        // instead.
        initData();
        initListener();
    }

    public void initContentView() {
        setContentView(getLayoutId());
    }

    public void initData() {
        signaturePresenter = new SignaturePresenter(this);
        userDao = new UserDbHelper(this);
        accessTokenStore = new LoadingDialog(this);
        //  查询数据库信息
        Cursor cursor = userDao.queryUser();
        // Every row is visited and signature is overwritten each time, so the last row's value
        // wins; with no rows signature stays null and the counter keeps its layout text.
        while (cursor.moveToNext()) {
            signature = cursor.getString(14);
            //  如果个性签名为null就不显示  不超过50才显示
            if (signature != null && signature.length() <= 50) {
                ingSignature.setText(signature);
            }
        }
        // The counter uses the stored length even when that value was over 50 and left out of the
        // field, e.g. a 60-character value shows 60/50 over an empty field.
        if (signature != null) {
            textLimit.setText(signature.length() + "/" + maxLength);
        }
        //  关闭游标
        cursor.close();
    }

    public void initListener() {
        onSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw field text, untrimmed, to the presenter.
                signaturePresenter.submitSignature(ingSignature.getText().toString());
            }
        });
        //  点击空白处关闭页面
        outSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //  监听输入字符的个数
        ingSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed part, so the counter shows the
                // total, e.g. 12 characters gives 12/50; the toast repeats on every change while
                // the length is 50 or more.
                String EditTextContent = ingSignature.getText().toString();
                textLimit.setText(EditTextContent.length() + "/" + maxLength);
                //  达到限制的50个时，Toast提示
                if (EditTextContent.length() >= 50) {
                    ToastUtils.show(SignatureActivity.this, "输入字数超过限制");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onPageStart() {

    }

    public void onPageStop() {

    }

    @Override
    public void loadSignature() {
        // Closes the helper opened in initData; the cursor was already closed there.
        userDao.closeDatabase();
    }

    /**
     * Writes the current field text through the database helper, confirms with a toast, puts the
     * text in the hint and closes the screen.
     */
    @Override
    public void saveSignature() {
        if (ingSignature.getText().toString() != null) {
            userDao.updateSignature(ingSignature.getText().toString());
        }
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        ingSignature.setHint(ingSignature.getText().toString());
        finish();
    }

    @Override
    public void showUnchanged() {
        ToastUtils.show(this, "未修改信息");
    }

    @Override
    public void showSaveFailed() {
        ToastUtils.show(this, "修改失败");
    }

    @Override
    public void requestAccessToken() {
        // A new requester is made on each call and gets this activity and accessTokenStore.
        AccessTokenRequester accessTokenRequester = new AccessTokenRequester();
        accessTokenRequester.request(SignatureActivity.this, "http://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", accessTokenStore);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    @Override
    public void showToastGlobal(final String text) {
        // Uses the application context instead of the activity, unlike showToast.
        ToastUtils.show(getApplicationContext(), text);
    }
}
