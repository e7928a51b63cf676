/*
 * Declares no methods; it only marks a type as a BaseView.
 */
package com.albefen.jiuducaijing.view;

public interface EmptyMarkerView extends BaseView {
}
