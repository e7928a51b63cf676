/*
 * Shows one day's classes. It receives a day label and the whole week's Curriculum list as
 * arguments, finds the entry whose time equals the label and shows that entry's items, or an
 * empty-state view when the entry has no items. It has no presenter and loads nothing itself.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.CurriculumItemAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.Curriculum;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 课程表列表（天）
 */
public class HYCurriculumListFragment extends BaseMvpFragment {


    @BindView(R.id.curriculum_no)
    LinearLayout curriculumNo;
    @BindView(R.id.concernedGridView)
    RecyclerView concernedGridView;

    private LinearLayoutManager layoutManager;
    CurriculumItemAdapter adapter;
    private Bundle arguments;
    String type;
    ArrayList<Curriculum> curriculums;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hycurriculum_list;
    }

    @Override
    protected void initViews() {
        initList();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        this.arguments = arguments;
        type = this.arguments.getString("type");
        curriculums = this.arguments.getParcelableArrayList("data");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void initList() {

        // The list starts hidden and is shown only once a matching day with items is found. If
        // nothing matches, curriculumNo keeps the visibility set in the layout.
        concernedGridView.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(layoutManager.VERTICAL);
        concernedGridView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        adapter = new CurriculumItemAdapter();
        concernedGridView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(concernedGridView);
        // Every entry is checked, so if more than one matches the label, the last one decides what
        // is shown. Entries whose item list is null are skipped.
        for (Curriculum curriculum : curriculums) {
            if (curriculum.getTime().equals(type)&&curriculum.getCurriculumItems()!=null) {
                if (curriculum.getCurriculumItems().size() > 0) {
                    adapter.setNewData(curriculum.getCurriculumItems());
                    concernedGridView.setVisibility(View.VISIBLE);
                    curriculumNo.setVisibility(View.GONE);
                } else {
                    concernedGridView.setVisibility(View.GONE);
                    curriculumNo.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
