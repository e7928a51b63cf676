/*
 * Shows a list of CommentItem rows in a RecyclerView. Each row is inflated from item_comment, its
 * views are bound through ButterKnife in the holder, and onBindViewHolder copies the avatar, time,
 * nickname and content into them. The adapter reads the list it was given directly, so changes
 * made through setItems or to that list appear only after the adapter is notified. A tap on a row
 * goes to the CommentClickListener the holder received when it was created, along with the row's
 * adapter position.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.adapter;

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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    Context                   context;
    CommentClickListener      clickListener;
    private ArrayList<CommentItem> items;

    public CommentAdapter(ArrayList<CommentItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public interface CommentClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Holders take the listener when they are created, so a listener set after rows exist reaches
     * only holders created later.
     */
    public void setClickListener(CommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // parent supplies layout params, but attachToRoot is false because RecyclerView attaches
        // the row itself.
        return new CommentAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout
                                                                                          .item_comment, parent, false), clickListener);
    }

    /**
     * Stores the given list itself, without copying it or notifying the adapter. getItemCount
     * reads this list directly, so a null list throws there.
     */
    public void setItems(ArrayList<CommentItem> mDatas) {
        items = mDatas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        private CommentClickListener listener;
        @BindView(R.id.iv_friendIcon)
        RoundViews                   ivFriendIcon;
        @BindView(R.id.tv_friendName)
        TextView                     tvFriendName;
        @BindView(R.id.commenttime)
        TextView                     commenttime;
        @BindView(R.id.tv_comment)
        TextView                     tvComment;


        public ViewHolder(View itemView, CommentClickListener listener) {

            super(itemView);
            this.listener = listener;
            // Fills the @BindView fields through CommentAdapter$ViewHolder_ViewBinding, and throws
            // if the row lacks any of those ids.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
                // or the data changed before the next layout; the listener receives that value as
                // is.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }


    @Override
    public void onBindViewHolder(CommentAdapter.ViewHolder holder, int position) {
        // Any exception while binding, such as a position past the end of a changed list, is
        // printed, and the row keeps the views it had before.
        try {
            CommentItem commentItem = items.get(position);
            // A null item leaves the recycled row showing the previous item's data.
            if (commentItem != null) {
                // Null or empty avatar URLs skip the image load and show hcymo, and the text
                // fields below are still set.
                if (commentItem.getHeadimage() != null && !"".equals(commentItem
                                                                             .getHeadimage())) {
                    // RGB_565 uses two bytes per pixel instead of four for ARGB_8888. The two
                    // memory policies skip both reading from and writing to Picasso's memory
                    // cache, so each bind fetches the avatar again. The image is resized to 36dp
                    // square through ScreenUtils.
                    Picasso.with(context).load(commentItem.getHeadimage())
                            .config(Bitmap.Config.RGB_565)
                            .transform(new ViewWidthTransformation(holder.ivFriendIcon))
                            .memoryPolicy(MemoryPolicy.NO_CACHE,
                                    MemoryPolicy.NO_STORE)
                            .resize(ScreenUtils.dpToPx(context, 36.0F),
                                    ScreenUtils.dpToPx(context, 36.0F))
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into(holder.ivFriendIcon);
                } else {
                    // Cancelling first stops a load started for this recycled holder's previous
                    // item from later replacing the placeholder.
                    Picasso.with(context).cancelRequest(holder.ivFriendIcon);
                    holder.ivFriendIcon.setImageResource(R.mipmap.hcymo);
                }
                holder.commenttime.setText(commentItem.getCommenttime());
                holder.tvFriendName.setText(commentItem.getNickname());
                holder.tvComment.setText(commentItem.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
