/*
 * Supplies the item list for a page. createItems returns a new, empty, mutable ArrayList of
 * MultiItemEntity on each call, so a caller can add to it without affecting other callers.
 */
package com.albefen.jiuducaijing.items;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc :提供页面需要展示的Item
 */
public class ItemSource {

    public List<MultiItemEntity> createItems() {
        return new ArrayList<>();
    }

}
