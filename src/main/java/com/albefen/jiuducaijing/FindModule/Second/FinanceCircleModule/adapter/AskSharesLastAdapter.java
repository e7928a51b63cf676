/*
 * Shows a list of AskSharesLastItem entries in rows inflated from item_ask_last, each showing a
 * topic title and an update time. Row taps are forwarded with their adapter position to an
 * optional listener.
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

import com.albefen.jiuducaijing.bean.AskSharesLastItem;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;

import java.util.ArrayList;

public class AskSharesLastAdapter extends RecyclerView.Adapter<AskSharesLastAdapter.ViewHolder> {

    /**
     * Copied from the constructor's list and never replaced, so changes to the caller's list after
     * construction are not shown.
     */
    private ArrayList<AskSharesLastItem> items = new ArrayList<>();
    OnItemClickListener itemClickListener;
    Context context;

    public AskSharesLastAdapter(ArrayList<AskSharesLastItem> list, Context context){
        items.addAll(list);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read when each holder is created, so setOnItemClickListener must run
        // before the list is first laid out for taps to reach it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ask_last, parent,false),itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            AskSharesLastItem item = items.get(position);

            if(item != null){

                // lastContent shows the update time and lastText shows the title; the description
                // and image are only logged.
                holder.lastContent.setText(item.getUpdatetime());
                holder.lastText.setText(item.getTopictitle());
                LogUtils.logDebug("问股数据",item.getTopicdescibe() + "||" + item.getTopictitle() + "||" + item.getTopicimg());
            }

        }catch (Exception e){
            // Binding errors are printed and never reach the RecyclerView, so one bad item leaves
            // its row with stale content.
            e.printStackTrace();
        }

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

        private OnItemClickListener listener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition may return NO_POSITION if the row was removed just before the
            // tap, and the listener receives that value unchanged.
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
