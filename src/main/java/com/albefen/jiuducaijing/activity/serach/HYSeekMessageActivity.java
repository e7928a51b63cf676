/*
 * Lets the user search private-message conversations by keyword and opens the one they tap in
 * HYPrivateChatActivity. initViews creates the PrivateMessagePresenter and calls onStart2. The
 * list, adapter and input listeners are set up only in dismissLoading, so the adapter stays null
 * until that callback has run. A search starts from the keyboard's search action, or from the
 * cancel/search label when the trimmed keyword is not empty. It asks the presenter to load matches
 * and tells the adapter which keyword to highlight, and the presenter replies through
 * showPrivateMsgs or hidePrivateMsgs.
 */
package com.albefen.jiuducaijing.activity.serach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.adapter.PrivateMsgAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.PrivateMsgItem;
import com.albefen.jiuducaijing.presenter.PrivateMessagePresenter;
import com.albefen.jiuducaijing.view.PrivateMsgView;

import java.util.List;

public class HYSeekMessageActivity extends BaseActivity<PrivateMessagePresenter> implements PrivateMsgView {


    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tab_bar_keyword_et)
    EditText tabBarKeywordEt;
    @BindView(R.id.clear_keyword_iv)
    ImageView clearKeywordIv;
    @BindView(R.id.tab_bar_cancel_tv)
    TextView tabBarCancelTv;
    @BindView(R.id.collection_list)
    RecyclerView collectionList;
    @BindView(R.id.zwgz)
    NestedScrollView zwgz;
    /**
     * Created in dismissLoading; the search handlers and showPrivateMsgs use it, so they depend on
     * dismissLoading having run first.
     */
    PrivateMsgAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek_message;
    }

    @Override
    protected void initViews() {
        presenter = new PrivateMessagePresenter(this, context2);
        presenter.onStart2();
    }

    private LinearLayoutManager layoutManager;

    @Override
    public void dismissLoading() {
        // The list is set up here rather than in initViews, so it exists only once the presenter
        // has called dismissLoading.
        layoutManager = new LinearLayoutManager(this);
        collectionList.setLayoutManager(layoutManager);
        adapter = new PrivateMsgAdapter();
        collectionList.setAdapter(adapter);
        // Each tap copies the tapped item's fields into the bundle keys that HYPrivateChatActivity
        // reads. For example, an item whose isTeacher() is true sends isGroup "1"; any other item
        // sends "0".
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (baseQuickAdapter, view, position) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (adapter.getItem(position).isTeacher()) {
                bundle.putString("isGroup", "1");

            } else {
                bundle.putString("isGroup", "0");
            }
            bundle.putString("to_user_id", adapter.getItem(position).getUserid());
            bundle.putString("to_user_name", adapter.getItem(position).getNickname());
            bundle.putString("group_type", adapter.getItem(position).getApprenticeType());
            bundle.putString("roomid", adapter.getItem(position).getRoomid());
            bundle.putString("groupUserNum", adapter.getItem(position).getGroupUserNum());
            if (null != HYPrivateChatActivity.class) {
                intent.putExtras(bundle);
                intent.setClass(HYSeekMessageActivity.this, HYPrivateChatActivity.class);
                startActivity(intent);
            }
        });
        tabBarCancelTv.setText("取消");
        // Returning true for the search action consumes it even when the keyword is blank, in
        // which case nothing is loaded. Other actions return false and keep their default
        // handling.
        tabBarKeywordEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (tabBarKeywordEt.getText().toString().trim().length() > 0) {
                    hideKeyboard();
                    presenter.loadPrivateMessages(tabBarKeywordEt.getText().toString().trim());
                    adapter.setHighlightKeyword(tabBarKeywordEt.getText().toString().trim());
                }
                return true;
            }
            return false;


        });
        tabBarKeywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The same label acts as cancel when the trimmed text is empty and as search
                // otherwise. The clear icon is shown only while there is text, so typing "  "
                // still counts as empty.
                if (s.toString().trim().length() == 0) {
                    tabBarCancelTv.setText("取消");
                    clearKeywordIv.setVisibility(View.GONE);

                } else {
                    tabBarCancelTv.setText("搜索");
                    clearKeywordIv.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tab_bar_cancel_tv, R.id.clear_keyword_iv, R.id.linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_bar_cancel_tv:
                hideKeyboard();
                String keyword = tabBarKeywordEt.getText().toString().trim();
                // An empty keyword turns this label into cancel, so the tap closes the screen
                // instead of searching.
                if (keyword.length() > 0) {
                    presenter.loadPrivateMessages(tabBarKeywordEt.getText().toString().trim());
                    adapter.setHighlightKeyword(tabBarKeywordEt.getText().toString().trim());

                } else {
                    finish();
                }
                break;
            case R.id.clear_keyword_iv:
                // Clearing the text fires onTextChanged with empty input, which also resets the
                // label to cancel.
                tabBarKeywordEt.setText("");
                view.setVisibility(View.GONE);
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any window token from this screen works; the root layout is used because it is always
        // bound.
        imm.hideSoftInputFromWindow(llRoot.getWindowToken(), 0);
    }

    @Override
    public void showPrivateMsgs(List<PrivateMsgItem> data) {
        // Results replace the adapter's whole data set and hide the empty-state view;
        // hidePrivateMsgs reverses both visibilities.
        zwgz.setVisibility(View.GONE);
        collectionList.setVisibility(View.VISIBLE);
        adapter.setNewData(data);
    }

    @Override
    public void hidePrivateMsgs() {
        collectionList.setVisibility(View.GONE);
        zwgz.setVisibility(View.VISIBLE);
    }
}
