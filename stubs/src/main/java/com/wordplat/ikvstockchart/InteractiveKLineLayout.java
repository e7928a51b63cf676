// Stand-in for ikvStockChart (com.wordplat, not served by any registry): the layout holding the K-line view and passing the app's handler to it.
package com.wordplat.ikvstockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InteractiveKLineLayout extends FrameLayout {
    private final KLineView kLineView;

    public InteractiveKLineLayout(Context context) {
        this(context, null);
    }

    public InteractiveKLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        kLineView = new KLineView(context);
        addView(kLineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public KLineView getKLineView() {
        return kLineView;
    }

    public void setKLineHandler(KLineHandler handler) {
        kLineView.setKLineHandler(handler);
    }
}
