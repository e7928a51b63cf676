/*
 * Shows live-room search results from ChoiceItem rows: the nickname goes into seekLiveTitle, the
 * room title into seekLiveName, the avatar is loaded with Picasso, and the status and VIP strings
 * set the point background, status text and VIP marker. Rows inflate item_seek_live; each holder
 * keeps the listener set when it was created and reports taps by adapter position. setItems swaps
 * the list reference without notifying RecyclerView.
 */
package com.albefen.jiuducaijing.SeekModule.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.HomePageModule.view.ChoiceFragment;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeekLiveAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the constructor's list, which is used without copying.
     */
    private ArrayList<ChoiceItem> items =  new ArrayList<>();
    private final Context context;
    SeekLiveItemClickListener itemClickListener;

    public SeekLiveAdapter(Context context,ArrayList<ChoiceItem> items) {
        this.items = items;
        this.context = context;
    }
    /**
     * Only holders created after this call get the new listener.
     */
    public void setItemClickListener(SeekLiveItemClickListener Listener){
        this.itemClickListener=Listener;
    }

    public void setItems(ArrayList<ChoiceItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_seek_live, parent, false);
        return new ViewHolder(view,itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder,position);
    }

    public void bindItem(ViewHolder holder,int position) {
        ChoiceItem item = items.get(position);
        holder.seekLiveTitle.setText(item.getNickname());
        holder.seekLiveName.setText(item.getRoomtitle());
        // With a null or empty avatar URL no load starts, and the header image is reset to the placeholder.
        if (item.getHeadimage()!=null &&!"".equals(item.getHeadimage())){
            if (item.getHeadimage() != null) {
                // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, and the image is
                // scaled to fit inside a 70 by 75 dp box with its aspect ratio kept. The two
                // memory policies skip reading and writing Picasso's memory cache, so each bind
                // loads the image anew; the tag groups these requests under
                // ChoiceFragment.placeholder so they can be paused or cancelled together.
                Picasso
                        .with(context)
                        .load(item.getHeadimage())
                        .config(Bitmap.Config.RGB_565)
                        .tag(ChoiceFragment.placeholder)
                        .resize(ScreenUtils.dpToPx(context, 70.0F), ScreenUtils.dpToPx(context, 75.0F))
                        .centerInside()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                        .into(holder.seekLiveHeader);
            }
        } else {
            // Holders are recycled, so a load still pending for an earlier row is cancelled first,
            // or it could land on this row later.
            Picasso.with(context).cancelRequest(holder.seekLiveHeader);
            holder.seekLiveHeader.setImageResource(R.mipmap.hcymo);
        }
        // Status "1" shows dot_normals with black text, "2" shows dot_normalss with grey #FF8E8E8E
        // text; any other value sets nothing here.
        if (item.getStatus() != null) {
            switch (item.getStatus()){
                case "1":
                    holder.point.setBackgroundResource(R.drawable.dot_normals);
                    holder.seekLiveStatus.setText("直播中");
                    holder.seekLiveStatus.setTextColor(Color.parseColor("#000000"));
                    break;
                case "2":
                    holder.point.setBackgroundResource(R.drawable.dot_normalss);
                    holder.seekLiveStatus.setText("未开播");
                    holder.seekLiveStatus.setTextColor(Color.parseColor("#FF8E8E8E"));
                    break;
            }
            // Checked only inside the status branch, so a null status also skips the VIP update;
            // "0" hides the marker, "1" shows it.
            if (item.getIs_vip()!=null){
                switch (item.getIs_vip()){
                    case "0":
                        holder.seekLiveVipStatus.setVisibility(View.GONE);
                        break;
                    case "1":
                        holder.seekLiveVipStatus.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.seek_live_header)
        ImageView seekLiveHeader;
        @BindView(R.id.seek_live_title)
        TextView seekLiveTitle;
        @BindView(R.id.seek_live_name)
        TextView seekLiveName;
        @BindView(R.id.seek_live_status)
        TextView seekLiveStatus;
        @BindView(R.id.seek_live_vip_status)
        TextView seekLiveVipStatus;
        @BindView(R.id.point)
        TextView point;
        private SeekLiveItemClickListener listener;

        public ViewHolder(View itemView, SeekLiveItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position may be RecyclerView.NO_POSITION (-1) if the row was removed before
                // the tap was handled.
                listener.onItemClick(v, this.getAdapterPosition());
            }
        }
    }
    public interface SeekLiveItemClickListener{
        void onItemClick(View v,int position);
    }

}
