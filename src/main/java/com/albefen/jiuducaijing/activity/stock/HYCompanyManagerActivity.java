/*
 * Shows a list of company executives passed in by the caller, under a fixed title. The list
 * arrives as a Serializable extra under EXTRA_DATA and is handed as is to an ExecutiveAdapter
 * using the item_manager row layout.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.ExecutiveAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.ArrayList;

public class HYCompanyManagerActivity extends BaseActivity {
    private final String title = "公司高管";
    public static final String EXTRA_DATA = "data";
    @BindView(R.id.rv)
    RecyclerView mRv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it needs mRv to be bound by then.
        initRecycler();
    }

    private void initRecycler() {
        // Unchecked cast of the extra; its element types must match what ExecutiveAdapter expects.
        ArrayList datas = (ArrayList) getIntent().getSerializableExtra(EXTRA_DATA);
        ExecutiveAdapter executiveAdapter = new ExecutiveAdapter(R.layout.item_manager);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(executiveAdapter);
        executiveAdapter.setNewData(datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_manager;
    }

    @Override
    public String getTitleText() {
        return title;
    }
}
