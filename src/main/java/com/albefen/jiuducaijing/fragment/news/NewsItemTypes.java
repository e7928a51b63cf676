/*
 * Declares four multi-item view-type constants, numbered 100 through 103, for news entities.
 */
package com.albefen.jiuducaijing.fragment.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface NewsItemTypes extends MultiItemEntity {

    int ITEM_TYPE_FIRST = 100;
    int ITEM_TYPE_SECOND = 101;
    int ITEM_TYPE_THIRD = 102;
    int ITEM_TYPE_FOURTH = 103;

}
