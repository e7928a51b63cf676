/*
 * Lets the user type a stock question, lists matching earlier questions from the presenter, and
 * opens either an existing question page or the next step of asking. initViews only starts the
 * AskedSharesPresenter; dismissLoading wires up the RxBus subscription, the text watcher and the
 * list. Each text change asks the presenter for results, and they come back through
 * showAskedShares.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.AskedSharesAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.AskedSharesItem;
import com.albefen.jiuducaijing.view.AskedSharesView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.AskedSharesPresenter;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;

import java.util.List;

public class HYSharesActivity extends BaseActivity<AskedSharesPresenter> implements AskedSharesView {

    @BindView(R.id.in_ask)
    EditText inAsk;
    @BindView(R.id.on_ask)
    Button onAsk;
    @BindView(R.id.out_ask)
    Button outAsk;
    @BindView(R.id.Recycler_ask)
    RecyclerView mRvAsk;

    //定义layout
    private LinearLayoutManager layoutManager;
    private AskedSharesAdapter adapter;

    @Override
    protected void initViews() {
        presenter = new AskedSharesPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // Any value posted on RxBus code 11 closes this screen; the Boolean itself is ignored.
        addSubscription(RxBus.getInstance().toObservableWithCode(11, Boolean.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        finishOnEvent((Boolean) o);
                    }

                    public void finishOnEvent(Boolean o) {
                        finish();
                    }
                }));
        layoutManager = new LinearLayoutManager(this);
        inAsk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires on every keystroke with the whole current text, including an empty string
                // after clearing, so each edit starts a new load.
                presenter.loadAskedShares(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        mRvAsk.setLayoutManager(layoutManager);
        adapter = new AskedSharesAdapter();
        mRvAsk.setAdapter(adapter);
        // Opens the question in HYIssueActivity. accesstoken, appType and versionCode are appended
        // with a leading &, the title is the question-details title, and type 2 makes that screen
        // show its share icon. No istoken extra is set, so HYIssueActivity loads this url as
        // given.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter1, view, position) -> {
            if (adapter.getItem(position) != null) {
                Intent intent = new Intent(this, HYIssueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", adapter.getItem(position).getZ_url() + "&accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28");
                bundle.putString("title", "问题详情");
                bundle.putString("type", "2");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_shares;
    }

    @OnClick({R.id.on_ask, R.id.out_ask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.on_ask:
                if (inAsk.getText().toString() != null) {
                    // Only empty text is rejected; whitespace-only input has a length above zero
                    // and is passed on as the title.
                    if (inAsk.getText().toString().length() > 0) {
                        Intent intent = new Intent(this, HYSharesActivityNext.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", inAsk.getText().toString());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("请输入问股内容");
                    }

                }

                break;
            case R.id.out_ask:
                finish();
                break;
        }
    }

    @Override
    public void showAskedShares(List<AskedSharesItem.ResultBean> list) {
        // Replaces the whole list rather than appending to it, so each result set stands alone.
        adapter.setNewData(list);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
