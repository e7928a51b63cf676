/*
 * Subclass of BaseInfo that adds no members of its own.
 */
package com.albefen.jiuducaijing.bean;

public class SeekMessageInfo extends BaseInfo {
}
