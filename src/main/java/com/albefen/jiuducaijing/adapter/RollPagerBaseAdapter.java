/*
 * Base class for looping banner adapters that holds a context and an item list and reports the
 * list size as the real page count, so LoopPagerAdapter can wrap around it. Being abstract, it
 * leaves building the page views to subclasses.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public abstract class RollPagerBaseAdapter<T> extends LoopPagerAdapter
{
    protected Context context;
    protected List<T> items;

    public RollPagerBaseAdapter(RollPagerView view)
    {
        super(view);
    }

    public RollPagerBaseAdapter(RollPagerView rollPagerView, Context context, List<T> pImageData)
    {
        super(rollPagerView);
        this.context = context;
        this.items = pImageData;
    }


    public List<T> getItems()
    {
        return items;
    }

    @Override
    public int getRealCount()
    {
        return items.size();
    }
}
