/*
 * Serves a list in pages of threshold items, each page reversed. setData stores the list, resets
 * to page 1 and computes pageCount. Each nextPage call returns the next slice and advances
 * currentPage. Slices are subList views, so the reversal reorders that range of the list given to
 * setData, and getData afterwards shows the served pages reversed.
 */
package com.albefen.jiuducaijing.utils;

import java.util.Collections;
import java.util.List;

/**
 * 描述：给定一个列表，实现逆序分页
 */

public class Paginator<T> {
    private static final String TAG = "DataUtil";
    private final static int DEFAULT_THRESHOLD = 20;//默认的单页阀值
    private int currentPage = 1;//当前页数
    private List<T> data;//源数据
    private final int threshold;//页容量
    private int pageCount;//分页数

    public Paginator(int threshold) {
        // A threshold of 0 is only logged; construction still goes ahead.
        if (threshold == 0)
            LogUtils.logError(TAG, "The current threshold is empty");
        this.threshold = threshold;
    }

    public Paginator() {
        this(DEFAULT_THRESHOLD);
    }

    /**
     * 设置源数据
     */
    public void setData(List<T> data) {
        currentPage = 1;//设置源数据时立即加载第一页数据

        this.data = data;

        // Rounds up, for example 45 items at threshold 20 give ceil(2.25) = 3 pages of 20, 20 and
        // 5; a null list throws NullPointerException here.
        pageCount = (int) Math.ceil((float) this.data.size() / threshold);
    }

    /**
     * 获取完整数据
     *
     * @return 如果没有设置源数据则返回null
     */
    public List<T> getData() {
        return this.data;
    }

    /**
     * 获取下一页的数据且数据为源数据的逆序
     *
     * @return 下一页的数据，没有更多数据时返回null
     */
    public List<T> nextPage() {
        if (data == null || data.size() == 0) {
            return null;//数据为空
        }
        try {
            // Calls after the last page return null without advancing.
            if (this.currentPage > this.pageCount) {
                return null;//所有的数据都已经加载完毕，不在加载
            }

            List<T> list = null;
            if (this.currentPage < this.pageCount) {
                //列表未结束
                list = data.subList((this.currentPage - 1) * threshold, this.currentPage * threshold);//已排除上一页结束的元素
            } else if (this.currentPage == this.pageCount) {
                // The last page runs to data.size(), so a short final page is not padded.
                list = data.subList((this.currentPage - 1) * threshold, data.size());//已排除上一页结束的元素
            }

            Collections.reverse(list);

            this.currentPage += 1;//当头加载不成功时，不会加1

            return list;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getThreshold() {
        return threshold;
    }
}
