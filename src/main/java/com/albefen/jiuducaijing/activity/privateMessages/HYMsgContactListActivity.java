/*
 * Shows the user's contacts in a list and narrows them as the search box text changes, matching on
 * a name substring or a pinyin prefix; tapping a contact opens the private chat screen. initViews
 * creates the presenter and calls onStart2. dismissLoading then builds the adapter, asks the
 * presenter for the contacts and wires the search and click listeners. onMsgContacts stores the
 * delivered list as contactList. filterContacts rebuilds filteredList from contactList on every
 * text change. The adapter is created before loadContactList is called, so onMsgContacts finds it
 * set.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.adapter.ContactAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.ContactListBean;
import com.albefen.jiuducaijing.bean.MsgContactListBean;
import com.albefen.jiuducaijing.view.ContactListView;
import com.albefen.jiuducaijing.presenter.ContactListPresenter;
import com.albefen.jiuducaijing.utils.comparator.PinyinUtils;
import com.albefen.jiuducaijing.widget.ClearEditText;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HYMsgContactListActivity extends BaseActivity<ContactListPresenter> implements ContactListView {

    @BindView(R.id.rv_conc_search)
    ClearEditText rvConcSearch;
    @BindView(R.id.rv_conc_list)
    RecyclerView rvConcList;

    /**
     * Full contact list from the last onMsgContacts call and the only source filterContacts reads;
     * onMsgContacts replaces the reference rather than copying into it.
     */
    private List<ContactListBean> contactList = new ArrayList<>();
    /**
     * One list reused for every search: cleared, refilled from contactList and handed to the
     * adapter each time the text changes.
     */
    private List<ContactListBean> filteredList = new ArrayList<>();
    private ContactAdapter adapter;
    private PinyinUtils pinyinUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contaclist;
    }

    @Override
    protected void initViews() {
        // The presenter gets this activity as its view and context2 as its context, and onStart2
        // is called right after construction.
        presenter = new ContactListPresenter(this, context2);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {

        // One-time setup of the list, the search box and the click handling; the adapter must
        // exist before loadContactList, because onMsgContacts calls setNewData on it.
        adapter = new ContactAdapter();
        rvConcList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pinyinUtils = PinyinUtils.getInstance();
        rvConcList.setAdapter(adapter);
        presenter.loadContactList();

        rvConcSearch.setSingleLine(true);
        // Adds pinned section headers to the list and turns the decoration's divider off.
        rvConcList.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .create());

        rvConcSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // Filtering runs on every character change, so the list follows the box without a
                // search button.
                filterContacts(input);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<ContactListBean> data = (ArrayList<ContactListBean>) adapter.getData();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Contact types 2 and 3 open the chat as a group ("isGroup" = "1"); every other
                // type opens a one-to-one chat ("0").
                if(data.get(position).getContactsType() == 2 || data.get(position).getContactsType() == 3){
                    bundle.putString("isGroup","1");
                }else {
                    bundle.putString("isGroup","0");
                }
                // Appending "" turns each value into a String for the bundle; a null value becomes
                // the text "null".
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

    /**
     * Filters contacts by name or by the beginning of the name's pinyin.
     */
    private void filterContacts(String input) {

        // An empty box restores the whole contactList into filteredList.
        if (TextUtils.isEmpty(input)) {
            filteredList.clear();
            filteredList.addAll(contactList);
        } else {
            filteredList.clear();
            for (ContactListBean contact : contactList) {
                String name = contact.getContactsName();
                // A contact is kept if the input occurs anywhere in its name or if the name's
                // pinyin starts with it; both checks are case-sensitive, so for a name "Anna",
                // input "nn" matches through indexOf but "AN" does not.
                if (name.indexOf(input.toString()) != -1 || pinyinUtils.toPinyin(name).startsWith(input.toString())) {
                    filteredList.add(contact);
                }
            }
        }
        // The adapter receives filteredList itself, and notifyDataSetChanged forces a full redraw
        // after the in-place rebuild.
        adapter.setNewData(filteredList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitleText() {
        return "联系人列表";
    }

    @Override
    public void showContactEmpty() {

    }

    @Override
    public void onMsgContacts(MsgContactListBean responce, List<ContactListBean> contacts) {

        contactList = contacts;
        adapter.setNewData(contactList);

    }
}
