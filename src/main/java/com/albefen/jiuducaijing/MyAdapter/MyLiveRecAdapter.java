/*
 * Shows live-room cards in a RecyclerView, one per ChoiceItem. Each card gets the room title, the
 * anchor's nickname, a round avatar and a room image. Status code "1" is rendered as live and "2"
 * as not started, in two parallel sets of views. The item list is held by reference and can be
 * swapped with setItems. Each holder passes taps on with its adapter position to the listener that
 * was set when the holder was created.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyLiveRecAdapter extends RecyclerView.Adapter<MyLiveRecAdapter.ViewHolder> {
    protected LayoutInflater inflater;
    protected ArrayList<ChoiceItem> items;
    private Context context;
    int screenWidth;

    public MyLiveRecAdapter(Context context,ArrayList<ChoiceItem> items) {
        this.items = items;
        this.context = context;
        // Width of the default display in pixels, read once when the adapter is built.
        screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public void setItems(ArrayList<ChoiceItem> items) {
        // Only the reference is replaced; the caller must notify the adapter before the
        // RecyclerView shows the new items.
        this.items = items;
    }

    OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the card uses the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cardview_live, parent,false);
        return new ViewHolder(view,listener);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder,int position) {
        ChoiceItem item = items.get(position);
        holder.gzSignature.setText(item.getRoomtitle());
        holder.tvLiveAnchor.setText(item.getNickname()); //昵称
        // The status is turned into a string before comparing, so a numeric 1 and the string "1"
        // behave the same. A status other than 1 or 2 leaves the label's previous text and colour
        // in place.
        if (item.getStatus() + "" != null) {
            if ("1".equals(item.getStatus() + "")) {
                holder.tvLiveState.setText("直播中");
                holder.tvLiveState.setTextColor(Color.parseColor("#000000"));
            } else if ("2".equals(item.getStatus() + "")) {
                holder.tvLiveState.setText("未开播");
                holder.tvLiveState.setTextColor(Color.parseColor("#FF8E8E8E"));
            }
        }
        // Sets the second indicator from the same status: dot_normals with black text for "1",
        // dot_normalss with grey text for "2".
        if (item.getStatus() + "" != null) {
            if ("1".equals(item.getStatus() + "")) {
                holder.point.setBackgroundResource(R.drawable.dot_normals);
                holder.status.setText("直播中");
                holder.status.setTextColor(Color.parseColor("#000000"));
            } else if ("2".equals(item.getStatus() + "")) {
                holder.point.setBackgroundResource(R.drawable.dot_normalss);
                holder.status.setText("未开播");
                holder.status.setTextColor(Color.parseColor("#FF8E8E8E"));
            }
        }
        // A new tag object on each bind, shared by the avatar and room image requests of this card
        // only.
        Object tag = new Object();
        // The avatar is decoded at 40 dp square, centre-cropped, in RGB_565, and bypasses the
        // memory cache. With a null or empty URL no request is made, and the view keeps whatever
        // it showed before.
        if (item.getHeadimage() != null && !"".equals(item.getHeadimage())) {
            Picasso.with(context).load(item.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .tag(tag)
                    .transform(new ViewWidthTransformation(holder.rvLiveAnchor))
                    .resize(ScreenUtils.dpToPx(context, 40),ScreenUtils.dpToPx(context, 40))
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar)
                    .into(holder.rvLiveAnchor);
        }
        holder.tvLiveAnchor.setText(item.getNickname()); //昵称
        // The room image is decoded at 350 dp square and centre-cropped, with hcymo shown while it
        // loads and if it fails.
        if (item.getRoomimage() != null && !"".equals(item.getRoomimage())) {
            LogUtils.logDebug("msg_s", item.getRoomimage());
            Picasso.with(context).load(item.getRoomimage())
                    .config(Bitmap.Config.RGB_565)
                    .tag(tag)
                    .resize(ScreenUtils.dpToPx(context, 350),ScreenUtils.dpToPx(context, 350))
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo)
                    .into(holder.roomimage);
            LogUtils.logDebug("宽度",holder.roomimage.getMeasuredWidth()+"");
        }
        System.gc();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener listener;
        @BindView(R.id.rv_liveAnchor)
        RoundViews rvLiveAnchor;
        @BindView(R.id.tv_liveAnchor)
        TextView tvLiveAnchor;
        @BindView(R.id.tv_liveState)
        TextView tvLiveState;
        @BindView(R.id.iv_liveImage)
        FrameLayout ivLiveImage;
        @BindView(R.id.gz_signature)
        TextView gzSignature;
        @BindView(R.id.point)
        TextView point;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.roomimage)
        ImageView roomimage;
        TextView label;
        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // The listener is stored before the click handler is attached, and ButterKnife then
            // fills the annotated view fields. Label has no binding and stays null.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition returns -1 while the card is being removed, so the listener
                // has to accept -1.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

}
