// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served): AbstractExpandableItem, the base of
// an item with sub-items of type T; the tree only overrides its level.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
