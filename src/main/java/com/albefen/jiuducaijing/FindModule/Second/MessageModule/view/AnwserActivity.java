/*
 * Shows the signed-in user's answers in a pull-to-refresh list. initData creates an
 * AnswerPresenter, registers the activity with EventBus and asks the presenter to load.
 * setAnswerList receives each AnswerListEvent, hides the empty-state scroll view and puts a new
 * adapter on the RecyclerView. A pull repeats the load, and the AnswerView callbacks stop the
 * spinner, swap in the empty view, request an access token or drop the EventBus subscription. The
 * @BindView fields and the click handler are wired by AnwserActivity_ViewBinding.
 */
package com.albefen.jiuducaijing.FindModule.Second.MessageModule.view;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.MyAdapter.MyAnswerAdapter;
import com.albefen.jiuducaijing.FindModule.Second.MessageModule.presenter.AnswerPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.AnswerListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnwserActivity extends BaseActivity implements AnswerView {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.recyclerView_answer)
    RecyclerView recyclerViewAnswer;
    @BindView(R.id.zwhd)
    NestedScrollView zwhd;
    @BindView(R.id.pull_anwser)
    PullRefreshLayout pullAnwser;
    /**
     * Rebuilt on every AnswerListEvent, so it always belongs to the adapter currently installed.
     */
    private LinearLayoutManager layoutManager;

    MyAnswerAdapter answerAdapter;
    AnswerPresenter presenter;
    /**
     * Passed to AccessTokenRequester as its callback in requestAccessToken.
     */
    public LoadingDialog accessTokenCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_anwser;
    }

    @Override
    protected void initViews() {
        // initData runs first so that presenter is assigned before the refresh listener can call
        // it.
        initData();
        initListener();
    }

    public void initLayout() {
        setContentView(getLayoutId());
    }

    public void initData() {
        presenter = new AnswerPresenter(this);
        // Registering before loadAnswers lets a result event reach setAnswerList, because EventBus
        // drops a non-sticky event posted while no subscriber is registered.
        EventBus.getDefault().register(this);
        presenter.loadAnswers();
        accessTokenCallback = new LoadingDialog(this);
    }

    public void initListener() {
        pullAnwser.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAnswers();
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread whatever thread posted it, so the views
     * can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAnswerList(AnswerListEvent event){

        zwhd.setVisibility(View.GONE);
        recyclerViewAnswer.setVisibility(View.VISIBLE);
        // Each event gets a fresh adapter over its own list, so a refresh replaces the whole list.
        answerAdapter = new MyAnswerAdapter(getApplicationContext(),event.getAnswers());
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewAnswer.setLayoutManager(layoutManager);
        recyclerViewAnswer.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new MyAnswerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @OnClick({R.id.cancel, R.id.recyclerView_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // The cancel bar closes the screen.
                finish();
                break;
            case R.id.recyclerView_answer:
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
        // Stopping the spinner here and in onLoadFinished ends the pull gesture whether the load
        // fails or succeeds.
        pullAnwser.setRefreshing(false);
    }

    @Override
    public void onLoadFinished() {
        pullAnwser.setRefreshing(false);
    }

    @Override
    public void requestAccessToken() {
        // A new requester is built per call, with this activity as context and the shared
        // LoadingDialog as callback.
        AccessTokenRequester tokenRequester = new AccessTokenRequester();
        tokenRequester.request(this,"http://api.finance-live.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2",accessTokenCallback);
    }

    @Override
    public void showEmptyState() {
        // showEmptyState and showEmptyView do the same thing: show the empty view, hide the list
        // and stop the spinner.
        zwhd.setVisibility(View.VISIBLE);
        recyclerViewAnswer.setVisibility(View.GONE);
        pullAnwser.setRefreshing(false);
    }

    @Override
    public void showEmptyView() {
        zwhd.setVisibility(View.VISIBLE);
        recyclerViewAnswer.setVisibility(View.GONE);
        pullAnwser.setRefreshing(false);
    }
}
