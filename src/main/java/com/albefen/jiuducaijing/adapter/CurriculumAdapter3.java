/*
 * Binds course time slots in one of two modes fixed at construction: a read-only row showing
 * "start--end" with an info line, or an editable row whose start, end and delete views are child
 * click targets.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.CurriculumItem;

import java.util.List;

/**
 * 选课时间数据适配器
 */
public class CurriculumAdapter3 extends BaseQuickAdapter<CurriculumItem, BaseViewHolder> {
    /**
     * Chosen once in the constructor; true selects the read-only "start--end" layout fields.
     */
    boolean timeInfoMode;

    public CurriculumAdapter3(int layoutResId, @Nullable List<CurriculumItem> data, boolean timeInfoMode) {
        super(layoutResId, data);
        this.timeInfoMode = timeInfoMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumItem item) {
        if (timeInfoMode) {
            helper.setText(R.id.curriculum_time, item.getStartTime() + "--" + item.getEndTime())
                    .setText(R.id.info, item.getInfo());

        } else {
            // In edit mode each of the three ids is reported through the adapter's child click
            // listener, so the host can open a time picker or remove the slot.
            helper.setText(R.id.curriculum_start, item.getStartTime())
                    .setText(R.id.curriculum_end, item.getEndTime())
                    .addOnClickListener(R.id.curriculum_delete)
                    .addOnClickListener(R.id.curriculum_start)
                    .addOnClickListener(R.id.curriculum_end);
        }

    }
}
