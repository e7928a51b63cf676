/*
 * Shows one comment with a paged list of its additional replies, and a composer for posting a
 * reply that can embed stock topics. initViews creates the presenter and requests the first page
 * for the id taken from the launching Intent. The presenter then calls back through the
 * IndividualCommentView methods, which fill the header, replace or append list data, and react to
 * failures. The field pageNum is shared by pull-to-refresh, load-more and the success callback:
 * refresh resets it to FIRST_PAGE and each successful result increments it, so load-more asks for
 * the page after the last one received. Stocks arriving over RxBus are inserted into the editor as
 * highlighted topics.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.AdditionalCommentAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.IndividualCommentChildBean;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.CommentPresenter2;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.KeyboardHeightObserver;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.IndividualCommentView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.shuyu.textutillib.PictureAndTextEditorView;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.model.TopicModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HYIndividualCommentActivity extends BaseActivity<CommentPresenter2> implements IndividualCommentView {
    /**
     * Intent extra key whose String value identifies the comment whose replies are loaded and
     * answered.
     */
    public static final String MSG_ID_KEY = "msg_id";
    private static final int FIRST_PAGE = 1;
    @BindView(R.id.msg_rv)
    RecyclerView mMsgListRv;
    @BindView(R.id.pull_layout)
    PullRefreshLayout mPullLayout;
    @BindView(R.id.list_size_tv)
    TextView mListSizeTv;
    @BindView(R.id.send_msg_ed)
    PictureAndTextEditorView mSendMsgEd;
    @BindView(R.id.root_Ll)
    LinearLayout mRootLl;
    @BindView(R.id.add_stock)
    ImageView addStock;
    private String msgId;
    /**
     * Number of the next page to request; it starts at FIRST_PAGE and showIndividualComment
     * advances it after each successful load.
     */
    private int pageNum = 1;
    private AdditionalCommentAdapter commentAdapter;
    private CircleImageView userIconImg;
    private TextView userNameTv, timeTv, bodyTv;
    /**
     * Handed to RichEditBuilder as the editor's topic model list; sendComment reads topics from
     * the editor itself, not from this list.
     */
    private List<TopicModel> topicStockList = new ArrayList<TopicModel>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_individual_comment;
    }

    @Override
    protected void initViews() {
        presenter = new CommentPresenter2(this, this);
        presenter.onStart2();
        // Requires the launching Intent to carry extras, because getExtras() returns null
        // otherwise and this line throws; msgId must be set before the request below sends it.
        msgId = getIntent().getExtras().getString(MSG_ID_KEY);
        // pageNum is still 1 here, so page "1" is requested.
        presenter.submitComment(msgId, pageNum + "");
    }

    @Override
    public void dismissLoading() {
        // Builds the header that shows the parent comment, keeping its views in fields for
        // showIndividualComment to fill; that callback dereferences commentAdapter and these
        // views, so this setup has to run before it.
        View headerView = View.inflate(this, R.layout.header_all_talk, null);
        userIconImg = (CircleImageView) headerView.findViewById(R.id.user_icon_img);
        userNameTv = (TextView) headerView.findViewById(R.id.user_name_tv);
        timeTv = (TextView) headerView.findViewById(R.id.time_tv);
        bodyTv = (TextView) headerView.findViewById(R.id.body_tv);
        commentAdapter = new AdditionalCommentAdapter();
        commentAdapter.addHeaderView(headerView);
        mMsgListRv.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter.bindToRecyclerView(mMsgListRv);
        commentAdapter.disableLoadMoreIfNotFullPage();
        commentAdapter.setLoadMoreView(new com.chad.library.adapter.base.loadmore.SimpleLoadMoreView());
        //刷新
        mPullLayout.setOnRefreshListener(() -> {
            // Resetting pageNum before the request makes the result count as a first page, so it
            // replaces the list instead of being appended.
            pageNum = FIRST_PAGE;
            presenter.submitComment(msgId, FIRST_PAGE + "");
        });
        //加载
        commentAdapter.setOnLoadMoreListener(() -> {
            // Uses pageNum as left by the last success: after page 1 loads pageNum is 2, so this
            // asks for page 2.
            presenter.submitComment(msgId, pageNum + "");
        }, mMsgListRv);

        //添加挂牌名过滤器
        mSendMsgEd.setFilters(new InputFilter[]{InputFilters.GP_NAME_FILTER});
        //编辑器监听事件（软键盘）
        mSendMsgEd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment();
                return true;
            }
            return false;
        });
        //配置编辑器
        RichEditBuilder stockTopicPlugin = new RichEditBuilder();
        stockTopicPlugin.setEditText(mSendMsgEd).setColorTopic("#E51C23").setTopicModels(topicStockList).builder();
        //添加挂牌到编辑器
        addSubscription(
                RxBus.getInstance().toObservableWithCode(1017, QuotesSearchBean.ResultBean.class)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber() {
                            @Override
                            public void onNext(Object quotesBean) {
                                addStockToEditor((QuotesSearchBean.ResultBean) quotesBean);
                            }

                            public void addStockToEditor(QuotesSearchBean.ResultBean quotesBean) {
                                mSendMsgEd.resolveTopicResult(new TopicModel(quotesBean.getStockname(), quotesBean.getStockid(), quotesBean.getIscollect(), quotesBean.getStockno(), quotesBean.getIsMarketStock()));
                            }
                        }));

        setKeyboardListener();
    }

    private void sendComment() {
        // Whitespace-only input is ignored; otherwise the untrimmed text is sent.
        if (mSendMsgEd.getText().toString().trim().length() > 0) {
            String text = mSendMsgEd.getText().toString();
            // This local list shadows the field; the topics are read back from the editor and only
            // their ids are passed to the presenter.
            List<TopicModel> topicStockList = mSendMsgEd.getRealTopicStockList();
            List<String> value = new ArrayList<>();
            for (TopicModel s : topicStockList) {
                value.add(s.getTopicId());
            }
            presenter.submitImages(text, msgId, value);
            // The editor is cleared and the keyboard hidden as soon as the request is handed off,
            // before any result is known.
            mSendMsgEd.setText("");
            hideSoftKeyboard();
        }

    }

    @Override
    public void showIndividualComment(IndividualCommentChildBean.ResultBean data) {
        // Without a head image URL the avatar view keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.getHeadimage())) {
            // Loaded at 40dp square in RGB_565, with the default avatar used as placeholder and on
            // error.
            Picasso.with(context2)
                    .load(data.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.dpToPx(context2, 40.0F), ScreenUtils.dpToPx(context2, 40.0F))
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .centerCrop()
                    .into(userIconImg);
        }
        TextViewUtils.setTextOrEmpty(mListSizeTv,data.getAdditionalcommentsum()+"条回复");
        TextViewUtils.setTextOrEmpty(userNameTv, data.getNickname());
        TextViewUtils.setTextOrEmpty(bodyTv, data.getContent());
        TextViewUtils.setTextOrEmpty(timeTv, data.getCommenttime());
        // A first-page result scrolls to the top, stops the refresh spinner and replaces the list,
        // while later pages finish the load-more state and append. Example: a refresh sets pageNum
        // to 1, the result replaces the data, and pageNum becomes 2.
        if (pageNum == FIRST_PAGE) {
            mMsgListRv.smoothScrollToPosition(0);
            mPullLayout.setRefreshing(false);
            commentAdapter.setNewData(data.getAdditionalcommentlist());
            commentAdapter.disableLoadMoreIfNotFullPage();
        } else {
            commentAdapter.loadMoreComplete();
            commentAdapter.addData((Collection) data.getAdditionalcommentlist());
        }
        // Incremented on every success, including the first page, so the next load-more requests
        // the following page.
        pageNum++;
    }

    @Override
    public void hideIndividualComment() {
        // Puts the adapter into its load-more end state, so it stops offering more pages.
        commentAdapter.loadMoreEnd();
    }

    @Override
    public void showIndividualLoading() {
        // Restarts from the first page, the same way a pull-to-refresh does.
        pageNum = FIRST_PAGE;
        presenter.submitComment(msgId, FIRST_PAGE + "");
    }

    @Override
    public void hideIndividualLoading() {
        mPullLayout.setRefreshing(false);
        // Only a failed load-more has an adapter state to reset; a failed first page just stops
        // the refresh spinner. pageNum is left unchanged, so a retry asks for the same page.
        if (pageNum != FIRST_PAGE) {
            commentAdapter.loadMoreFail();
        }
        ToastUtils.showToast("获取评论失败");
    }

    @OnClick({R.id.back_img_btn, R.id.add_stock, R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_btn:
                finish();
                break;
            case R.id.add_stock:
                // Opens the stock search screen.
                startActivity(new Intent(this, HYStockCommentSeekActivity.class));
                break;
            case R.id.send_btn:
                sendComment();
                break;
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRootLl.getWindowToken(), 0);
    }

    private void setKeyboardListener() {
        // The add-stock button is shown only while the soft keyboard is open.
        KeyboardHeightObserver.attach(this, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                addStock.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                addStock.setVisibility(View.GONE);
            }
        });
    }

}
