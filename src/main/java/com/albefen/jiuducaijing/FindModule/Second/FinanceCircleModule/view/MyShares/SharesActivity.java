/*
 * Runs the first screen of asking about a stock. Each edit to the input field builds a search URL
 * that carries the typed text URL-encoded and passes it to the presenter. The presenter reports
 * matches back through showAskedShares, which fills the RecyclerView. Tapping a match copies its
 * title into the field, and the text watcher then searches again. The submit button forwards
 * non-empty input to SharesActivity_Next. EventBus registration in initData is paired with
 * unregistration in onDestroy, and any CloseEvent finishes the screen, including the one
 * SharesActivity_Last posts after publishing.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares;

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

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.AskedSharesItem;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.adapter.AskSharesAdapter;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.article.AskSharesPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.CloseEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharesActivity extends BaseActivity implements AskSharesView {

    @BindView(R.id.out_ask)
    Button outAsk;
    @BindView(R.id.on_ask)
    Button onAsk;
    @BindView(R.id.in_ask)
    EditText inAsk;
    @BindView(R.id.Recycler_ask)
    RecyclerView RecyclerAsk;
    /**
     * Loading dialog handed to AccessTokenRequester whenever a new access token is requested.
     */
    public LoadingDialog tokenHelper;

    /**
     * Current search results, replaced on every showAskedShares call and indexed by the row click
     * listener.
     */
    ArrayList<AskedSharesItem.ResultBean> askedShares;
    private LinearLayoutManager layoutManager;
    AskSharesAdapter adapter;
    AskSharesPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_shares;
    }

    public void setupContentView() {
        setContentView(getLayoutId());
    }

    public void initData() {
        // The presenter must exist before initListeners attaches the watcher, because the first
        // keystroke already calls presenter.search.
        presenter = new AskSharesPresenter(this);
        EventBus.getDefault().register(this);
        tokenHelper = new LoadingDialog(this);
        layoutManager = new LinearLayoutManager(this);

    }

    public void initListeners() {

        inAsk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change, deletions included, so clearing the field still sends a
                // search with an empty search value; typing "a&b" sends search=a%26b.
                StringBuffer urlBuffer = new StringBuffer();
                urlBuffer.append(
                        "http://api.finance-app.example/Api/Appfinac/prosearch"
                ).append(
                        "?accesstoken="
                ).append(AppApplication.cachedName)
                        .append("&search=")
                        .append(encodeQueryValue(charSequence.toString()))
                        .append("&apptype=2").append("&versionCode=").append("2.2.4");
                presenter.search(urlBuffer.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void initViews() {
        // Data first, then listeners, because the text watcher depends on the presenter created in
        // initData.
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initData; without it EventBus would keep
        // a reference to the finished activity.
        unregisterEvents();
    }

    public void initOther() {

    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.out_ask, R.id.on_ask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out_ask:
                finish();
                break;
            case R.id.on_ask:
                if (inAsk.getText().toString() != null) {
                    // Empty input shows a toast instead of opening the next screen; the typed text
                    // travels under the "title" extra.
                    if (inAsk.getText().toString().length() > 0) {
                        Intent intent = new Intent(SharesActivity.this, SharesActivity_Next.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", inAsk.getText().toString());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getApplicationContext(),"请输入问股内容");
                    }
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so finish() is called where the UI expects it, whatever the
     * event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fns(CloseEvent event) {
        finish();
    }

    @Override
    public void showAskedShares(ArrayList<AskedSharesItem.ResultBean> shares) {
        // Empties the previous list object before the field points at the new one; a fresh adapter
        // is built each time rather than refreshing the old one.
        if (askedShares != null) {
            askedShares.clear();
        }

        try {
            askedShares = shares;
            RecyclerAsk.setLayoutManager(layoutManager);
            adapter = new AskSharesAdapter(askedShares, SharesActivity.this);
            RecyclerAsk.setAdapter(adapter);
            adapter.setOnItemClickListener(new AskSharesAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Setting the text fires onTextChanged, so choosing a row immediately searches
                    // again for that title.
                    if (askedShares != null) {
                        inAsk.setText(askedShares.get(position).getFcnmesgtitle());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestAccessToken() {
        new AccessTokenRequester().request(this, "http://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", tokenHelper);
    }

    /**
     * UTF-8 support is required on every Java platform, so the checked exception is rethrown
     * unchecked rather than handled.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
