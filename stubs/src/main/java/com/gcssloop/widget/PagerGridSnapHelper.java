// Stand-in for GcsSloop's PagerGridSnapHelper (not served by any registry): after a drag or fling
// on a PagerGridLayoutManager, settles on a whole page (the next or previous one on a fling).
package com.gcssloop.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * A fling takes the page that holds the current offset, or the next one when the velocity along
 * the scroll axis is positive, clamps it to the existing pages and smooth-scrolls to that page's
 * first item. After a drag, the snap goes to the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView rv) throws IllegalStateException {
        recyclerView = rv;
        super.attachToRecyclerView(rv);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (!(layoutManager instanceof PagerGridLayoutManager)) return out;
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        int page = layoutManager.getPosition(targetView) / lm.perPage();
        int d = page * lm.pageSize() - lm.getOffset();
        if (lm.canScrollHorizontally()) out[0] = d;
        else out[1] = d;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) return null;
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        if (lm.pageSize() <= 0) return null;
        int page = Math.round(lm.getOffset() / (float) lm.pageSize());
        return lm.findViewByPosition(page * lm.perPage());
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) return RecyclerView.NO_POSITION;
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        if (lm.pageSize() <= 0) return RecyclerView.NO_POSITION;
        int velocity = lm.canScrollHorizontally() ? velocityX : velocityY;
        int page = lm.getOffset() / lm.pageSize();
        if (velocity > 0) page++;
        page = Math.max(0, Math.min(page, lm.getPageCount() - 1));
        return page * lm.perPage();
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager lm = recyclerView == null ? null : recyclerView.getLayoutManager();
        int target = lm == null ? RecyclerView.NO_POSITION : findTargetSnapPosition(lm, velocityX, velocityY);
        if (target == RecyclerView.NO_POSITION) return false;
        lm.smoothScrollToPosition(recyclerView, null, target);
        return true;
    }
}
