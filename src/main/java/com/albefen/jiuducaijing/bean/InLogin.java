package com.albefen.jiuducaijing.bean;

/**
 * 登录信息
 */
public class InLogin {
}
