/*
 * Message-centre menu: a screen of rows, each opening a different message list. Clicks on the six
 * row fields are bound. The back row gets its own listener in onCreate and closes the screen,
 * while the other five go through onClick, which starts the matching activity. The question and
 * answer rows are gated on AppApplication.cachedValue. Touch events reach GestureHelper before the
 * default handling.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albefen.jiuducaijing.CustomView.GestureHelper;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.MessageModule.view.AnwserActivity;
import com.albefen.jiuducaijing.FindModule.Second.MessageModule.view.QuestionActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.activity.app.HYSystemMsgActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.StatusBarUtils;

//消息
public class MessageActivity extends Activity {

    @BindView(R.id.out_msg)
    LinearLayout outMsg;
    @BindView(R.id.tv_my_question)
    LinearLayout tvMyQuestion;
    @BindView(R.id.tv_comment)
    LinearLayout tvComment;
    @BindView(R.id.tv_like)
    LinearLayout tvLike;
    @BindView(R.id.tv_my_answer)
    LinearLayout tvMyAnswer;
    @BindView(R.id.tv_launch_reminder)
    LinearLayout tvLaunchReminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this); //一定要在setContentView之后调用(也就是判断赋值)，否则会报错
        StatusBarUtils.setColor(this, getResources().getColor(R.color.toolBarColor), 0);
        // Must be set here, before any touch arrives, because onTouchEvent dereferences it without
        // a null check.
        gestureHelper = new GestureHelper(this);
        outMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private GestureHelper gestureHelper;

    /**
     * When GestureHelper reports the event as handled, it is consumed and the default Activity
     * handling is skipped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureHelper.handleTouch(event))
            return true;
        return super.onTouchEvent(event);
    }

    /**
     * out_msg is not in this list; its click is handled by the listener set in onCreate.
     */
    @OnClick({R.id.tv_my_question, R.id.tv_my_answer, R.id.tv_comment, R.id.tv_like, R.id.tv_launch_reminder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_question:
                // A cachedValue of "1" shows a not-logged-in toast and "2" opens the screen. Any
                // other value, including null, does nothing.
                if ("1".equals(AppApplication.cachedValue)) {
                    ToastUtils.show(getApplicationContext(), "暂未登录，请登录后再试。");
                } else if ("2".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getApplicationContext(), QuestionActivity.class));
                }
                break;
            case R.id.tv_my_answer:
                if ("1".equals(AppApplication.cachedValue)) {
                    ToastUtils.show(getApplicationContext(), "暂未登录，请登录后再试。");
                } else if ("2".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getApplicationContext(), AnwserActivity.class));
                }
                break;
            case R.id.tv_comment:
                // The comment and like rows open the same HYSystemMsgActivity and differ only in
                // the EXTRA_TYPE value they pass.
                startActivity(new Intent(getApplicationContext(), HYSystemMsgActivity.class).putExtra(HYSystemMsgActivity.EXTRA_TYPE, HYSystemMsgActivity.COMMENT_TYPE));
                break;
            case R.id.tv_like:
                startActivity(new Intent(getApplicationContext(), HYSystemMsgActivity.class).putExtra(HYSystemMsgActivity.EXTRA_TYPE, HYSystemMsgActivity.LIKE_TYPE));
                break;
            case R.id.tv_launch_reminder:
                startActivity(new Intent(getApplicationContext(), LaunchReminderActivity.class));
                break;
        }
    }
}
