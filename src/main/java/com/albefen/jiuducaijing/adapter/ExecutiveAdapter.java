/*
 * Shows each row as four strings taken by index 0 to 3 from a list into four text views, and can
 * cap the number of rows shown at three.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.TextViewUtils;

import java.util.ArrayList;

public class ExecutiveAdapter extends BaseQuickAdapter<ArrayList<String>, BaseViewHolder> {

    private boolean limited = false;

    public ExecutiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ArrayList<String> stringArrayList) {
        // Each row list needs at least four entries, since indexes 0 to 3 are read directly.
        TextViewUtils.setTextOrEmpty(viewHolder.getView(R.id.name_tv), stringArrayList.get(0));
        TextViewUtils.setTextOrEmpty(viewHolder.getView(R.id.job_tv), stringArrayList.get(1));
        TextViewUtils.setTextOrEmpty(viewHolder.getView(R.id.shares_tv), stringArrayList.get(2));
        TextViewUtils.setTextOrEmpty(viewHolder.getView(R.id.emolument_tv), stringArrayList.get(3));
    }

    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        // When limited, the count is min(size, 3): 5 items show as 3, and 2 items stay 2.
        if (limited) {
            size = super.getItemCount() < 3 ? super.getItemCount() : 3;
        }
        return size;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }
}
