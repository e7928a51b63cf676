/*
 * Adapts a list of CourseBean items to a RecyclerView grid, with an optional header view at
 * position 0. getItemCount, getDataPosition and bindItem all shift by one when a header is set, so
 * adapter position p maps to items index p-1. Binding picks text, icons and visibility by the
 * course type string and loads each cover through Picasso. The first position is widened to the
 * full row in both grid and staggered layouts, and item clicks are reported through
 * OnItemClickListener with the adapter position.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.bean.CourseListBean.ResultBean.CourseBean;
import com.albefen.jiuducaijing.HomePageModule.view.ChoiceFragment;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CourseListAdapter extends RecyclerView.Adapter {


    /**
     * Must be set before view holders are created, because each holder copies the listener at
     * construction and does not see later changes.
     */
    OnItemClickListener onItemClickListener;

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already installed when the adapter attaches gets the span
        // lookup; a manager set afterwards is not adjusted.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {//getSpanSize() 指定多少个网格占据一个item项
                    // Position 0 is type 0 and takes the whole row. For example, with a span count
                    // of 2 it spans 2 cells while every other item spans 1.
                    return (getItemViewType(position) == 0) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    private View headerView;

    /**
     * Reports one insertion at position 0, since getItemCount grows by one once the header is
     * non-null.
     */
    public void setHeaderView(View view) {
        headerView = view;
        notifyItemInserted(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * The list is kept by reference, so later outside changes to it show up here once the adapter
     * is notified.
     */
    public CourseListAdapter(ArrayList<CourseBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    private final Context context;
    /**
     * The field initializer runs before the constructor body, so the empty list is always replaced
     * by the constructor argument.
     */
    private ArrayList<CourseBean> items = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 每一个 item 的布局里面的组件
        TextView nickNameText;
        TextView titleText;
        TextView buyNumberText;
        TextView statusText;
        TextView priceText;
        TextView buyedText;
        TextView liveDot;
        TextView courseEndText;
        ImageView priceIcon;
        ImageView playIcon;
        ImageView coverImage;


        /**
         * The adapter's listener as it was when this holder was built.
         */
        private OnItemClickListener clickListener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            clickListener = listener;

            coverImage = (ImageView) itemView.findViewById(R.id.iv_coverPic);
            nickNameText = (TextView) itemView.findViewById(R.id.tv_nickName);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            buyNumberText = (TextView) itemView.findViewById(R.id.tv_buyNumber_playNum);
            statusText = (TextView) itemView.findViewById(R.id.status);
            priceText = (TextView) itemView.findViewById(R.id.tv_price_time);
            buyedText = (TextView) itemView.findViewById(R.id.tv_isBuyed);
            liveDot = (TextView) itemView.findViewById(R.id.point_live);
            courseEndText = (TextView) itemView.findViewById(R.id.tv_course_end);
            priceIcon = (ImageView) itemView.findViewById(R.id.iv_time_price);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play_times);


            // The whole row is clickable, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition counts the header slot, so with a header set the listener
            // receives the items index plus one.
            if (clickListener != null) {
                // 这里调用回调接口
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemViewType(int pos) {
        // The type depends only on the position, so position 0 is type 0 whether or not a header
        // is set.
        return pos == 0 ? 0 : 1;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The header view is reused only when a header exists, the type is 0 and context is set;
        // every other case inflates a new course cell.
        if (headerView == null || (viewType != 0) || context == null) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridview_course, null), onItemClickListener);
        }
        return new ViewHolder(headerView, onItemClickListener);

    }

    public void bindItem(ViewHolder holder, int position) {
        // With a header, position 0 is left alone because the header carries its own content;
        // every other position binds a course.
        if (headerView == null || getItemViewType(position) != 0) {
            try {
                // Uses the layout position, less one when a header exists. For example, layout
                // position 3 with a header reads items index 2.
                final int pos = getDataPosition(holder);
                //其他类型
                CourseBean item = items.get(pos);
                holder.nickNameText.setText("主讲：" + item.getNickName());
                holder.titleText.setText(item.getTitle());

                // 為了设置item的内容随着 item 的类型而改变
                if ("0".equals(item.getCourseType())) {
                    holder.priceIcon.setImageResource(R.mipmap.price);
                    holder.priceText.setText(item.getPrice() + "钻");
                    holder.buyNumberText.setText(item.getBuyNumber() + "人");
                    // Each branch sets visibility explicitly because holders are recycled and
                    // would otherwise keep the previous item's state.
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("直播中");
                    holder.liveDot.setVisibility(View.VISIBLE);
                    holder.playIcon.setImageResource(R.mipmap.buy);
                    holder.liveDot.setBackgroundResource(R.drawable.simple_red_dot);

                    // 根据是否购买设置显示和隐藏
                    if ("1".equals(item.getIsBuy())) {
                        holder.buyedText.setVisibility(View.VISIBLE);
                    } else
                        holder.buyedText.setVisibility(View.GONE);
                    holder.courseEndText.setVisibility(View.GONE);

                    // 当前为预告，课程
                } else if ("1".equals(item.getCourseType())) {
                    holder.priceIcon.setImageResource(R.mipmap.price);
                    holder.priceText.setText(item.getPrice() + "钻");
                    holder.buyNumberText.setText(item.getBuyNumber() + "人");
                    holder.playIcon.setImageResource(R.mipmap.buy);
                    holder.liveDot.setVisibility(View.VISIBLE);
                    holder.liveDot.setBackgroundResource(R.drawable.simple_gray_dot);
                    holder.statusText.setVisibility(View.VISIBLE);
                    // A start time longer than ten characters shows its characters 5 through 9 as
                    // the status; a shorter one shows a not-yet-aired label.
                    if (item.getStartTime().length() > 10) {
                        holder.statusText.setText(item.getStartTime().substring(5, 10));
                    } else {
                        holder.statusText.setText("待播出");
                    }

                    // 根据是否购买设置显示和隐藏
                    if ("1".equals(item.getIsBuy())) {
                        holder.buyedText.setVisibility(View.VISIBLE);
                    } else
                        holder.buyedText.setVisibility(View.GONE);
                    holder.courseEndText.setVisibility(View.GONE);

                    LogUtils.logDebug("设置文本1", item.getBuyNumber() + item.getPrice() + item.getStartTime());
                    // 当前为往期课程列表，视频
                } else if ("2".equals(item.getCourseType())) {
                    holder.priceIcon.setImageResource(R.mipmap.time);
                    // For type "2" the count field shows the click count and the price field shows
                    // the first ten characters of the upload time. A shorter time string throws
                    // and is caught below.
                    holder.buyNumberText.setText(item.getClickCount());
                    holder.priceText.setText(item.getUploadTime().substring(0, 10));
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("视频");
                    holder.liveDot.setBackgroundResource(R.drawable.simple_red_dot);

                    holder.playIcon.setImageResource(R.mipmap.see);
                    holder.courseEndText.setVisibility(View.GONE);
                    holder.buyedText.setVisibility(View.GONE);

                } else if ("3".equals(item.getCourseType())) {
                    // Type "3" hides the status and dot and shows the course-end label. Any type
                    // outside "0" to "3" leaves the recycled views as they were.
                    holder.priceIcon.setImageResource(R.mipmap.price);
                    holder.buyNumberText.setText(item.getBuyNumber() + "人");
                    holder.priceText.setText(item.getPrice() + "钻");
                    holder.courseEndText.setVisibility(View.VISIBLE);

                    holder.liveDot.setVisibility(View.GONE);
                    holder.playIcon.setImageResource(R.mipmap.buy);
                    holder.statusText.setVisibility(View.GONE);

                    if ("1".equals(item.getIsBuy())) {
                        holder.buyedText.setVisibility(View.VISIBLE);
                    } else
                        holder.buyedText.setVisibility(View.GONE);
                }

                // A null or empty cover URL skips loading and leaves whatever image the recycled
                // holder last showed.
                if (!(item.getCoverPic() == null ||
                        "".equals(item.getCoverPic()) || null == item.getCoverPic())) {
                    // RGB_565 uses half the memory per pixel of ARGB_8888. The memory policy
                    // neither reads nor writes Picasso's memory cache, so every bind decodes
                    // again. The image is resized to 180 by 150 dp and fitted inside those bounds,
                    // with the same drawable used while loading and on error.
                    Picasso.with(context).load(item.getCoverPic())
                            .config(Bitmap.Config.RGB_565)
                            .tag(ChoiceFragment.placeholder)
                            .resize(ScreenUtils.dpToPx(context, 180), ScreenUtils.dpToPx(context, 150))
                            .centerInside()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into(holder.coverImage);
                }
            } catch (Exception ex) {
                // Any failure during binding, including an index out of range or a short time
                // string, is printed and leaves the row partly bound.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Called from the overriding onViewAttachedToWindow below with the cast holder.
     */
    public void onViewAttachedToWindow(ViewHolder holder) {

        markFullSpan(holder);

    }

    public void setItems(ArrayList<CourseBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A header adds one slot. For example, five courses with a header give six positions.
        return headerView == null ? this.items.size() : this.items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this class's ViewHolder.
        this.bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.onViewAttachedToWindow((ViewHolder) holder);
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int dataPosition = holder.getLayoutPosition();
        // 有头部视图时，数据位置需要减一
        if (this.headerView != null) {
            --dataPosition;
        }
        return dataPosition;
    }


    // 位置0的item在瀑布流布局中占满整行
    private void markFullSpan(ViewHolder holder) {
        // Runs the base attach hook that the overriding method would otherwise skip.
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sgLp = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Only the holder at layout position 0 is marked full span in a staggered layout.
            if (holder.getLayoutPosition() == 0) {
                sgLp.setFullSpan(true);
            }
        }
    }

    // 设置点击事件的回调接口
    public interface OnItemClickListener {
        /**
         * position is the adapter position, which includes the header slot when one is set.
         */
        void onItemClick(View view, int position);
    }
}
