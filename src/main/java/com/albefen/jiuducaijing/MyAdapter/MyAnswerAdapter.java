/*
 * Shows the user's answers in a RecyclerView, one row per AnswerListBean with its question, answer
 * text and creation time. The adapter keeps the caller's list by reference and reads it on every
 * bind, so changes show once the caller notifies the adapter. Each ViewHolder keeps the click
 * listener that was current when it was created, and passes taps on with the row's adapter
 * position.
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

import com.albefen.jiuducaijing.Bean.AnswerListBean;
import com.albefen.jiuducaijing.R;

import java.util.ArrayList;

/**
 * @describe:我的回答
 */
public class MyAnswerAdapter extends RecyclerView.Adapter<MyAnswerAdapter.ViewHolder> {
    private ArrayList<AnswerListBean> answers;
    private Context context;

    public MyAnswerAdapter(Context context, ArrayList<AnswerListBean> answers) {
        this.answers = answers;
        this.context = context;
    }
    /**
     * Each holder copies this value when it is created. Setting a new listener later leaves
     * existing holders with the value they copied, which may be null.
     */
    MyAnswerAdapter.OnItemClickListener listener;
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    @Override
    public MyAnswerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets layout params from the
        // RecyclerView, which attaches it itself.
        return new MyAnswerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_anwser,parent,false),listener);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(MyAnswerAdapter.ViewHolder holder,final int position) {
        AnswerListBean bean = answers.get(position);
        holder.tvTitle.setText(bean.getProblem());
        holder.tvDate.setText(bean.getCreate_time());
        holder.tvAnswer.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private OnItemClickListener listener;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.tv_date)
        TextView tvDate;
        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition returns NO_POSITION (-1) while a row is being removed, so the
                // listener has to accept -1.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
