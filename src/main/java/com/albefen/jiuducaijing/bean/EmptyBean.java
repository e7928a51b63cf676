package com.albefen.jiuducaijing.bean;

/**
 * 该Bean用在只需要得到code和info的网络请求
 */
public class EmptyBean extends BaseInfo {
}
