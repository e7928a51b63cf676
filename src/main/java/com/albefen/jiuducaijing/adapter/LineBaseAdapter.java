/*
 * Base adapter that hides the line_view divider on the first data row after any header views and
 * shows it on every later row.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;

import java.util.List;

public abstract class LineBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public LineBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LineBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(K K, T item) {
        // With one header, the first data row is at adapter position 1, which equals
        // getHeaderLayoutCount(), so its line is hidden; subclasses must call super.convert to get
        // this behaviour.
        K.setGone(R.id.line_view, K.getAdapterPosition() != getHeaderLayoutCount());
    }

}
