package com.albefen.jiuducaijing.live.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The chat message list of a live room; utils/InputUtils resizes it when the keyboard opens.
 */
public class MsgListView extends ListView {

    /** Told when the list is pulled down at its top (older messages) or up at its end. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private boolean pullLoadEnable = true;
    private float downY;

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
            if (dy > 0 && atTop) {
                listener.onRefresh();
            } else if (dy < 0 && pullLoadEnable && getLastVisiblePosition() == getCount() - 1) {
                listener.onLoadMore();
            }
        }
        return super.onTouchEvent(ev);
    }
}
