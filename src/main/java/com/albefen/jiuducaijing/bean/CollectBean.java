/*
 * Holds a source id and source type as two public fields, with no methods.
 */
package com.albefen.jiuducaijing.bean;

public class CollectBean {

    public String scourceId;
    public String scourceType;
}
