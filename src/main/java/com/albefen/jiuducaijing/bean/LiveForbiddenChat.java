package com.albefen.jiuducaijing.bean;

/**
 * 禁言时间
 */
public class LiveForbiddenChat {
}
