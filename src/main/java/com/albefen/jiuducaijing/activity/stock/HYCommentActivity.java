/*
 * Posts a comment on the stock given by the stock_id extra, with other stocks mentioned inside the
 * text as highlighted topics. Tapping add_stock opens HYStockCommentSeekActivity, and a stock
 * picked there comes back over RxBus under code 1017 and is inserted into the editor. Sending
 * gathers the ids of the topics still present in the text and passes them, the text and stockId to
 * TopicSubmitPresenter.submitTopic. The presenter reports back through the PagingView callbacks:
 * showPagingLoading marks success, and hidePagingLoading re-enables the send button.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.TopicSubmitPresenter;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.view.PagingView;
import com.shuyu.textutillib.PictureAndTextEditorView;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.model.TopicModel;

import java.util.ArrayList;
import java.util.List;

public class HYCommentActivity extends BaseActivity<TopicSubmitPresenter> implements PagingView {
    @BindView(R.id.msg_et)
    PictureAndTextEditorView mMsgEt;
    @BindView(R.id.send_tv)
    TextView mSendTv;
    @BindView(R.id.root_Ll)
    LinearLayout mRootLl;
    /**
     * Handed to RichEditBuilder as the editor's topic list.
     */
    private List<TopicModel> topicStocks;
    private String stockId;

    public HYCommentActivity() {
        topicStocks = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_single;
    }

    @Override
    protected void initViews() {
        presenter = new TopicSubmitPresenter(this, this);
        presenter.onStart2();
        // The launching Intent must carry extras; if getExtras() returned null, this line would
        // throw.
        stockId = getIntent().getExtras().getString("stock_id");

    }


    /**
     * Result code set on every finish of this screen, so the caller sees it whether or not a
     * comment was posted.
     */
    public static final int RESULT_COMMENT_DONE = 201;

    @Override
    public void dismissLoading() {
        // Focus is requested so the editor is active on open; hideKeyboard at the end keeps the
        // soft keyboard closed until the user taps the field.
        mMsgEt.setFocusable(true);
        mMsgEt.setFocusableInTouchMode(true);
        mMsgEt.requestFocus();
        mMsgEt.setFilters(new InputFilter[]{InputFilters.MESSAGE_FILTER});
        // Topics inserted into mMsgEt are drawn in this red.
        new RichEditBuilder().setEditText(mMsgEt).setColorTopic("#E51C23").setTopicModels(topicStocks).builder();
        // 1017: a stock picked on the stock search screen
        addSubscription(RxBus.getInstance().toObservableWithCode(1017, QuotesSearchBean.ResultBean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        appendStock(((QuotesSearchBean.ResultBean) o));
                    }

                    public void appendStock(QuotesSearchBean.ResultBean resultBean) {
                        // Turns the picked search result into a TopicModel and inserts it into the
                        // text as a highlighted topic.
                        mMsgEt.resolveTopicResult(new TopicModel(resultBean.getStockname(), resultBean.getStockid(), resultBean.getIscollect(), resultBean.getStockno(), resultBean.getIsMarketStock()));

                    }
                }));
        hideKeyboard();
    }

    @OnClick({R.id.add_stock, R.id.send_tv, R.id.back_img_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_stock:
                startActivity(new Intent(this, HYStockCommentSeekActivity.class));
                break;
            case R.id.back_img_btn:
                finish();
                break;
            case R.id.send_tv:
                // Blocks double submission; only hidePagingLoading makes the button clickable
                // again.
                mSendTv.setClickable(false);
                // Only topics still present in the text are sent, so a stock whose tag the user
                // deleted is left out.
                List<TopicModel> realTopicStock = mMsgEt.getRealTopicStockList();
                List<String> stockIds = new ArrayList<>();
                for (TopicModel t : realTopicStock) {
                    stockIds.add(t.getTopicId());
                }
                presenter.submitTopic(mMsgEt.getText().toString(), stockId, stockIds);
                break;
            default:
                break;
        }
    }

    /**
     * Used as the success callback. It broadcasts code 1018, then shows a dialog whose confirm
     * button closes the screen.
     */
    @Override
    public void showPagingLoading() {

        // 1018: a comment was posted
        RxBus.getInstance().postWithCode(1018, true);

        new AlertDialogBuilder(this)
                .create()
                .setMessage("评论成功")
                .setPositiveButton("确认", v -> finish())
                .show();

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRootLl.getWindowToken(), 0);
    }

    @Override
    public void hidePagingLoading() {
        mSendTv.setClickable(true);

    }

    @Override
    public void finish() {
        // The result is set before super.finish so that the launching screen receives
        // RESULT_COMMENT_DONE.
        setResult(RESULT_COMMENT_DONE);
        super.finish();
    }
}
