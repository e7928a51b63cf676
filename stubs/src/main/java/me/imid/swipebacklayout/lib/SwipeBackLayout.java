// Stand-in for SwipeBackLayout (not served): SwipeBackLayout, which holds an activity's content
// and, while the gesture is enabled, lets a drag from the left edge slide it away and finish the
// activity (released past a third of the width) or slide it back.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws no shadow at the content's edge and no scrim over the screen beneath, both of which the
 * library's layout draws while dragging.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final int EDGE_DP = 20;
    private boolean mEnable = true;
    private Activity mActivity;
    private View mContentView;
    private float mDownX;
    private boolean mDragging;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Moves the activity's content into this layout. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content == null || content == this) return;
        decor.removeView(content);
        addView(content);
        mContentView = content;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable || mContentView == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDragging = mDownX <= EDGE_DP * getResources().getDisplayMetrics().density;
        }
        return mDragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - mDownX > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnable || !mDragging || mContentView == null) return super.onTouchEvent(ev);
        float dx = Math.max(0, ev.getX() - mDownX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mContentView.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A release ends at once, with no settle animation: the content jumps off-screen
                // and the activity finishes, or a short drag jumps back to 0, where the library's
                // ViewDragHelper slides it.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f && mActivity != null) {
                    mContentView.setTranslationX(getWidth());
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    mContentView.setTranslationX(0);
                }
                return true;
            default:
                return true;
        }
    }
}
