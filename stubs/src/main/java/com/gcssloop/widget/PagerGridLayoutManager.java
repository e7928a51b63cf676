// Stand-in for GcsSloop's PagerGridLayoutManager (not served by any registry): lays items out in
// pages of rows x columns, pages side by side (horizontal) or stacked (vertical), scrolls through
// them, and reports the page count and the current page to a PageListener.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tracks one pixel offset along the scroll axis, where each page is one padded viewport long, and
 * clamps it between zero and the start of the last page. fill scraps every child, then lays out
 * every item of each page that overlaps the window in equal cells (padded width over columns,
 * padded height over rows), shifted by page start minus offset, and recycles the scrap it did not
 * reuse. report calls the listener only when the page count or the nearest page changes.
 * setPageListener clears both cached values so a new listener hears them at once.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    private int offset;
    private int pageCount = -1;
    private int currentPage = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
        pageCount = -1;
        currentPage = -1;
        report();
    }

    int perPage() {
        return rows * columns;
    }

    int pageSize() {
        return orientation == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getOffset() {
        return offset;
    }

    int getPageCount() {
        return (getItemCount() + perPage() - 1) / perPage();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            report();
            return;
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
        report();
    }

    private int maxOffset() {
        return Math.max(0, (getPageCount() - 1) * pageSize());
    }

    /** Lays out every item of each page that intersects the visible window. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int page = pageSize();
        if (page <= 0) return;
        int w = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int h = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int firstPage = offset / page;
        int lastPage = (offset + page - 1) / page;
        for (int p = firstPage; p <= lastPage; p++) {
            for (int i = 0; i < perPage(); i++) {
                int position = p * perPage() + i;
                if (position >= getItemCount()) break;
                int row = i / columns;
                int col = i % columns;
                int left = getPaddingLeft() + col * w;
                int top = getPaddingTop() + row * h;
                if (orientation == HORIZONTAL) left += p * page - offset;
                else top += p * page - offset;
                View child = recycler.getViewForPosition(position);
                addView(child);
                child.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                layoutDecorated(child, left, top, left + w, top + h);
            }
        }
        for (RecyclerView.ViewHolder scrap : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(scrap.itemView);
        }
    }

    private void report() {
        if (pageListener == null) return;
        int count = getPageCount();
        if (count != pageCount) {
            pageCount = count;
            pageListener.onPageSizeChanged(count);
        }
        int page = pageSize() > 0 ? Math.round(offset / (float) pageSize()) : 0;
        if (page != currentPage && count > 0) {
            currentPage = page;
            pageListener.onPageSelect(page);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int d, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(offset + d, maxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        report();
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (pageSize() <= 0) return;
        offset = Math.min(maxOffset(), position / perPage() * pageSize());
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int page = position / perPage();
        int target = page * pageSize();
        if (orientation == HORIZONTAL) recyclerView.smoothScrollBy(target - offset, 0);
        else recyclerView.smoothScrollBy(0, target - offset);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int target = targetPosition / perPage() * pageSize();
        float dir = Math.signum(target - offset);
        return orientation == HORIZONTAL ? new PointF(dir, 0) : new PointF(0, dir);
    }
}
