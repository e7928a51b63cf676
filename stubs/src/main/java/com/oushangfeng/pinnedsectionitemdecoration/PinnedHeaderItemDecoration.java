// Stand-in for PinnedSectionItemDecoration's PinnedHeaderItemDecoration (not served by any
// registry): keeps the section header of the topmost visible item drawn at the top of the list,
// pushed up by the next header as it arrives; optionally draws a thin divider under each item.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int headerType;
    private final boolean enableDivider;
    private final Paint dividerPaint = new Paint();
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedPosition = -1;

    private PinnedHeaderItemDecoration(Builder builder) {
        headerType = builder.type;
        enableDivider = builder.enableDivider;
        dividerPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, enableDivider ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!enableDivider) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, dividerPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = first;
        while (header >= 0 && adapter.getItemViewType(header) != headerType) header--;
        if (header < 0) return;
        if (pinnedHolder == null || pinnedPosition != header) {
            if (pinnedHolder == null) pinnedHolder = adapter.createViewHolder(parent, headerType);
            adapter.bindViewHolder(pinnedHolder, header);
            pinnedPosition = header;
            View v = pinnedHolder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, width, v.getMeasuredHeight());
        }
        View v = pinnedHolder.itemView;
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos > header && pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == headerType) {
                if (child.getTop() < v.getHeight()) offset = child.getTop() - v.getHeight();
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        v.draw(c);
        c.restore();
    }

    public static class Builder {
        private final int type;
        private boolean enableDivider;

        public Builder(int pinnedHeaderType) {
            type = pinnedHeaderType;
        }

        public Builder enableDivider(boolean enable) {
            enableDivider = enable;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
