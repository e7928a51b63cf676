/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.albefen.jiuducaijing.bean;

public class RefreshCircle {
}
