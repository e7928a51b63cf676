/*
 * ArticleUploader calls only onUploadFailed, onPublishSuccess and showError of these; a reply that
 * cannot be parsed counts as a failed upload.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MySubjectvie;

/** What ArticleUploader tells the viewpoint editor. */
public interface SubjectiveView {
    void onLoadStart();

    void onRetry();

    void onEmptyState();

    void onUploadFailed();

    void onPublishSuccess();

    void showTip(String message);

    void showInfo(String message);

    void showError(String message);
}
