package com.albefen.jiuducaijing.items;

import com.chad.library.a.a.c.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc :提供页面需要展示的Item
 */
public class ItemSource {

    /**
     * Each call returns a new, empty, mutable list, so one caller's additions never reach another
     * caller.
     */
    public List<c_2> createItems() {
        List<c_2> list = new ArrayList<>();
        return list;
    }

}
