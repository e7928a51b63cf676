/*
 * Feeds a RecyclerView with live-room cards built from ChoiceItem records, optionally preceded by
 * a single header view at position 0. The header shifts every data row down by one: getItemCount
 * adds one, getItemViewType marks position 0 as type 0, onCreateViewHolder hands back the header
 * for that type, and getItemPosition subtracts one before indexing items. Grid and staggered
 * layout managers are told to stretch position 0 across the full row. Row clicks go through
 * ViewHolder to the listener held when each holder was created, reporting the adapter position,
 * which counts the header slot.
 */
package com.albefen.jiuducaijing.HomePageModule.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.HomePageModule.view.ChoiceFragment;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ViewHolder> {
    /**
     * The adapter's own list: the constructor and setData copy entries into it, while setItems
     * swaps in the caller's list itself.
     */
    private ArrayList<ChoiceItem> items = new ArrayList<>();
    /**
     * Handed to each ViewHolder when it is created, so it must be set before holders are built;
     * holders made earlier keep whatever value was here then, possibly null.
     */
    OnItemClickListener itemClickListener;
    private final Context context;
    /**
     * When non-null, occupies adapter position 0 and offsets every data row by one.
     */
    private View headerView;

    public ChoiceAdapter(List<ChoiceItem> items,Context context) {
        // Copies the given entries, so later changes to the caller's list are not seen here; a
        // null list throws.
        this.items.addAll(items);
        this.context = context;
    }

    /**
     * 设置RecyclerView的HeaderView
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Announces one new row at position 0 so the RecyclerView shifts existing rows down to
        // make room for the header.
        notifyItemInserted(0);
    }

    /*****
     *  HeaderView显示的item为第一个Item，在onCreateViewHolder()之前执行
     */
    @Override
    public int getItemViewType(int position) {
        int begin = 0;
        // Position 0 is type 0 even when no header is set; onCreateViewHolder and onBindViewHolder
        // also check headerView, so without a header the first data card is still inflated and
        // bound normally.
        if (position == begin) {
            return 0;
        }
        return 1;
    }

    public void setData(List<ChoiceItem> items) {
        // Replaces the contents in place without notifying the RecyclerView of the change.
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnItemClickListener( OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    public interface OnItemClickListener {
        public void onItemClick(View view, int posotion);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reuses the single header instance for type 0; with no header or no context, type 0 falls
        // through to an ordinary card inflated from item_gridview_live.
        if (headerView != null && viewType == 0 && context != null) {
            return new ViewHolder(headerView,itemClickListener);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_gridview_live, null);
        return new ViewHolder(view,itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // The header has no ChoiceItem to show, so binding stops here.
            if (headerView != null && getItemViewType(position) == 0) {
                return;
            }

            // Converts the layout position to a list index; with a header, layout position 3 reads
            // items[2].
            final int pos = getItemPosition(holder);
            ChoiceItem item = items.get(pos);
            LogUtils.logDebug("ClassCastExceptions", item.toString());
            holder.nicknameText.setText(item.getNickname());
            holder.titleText.setText(item.getRoomtitle());
            holder.hitsText.setText(item.getHits());
            if (item.getClassifyid() != null) {
                // Maps category ids "1" to "7" to their labels; an unknown id leaves whatever text
                // the recycled holder showed before.
                switch (item.getClassifyid()) {
                    case "1":
                        holder.classifyText.setText("股市大咖");
                        break;
                    case "2":
                        holder.classifyText.setText("期货大咖");
                        break;
                    case "3":
                        holder.classifyText.setText("贵金属大咖");
                        break;
                    case "4":
                        holder.classifyText.setText("生活");
                        break;
                    case "5":
                        holder.classifyText.setText("黄金大咖");
                        break;
                    case "6":
                        holder.classifyText.setText("现货大咖");
                        break;
                    case "7":
                        holder.classifyText.setText("外汇大咖");
                        break;
                }
            }

            if((""+item.getStatus()) != null){
                // Status is turned into text before comparing: "1" shows the live dot and label in
                // black, "2" the not-started dot and label in grey, and any other value keeps the
                // holder's previous state.
                if("1".equals(""+item.getStatus())){
                    holder.statusDot.setBackgroundResource(R.drawable.dot_normals);
                    holder.statusText.setText("直播中");
                    holder.statusText.setTextColor(Color.parseColor("#000000"));
                }else if("2".equals(""+item.getStatus())){
                    holder.statusDot.setBackgroundResource(R.drawable.dot_normalss);
                    holder.statusText.setText("未开播");
                    holder.statusText.setTextColor(Color.parseColor("#FF8E8E8E"));
                }
            }

            // 给ImageView设置图片
            String ImageUrl = item.getRoomimage();
            if (ImageUrl != null && !"".equals(ImageUrl)) {
                if (ImageUrl != null) {
                    // Loads the room image into a fixed 180 by 150 dp box, scaled to fit inside
                    // it, decoded as RGB_565 and kept out of Picasso's memory cache; the shared
                    // ChoiceFragment.placeholder tag groups these requests so they can be paused
                    // or cancelled together.
                    Picasso.with(context)
                            .load(ImageUrl)
                            .config(Bitmap.Config.RGB_565)
                            .tag(ChoiceFragment.placeholder)
                            .resize(ScreenUtils.dpToPx(context, 180.0F), ScreenUtils.dpToPx(context, 150.0F))
                            .centerInside()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into(holder.image);
                }
            }

            if (item.getIs_vip() != null) {
                // "0" hides and "1" shows the VIP badge; other values leave its visibility as it
                // was from the holder's last use.
                switch (item.getIs_vip()) {
                    case "0":
                        holder.vipView.setVisibility(View.GONE);
                        break;
                    case "1":
                        holder.vipView.setVisibility(View.VISIBLE);
                        break;
                }
            }

        } catch (Exception e) {
            // Any failure while binding is printed and swallowed, leaving the row partly filled.
            e.printStackTrace();
        }

    }

    public void setItems(ArrayList<ChoiceItem> items) {
        // Keeps a reference to the caller's list rather than copying it, and does not notify the
        // RecyclerView.
        this.items = items;
    }
    /**
     * Caches the card's child views and forwards clicks on the whole row; the header view also
     * passes through this constructor, so its lookups find only whatever matching ids it contains.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView image;
        TextView nicknameText;
        TextView vipView;
        TextView classifyText;
        TextView titleText;
        TextView hitsText;
        TextView statusText;
        TextView statusDot;
        private OnItemClickListener clickListener;


        public ViewHolder(View view,OnItemClickListener itemClickListener) {
            super(view);
            this.clickListener = itemClickListener;

            image = (ImageView) view.findViewById(R.id.iv_teacherImage);
            nicknameText = (TextView) view.findViewById(R.id.tv_teacherName);
            classifyText = (TextView) view.findViewById(R.id.classifyid);
            titleText = (TextView) view.findViewById(R.id.title);
            hitsText = (TextView) view.findViewById(R.id.hits);
            statusText = (TextView) view.findViewById(R.id.status);
            statusDot = (TextView) view.findViewById(R.id.point);
            vipView = (TextView) view.findViewById(R.id.is_vip);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition counts the header, so with a header set the first data card
                // reports 1 and the listener must subtract one to index the data.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        // With a header and 5 items this reports 6 rows.
        return headerView == null ? items.size() : items.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {

            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // Under a GridLayoutManager, position 0 spans every column and every other row takes
            // one; this is set up only if the manager is already in place when the adapter is
            // attached.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 如果显示HeaderView,第一个item会是HeaderView,所以这里将position减1
     */
    public int getItemPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Layout position 0 becomes -1 when a header is present, so this is meant for data rows
        // only.
        return headerView == null ? position : position - 1;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {// 针对StaggeredGridLayout的实现
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Checked per view as it attaches, because a staggered layout takes full-span from each
        // view's own layout params rather than from a lookup.
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams && holder.getLayoutPosition() == 0) {// 如果是HeaderView,让其占满一行
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) params;
            p.setFullSpan(true);
        }
    }
}
