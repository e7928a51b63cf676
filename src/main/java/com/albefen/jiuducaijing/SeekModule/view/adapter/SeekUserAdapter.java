/*
 * Shows user search results: an avatar, a nickname marked against the search keyword, a popularity
 * figure and a follow button. The button's look comes from the item's isfocus string. In the
 * clickable state, a tap either asks the SeekUserView to start a third-party login or sends a
 * follow request through the shared AttentionPresenter, depending on AppApplication.cachedValue.
 * Row clicks go to the OnItemClickListener captured when each holder is created, so it must be set
 * before holders exist.
 */
package com.albefen.jiuducaijing.SeekModule.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.SeekUserItem;
import com.albefen.jiuducaijing.HomePageModule.view.ChoiceFragment;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.contract.AttentionListener;
import com.albefen.jiuducaijing.SeekModule.contract.SeekUserView;
import com.albefen.jiuducaijing.SeekModule.presenter.AttentionPresenter;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.Utils.TextHighlighter;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeekUserAdapter extends RecyclerView.Adapter<SeekUserAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<SeekUserItem> seekUserItems = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    private SeekUserView seekUserView;
    /**
     * Created once in the constructor and shared by every row's follow button.
     */
    AttentionPresenter attentionPresenter;
    /**
     * Fixed at construction; no setter exists, so a new result list passed to setSeekUserItems is
     * still marked against this keyword.
     */
    private String keyword;

    public SeekUserAdapter(Context context, ArrayList<SeekUserItem> seekUserItems, SeekUserView seekUserView, String keyword) {
        this.seekUserItems = seekUserItems;
        this.context = context;
        this.seekUserView = seekUserView;
        this.attentionPresenter = new AttentionPresenter();
        this.keyword = keyword;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setSeekUserItems(ArrayList<SeekUserItem> seekUserItems) {
        // The list is swapped without notifying the adapter, so the caller must trigger the
        // redraw.
        this.seekUserItems = seekUserItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seek_user, parent, false), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SeekUserItem item = seekUserItems.get(position);
        // A switch on a String throws on null. Values other than "0" and "1" leave the button as
        // the previous row bound to this holder set it.
        switch (item.getIsfocus()) {
            case "0":
                holder.seekUserAttention.setVisibility(View.VISIBLE);
                holder.seekUserAttention.setText("+关注");
                holder.seekUserAttention.setBackgroundColor(Color.parseColor("#ffFF5101"));
                holder.seekUserAttention.setClickable(true);
                holder.seekUserAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the values "1" and "2" lead anywhere; with any other cachedValue
                        // the tap does nothing.
                        if ("1".equals(AppApplication.cachedValue)) {
                            seekUserView.startThirdPartyLogin();
                        } else if ("2".equals(AppApplication.cachedValue)) {
                            // Success marks the item followed and binds its row again, followed
                            // and unclickable. A failed request leaves the button unchanged.
                            attentionPresenter.follow(item.getUserid(), holder, new AttentionListener() {
                                @Override
                                public void onAttentionFailed() {

                                }

                                @Override
                                public void onLoginRequired() {
                                    seekUserView.startThirdPartyLogin();
                                }

                                @Override
                                public void onAttentionSuccess(ViewHolder holder) {
                                    // the holder may show another user's row by now
                                    item.setIsfocus("1");
                                    // The row is found again by looking the item up in the list,
                                    // instead of using the position captured at bind time, which
                                    // may have shifted since then.
                                    notifyItemChanged(seekUserItems.indexOf(item));
                                }
                            });
                        }


                    }
                });
                break;
            case "1":
                holder.seekUserAttention.setText("已关注");
                holder.seekUserAttention.setBackgroundColor(Color.parseColor("#ff878787"));
                // a recycled holder may still carry the follow click handler
                holder.seekUserAttention.setClickable(false);
                break;
        }
        // With a null or empty URL nothing is loaded, and the avatar is reset to the placeholder.
        if (!"".equals(item.getHeadimage()) && item.getHeadimage() != null) {
            // The avatar is scaled to fit inside a 70 by 75 dp box, with the same cache bypass and
            // placeholder as the other lists.
            Picasso.with(context)
                    .load(item.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .tag(ChoiceFragment.placeholder)
                    .resize(ScreenUtils.dpToPx(context, 70.0F), ScreenUtils.dpToPx(context, 75.0F))
                    .centerInside()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into(holder.seekUserHeader);

        } else {
            Picasso.with(context).cancelRequest(holder.seekUserHeader);
            holder.seekUserHeader.setImageResource(R.mipmap.hcymo);
        }
        holder.seekUserName.setText(item.getNickname());
        // The popularity value is shown after a fixed label.
        holder.seekUserPeople.setText("人气：" + item.getRenqi());
        // The keyword is matched against the nickname just set, and the result is applied to the
        // same TextView.
        TextHighlighter.highlight(holder.seekUserName, item.getNickname(), keyword);
    }

    @Override
    public int getItemCount() {
        return seekUserItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.seek_user_header)
        ImageView seekUserHeader;
        @BindView(R.id.seek_user_name)
        TextView seekUserName;
        @BindView(R.id.seek_user_people)
        TextView seekUserPeople;
        @BindView(R.id.seek_user_attention)
        TextView seekUserAttention;
        private OnItemClickListener onItemClickListener;

        /**
         * The row's click handler is set before ButterKnife fills the annotated fields.
         */
        public ViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.onItemClickListener = onItemClickListener;
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);

        }

        @Override
        public void onClick(View v) {
            // A holder built before any listener was set holds null, and its clicks are dropped.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
