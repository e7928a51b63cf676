// Stand-in for RollViewPager (not served): RollPagerView, a ViewPager banner that turns to the
// next page every play delay (pausing while touched), shows a hint view of the pages at its
// bottom and reports a tap on a page to its OnItemClickListener.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestureDetector;
    private PagerAdapter mAdapter;
    private View mHintView;
    private OnItemClickListener mOnItemClickListener;
    private int mDelay;
    private boolean mPlaying;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying || mAdapter == null || mAdapter.getCount() <= 1) return;
            int next = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(next < mAdapter.getCount() ? next : 0, true);
            mHandler.postDelayed(this, mDelay);
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        // The attribute set only goes to the layout: none of the library's banner attributes, such
        // as play delay or hint colors, are read here, so the delay stays 0 until setPlayDelay is
        // called, and no hint view exists until setHintView.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView instanceof HintView) {
                    ((HintView) mHintView).setCurrent(realPosition(position));
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && mAdapter != null && mAdapter.getCount() > 0) {
                    mOnItemClickListener.onItemClick(realPosition(mViewPager.getCurrentItem()));
                }
                return false;
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        dataChanged();
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView instanceof View ? (View) hintView : null;
        if (mHintView != null) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            mHintView.setPadding(padding, padding, padding, padding);
            addView(mHintView, lp);
            initHint();
        }
    }

    public void setPlayDelay(int delay) {
        mDelay = delay;
        startPlay();
    }

    /** How long, in ms, the turn to the next page takes. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller.set(mViewPager, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException ignored) {
            // the pager keeps its own scroll duration
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mNextPage);
    }

    public void resume() {
        startPlay();
    }

    private void startPlay() {
        mHandler.removeCallbacks(mNextPage);
        mPlaying = mDelay > 0 && mAdapter != null && mAdapter.getCount() > 1;
        if (mPlaying) {
            mHandler.postDelayed(mNextPage, mDelay);
        }
    }

    private int realCount() {
        if (mAdapter instanceof LoopPagerAdapter) return ((LoopPagerAdapter) mAdapter).getRealCount();
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private int realPosition(int position) {
        int count = realCount();
        return count == 0 ? 0 : position % count;
    }

    private void initHint() {
        // The hint is always centered horizontally, where the library passes the hint gravity
        // taken from its attributes.
        if (mHintView instanceof HintView) {
            ((HintView) mHintView).initView(realCount(), Gravity.CENTER_HORIZONTAL);
            ((HintView) mHintView).setCurrent(realPosition(mViewPager.getCurrentItem()));
        }
    }

    private void dataChanged() {
        if (mAdapter instanceof LoopPagerAdapter && realCount() > 1) {
            int half = Integer.MAX_VALUE / 2;
            mViewPager.setCurrentItem(half - half % realCount(), false);
        }
        initHint();
        startPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pause();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }
}
