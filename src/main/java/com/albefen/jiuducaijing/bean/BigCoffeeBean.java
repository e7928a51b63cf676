/*
 * Declares no members of its own, so it carries only what BaseInfo defines.
 */
package com.albefen.jiuducaijing.bean;

public class BigCoffeeBean extends BaseInfo {
}
