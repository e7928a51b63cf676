/*
 * Lets the user reorder, select and delete entries of a watchlist passed in through the starting
 * intent, then reports the changes to a presenter and returns the edited list to the caller.
 * initViews creates an AttentionPresenter and calls dismissLoading, which reads the list extra,
 * builds a drag-enabled RecyclerView over it and attaches the click and selection listeners. The
 * handlers read selection flags from quotesList, the same list object given to the adapter.
 * Deleting sends the removed entries as JSON to cancelAttention, and tapping complete sends the
 * remaining list to addAttention.
 */
package com.albefen.jiuducaijing.activity.quotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.QuotesOptionsEditAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.presenter.AttentionPresenter;
import com.albefen.jiuducaijing.view.BaseInfoView2;

import java.util.ArrayList;

/**
 * 自选编辑
 */

public class HyQuotesOptionalEditActivity extends BaseActivity<AttentionPresenter> implements BaseInfoView2 {
    @BindView(R.id.ibtn_quotes_back)
    ImageButton mIbtnQuotesBack;
    @BindView(R.id.tv_quotes_complete)
    TextView mTvQuotesComplete;
    @BindView(R.id.rlv_quotes_optional_edit)
    RecyclerView mRlvQuotesOptionalEdit;
    @BindView(R.id.cb_quotes_select_all)
    AppCompatCheckBox mCbQuotesSelectAll;
    @BindView(R.id.tv_quotes_delete)
    TextView mTvQuotesDelete;
    @BindView(R.id.tv_quotes_select_all)
    TextView mTvQuotesSelectAll;
    private ArrayList<QuotesOptionalBean.ResultBean> quotesList;
    private ArrayList<QuotesOptionalBean.ResultBean> deletedList = new ArrayList<>();
    private QuotesOptionsEditAdapter adapter;
    // 为 false 时（部分选中）取消全选框不清除已选项
    private boolean suppressSelectAll = true;

    @Override
    protected void initViews() {
        presenter = new AttentionPresenter(this, context2);
        dismissLoading();
    }

    @Override
    public void dismissLoading() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            quotesList = (ArrayList<QuotesOptionalBean.ResultBean>) bundle.getSerializable("list");
        }
        initBackButton();
        // Order matters: setupRecyclerView creates the adapter that bindListeners registers its
        // selection listener on, so swapping these two calls would dereference a null adapter.
        initRecyclerView();
        bindListeners();
    }

    private void initRecyclerView() {
        setupRecyclerView(quotesList);
    }

    private void setupRecyclerView(ArrayList<QuotesOptionalBean.ResultBean> list) {
        mRlvQuotesOptionalEdit.setLayoutManager(new LinearLayoutManager(context2));
        adapter = new QuotesOptionsEditAdapter(list);
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        //关联ItemTouchHelper和RecyclerView
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRlvQuotesOptionalEdit);
        // 设置拖动的rl_item_quotes_drag区域
        adapter.enableDragItem(itemTouchHelper, R.id.rl_item_quotes_drag, true);
        OnItemDragListener listener = new OnItemDragListener() {

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder source, int to) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder target, int to) {
            }
        };

        adapter.setOnItemDragListener(listener);
        mRlvQuotesOptionalEdit.setAdapter(adapter);
    }

    private void bindListeners() {
        mTvQuotesComplete.setOnClickListener(c -> {
            // An empty or missing list finishes at once with no presenter call and no result set,
            // so the caller gets the default canceled result.
            if (quotesList == null || quotesList.size() < 1) {
                finish();
            } else {
                String subjectIds = new Gson().toJson(quotesList);
                presenter.addAttention(subjectIds);
            }
        });

        mTvQuotesSelectAll.setOnClickListener(c -> {
            // Tapping the label only toggles the checkbox, which then runs the checkbox listener
            // below just as a direct tap would.
            mCbQuotesSelectAll.setChecked(!mCbQuotesSelectAll.isChecked());
        });

        mCbQuotesSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (quotesList == null) {
                return;
            }
            if (isChecked) {
                for (QuotesOptionalBean.ResultBean bean : quotesList) {
                    bean.setSelected(isChecked);
                }
                adapter.notifyDataSetChanged();
            } else {
                // When the uncheck comes from the selection listener seeing a partial selection,
                // the flag is false and the user's chosen items stay selected; a direct uncheck by
                // the user finds the flag true and clears every item.
                if (suppressSelectAll) {
                    for (QuotesOptionalBean.ResultBean bean : quotesList) {
                        bean.setSelected(isChecked);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            // Reset after every change, so only the one programmatic uncheck that set it false is
            // suppressed.
            suppressSelectAll = true;
        });

        adapter.setSelectChangedListener(() -> {
            // Recounts on each selection change; for example 2 of 3 selected gives "删除(2)", takes
            // the middle branch and unchecks select all without clearing those two.
            int selectedCount = 0;
            for (QuotesOptionalBean.ResultBean bean : quotesList) {
                selectedCount = bean.isSelected() ? selectedCount + 1 : selectedCount;
            }
            mTvQuotesDelete.setText(String.format("删除(%d)", selectedCount));
            // The nonzero check keeps an empty list (0 of 0) from ticking select all; that case
            // falls to the last branch.
            if (selectedCount == quotesList.size() && selectedCount != 0) {
                suppressSelectAll = true;
                mCbQuotesSelectAll.setChecked(true);
            } else if (selectedCount != 0 && selectedCount < quotesList.size()) {
                suppressSelectAll = false;
                mCbQuotesSelectAll.setChecked(false);
            } else {
                suppressSelectAll = true;
                mCbQuotesSelectAll.setChecked(false);
            }
        });

        mTvQuotesDelete.setOnClickListener(c -> {
            String text = mTvQuotesDelete.getText().toString();
            // The label doubles as the selection count, so with a zero count a tap does nothing.
            if (!"删除(0)".equals(text)) {
                deletedList.clear();
                // Walking from the end means removing position i leaves every lower position
                // unchanged, so each index still names the entry just checked.
                for (int i = quotesList.size() - 1; i >= 0; i--) {
                    if (quotesList.get(i).isSelected()) {
                        deletedList.add(quotesList.get(i));
                        adapter.remove(i);
                    }
                }
                String cancelIds = new Gson().toJson(deletedList);
                presenter.cancelAttention(cancelIds);
                // Resets the label to a zero count, which makes further delete taps do nothing
                // until the selection changes again.
                mTvQuotesDelete.setText("删除(0)");
                mCbQuotesSelectAll.setChecked(false);
            }
        });
    }

    private void initBackButton() {
        mIbtnQuotesBack.setOnClickListener(c -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quotes_optional_edit;
    }

    @Override
    public void showBaseInfo(BaseInfo info) {
        // Returns the current list under the same "list" key the screen was started with, so the
        // caller reads it back the same way.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", quotesList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void updateBaseInfo(BaseInfo info) {
        // Clears the removed entries when the presenter reports back through this callback, so the
        // next delete starts from an empty list.
        deletedList.clear();
    }

}
