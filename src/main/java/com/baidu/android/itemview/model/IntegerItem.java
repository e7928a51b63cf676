/*
 * Typed value item whose payload is an Integer, with no added behavior.
 */
package com.baidu.android.itemview.model;

public class IntegerItem extends ValueItem<Integer>
{
}
