/*
 * Feeds a RecyclerView with CirclePage posts, optionally preceded by one header view at adapter
 * position 0. getItemViewType, getItemCount, onBindViewHolder and the holder's click handler all
 * test headerView and shift positions by one when it is set, so pages index i appears at position
 * i + 1. Normal rows are inflated from item_gridview_circle and filled with text and two Picasso
 * image loads. Clicks go to the listener that was captured when the holder was created.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {
    private ArrayList<CirclePage> pages;
    private  View headerView;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
     /**
      * Read only in onCreateViewHolder, so a listener set after rows exist reaches only holders
      * created afterwards.
      */
     CircleItemListener listener;
    private final Context context;
    int screenWidth;
    int screenHeight;

    public void setPages(ArrayList<CirclePage> pages) {
        this.pages = pages;
    }

    public CircleAdapter(ArrayList<CirclePage> pages, Context context) {
        this.pages = pages;
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        screenWidth=defaultDisplay.getWidth();
        screenHeight=defaultDisplay.getHeight();
    }

    public interface CircleItemListener {
        void onItemClick(View view , int position);
    }


    public void setListener(CircleItemListener listener) {
        this.listener = listener;
    }

    /**
     * The insertion notice tells the RecyclerView that position 0 is new, so existing rows shift
     * down by one instead of being rebound in place.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder gets a null listener, so its onClick does nothing, and its
            // constructor skips binding because the view equals headerView.
            return new ViewHolder(headerView, null);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridview_circle, parent, false), listener);
    }


    @Override
    public int getItemCount() {
        return headerView == null ? pages.size() : pages.size() + 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Subtracting one undoes the header offset: with a header, position 3 reads pages index 2,
        // and 5 pages give 6 rows in getItemCount.
        CirclePage bean = pages.get(headerView == null ? position : position - 1);
        holder.title.setText(bean.getContent());

        if (bean.getImgurl() != null && !"".equals(bean.getImgurl())){
            // The height comes from integer arithmetic: on a 1080 px wide screen, 1080 * 9 / 16 =
            // 9720 / 16 = 607 px, truncated from 607.5. RGB_565 stores 2 bytes per pixel instead
            // of the 4 that ARGB_8888 uses.
            Picasso.with(context)
                    .load(bean.getImgurl())
                    .config(Bitmap.Config.RGB_565)
                    .resize(screenWidth,screenWidth*9/16)//根据屏幕宽度采用16：9的格式
                    .centerCrop()
                    .into(holder.circleImg);
        } else {
            // A recycled holder may still have a load pending for its previous row; cancelling it
            // before clearing keeps that old image from arriving here.
            Picasso.with(context).cancelRequest(holder.circleImg);
            holder.circleImg.setImageDrawable(null);
        }
        holder.circleTime.setText(bean.getStart());
        holder.circleName.setText(bean.getUsername());
        holder.tvDianZan.setText(bean.getFcnagreennum()+"赞");
        if (bean.getHeadimage() != null && !"".equals(bean.getHeadimage())){
            Picasso.with(context)
                    .load(bean.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.dpToPx(context,40f),ScreenUtils.dpToPx(context,40f))
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .centerCrop()
                    .into(holder.circlePhoto);
        } else {
            // As with the post image, this cancels any pending avatar load from the holder's
            // previous row and then shows the default avatar.
            Picasso.with(context).cancelRequest(holder.circlePhoto);
            holder.circlePhoto.setImageResource(R.mipmap.default_avatar);
        }

        LogUtils.logDebug("msgs","\n"+bean.getFcnagreennum()+"\n"+bean.getContent()+"\n"+bean.getImgurl()+"\n"+bean.getStart()+"\n"+bean.getTitleid()+"\n"+bean.getType()+"\n"+bean.getUsername());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CircleItemListener listener;

        @BindView(R.id.circle_photo)
        RoundViews circlePhoto;
        @BindView(R.id.circle_name)
        TextView circleName;
        @BindView(R.id.circle_img)
        ImageView circleImg;
        @BindView(R.id.circle_time)
        TextView circleTime;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tv_DianZan)
        TextView tvDianZan;

        public ViewHolder(View view ,CircleItemListener listener){
            super(view);
            // Binding is skipped for the header view, whose fields then stay null. This holds only
            // because onBindViewHolder returns before using them at the header position.
            if (view != headerView) {
                ButterKnife.bind(this, view);
            }
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                // Reports the index into pages rather than the adapter position, subtracting the
                // header row when one is present.
                listener.onItemClick(view,headerView == null ? getAdapterPosition() : getAdapterPosition() - 1);
            }
        }
    }
}
