/*
 * Binds one row per Curriculum, showing its time and a nested vertical RecyclerView of its
 * CurriculumItem entries. When pageType is "3" the empty-state view always replaces the list;
 * otherwise the list shows only when there are entries. Every bind creates a new
 * CurriculumItemAdapter and LinearLayoutManager for that row's nested list. The fields holding
 * them and the item list are overwritten on each convert, so they refer only to the row bound most
 * recently.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.Curriculum;
import com.albefen.jiuducaijing.bean.CurriculumItem;

import java.util.ArrayList;

public class CurriculumAdapter2 extends BaseQuickAdapter<Curriculum, BaseViewHolder> {
    private final String pageType;
    ArrayList<CurriculumItem> curriculumItems;
    LinearLayoutManager layoutManager;
    CurriculumItemAdapter adapter;

    public CurriculumAdapter2(String pageType) {
        super(R.layout.item_curriculum);
        this.pageType = pageType;
    }


    @Override
    protected void convert(BaseViewHolder helper, Curriculum item) {
        // Copies into a fresh list so the nested adapter does not hold the Curriculum's own list;
        // a null list becomes an empty one.
        curriculumItems = new ArrayList<>();
        if (item.getCurriculumItems() != null) {
            curriculumItems.addAll(item.getCurriculumItems());
        }
        // The add and edit controls are hidden on every row here.
        helper
                .setGone(R.id.curriculum_add, false)
                .setGone(R.id.curriculum_edit, false)
                .setText(R.id.curriculum_time, item.getTime() + "");
        // With pageType "3" the nested list stays hidden even when it has entries, although the
        // adapter below is still filled.
        if (pageType.equals("3")) {
            helper.setGone(R.id.concernedGridView,false);
            helper.setGone(R.id.curriculum_no,true);
        } else {
            if (curriculumItems != null && curriculumItems.size() > 0) {
                helper.setGone(R.id.concernedGridView,true);
                helper.setGone(R.id.curriculum_no,false);
            } else {
                helper.setGone(R.id.concernedGridView,false);
                helper.setGone(R.id.curriculum_no,true);
            }
        }

        adapter = new CurriculumItemAdapter();
        layoutManager = new LinearLayoutManager(mContext);
        ((RecyclerView)helper.getView(R.id.concernedGridView)).setLayoutManager(layoutManager);
        ((RecyclerView)helper.getView(R.id.concernedGridView)).setAdapter(adapter);
        // The nested adapter receives the copied list.
        adapter.setNewData(curriculumItems);

    }
}
