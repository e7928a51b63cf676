/*
 * Lists fan profiles in a RecyclerView, with an optional header view placed at position 0. When a
 * header is set, every adapter position is one greater than the matching index in the fan list,
 * and getItemViewType, onBindViewHolder and getItemCount all apply that shift. Binding fills in
 * the nickname and signature, loads the avatar with Picasso, and maps string codes to a grade
 * badge and a gender icon. Rows other than the header pass taps to the listener that was set when
 * their holder was created.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.Bean.PeopleConcernedItem;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.ViewHolder> {
    /**
     * Filled by copying the constructor's list, so later changes to the caller's list are not seen
     * here.
     */
    private ArrayList<PeopleConcernedItem> fans = new ArrayList<>();
    private final Context context;
    private View headerView;
    /**
     * View types returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    public MyFansAdapter(List<PeopleConcernedItem> fans, Context context) {
        this.fans.addAll(fans);
        this.context = context;
    }
    /*
    * 设置头布局
    * */
    public void setHeaderView(View view) {
        headerView = view;
        // Adding the header moves every fan down by one position, so item 0 is reported as
        // inserted.
        notifyItemInserted(0);
    }
    OnItemClickListener listener;
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only while a header is set; otherwise every position is a
        // normal row.
        return headerView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder gets a null listener and is never given a click handler. Its
            // findViewById lookups come back empty unless the header layout uses the same ids.
            return new ViewHolder(headerView, null);
        }
        // Inflated with no root, so the row is not attached here and the RecyclerView assigns its
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridview_concerned,null),listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header is shown as it was supplied, so nothing is bound to it.
            return;
        }
        // With a header, adapter position 3 maps to fans index 2; without one, position 3 maps to
        // index 3.
        PeopleConcernedItem item = fans.get(headerView == null ? position : position - 1);
        holder.username.setText(item.getNickname()); //昵称
        holder.signature.setText(item.getSignature());
        // A new tag object on each bind, shared only by this request.
        Object tag = new Object();
        // A null or empty URL skips the load. Any pending load is cancelled and the default
        // avatar is shown instead.
        if (item.getHeadimage() != null && !"".equals(item.getHeadimage())) {
            // RGB_565 uses two bytes per pixel, and NO_CACHE with NO_STORE both skips reading from
            // and skips writing to Picasso's memory cache for this avatar.
            Picasso.with(context).load(item.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .tag(tag)
                    .transform(new ViewWidthTransformation(holder.avatar))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.wodetouxiang).error(R.mipmap.wodetouxiang )
                    .into(holder.avatar);
        } else {
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.mipmap.wodetouxiang);
        }
        System.gc();
        // Switching on a String throws NullPointerException if the grade id is null. Ids "1"
        // through "17" each select one badge, for example "3" selects graded. Any other value
        // leaves the badge as it was.
        switch (item.getGradeid()) {
            case "1":
                holder.grade.setImageResource(R.mipmap.gradeb);
                break;
            case "2":
                holder.grade.setImageResource(R.mipmap.gradec);
                break;
            case "3":
                holder.grade.setImageResource(R.mipmap.graded);
                break;
            case "4":
                holder.grade.setImageResource(R.mipmap.gradee);
                break;
            case "5":
                holder.grade.setImageResource(R.mipmap.gradef);
                break;
            case "6":
                holder.grade.setImageResource(R.mipmap.gradeg);
                break;
            case "7":
                holder.grade.setImageResource(R.mipmap.gradeh);
                break;
            case "8":
                holder.grade.setImageResource(R.mipmap.gradei);
                break;
            case "9":
                holder.grade.setImageResource(R.mipmap.gradej);
                break;
            case "10":
                holder.grade.setImageResource(R.mipmap.gradek);
                break;
            case "11":
                holder.grade.setImageResource(R.mipmap.gradel);
                break;
            case "12":
                holder.grade.setImageResource(R.mipmap.gradem);
                break;
            case "13":
                holder.grade.setImageResource(R.mipmap.graden);
                break;
            case "14":
                holder.grade.setImageResource(R.mipmap.gradeo);
                break;
            case "15":
                holder.grade.setImageResource(R.mipmap.gradep);
                break;
            case "16":
                holder.grade.setImageResource(R.mipmap.gradeq);
                break;
            case "17":
                holder.grade.setImageResource(R.mipmap.grader);
                break;
            default:
                break;
        }
        // Only "1" and "2" show the icon. Every other code, including "3", hides it with GONE, so
        // it takes up no space. A null code throws NullPointerException.
        switch (item.getGender()){
            case "1":
                holder.gender.setVisibility(View.VISIBLE);//男
                holder.gender.setImageResource(R.mipmap.man);
                break;
            case "2":
                holder.gender.setVisibility(View.VISIBLE);//女
                holder.gender.setImageResource(R.mipmap.women);
                break;
            case "3":
                holder.gender.setVisibility(View.GONE);
                break;
            default:
                holder.gender.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: 5 fans with a header gives 6 rows.
        return headerView == null ? fans.size() : fans.size() + 1;
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        private OnItemClickListener listener;
        TextView username;
        TextView signature;
        ImageView gender,grade;
        RoundViews avatar;
        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            username = (TextView) itemView.findViewById(R.id.username);
            signature = (TextView) itemView.findViewById(R.id.signature);
            gender = (ImageView) itemView.findViewById(R.id.gender);
            grade = (ImageView) itemView.findViewById(R.id.grade);
            avatar = (RoundViews) itemView.findViewById(R.id.avatar);
            // Comparing by reference leaves the header view without a click handler, while every
            // inflated row gets one.
            if (itemView != headerView) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position passed on includes the header, so callers must subtract one when a
                // header is set to index the fan list.
                listener.onItemClick(view, getAdapterPosition());
            }
        }

    }
}
