/*
 * Adds no members to BaseInfo; it only gives that shape its own type name.
 */
package com.albefen.jiuducaijing.bean;

public class TokenInfo extends BaseInfo {
}
