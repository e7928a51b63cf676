/*
 * Adds no fields, so it carries only what BaseInfo holds.
 */
package com.albefen.jiuducaijing.bean;

public class BooleanBean extends BaseInfo {
}
