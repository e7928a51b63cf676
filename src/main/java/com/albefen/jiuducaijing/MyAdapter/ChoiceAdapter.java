/*
 * Shows live-room entries in a grid RecyclerView with an optional header view at position 0. With
 * a header, data rows shift by one: getItemCount adds one and getDataPosition subtracts one from
 * the layout position, so items.get never sees the header slot. Each row shows host name, room
 * title, hits, a category from classifyid, a live or not-started status and a Picasso-loaded room
 * image. Span handling for grid and staggered managers makes position 0 fill a whole row.
 */
package com.albefen.jiuducaijing.MyAdapter;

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
import com.albefen.jiuducaijing.FragmentView.ChoiceFragment;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter {
   private final Context context;
   private ArrayList<ChoiceItem> items = new ArrayList<>();
    ChoiceItemClickListener itemClickListener;
    private View headerView;
    public ChoiceAdapter(List<ChoiceItem> items,Context context){
        this.items.addAll(items);
        this.context = context;
    }

    /**
     * Reports an insertion at position 0 so existing rows move down one slot, matching the extra
     * count from getItemCount.
     */
    public void setHeaderView(View headerView){
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Position 0 is type 0 even with no header; createItemHolder and bindItem also check
     * headerView, so in that case the first row is built and bound as a normal item.
     */
    @Override
    public int getItemViewType(int position) {
        return position==0?0:1;
    }

    public void setItemClickListener(ChoiceItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * For type 0 with a header, the same header View instance is wrapped in a holder rather than
     * inflated; other rows inflate item_gridview_live with no parent.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 0 ){
            return new ViewHolder(headerView, itemClickListener);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridview_live, null),
                itemClickListener);
    }


    /**
     * Uses the holder's layout position through getDataPosition rather than the position argument.
     * Example: with a header, layout position 3 reads items.get(2); without one it reads
     * items.get(3).
     */
    public void bindItem(final ViewHolder holder, int position) {
        if (headerView !=null && getItemViewType(position) == 0){
            return;
        }else{
        final int dataposition = getDataPosition(holder);
        final ChoiceItem item = items.get(dataposition);
        holder.nameText.setText(item.getNickname());
        holder.titleText.setText(item.getRoomtitle());
        holder.hitsText.setText(item.getHits());
        if (item.getClassifyid() != null) {
            // Codes "1" to "7" map to category labels; any other code, or a null classifyid,
            // leaves the label as it was.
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

        if (""+item.getStatus() !=null){
            // Status is compared as text, so a status of 1 gives the live label in black with
            // dot_normals, and 2 gives the not-started label in grey with dot_normalss; other
            // values leave both unchanged.
            if ("1".equals(""+item.getStatus())){
                holder.pointView.setBackgroundResource(R.drawable.dot_normals);
                holder.statusText.setText("直播中");
                holder.statusText.setTextColor(Color.parseColor("#000000"));
            }else if ("2".equals(""+item.getStatus())){
                holder.pointView.setBackgroundResource(R.drawable.dot_normalss);
                holder.statusText.setText("未开播");
                holder.statusText.setTextColor(Color.parseColor("#FF8E8E8E"));
            }
        }
        // A null or empty URL skips loading, so the view keeps its previous image. RGB_565 takes
        // two bytes per pixel instead of four, the memory policy neither reads nor writes
        // Picasso's memory cache, and ChoiceFragment.picassoTag groups these requests for pausing
        // or cancelling by tag.
        if (item.getRoomimage() !=null && !"".equals(item.getRoomimage())){
            Picasso.with(context).load(item.getRoomimage()).config (Bitmap.Config.RGB_565).tag(ChoiceFragment.picassoTag).transform(new ViewWidthTransformation(holder.imageTeacher))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).into(holder.imageTeacher);
        }

        System.gc();
        }
    }

    public void setItems(ArrayList<ChoiceItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Example: ten items give 11 rows with a header and 10 without.
        return headerView==null ? items.size() : items.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageTeacher;
        TextView nameText;
        TextView classifyText;
        TextView titleText;
        TextView hitsText;
        TextView statusText;
        TextView pointView;

        private ChoiceItemClickListener listener;

        public ViewHolder(View itemView, ChoiceItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            imageTeacher = (ImageView)itemView.findViewById(R.id.iv_teacherImage);
            nameText = (TextView)itemView.findViewById(R.id.tv_teacherName);
            classifyText = (TextView)itemView.findViewById(R.id.classifyid);
            titleText = (TextView)itemView.findViewById(R.id.title);
            hitsText = (TextView)itemView.findViewById(R.id.hits);
            statusText = (TextView)itemView.findViewById(R.id.status);
            pointView = (TextView)itemView.findViewById(R.id.point);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public static interface ChoiceItemClickListener {

        void onItemClick(View view, int position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem( (ViewHolder) holder,position);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // the header row spans the whole grid width
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Only position 0 has type 0, so it alone spans getSpanCount columns; every
                    // other row takes one.
                    return getItemViewType(position) == 0? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,  viewType);
    }

    /**
     * Goes through applyFullSpan, which itself calls super.onViewAttachedToWindow.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        applyFullSpan((ViewHolder) holder);
    }

    /**
     * Layout position is where the row sat in the last layout pass; subtracting one skips the
     * header. Example: with a header, layout position 1 maps to data index 0.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder){
        int dataposition = holder.getLayoutPosition();
        if (headerView != null){
            dataposition -- ;
        }
        return  dataposition;
    }

    /**
     * The cast happens only after the instanceof check, so linear and plain grid layouts pass
     * through untouched.
     */
    public void applyFullSpan(ViewHolder viewholder) {
        ViewHolder holder = viewholder;
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // in a staggered grid the first item takes the full row
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && ( holder.getLayoutPosition() == 0)) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
}
