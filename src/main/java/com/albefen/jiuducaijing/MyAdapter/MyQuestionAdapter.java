/*
 * Shows the user's questions in a RecyclerView, one row per QuestionListBean with its title and
 * creation time. The caller's list is kept by reference and read on each bind and count. Each
 * ViewHolder keeps the click listener that was current when it was created, and passes taps on
 * with the row's adapter position.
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

import com.albefen.jiuducaijing.Bean.QuestionListBean;
import com.albefen.jiuducaijing.R;

import java.util.ArrayList;

/**
 * @describe:我的提问
 */
public class MyQuestionAdapter extends RecyclerView.Adapter<MyQuestionAdapter.ViewHolder> {
    private ArrayList<QuestionListBean> questions;
    private Context context;

    public MyQuestionAdapter(Context context, ArrayList<QuestionListBean> questions) {
        this.questions = questions;
        this.context = context;
    }
    /**
     * Each holder copies this when it is created. Holders made before setOnItemClickListener is
     * called keep the earlier value, possibly null.
     */
    MyQuestionAdapter.OnItemClickListener listener;
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    @Override
    public MyQuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the RecyclerView attaches the row
        // and it gets the RecyclerView's layout params.
        return new MyQuestionAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_question,parent,false),listener);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(MyQuestionAdapter.ViewHolder holder,final int position) {
        QuestionListBean bean = questions.get(position);
        // Only the title and creation time are shown; other fields of the bean are not displayed.
        holder.tvTitle.setText(bean.getFcnmesgtitle());
        holder.tvDate.setText(bean.getCreatetime());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private MyQuestionAdapter.OnItemClickListener listener;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        public ViewHolder(View itemView, MyQuestionAdapter.OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition can return NO_POSITION (-1) during removal, so the listener
                // has to accept -1.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
