// Stand-in for ikvStockChart (com.wordplat, not served by any registry): what draws a K-line view's entry set.
package com.wordplat.ikvstockchart.render;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.wordplat.ikvstockchart.entry.EntrySet;

public abstract class AbstractRender {
    protected EntrySet entrySet = new EntrySet();
    protected View view;

    public void setView(View view) {
        this.view = view;
    }

    public EntrySet getEntrySet() {
        return entrySet;
    }

    public void setEntrySet(EntrySet entrySet) {
        this.entrySet = entrySet;
    }

    /** Draws the part of the entries that shows in the view rectangle. */
    public abstract void render(Canvas canvas, RectF viewRect);
}
