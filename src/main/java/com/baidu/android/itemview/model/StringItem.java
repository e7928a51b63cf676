/*
 * Typed value item whose payload is a String, with no added behavior.
 */
package com.baidu.android.itemview.model;

public class StringItem extends ValueItem<String>
{
}
