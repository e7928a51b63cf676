/*
 * Lists asked-shares results in a RecyclerView. Each row is inflated from item_ask and bound
 * through ButterKnife, and shows a result's title, its follow count and the value of
 * getFcnagreennum. A tap on a row passes its adapter position to the listener.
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

import com.albefen.jiuducaijing.bean.AskedSharesItem;
import com.albefen.jiuducaijing.R;

import java.util.ArrayList;
import java.util.List;

public class AskSharesAdapter  extends RecyclerView.Adapter {
    private ArrayList<AskedSharesItem.ResultBean> items = new ArrayList<AskedSharesItem.ResultBean>();
    AskItemClickListener itemClickListener;
    Context context;
    /**
     * Copies the given items, so later adds or removes on the caller's list do not reach the
     * adapter.
     */
    public AskSharesAdapter(List<AskedSharesItem.ResultBean> items, Context context){
        this.items.addAll(items);
        this.context = context;
    }


    /**
     * Each holder takes the listener when it is created, so holders made before this call keep the
     * old one.
     */
    public void setItemClickListener(AskItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }
    public AskSharesAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new AskSharesAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ask, parent, false),
                itemClickListener);
    }

    /**
     * askText keeps whatever the layout gave it; only three of the four views are set here.
     */
    public void bindItem(ViewHolder holder, int position) {
        final AskedSharesItem.ResultBean item = items.get(position);
        holder.topictitle.setText(item.getFcnmesgtitle());
        holder.askNumber.setText(item.getFollow_num());
        holder.askAnswer.setText(item.getFcnagreennum());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.topictitle)
        TextView topictitle;
        @BindView(R.id.ask_number)
        TextView askNumber;
        @BindView(R.id.ask_text)
        TextView askText;
        @BindView(R.id.ask_answer)
        TextView askAnswer;

        private AskSharesAdapter.AskItemClickListener listener;

        public ViewHolder(View itemView, AskSharesAdapter.AskItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Reports getAdapterPosition, which is -1 when the holder has no adapter position; a null
         * listener makes taps do nothing.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public static interface AskItemClickListener {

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
