/*
 * Adds no methods, so implementing it requires only what BaseView declares.
 */
package com.albefen.jiuducaijing.view;

public interface TagView extends BaseView {
}
