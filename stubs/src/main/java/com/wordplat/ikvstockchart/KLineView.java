// Stand-in for ikvStockChart (com.wordplat, not served by any registry): the K-line chart view: draws its render, scrolls by dragging, asks the handler for more data
// when dragged past the oldest (left) or newest (right) bar, highlights a bar on a long press and
// reports taps.
package com.wordplat.ikvstockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.wordplat.ikvstockchart.entry.EntrySet;
import com.wordplat.ikvstockchart.render.AbstractRender;
import com.wordplat.ikvstockchart.render.KLineRender;

/**
 * Gesture callbacks drive all state here: a drag scrolls the render, and only when the render
 * reports it cannot move does the view set refreshing and call the handler once, with no further
 * refresh calls until refreshComplete clears the flag. A long press turns later drags into
 * highlight moves until a confirmed single tap ends it. onDraw hands the padded area to the
 * render, and touches other than the finger lifting keep the parent from intercepting.
 */
public class KLineView extends View {
    private final KLineRender render = new KLineRender();
    private final RectF viewRect = new RectF();
    private final GestureDetector detector;
    private KLineHandler handler;
    private boolean enableLeftRefresh = true;
    private boolean enableRightRefresh = true;
    private boolean refreshing;
    private boolean highlighting;

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render.setView(this);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (highlighting) {
                    highlight(e2.getX(), e2.getY());
                    return true;
                }
                if (render.scrollBy(-dx)) {
                    invalidate();
                } else if (!refreshing && handler != null) {
                    if (dx < 0 && enableLeftRefresh) {
                        refreshing = true;
                        handler.onLeftRefresh();
                    } else if (dx > 0 && enableRightRefresh) {
                        refreshing = true;
                        handler.onRightRefresh();
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                highlighting = true;
                highlight(e.getX(), e.getY());
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (highlighting) {
                    highlighting = false;
                    render.setHighlight(-1);
                    invalidate();
                    if (handler != null) handler.onCancelHighlight();
                }
                if (handler != null) handler.onSingleTap(e, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (handler != null) handler.onDoubleTap(e, e.getX(), e.getY());
                return true;
            }
        });
    }

    private void highlight(float x, float y) {
        int index = render.indexAt(x);
        render.setHighlight(index);
        invalidate();
        if (index >= 0 && handler != null) handler.onHighlight(render.getEntrySet().getEntryList().get(index), index, x, y);
    }

    void setKLineHandler(KLineHandler handler) {
        this.handler = handler;
    }

    public AbstractRender getRender() {
        return render;
    }

    public void setEntrySet(EntrySet entrySet) {
        render.setEntrySet(entrySet);
    }

    public void notifyDataSetChanged() {
        postInvalidate();
    }

    /** Ends a refresh that the view asked for, so that it may ask again; true also moves to the newest bars. */
    public void refreshComplete(boolean scrollToNewest) {
        refreshing = false;
        if (scrollToNewest) render.scrollBy(-Float.MAX_VALUE);
        postInvalidate();
    }

    public void setEnableLeftRefresh(boolean enable) {
        enableLeftRefresh = enable;
    }

    public void setEnableRightRefresh(boolean enable) {
        enableRightRefresh = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        viewRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        render.render(canvas, viewRect);
    }
}
