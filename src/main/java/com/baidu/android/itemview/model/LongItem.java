/*
 * Typed value item whose payload is a Long, with no added behavior.
 */
package com.baidu.android.itemview.model;

public class LongItem extends ValueItem<Long>
{
}
