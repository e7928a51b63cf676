/*
 * Adds nothing to BaseInfo, so it carries only the inherited fields.
 */
package com.albefen.jiuducaijing.bean;

public class NoticeInfo extends BaseInfo {
}
