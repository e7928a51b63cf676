// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served): SimpleLoadMoreView, a load-more
// row with a spinner while loading and a line of text on failure and at the end of the list.
package com.chad.library.adapter.base.loadmore;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Builds its row in code, a spinner and then a text line, and convert finds the two by that child
 * order.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER);
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar progress = new ProgressBar(parent.getContext());
        row.addView(progress, new LinearLayout.LayoutParams(height / 2, height / 2));
        TextView text = new TextView(parent.getContext());
        text.setTextColor(Color.GRAY);
        row.addView(text);
        return row;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ViewGroup row = (ViewGroup) holder.itemView;
        int status = getLoadMoreStatus();
        row.getChildAt(0).setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        TextView text = (TextView) row.getChildAt(1);
        text.setText(status == STATUS_LOADING ? "正在加载中..." : status == STATUS_FAIL ? "加载失败，请点我重试"
                : status == STATUS_END ? "没有更多数据" : "");
    }
}
