/*
 * Runs the feedback screen. The submit button sends non-empty text to FeedbackPresenter, which
 * reports a result code string back through onSubmitResult. "200" thanks the user and closes the
 * screen. "404" starts an access-token request and keeps the screen open. Any other code,
 * including null, shows nothing. Request failures come through onRequestError as a retry toast.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.Feedback;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.presenter.FeedbackPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;

/**
 * 反馈中心
 */
public class FeedbackActivity extends BaseActivity implements FeedbackView {
    @BindView(R.id.out_yj)
    ImageView outYj;
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.opinion_edit)
    EditText opinionEdit;
    @BindView(R.id.deedback_commit)
    Button deedbackCommit;
    @BindView(R.id.activity_feedback)
    LinearLayout activityFeedback;
    FeedbackPresenter feedbackPresenter;
    /**
     * Public, unlike the other fields. It is created in initPresenter and passed to
     * AccessTokenRequester when a 404 result needs a new token.
     */
    public LoadingDialog accessTokenPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * initPresenter must come before initListener, because the submit handler uses
     * feedbackPresenter.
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
        feedbackPresenter = new FeedbackPresenter(this);
        accessTokenPresenter = new LoadingDialog(this);
    }

    public void initListener() {
        outLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deedbackCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is blocked. Whitespace such as two spaces has length 2 and is
                // still submitted.
                if (opinionEdit.getText().length() < 1) {
                    ToastUtils.show(FeedbackActivity.this, "请填写内容后在提交，谢谢。");
                } else {
                    feedbackPresenter.submitFeedback(opinionEdit.getText().toString());
                }
            }
        });
    }

    public void initView() {

    }

    public void initData() {

    }

    /**
     * Left empty, so nothing is loaded or shown when this callback fires.
     */
    @Override
    public void loadData() {

    }

    /**
     * Constant-first equals lets a null result match neither branch instead of throwing.
     */
    @Override
    public void onSubmitResult(String result) {
        if ("200".equals(result)) {
            ToastUtils.show(getApplicationContext(),"感谢您宝贵的意见");
            finish();
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        }else if ("404".equals(result)) {
            // request a new access token, then keep the screen open so the text is not lost
            new AccessTokenRequester().request(this,"https://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2",accessTokenPresenter);
            // Does not wait for the token. The user is asked to submit the kept text again.
            ToastUtils.show(getApplicationContext(),"请稍后重新提交，谢谢。");
        }
    }

    @Override
    public void onRequestError() {
        ToastUtils.show(getApplicationContext(),"请求错误，请稍后重试。");
    }
}
