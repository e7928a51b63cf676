/*
 * Adapter for a RecyclerView of circle posts with an optional header view at position 0. While
 * headerView is set, each adapter position above 0 maps to list index position - 1 in both binding
 * and click reporting, and getItemCount adds one slot for the header. Each bound row shows the
 * post text, time, author name and like count, and Picasso loads the post image and avatar into
 * it. Rows without an image URL cancel any pending load on that ImageView, so a recycled holder
 * does not show a previous row's picture.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.adapter;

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

public class OtherCircleAdapter extends RecyclerView.Adapter<OtherCircleAdapter.ViewHolder> {
    private final Context context;

    private ArrayList<CirclePage> circles;
    OnItemClickListener listener;
    int screenWidth;
    int screenHeight;
    private View headerView;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;


    public OtherCircleAdapter(ArrayList<CirclePage> circles, Context context) {
        this.circles = circles;
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Screen width is read once at construction and sizes every post image.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    /**
     * Swaps the list without notifying, so the caller must notify the adapter for the change to
     * show.
     */
    public void setData(ArrayList<CirclePage> grades) {
        circles = grades;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reported as an insertion at 0 so the existing rows shift down by one.
        this.notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only while a header is set, uses the header type.
        return headerView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public OtherCircleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder gets a null listener, so taps on the header report nothing.
            return new OtherCircleAdapter.ViewHolder(headerView, null);
        }
        return new OtherCircleAdapter.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_gridview_circle, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(OtherCircleAdapter.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        try {
            // Subtracts one when a header occupies position 0; with a header, adapter position 3
            // shows circles.get(2).
            CirclePage circle = circles.get(headerView == null ? position : position - 1);
            if (circle != null) {
                holder.title.setText(circle.getContent());
                if (circle.getImgurl() != null && !"".equals(circle.getImgurl())) {
                    // Decoded as RGB_565 and center-cropped to a 16:9 box as wide as the screen.
                    // On a 1080-pixel-wide screen that is 1080 by 607, because 1080 * 9 / 16 is
                    // rounded down by integer division.
                    Picasso.with(context).load(circle.getImgurl())
                            .config(Bitmap.Config.RGB_565)
                            .resize(screenWidth, screenWidth * 9 / 16)
                            .centerCrop()
                            .into(holder.circleImg);
                } else {
                    // Cancels first so a load still running for the holder's earlier row cannot
                    // fill the view after it is cleared.
                    Picasso.with(context).cancelRequest(holder.circleImg);
                    holder.circleImg.setImageDrawable(null);
                }

                holder.circleTime.setText(circle.getStart());
                holder.circleName.setText(circle.getUsername());
                holder.tvDianZan.setText(circle.getFcnagreennum() + "赞");

                if (circle.getHeadimage() != null && !"".equals(circle.getHeadimage())) {
                    // The avatar is sized to 40dp square, with default_avatar shown while loading
                    // and on failure.
                    Picasso.with(context).load(circle.getHeadimage())
                            .config(Bitmap.Config.RGB_565)
                            .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 40.0F))
                            .placeholder(R.mipmap.default_avatar)
                            .error(R.mipmap.default_avatar)
                            .centerCrop()
                            .into(holder.circlePhoto);
                } else {
                    Picasso.with(context).cancelRequest(holder.circlePhoto);
                    holder.circlePhoto.setImageResource(R.mipmap.default_avatar);
                }
                LogUtils.logDebug("msgs", "\n" + circle.getFcnagreennum() + "\n" + circle.getContent() + "\n" + circle.getImgurl() + "\n" + circle.getStart() + "\n"
                        + circle.getTitleid() + "\n" + circle.getType() + "\n" + circle.getUsername());
            }
        } catch (Exception e) {
            // Any failure while binding, such as an index past the end of the list, is printed and
            // leaves the row partly or wholly unbound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header when present.
        return headerView == null ? circles.size() : circles.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        private OnItemClickListener clickListener;

        public ViewHolder(View view, OnItemClickListener clickListener) {
            super(view);
            // Only item rows are bound and have their delete icon hidden; the header view comes
            // from the caller and is left as given.
            if (view != headerView) {
                ButterKnife.bind(this, view);
                ivDelete.setVisibility(View.GONE);
            }
            this.clickListener = clickListener;
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative while the holder has no position, for example during
            // removal, so those clicks are dropped. The header offset is removed so the listener
            // receives a list index.
            if (clickListener != null && getAdapterPosition() >= 0) {
                clickListener.onItemClick(v, headerView == null ? getAdapterPosition() : getAdapterPosition() - 1);
            }
        }
    }
}
