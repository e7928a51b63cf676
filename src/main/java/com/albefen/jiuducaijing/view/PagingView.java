/*
 * Declares an argument-free pair that shows and hides paging loading.
 */
package com.albefen.jiuducaijing.view;

public interface PagingView extends BaseView {
    void showPagingLoading();

    void hidePagingLoading();
}
