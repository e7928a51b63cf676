/*
 * Binds one curriculum entry, writing its start and end times joined by "--" and its info text.
 * CurriculumAdapter2 creates one of these for each nested list, so start "9:00" and end "10:00"
 * show as "9:00--10:00".
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.CurriculumItem;

public class CurriculumItemAdapter extends BaseQuickAdapter<CurriculumItem, BaseViewHolder> {
    public CurriculumItemAdapter() {
        super(R.layout.item_curriculum_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumItem item) {

        helper.setText(R.id.curriculum_time, item.getStartTime() + "--" + item.getEndTime());
        helper.setText(R.id.info, item.getInfo());

    }
}
