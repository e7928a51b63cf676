package com.albefen.jiuducaijing.Utils;

import com.albefen.jiuducaijing.utils.SpaceItemDecoration;

/** The same space (px) on every side of each item of a list. */
public class SpaceItem extends SpaceItemDecoration {
    public SpaceItem(int space) {
        super(space, space, space, space);
    }
}
