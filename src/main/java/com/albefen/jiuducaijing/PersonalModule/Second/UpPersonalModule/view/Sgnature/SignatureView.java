/*
 * Callbacks for the signature screen: storing and reloading the saved text, outcome notices, a
 * token refresh, and two toast forms.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.Sgnature;

/** What SignaturePresenter tells the signature screen. */
public interface SignatureView {
    void loadSignature();

    void saveSignature();

    void showUnchanged();

    void showSaveFailed();

    void requestAccessToken();

    void showToast(String text);

    void showToastGlobal(String text);
}
