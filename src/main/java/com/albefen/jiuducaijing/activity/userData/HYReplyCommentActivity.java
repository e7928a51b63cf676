/*
 * Screen for writing a reply to a comment, in which stocks can be embedded as highlighted topic
 * tags. onCreate reads the reply id from the intent. dismissLoading installs the input filter,
 * makes the editor topic-aware and listens on RxBus code 1017 for a selected stock, which it
 * inserts into the text. Submitting sends the text, the reply id and the ids of the embedded
 * stocks to BatchActionPresenter. The presenter's success or failure callbacks then close the
 * screen or unlock the button.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYStockCommentSeekActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BatchActionPresenter;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.ProgressView;
import com.shuyu.textutillib.PictureAndTextEditorView;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.model.TopicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复评论
 */
public class HYReplyCommentActivity extends BaseActivity<BatchActionPresenter> implements ProgressView {

    /**
     * List of topic models handed to the rich editor; the editor's tags are built on it.
     */
    private List<TopicModel> stockList = new ArrayList<>();
    private String replyId;
    public static final String EXTRA_REPLY_ID = "replyId";

    @BindView(R.id.content_et)
    PictureAndTextEditorView mContentEt;
    @BindView(R.id.submit_ll)
    LinearLayout mSubmitLl;

    private static final String TITLE = "回复评论";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_comment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replyId is null when the intent has no such extra, and it is passed on unchanged at
        // submit.
        replyId = getIntent().getStringExtra(EXTRA_REPLY_ID);
    }

    @Override
    protected void initViews() {
        presenter = new BatchActionPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // Replaces any filters already on the editor with the single shared filter.
        mContentEt.setFilters(new InputFilter[]{InputFilters.filter});
        new RichEditBuilder().setEditText(mContentEt)
                .setColorTopic("#E51C23")
                .setTopicModels(stockList)
                .builder();

        // observeOn moves delivery to the main thread, because the handler modifies the editor.
        addSubscription(RxBus.getInstance().toObservableWithCode(1017, QuotesSearchBean.ResultBean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onStockSelected((QuotesSearchBean.ResultBean) o);
                    }

                    public void onStockSelected(QuotesSearchBean.ResultBean data) {
                        // Turns the selected stock into a topic tag at the editor's current
                        // position.
                        mContentEt.resolveTopicResult(new TopicModel(data.getStockname(), data.getStockid(),
                                data.getIscollect(), data.getStockno(),data.getIsMarketStock()));
                    }
                }));
    }

    @OnClick({R.id.add_stock, R.id.submit_ll})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.add_stock:
                startActivity(new Intent(this, HYStockCommentSeekActivity.class));
                break;
            case R.id.submit_ll:
                String content = mContentEt.getText().toString();
                // Only completely empty text is rejected; text made only of spaces still passes.
                if (content.length() == 0) {
                    ToastUtils.showToast("评论内容为空");
                    return;
                }

                // The button stays disabled while the request is in flight. hideProgress
                // re-enables it, and on success the activity finishes.
                mSubmitLl.setClickable(false);
                showProgress(true);

                // The topic ids are collected in the order the editor returns its tags.
                List<TopicModel> list = mContentEt.getRealTopicStockList();
                List<String> submitList = new ArrayList<>();
                for (TopicModel detailBean : list) {
                    submitList.add(detailBean.getTopicId());
                }

                presenter.submitImages(content, replyId, submitList);
                break;
        }
    }

    @Override
    public String getTitleText() {
        return TITLE;
    }

    /**
     * 提交评论成功
     */
    @Override
    public void onSubmitSuccess() {
        // Success path: shows a toast, hides the progress and closes the screen.
        ToastUtils.showToast("评论成功");
        showProgress(false);
        finish();
    }

    /**
     * 提交评论失败
     */
    @Override
    public void hideProgress() {
        // Failure path: hides the progress, re-enables submit and shows a retry toast.
        showProgress(false);
        mSubmitLl.setClickable(true);
        ToastUtils.showToast("网络不好,请重试!");
    }
}
