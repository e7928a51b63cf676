/*
 * Searches recent contacts by keyword and opens a chat with the chosen one. initViews creates the
 * presenter. dismissLoading wires the cancel button, the keyboard search action, the adapter and
 * the item click. A search request goes out only when the keyboard's search action fires with a
 * non-blank keyword. onRecentContact then fills the list, or shows the empty view when no results
 * come back. The cancel text closes the screen.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.adapter.RecentContactAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.RecentContactSbean;
import com.albefen.jiuducaijing.view.RecentContactView;
import com.albefen.jiuducaijing.presenter.RecentContactPresenter;
import com.albefen.jiuducaijing.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class HYRecentContactActivity extends BaseActivity<RecentContactPresenter> implements RecentContactView {

    @BindView(R.id.tab_bar_keyword_et)
    ClearEditText tabBarKeywordEt;
    @BindView(R.id.tab_bar_cancel_tv)
    TextView tabBarCancelTv;
    @BindView(R.id.rv_recc_list)
    RecyclerView rvReccList;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.linear)
    LinearLayout linear;

    /**
     * Replaced by each response's result list, which may be null.
     */
    private List<RecentContactSbean.ResultBean> contactList = new ArrayList<>();
    RecentContactAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recentcontact;
    }

    @Override
    protected void initViews() {
        presenter = new RecentContactPresenter(this, context2);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {

        tabBarCancelTv.setOnClickListener(v -> {
            finish();
        });

        tabBarKeywordEt.setSingleLine(true);
        tabBarKeywordEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed (returns true); any other editor action is left
            // to the default handling.
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A keyword that is blank after trimming sends no request, but the search action
                // is still consumed.
                if (tabBarKeywordEt.getText().toString().trim().length() > 0) {
                    presenter.loadRecentContacts(tabBarKeywordEt.getText().toString().trim());
                    hideKeyboard();
                }
                flag = true;
            }

            return flag;
        });

        adapter = new RecentContactAdapter();
        rvReccList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rvReccList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecentContactSbean.ResultBean> data = adapter.getData();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Contact types 2 and 3 open the chat as a group ("isGroup" = "1"); any other type
                // opens a one-to-one chat.
                if(data.get(position).getContactsType() == 2 || data.get(position).getContactsType() == 3){
                    bundle.putString("isGroup","1");
                }else {
                    bundle.putString("isGroup","0");
                }
                // Appending "" turns each value into a String; a null value becomes the text
                // "null".
                bundle.putString("to_user_id", data.get(position).getContactsId() + "");
                bundle.putString("to_user_name", data.get(position).getContactsName() + "");
                bundle.putString("tacher_head_img", data.get(position).getContactsImg() + "");
                if (HYPrivateChatActivity.class != null) {
                    intent.putExtras(bundle);
                    intent.setClass(context2, HYPrivateChatActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is closed through the root layout's window token; flag 0 adds no hide
        // conditions.
        imm.hideSoftInputFromWindow(llRoot.getWindowToken(), 0);
    }

    @Override
    public void showRecentEmpty() {

        // Shows the empty view in place of the list.
        llEmptyView.setVisibility(View.VISIBLE);
        rvReccList.setVisibility(View.GONE);
    }

    @Override
    public void onRecentContact(RecentContactSbean response) {

        contactList = response.getResult();

        // The keyword is read from the box when the response arrives and is set on the adapter
        // before the new data, so rows are bound with it.
        adapter.setKeyword(tabBarKeywordEt.getText().toString().trim());
        adapter.setNewData(contactList);
        // A null or empty result shows the empty view; any result brings the list back, even after
        // an earlier empty search.
        if (contactList == null || contactList.size() == 0) {

            llEmptyView.setVisibility(View.VISIBLE);
            rvReccList.setVisibility(View.GONE);
        } else {

            llEmptyView.setVisibility(View.GONE);
            rvReccList.setVisibility(View.VISIBLE);
        }
    }
}
