/*
 * Shows a list of CommentItem entries in item_comment rows, each with an avatar, name, time and
 * text. onCreateViewHolder passes the current listener into each holder. The holder binds its
 * views with ButterKnife and forwards row clicks with the adapter position, which equals the list
 * index because there is no header.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.CommentItem;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder>{

    private ArrayList<CommentItem> items;
     /**
      * Copied into each holder at creation, so setListener only affects holders created later.
      */
     CommentItemListener listener;
    Context context;

    public CommentAdapter(ArrayList<CommentItem> items,Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(CommentItemListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CommentItemListener listener;

        @BindView(R.id.iv_friendIcon)
        RoundViews ivFriendIcon;
        @BindView(R.id.tv_friendName)
        TextView tvFriendName;
        @BindView(R.id.commenttime)
        TextView commenttime;
        @BindView(R.id.tv_comment)
        TextView tvComment;

        public ViewHolder(View view ,CommentItemListener listener){
            super(view);
            this.listener = listener;
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                // getAdapterPosition is read at click time, so it reflects where the row sits now
                // rather than where it was when bound.
                listener.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * No notify call is made here, so the displayed rows change only when the RecyclerView is told
     * of the change by other code.
     */
    public void setItems(ArrayList<CommentItem> items) {
        this.items = items;
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment,parent,false),listener);
    }

    @Override
    public void onBindViewHolder(CommentAdapter.ViewHolder holder, int position) {
        CommentItem commentItem = items.get(position);
        if (commentItem.getHeadimage() != null && !"".equals(commentItem.getHeadimage())){
            // Avatars bypass Picasso's memory cache for both reading and writing, so each bind
            // decodes the image again instead of reusing a cached bitmap. They are resized to a 36
            // dp square, with hcymo shown while loading and on failure.
            Picasso.with(context)
                    .load(commentItem.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .transform(new ViewWidthTransformation(holder.ivFriendIcon))
                    .memoryPolicy(MemoryPolicy.NO_CACHE ,MemoryPolicy.NO_STORE)
                    .resize(ScreenUtils.dpToPx(context, 36f), ScreenUtils.dpToPx(context, 36f))
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into(holder.ivFriendIcon);
        } else {
            // Cancelling first stops a pending avatar load left over from the holder's previous
            // row from replacing the fallback image.
            Picasso.with(context).cancelRequest(holder.ivFriendIcon);
            holder.ivFriendIcon.setImageResource(R.mipmap.hcymo);
        }
        holder.commenttime.setText(commentItem.getCommenttime());
        holder.tvFriendName.setText(commentItem.getNickname());
        holder.tvComment.setText(commentItem.getContent());

        LogUtils.logDebug("执行了",commentItem.getCommenttime());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly; no header or footer rows are added.
        return items.size();
    }

    public interface CommentItemListener{
        void onItemClick(View view,int position);
    }
}
