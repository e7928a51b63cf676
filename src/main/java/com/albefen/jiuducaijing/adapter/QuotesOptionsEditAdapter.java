/*
 * Edits a watchlist: each row has a checkbox for selection and a top control that moves the row to
 * position 0, and BaseItemDraggableAdapter adds dragging. Selection lives in each bean's selected
 * flag, which the constructor clears for every item so editing starts with nothing selected. Each
 * checkbox change is written to the bean at the holder's current position and reported through
 * OnSelectChangedListener.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;

import java.util.List;

public class QuotesOptionsEditAdapter extends BaseItemDraggableAdapter<QuotesOptionalBean.ResultBean, QuotesOptionsEditAdapter.OptionsEditViewHolder> {
    private OnSelectChangedListener selectChangedListener;

    public QuotesOptionsEditAdapter(@Nullable List<QuotesOptionalBean.ResultBean> data) {
        super(R.layout.item_quotes_options_edit, data);
        // The beans are shared with the caller, so their selected flags are reset in the caller's
        // list too.
        clearSelections(data);
    }

    @Override
    protected void convert(OptionsEditViewHolder helper, QuotesOptionalBean.ResultBean item) {
        helper.setText(R.id.tv_item_quotes_name, InputFilters.filterText(item.getSymbol()));
        final AppCompatCheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.cb_quotes_select);
        RelativeLayout mainLayout = (RelativeLayout) helper.getView(R.id.rl_item_main);
        RelativeLayout topLayout = (RelativeLayout) helper.getView(R.id.rl_item_quotes_top);

        // A row tap writes the opposite of the box into the bean, then sets the box from it; that
        // fires the checkbox listener, which writes the same value and reports the change.
        mainLayout.setOnClickListener(view -> {
            mData.get(helper.getAdapterPosition()).setSelected(!checkBox.isChecked());
            checkBox.setChecked(item.isSelected());
        });
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            mData.get(helper.getAdapterPosition()).setSelected(b);
            if (selectChangedListener != null) {
                selectChangedListener.onSelectChanged();
            }
        });
        // The listener is attached before this call, so rebinding a recycled box whose state
        // differs fires it and reports a change.
        checkBox.setChecked(item.isSelected());
        topLayout.setOnClickListener(view -> {
            int position = helper.getAdapterPosition();
            // Position 0 is already on top. Otherwise the item at 3 moves to 0, the items at 0 to
            // 2 shift to 1 to 3, and the whole list is redrawn.
            if (position != 0) {
                QuotesOptionalBean.ResultBean remove = mData.remove(position);
                mData.add(0, remove);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base type unchanged.
        return super.getItemViewType(position);
    }

    private void clearSelections(List<QuotesOptionalBean.ResultBean> data) {
        for (QuotesOptionalBean.ResultBean data1 : data) {
            data1.setSelected(false);
        }
    }

    public class OptionsEditViewHolder extends BaseViewHolder {
        public OptionsEditViewHolder(View view) {
            super(view);
        }
    }

    public interface OnSelectChangedListener {
        void onSelectChanged();
    }

    public void setSelectChangedListener(OnSelectChangedListener listener) {
        selectChangedListener = listener;
    }
}
