/*
 * Shows a list of AskedSharesItem.ResultBean entries, putting each entry's title, follower count
 * and agree count into a row inflated from item_ask. Row taps are passed with their adapter
 * position to an optional OnItemClickListener.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.adapter;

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

public class AskSharesAdapter  extends RecyclerView.Adapter<AskSharesAdapter.ViewHolder> {
    /**
     * Holds a copy of the constructor's list. No method changes it afterwards, so the row count
     * stays fixed for the adapter's lifetime.
     */
    private ArrayList<AskedSharesItem.ResultBean> items = new ArrayList<>();
    OnItemClickListener itemClickListener;
    Context context;

    public AskSharesAdapter(List<AskedSharesItem.ResultBean> list, Context context){
        items.addAll(list);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is handed to each holder when it is created, so a listener set after
        // holders exist does not reach them.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ask, parent,false),itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            AskedSharesItem.ResultBean item = items.get(position);

            // A null entry leaves the recycled row showing its previous content. askText is not
            // filled by this method.
            if(item != null){
                holder.topictitle.setText(item.getFcnmesgtitle());
                holder.askNumber.setText(item.getFollow_num());
                holder.askAnswer.setText(item.getFcnagreennum());

            }

        }catch (Exception e){
            e.printStackTrace();
        }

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

        private OnItemClickListener listener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener was supplied.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }


    //单击回调的接口回调
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
