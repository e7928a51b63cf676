/*
 * Presents a single-choice list where the selected row shows a check mark. selectedPosition starts
 * at -1 for none and is shared by binding, click handling and the setter. A click shows the mark
 * on the clicked row, has the previously selected row rebind so its mark clears, stores the new
 * position and reports it to the listener.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MsgMaxNumInfo;
import com.albefen.jiuducaijing.utils.InputFilters;

import java.util.List;

public class MsgMaxAdapter extends BaseQuickAdapter<MsgMaxNumInfo, MsgMaxAdapter.MsgMaxViewHolder> {
    public class MsgMaxViewHolder extends BaseViewHolder {
        public MsgMaxViewHolder(View view) {
            super(view);
        }
    }

    private int selectedPosition = -1;
    private OnItemSelectListener listener;



    public MsgMaxAdapter(@Nullable List<MsgMaxNumInfo> data) {
        super(R.layout.item_msg_max_set, data);
    }

    @Override
    protected void convert(MsgMaxViewHolder holder, MsgMaxNumInfo item) {
        holder.setText(R.id.tv_title, InputFilters.filterText(item.getStr()));
        // Each bind recomputes the mark from selectedPosition, which is how the old row loses its
        // mark after notifyItemChanged.
        holder.setGone(R.id.iv_selected, selectedPosition == holder.getAdapterPosition());
        holder.itemView.setOnClickListener(view -> {
            if (selectedPosition != holder.getAdapterPosition()) {
                holder.setGone(R.id.iv_selected,true);
                // Clicking the row that is already selected skips the redraw but still reports the
                // position to the listener.
                if (selectedPosition != -1)
                    notifyItemChanged(selectedPosition, 0);
            }
            selectedPosition = holder.getAdapterPosition();
            if (listener != null)
                listener.onItemSelected(selectedPosition);
        });
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (this.selectedPosition != -1) notifyItemChanged(this.selectedPosition, 0);
    }

    public int getSelectedPosition() { return selectedPosition; }

    public interface OnItemSelectListener { void onItemSelected(int position); }

    public void setListener(OnItemSelectListener listener) {this.listener = listener; }
}
