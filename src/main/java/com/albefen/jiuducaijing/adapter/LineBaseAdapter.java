package com.albefen.jiuducaijing.adapter;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;

import java.util.List;

public abstract class LineBaseAdapter<T, K extends e_2> extends c_2<T, K> {

    public LineBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LineBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(K K, T item) {
        // The line flag is false only for the row whose adapter position equals u().
        K.a(R.id.line_view, K.getAdapterPosition() != u());
    }

}
