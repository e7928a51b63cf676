/*
 * Shows the user's questions in a pull-to-refresh list. initData creates a QuestionPresenter,
 * registers with EventBus, binds the views and asks the presenter to load. Each QuestionListEvent
 * delivered to setQuestionList hides the empty-state view and installs a new adapter on the
 * RecyclerView. A pull reloads, and the QuestionView callbacks stop the spinner, show the empty
 * view, request an access token or drop the EventBus subscription.
 */
package com.albefen.jiuducaijing.FindModule.Second.MessageModule.view;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.MyAdapter.MyQuestionAdapter;
import com.albefen.jiuducaijing.FindModule.Second.MessageModule.presenter.QuestionPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.QuestionListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionActivity extends BaseActivity implements QuestionView {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.recyclerView_question)
    RecyclerView recyclerViewQuestion;
    @BindView(R.id.zwtw)
    NestedScrollView zwtw;
    @BindView(R.id.pull_question)
    PullRefreshLayout pullQuestion;

    /**
     * Passed as the callback to AccessTokenRequester in requestAccessToken.
     */
    public LoadingDialog accessTokenCallback;
    /**
     * Replaced on every QuestionListEvent together with the adapter.
     */
    private LinearLayoutManager layoutManager;

    MyQuestionAdapter adapter;
    QuestionPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initViews() {
        // initData runs before initListener, and it is initData that binds pullQuestion, which the
        // listener setup uses.
        initData();
        initListener();
    }

    public void initLayout() {
        setContentView(getLayoutId());
    }

    public void initData() {
        presenter = new QuestionPresenter(this);
        // Registering before loadQuestions lets a result event reach setQuestionList; EventBus
        // drops a non-sticky event posted while no subscriber is registered.
        EventBus.getDefault().register(this);
        // ButterKnife.bind fills the @BindView fields and the click handler from the current
        // content view, so the layout must already be set.
        ButterKnife.bind(this);
        presenter.loadQuestions();
        accessTokenCallback = new LoadingDialog(this);
    }

    public void initListener() {
        pullQuestion.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadQuestions();
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the views can be changed whatever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setQuestionList(QuestionListEvent event) {

        zwtw.setVisibility(View.GONE);
        recyclerViewQuestion.setVisibility(View.VISIBLE);
        // A fresh adapter per event, so each result replaces the whole list.
        adapter = new MyQuestionAdapter(getApplicationContext(), event.getQuestions());
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewQuestion.setLayoutManager(layoutManager);
        recyclerViewQuestion.setAdapter(adapter);
    }

    @OnClick({R.id.cancel, R.id.recyclerView_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // The cancel bar closes the screen.
                finish();
                break;
            case R.id.recyclerView_question:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadError() {
        // onLoadError and onLoadFinished both stop the spinner, so a pull always ends whatever the
        // outcome.
        pullQuestion.setRefreshing(false);
    }

    @Override
    public void onLoadFinished() {
        pullQuestion.setRefreshing(false);
    }

    @Override
    public void requestAccessToken() {
        // A new requester per call, with this activity as context and the shared LoadingDialog as
        // callback.
        AccessTokenRequester tokenRequester = new AccessTokenRequester();
        tokenRequester.request(this, "http://api.finance-live.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", accessTokenCallback);
    }

    @Override
    public void showEmptyState() {
        // showEmptyState and showEmptyView do the same thing: show the empty view, hide the list
        // and stop the spinner.
        zwtw.setVisibility(View.VISIBLE);
        recyclerViewQuestion.setVisibility(View.GONE);
        pullQuestion.setRefreshing(false);
    }

    @Override
    public void showEmptyView() {
        zwtw.setVisibility(View.VISIBLE);
        recyclerViewQuestion.setVisibility(View.GONE);
        pullQuestion.setRefreshing(false);
    }
}
