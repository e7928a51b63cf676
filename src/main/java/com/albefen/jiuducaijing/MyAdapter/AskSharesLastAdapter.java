/*
 * Lists AskSharesLastItem entries in item_ask_last rows, each showing its topic title with its
 * update time beside it. Row taps are reported by adapter position to an optional listener. The
 * adapter keeps its own copy of the constructor's list and offers no way to replace it.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.bean.AskSharesLastItem;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;

import java.util.ArrayList;

public class AskSharesLastAdapter extends RecyclerView.Adapter {
    private ArrayList<AskSharesLastItem> items = new ArrayList<AskSharesLastItem>();
    AskLastItemClickListener itemClickListener;
    Context context;
    public AskSharesLastAdapter(ArrayList<AskSharesLastItem> items , Context context){
        this.items.addAll(items);
        this.context = context;
    }

    /**
     * Holders take the listener when they are created, so set it before the RecyclerView builds
     * its rows.
     */
    public void setItemClickListener(AskLastItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public AskSharesLastAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new AskSharesLastAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ask_last, parent, false),
                itemClickListener);
    }

    /**
     * Reads the item at the bound position directly; a position outside the copied list makes get
     * throw IndexOutOfBoundsException.
     */
    public void bindItem(ViewHolder holder, int position) {
        final AskSharesLastItem item = items.get(position);
        holder.lastContent.setText(item.getUpdatetime());
        holder.lastText.setText(item.getTopictitle());
        // Logs description, title and image of each bound item, joined by "||".
        LogUtils.logDebug("问股数据",item.getTopicdescibe()+"||"+item.getTopictitle()+"||"+item.getTopicimg());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.last_text)
        TextView lastText;
        @BindView(R.id.last_content)
        TextView lastContent;

        private AskSharesLastAdapter.AskLastItemClickListener listener;

        public ViewHolder(View itemView, AskSharesLastAdapter.AskLastItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored.
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public static interface AskLastItemClickListener {

        void onItemClick(View view, int position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem( (ViewHolder) holder,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,  viewType);
    }
}
