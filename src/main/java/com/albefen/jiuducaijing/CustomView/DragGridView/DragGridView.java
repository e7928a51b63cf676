/*
 * A GridView that reorders its items by drag. A long press records the pressed item's position.
 * While that is held, each move over a different item reports (from, to) to the listener, and that
 * item becomes the dragged one. Lifting or cancelling ends the drag; without a drag, touches get
 * the normal GridView handling.
 */
package com.albefen.jiuducaijing.CustomView.DragGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A GridView whose items are dragged after a long press: while the finger moves over another
 * item, the listener is told to move the dragged item there (from, to).
 */
public class DragGridView extends GridView {
    private OnChanageListener onChanageListener;
    /**
     * INVALID_POSITION means no drag is in progress.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public void setOnChangeListener(OnChanageListener onChanageListener) {
        this.onChanageListener = onChanageListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (position != INVALID_POSITION && position != dragPosition) {
                        if (onChanageListener != null) {
                            onChanageListener.onChange(dragPosition, position);
                        }
                        // The next move then reports from the item's new place: dragging from 2
                        // over 3, then over 4, gives (2,3) and then (3,4).
                        dragPosition = position;
                    }
                    // The grid's own scrolling never sees moves made during a drag.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragPosition = INVALID_POSITION;
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface OnChanageListener {
        void onChange(int from, int to);
    }
}
