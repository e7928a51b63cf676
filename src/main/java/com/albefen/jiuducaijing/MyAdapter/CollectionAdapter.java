/*
 * Shows a list of collected courses in a RecyclerView, one item_collection row each.
 * onCreateViewHolder inflates a row and passes the click listeners set at that moment to a new
 * ViewHolder, whose view fields the view binding fills. onBindViewHolder then writes the title,
 * speaker, start time and cover image. Depending on the course level it also shows either price
 * and buyer details or a play count. The public editMode flag is read on every bind to decide
 * whether the row's checkbox shows, so a change reaches only rows bound afterwards.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.CollectionBean;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    /**
     * Backing data: the constructor copies into it, while setBeans swaps in the caller's own list.
     */
    private ArrayList<CollectionBean> beans = new ArrayList<>();
    private final Context context;
    CollectionAdapter.OnItemClickListener onItemClickListener;
    CollectionAdapter.OnItemLongClickListener onItemLongClickListener;
    public Boolean editMode = false;

    public CollectionAdapter(ArrayList<CollectionBean> beans, Context con) {
        // Copied with addAll, so later changes to the caller's list do not reach this adapter, and
        // a null list throws here.
        this.beans.addAll(beans);
        this.context = con;
    }

    public void setOnItemClickListener(CollectionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(CollectionAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public CollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        // The listeners are passed in at creation, so they must be set before rows are created; a
        // holder that already exists keeps the listeners it got.
        return new CollectionAdapter.ViewHolder(view, onItemClickListener, onItemLongClickListener);
    }

    /**
     * 展示数据
     */
    @Override
    public void onBindViewHolder(CollectionAdapter.ViewHolder holder, int position) {
        CollectionBean bean = beans.get(position);
        //标题名
        holder.tvCollectionItemTitle.setText(bean.title);
        //主讲人
        String nickName = bean.nickName;
        // Only the four-letter text "null" is matched. A real null reference is not, and the
        // concatenation below prints it as "null".
        if ("null".equals(nickName)) nickName = "示例频道";
        holder.tvTeacherName.setText("主讲：" + nickName);

        //开播时间
        holder.tvStartTime.setText("开播时间：" + bean.startTime);
        // Hidden first because holders are reused. Only a course in the level "0"/"2" branch with
        // courseType "2" shows it again below.
        holder.tvGrayCover.setVisibility(View.GONE);

        // Levels "0" and "2" get the badge, the price or bought button, and the buyer count;
        // levels "1" and "3" get the play count instead. Any other level leaves these views as the
        // reused holder last set them.
        if ("0".equals(bean.level) || "2".equals(bean.level)) {
            holder.layoutPlayTime.setVisibility(View.GONE);
            holder.ivCourseType.setVisibility(View.VISIBLE);
            if ("0".equals(bean.level)) {
                holder.ivCourseType.setImageResource(R.drawable.flag_vip_course);
            } else {
                holder.ivCourseType.setImageResource(R.mipmap.flag_vip_senior);
            }

            // An isBuy other than "0" or "1" leaves the price and bought button untouched.
            // Example: price "30" with isBuy "0" shows "30钻".
            if ("0".equals(bean.isBuy)) {//没有购买
                holder.btnBought.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText(bean.price + "钻");
            } else if ("1".equals(bean.isBuy)) {//已经购买
                holder.btnBought.setVisibility(View.VISIBLE);
                holder.tvPrice.setVisibility(View.GONE);
            }

            //已购人数
            holder.tvBuyNumber.setVisibility(View.VISIBLE);
            holder.tvBuyNumber.setText("已购：" + bean.buyNumber);
            //显示灰色遮罩
            if ("2".equals(bean.courseType)) {
                holder.tvGrayCover.setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(bean.level) || "3".equals(bean.level)) {
            holder.ivCourseType.setVisibility(View.GONE);
            holder.layoutPlayTime.setVisibility(View.VISIBLE);
            holder.btnBought.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.tvBuyNumber.setVisibility(View.GONE);
            holder.tvPlayTime.setText(bean.clickcount);
        }

        //选择框
        holder.checkBox.setChecked(bean.isFlag());

        //封面
        LogUtils.logDebug("加载收藏", position + "");
        // RGB_565 stores two bytes per pixel instead of four. Resizing to 260 by 169 with
        // centerCrop fills that box and cuts off whatever overflows it.
        Picasso.with(context).load(bean.coverPic)
                .config(Bitmap.Config.RGB_565)
                .resize(260, 169)
                .centerCrop()
                .into(holder.ivCover);
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setBeans(ArrayList<CollectionBean> lists) {
        // Keeps the caller's list itself without copying and triggers no refresh, so the caller
        // must notify the adapter afterwards.
        beans = lists;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


    /**
     * Inner holder that reports taps and long presses on the whole row, with the row's current
     * adapter position, to the listeners it was given at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private CollectionAdapter.OnItemClickListener onItemClickListener;
        private CollectionAdapter.OnItemLongClickListener onItemLongClickListener;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.parent_framelayout)
        FrameLayout parentFramelayout;
        @BindView(R.id.iv_cover_course)
        ImageView ivCover;
        @BindView(R.id.iv_course_type)
        ImageView ivCourseType;
        @BindView(R.id.tv_collection_item_title)
        TextView tvCollectionItemTitle;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.btn_bought)
        Button btnBought;
        @BindView(R.id.tv_buy_number)
        TextView tvBuyNumber;
        @BindView(R.id.tv_gray_cover)
        TextView tvGrayCover;
        @BindView(R.id.layout_play_time)
        LinearLayout layoutPlayTime;
        @BindView(R.id.tv_play_times)
        TextView tvPlayTime;

        public ViewHolder(View itemView, CollectionAdapter.OnItemClickListener onItemClickListener, CollectionAdapter.OnItemLongClickListener onItemLongClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onItemClickListener = onItemClickListener;
            this.onItemLongClickListener = onItemLongClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Applies the AutoLayout sizing to the whole row once its views are bound.
            AutoUtils.autoSize(itemView);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter has
                // pending changes, so a listener may receive -1 in that window.
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false reports the long press as not consumed.
            onItemLongClickListener.onItemLongClick(v, getAdapterPosition());
            return false;
        }
    }
}
