/*
 * A list row whose adapter view type is whatever int was last passed to setInForType; it is 0
 * until that setter is called.
 */
package com.albefen.jiuducaijing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecommendBean implements MultiItemEntity {
    private int inForType;

    public int getInForType() {
        return inForType;
    }

    public void setInForType(int inForType) {
        this.inForType = inForType;
    }

    @Override
    public int getItemType() {
        return inForType;
    }
}
