/*
 * Shows one question-and-answer entry taken from a sticky AnswerListBean event. onCreate registers
 * with EventBus after the base class setup. Because the subscriber is sticky, the last posted
 * AnswerListBean is delivered on registration, filling in the question, author name and content,
 * plus the avatar when an image path is present. onDestroy clears sticky events and unregisters,
 * and the cancel view finishes the screen.
 */
package com.albefen.jiuducaijing.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.Bean.AnswerListBean;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Activity_MyAnswer_Detail extends BaseActivity{
    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.tv_anwser_detail)
    TextView tvAnwserDetail;
    @BindView(R.id.iv_answerIcon)
    RoundViews ivAnswerIcon;
    @BindView(R.id.tv_answerName)
    TextView tvAnswerName;
    @BindView(R.id.tv_answer_content)
    TextView tvAnswerContent;
    @BindView(R.id.tv_answer_like)
    TextView tvAnswerLike;
    @BindView(R.id.tv_answer_comment)
    TextView tvAnswerComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_anwser_detail;
    }

    /**
     * The views must already be bound when registerEventBus runs, because the sticky event can
     * arrive during registration and is written straight into them; the like and comment labels
     * are not set here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setAnswer(AnswerListBean answerListBean){
        tvAnwserDetail.setText(answerListBean.getProblem());
        // A null or empty image path leaves the icon as it was; otherwise Picasso loads the image
        // resized to 36 dp square in RGB_565, which uses 2 bytes per pixel instead of 4.
        if(answerListBean.getHeadimage() != null && !"".equals(answerListBean.getHeadimage())){
            Picasso.with(getApplicationContext())
                    .load(answerListBean.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.dpToPx(getApplicationContext(),36.0f),ScreenUtils.dpToPx(getApplicationContext(),36.0f))
                    .into(ivAnswerIcon);
        }

        tvAnswerContent.setText(answerListBean.getContent());
        tvAnswerName.setText(answerListBean.getUsername());
    }
    @OnClick(R.id.cancel)
    public void onClick() {
        finish();
    }

    public void initContentView() {
        setContentView(getLayoutId());
    }

    public void initView() {

    }

    public void initListener() {

    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);

    }

    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * removeAllStickyEvents clears every sticky event type on the default bus, not only
     * AnswerListBean, so any other sticky value held there is gone as well.
     */
    public void unregisterEventBus() {
        // the sticky answer is dropped before unregistering, and that order is kept.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }


}
