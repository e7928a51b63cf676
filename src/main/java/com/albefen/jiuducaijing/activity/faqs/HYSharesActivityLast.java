/*
 * Final step of publishing a topic: shows a grouped, searchable list of topics, lets the user pick
 * up to three of them as tags, and sends the title, content, image and tags to the presenter.
 * initViews creates the presenter and asks it to load items. showAskSharesLast receives a
 * category-to-items map and flattens it into displayItems, with a header row before each
 * category's items. The text filter and item clicks read groupedItems, while tag clicks and the
 * publish button share tagList and tagIdMap. A publish success posts RxBus code 11, which this
 * screen and HYSharesActivityNext both listen for and answer by finishing.
 */
package com.albefen.jiuducaijing.activity.faqs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.AskLastItemAdapter;
import com.albefen.jiuducaijing.adapter.AskTagsAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.AskSharesLastItem;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.AskSharesPresenter;
import com.albefen.jiuducaijing.utils.ListDividerDecoration;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.AskSharesLastView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布页
 */
public class HYSharesActivityLast extends BaseActivity<AskSharesPresenter> implements AskSharesLastView {

    @BindView(R.id.out_ask_last)
    ImageButton outAskLast;
    @BindView(R.id.on_ask_last)
    TextView onAskLast;
    @BindView(R.id.in_ask_last)
    ImageView inAskLast;
    @BindView(R.id.etArticle)
    EditText etArticle;
    @BindView(R.id.loading_fb)
    ProgressBar loadingFb;
    @BindView(R.id.Recycler_ask_last)
    RecyclerView mRecyclerAskLast;
    @BindView(R.id.activity_ask_shares)
    LinearLayout activityAskShares;
    @BindView(R.id.rlv_shares_tags)
    RecyclerView rlvTags;

    /**
     * title, content, imagePath and key come from the bundle HYSharesActivityNext builds, and are
     * passed unchanged to publishTopic.
     */
    String title;
    String content;
    String selectedTitle;
    String selectedId;
    String imagePath;
    /**
     * Hex text of the picture file re-encoded as JPEG. It is null when no path was given or when
     * the file can't be decoded.
     */
    String imageHex;
    String key;
    Bitmap shareBitmap;
    /**
     * Maps each chosen tag title to its item id as text. It is kept in step with tagList, so
     * removing a tag also drops its id.
     */
    Map<String, String> tagIdMap = new HashMap<String, String>();
    private LinearLayoutManager layoutManager;
    private ListDividerDecoration itemDecoration;
    private AskTagsAdapter tagAdapter;
    private AskLastItemAdapter itemAdapter;
    /**
     * Category name to that category's items, as last delivered to showAskSharesLast. The search
     * filter rebuilds the visible list from this map.
     */
    private Map<String, List<AskSharesLastItem.ResultBean.DataBean>> groupedItems = new HashMap<String,
            List<AskSharesLastItem.ResultBean.DataBean>>();
    private int page = 1;
    /**
     * Flat list the item adapter shows: for each category, a header bean (isTitle true, title set
     * to the category name) followed by that category's items. The same instance is handed to
     * setNewData and later cleared and refilled in place by the filter.
     */
    private ArrayList<AskSharesLastItem.ResultBean.DataBean> displayItems = new ArrayList<>();
    /**
     * Selected tag titles in selection order, at most three. tagAdapter renders this same list.
     */
    private List<String> tagList;

    @Override
    protected void initViews() {
        // Creates the presenter with this activity as its view, then starts it and requests the
        // topic list. Results come back through the AskSharesLastView callbacks below.
        presenter = new AskSharesPresenter(this, this);
        presenter.onStart2();
        presenter.loadLastItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_shares_last;
    }

    @Override
    public void dismissLoading() {
        // Subscribes to RxBus code 11, the code hideAskSharesLast posts on success, so a completed
        // publish closes this screen.
        addSubscription(RxBus.getInstance().toObservableWithCode(11, Boolean.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<Boolean>) this::onFinishEvent));
        // Reads the bundle from HYSharesActivityNext. image and key are null there when no picture
        // was added.
        Bundle extras = getIntent().getExtras();
        title = extras.getString("title");
        tagList = new ArrayList<>();
        content = extras.getString("content");
        shareBitmap = getIntent().getParcelableExtra("bitmap");
        imagePath = extras.getString("image");
        key = extras.getString("key");
        // The picture is decoded and hex-encoded once, at setup. A null path or an undecodable
        // file leaves imageHex null.
        if (imagePath != null) {
            Bitmap mBitmap = BitmapFactory.decodeFile(imagePath);
            imageHex = mBitmap != null ? encodeBitmap(mBitmap) : null;
        } else {
            imageHex = null;
        }

        itemDecoration = new ListDividerDecoration(this, LinearLayoutManager.VERTICAL);
        layoutManager = new LinearLayoutManager(this);
        itemAdapter = new AskLastItemAdapter();
        mRecyclerAskLast.setLayoutManager(layoutManager);
        mRecyclerAskLast.setAdapter(itemAdapter);

        tagAdapter = new AskTagsAdapter(tagList);
        rlvTags.setLayoutManager(new LinearLayoutManager(context2, LinearLayout.HORIZONTAL, false));
        rlvTags.setAdapter(tagAdapter);
        // Clicking a tag removes it from both tagList and tagIdMap. The size check ignores a
        // position past the end of the list.
        tagAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            if (tagList.size() > position) {
                tagIdMap.remove(tagList.get(position));
                tagList.remove(position);
                tagAdapter.notifyDataSetChanged();
            }
        });

        // Clicking a row adds it as a tag, and header rows (isTitle true) are ignored. Because the
        // check is getItemCount below 3, a fourth tag is refused with a toast, and so is a title
        // already in tagList.
        itemAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            if (groupedItems != null) {
                AskSharesLastItem.ResultBean.DataBean bean = itemAdapter.getItem
                        (position);
                if (!bean.getIsTitle()) {
                    selectedTitle = bean.getTopictitle();
                    // The numeric id is turned into text by concatenating it with an empty string.
                    selectedId = bean.getFinctid() + "";
                    //选中标签
                    if (tagAdapter.getItemCount() < 3) {
                        if (!tagList.contains(selectedTitle)) {
                            tagList.add(selectedTitle);
                            tagIdMap.put(selectedTitle, selectedId);
                            tagAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast("不能添加相同标签！");
                        }
                    } else {
                        ToastUtils.showToast("最多只能添加三个标签！");
                    }
                }
            }
        });
        // The search key action is consumed by returning true. Other editor actions return false
        // and get default handling.
        etArticle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                return true;
            }
            return false;
        });
        etArticle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // On each edit, rebuilds displayItems from groupedItems. An item stays if its title or
            // description contains the typed text, and each category with at least one match gets
            // a header row first. Empty text matches everything, so clearing the box restores the
            // full list. Example: text "A", category "X" holding "AB" and "CD" gives [header X,
            // AB].
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etArticle.getText().toString() != null) {
                    if (groupedItems != null) {
                        List<String> categoryList = new ArrayList<>();
                        for (String s1 : groupedItems.keySet()) {
                            categoryList.add(s1);
                        }
                        ArrayList<AskSharesLastItem.ResultBean.DataBean> temList = new ArrayList<>();
                        displayItems.clear();
                        for (int i = 0; i < groupedItems.size(); i++) {
                            // temList is reused for every category. Its entries are copied into
                            // displayItems by addAll before the next clear, so the rows survive.
                            temList.clear();
                            for (int j = 0; j < groupedItems.get(categoryList.get(i)).size(); j++) {
                                // The description is concatenated with an empty string, so a null
                                // description becomes the text "null" instead of throwing.
                                if (groupedItems.get(categoryList.get(i)).get(j).getTopictitle().contains(etArticle
                                        .getText().toString()) || (groupedItems.get(categoryList.get(i)).get(j)
                                        .getTopicdescibe() + "").contains(etArticle.getText().toString())) {
                                    temList.add(groupedItems.get(categoryList.get(i)).get(j));
                                }
                            }
                            if (temList.size() > 0) {
                                AskSharesLastItem.ResultBean.DataBean bean = new AskSharesLastItem.ResultBean
                                        .DataBean();
                                bean.setTopictitle(categoryList.get(i));
                                bean.setIsTitle(true);
                                displayItems.add(bean);
                                displayItems.addAll(temList);
                            }
                        }
                        // After setNewData the adapter holds this same displayItems list, so a
                        // change notification is enough to show the filtered rows.
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Compresses the bitmap in memory as JPEG at quality 100 and returns the bytes as hex text,
     * two characters per byte.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return bytesToHex(baos.toByteArray());
    }

    /**
     * Each byte becomes two lowercase hex digits. Java bytes are signed, so negative values get
     * 256 added: byte -1 becomes 255, giving "ff". Values below 16 get a leading zero: 10 gives
     * "0a". The lowercase string is returned.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        String imageCode = md5str.toString().toUpperCase();
        return md5str.toString();
    }

    /**
     * Receives the RxBus code 11 event. The flag's value is not checked, and the screen always
     * closes.
     */
    public void onFinishEvent(Boolean flag) {
        finish();
    }

    /**
     * Back closes the screen. Publish needs at least one tag, otherwise a toast asks for a topic.
     * After submitting, the loading bar stays visible until hideAskSharesLast or
     * showAskSharesEmpty hides it.
     */
    @OnClick({R.id.out_ask_last, R.id.on_ask_last})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.out_ask_last:
                    finish();
                    break;

                case R.id.on_ask_last:
                    if (tagAdapter.getItemCount() > 0) {
                        presenter.publishTopic(title, content, key, imagePath, imageHex,
                                tagList, tagIdMap);
                        //提交时显示加载
                        loadingFb.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast("请选择话题");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAskSharesLast(Map<String, List<AskSharesLastItem.ResultBean.DataBean>> map) {
        // Replaces the grouped data with the new map. displayItems is not cleared here, so the
        // header and item rows are appended to whatever it already holds.
        if (groupedItems != null) {
            groupedItems.clear();
        }
        groupedItems.putAll(map);
        List<String> categoryList = new ArrayList<>();
        for (String s : groupedItems.keySet()) {
            categoryList.add(s);
        }
        // Categories appear in the HashMap's key order, not necessarily in the order of the
        // delivered map.
        for (int i = 0; i < groupedItems.size(); i++) {
            AskSharesLastItem.ResultBean.DataBean bean = new AskSharesLastItem.ResultBean.DataBean();
            bean.setTopictitle(categoryList.get(i));
            bean.setIsTitle(true);
            displayItems.add(bean);
            displayItems.addAll(groupedItems.get(categoryList.get(i)));
        }
        // Removing and then re-adding the same decoration keeps exactly one divider, however often
        // this runs.
        mRecyclerAskLast.removeItemDecoration(itemDecoration);
        mRecyclerAskLast.addItemDecoration(itemDecoration);
        itemAdapter.setNewData(displayItems);
    }

    @Override
    public void hideAskSharesLast() {
        onAskLast.setOnClickListener(null);
        ToastUtils.showToast("发布成功");
        RxBus.getInstance().postWithCode(11, false);
        loadingFb.setVisibility(View.GONE);

    }

    @Override
    public void showAskSharesEmpty() {
        loadingFb.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
