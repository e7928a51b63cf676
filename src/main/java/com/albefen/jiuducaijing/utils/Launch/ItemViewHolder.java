/*
 * Holds a row's child views, found by id once when the holder is made. ItemRemoveRecyclerView
 * casts each row's holder to this type and scrolls contentLayout sideways to reveal the delete
 * button.
 */
package com.albefen.jiuducaijing.utils.Launch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

public class ItemViewHolder extends RecyclerView.ViewHolder{
    public LinearLayout deleteView;
    public LinearLayout contentLayout;
    public TextView titleView;
    public TextView timeView;
    public TextView contentText;
    public LinearLayout recycleView;
    public TextView recycleTextView;
    /**
     * 其构造方法中接受的参数，原本就是在onCreateViewHolder中创建的view,
     * 然后该方法创建子项的视图
     *
     * 该布局就是在RecycleView中列表项的侧滑删除。
     *
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        deleteView = (LinearLayout) itemView.findViewById(R.id.item_delete);
        // contentLayout is the view that swipes scroll. The delete view is looked up again inside
        // it, so item_layout must contain item_delete. Each lookup yields null if the layout lacks
        // that id.
        contentLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        titleView = (TextView) itemView.findViewById(R.id.recycle_title);
        timeView = (TextView) itemView.findViewById(R.id.recycle_time);
        contentText = (TextView) itemView.findViewById(R.id.recycle_content);
        recycleView = (LinearLayout) itemView.findViewById(R.id.recycle_view);
        recycleTextView = (TextView) itemView.findViewById(R.id.recycle_text_view);
    }


}
