/*
 * Holds a tag list and leaves building each tag's view to a subclass; a null list counts as empty.
 */
package com.albefen.jiuducaijing.widget.flowLayout;

import android.view.View;

import java.util.List;

/**
 * Gives an AutoFlowLayout one view per tag.
 */
public abstract class TagAdapter<T> {
    private final List<T> tags;

    public TagAdapter(List<T> tags) {
        this.tags = tags;
    }

    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    public T getItem(int position) {
        // Unlike getCount, this has no null guard, so position must be within a non-null list.
        return tags.get(position);
    }

    public abstract View getView(int position);
}
