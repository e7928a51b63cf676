/*
 * Callbacks for the collection and purchase lists and their deletion; CollectionPresenter calls
 * only those for load results, errors and delete outcomes.
 */
package com.albefen.jiuducaijing.FindModule.Second.CollectionListModule.view;

import com.albefen.jiuducaijing.Bean.CollectionBean;

import java.util.ArrayList;

public interface CollectionView {
    void hideLoading();

    void showLoadError();

    void showEmptyState();

    void updateEditMode();

    void showCollections(ArrayList<CollectionBean> beans);

    /**
     * Receives null, not an empty list, when a later page came back empty.
     */
    void appendCollections(ArrayList<CollectionBean> beans);

    void onDeleteSuccess();

    void onDeleteFailure();

    void loadCollections();

    void removeDeletedItem();
}
