package com.albefen.jiuducaijing.view;

/**
 * 简单的没有显示任何View，只是发起了请求，
 */

public interface BlankView extends BaseView {

}
