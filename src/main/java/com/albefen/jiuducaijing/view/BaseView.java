/*
 * Shared base contract: every screen view can dismiss its loading indicator.
 */
package com.albefen.jiuducaijing.view;

public interface BaseView {

  void dismissLoading();
}
