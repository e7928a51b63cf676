/*
 * Fills a RecyclerView grid from a list of PeopleConcernedItem. Each cell shows nickname and
 * signature text, a round avatar loaded by Picasso from the item's image address, a grade badge
 * picked from the item's grade id and a gender icon picked from its gender code.
 * onCreateViewHolder inflates a cell and passes the adapter's current click listener into the new
 * ViewHolder, which reports taps on the whole cell with its adapter position. onBindViewHolder
 * rewrites every view of a recycled holder, because a holder keeps the images and visibility of
 * the item it last showed. The adapter and its caller share one list object, which both
 * getItemCount and onBindViewHolder read.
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
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PeopleConcernedAdapter extends RecyclerView.Adapter<PeopleConcernedAdapter.ViewHolder> {

    /**
     * Shared with the caller by reference, not copied, so edits the caller makes show up on the
     * next bind; a null list makes getItemCount throw NullPointerException.
     */
    private ArrayList<PeopleConcernedItem> items;
    /**
     * Used to inflate cells, to reach Picasso and to convert dp sizes to pixels.
     */
    private final Context context;


    public PeopleConcernedAdapter(ArrayList<PeopleConcernedItem> items, Context context) {
        this.items = items;
        this.context = context;
    }


    /**
     * Only swaps the reference and tells the RecyclerView nothing, so the caller must call a
     * notify method afterwards for rows to be rebound from the new list.
     */
    public void setItems(ArrayList<PeopleConcernedItem> items) {
        this.items = items;
    }

    /**
     * Read once per holder in onCreateViewHolder, so holders created before setOnItemClickListener
     * keep a null listener and their cells ignore taps.
     */
    PeopleConcernedClickListener listener;

    /**
     * 设置Item点击监听
     *
     * @param listener 监听事件
     */
    public void setOnItemClickListener(
            PeopleConcernedClickListener
                    listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.logDebug("PeopleConcernedActivity", "执行了");

        // attachToRoot is false because the RecyclerView adds the cell itself; parent is still
        // passed so the layout's params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridview_concerned, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // position lies in 0 to getItemCount() - 1 as long as the list was not changed without
        // notifying the adapter.
        PeopleConcernedItem item = items.get(position);
        LogUtils.logDebug("PeopleConcernedActivity", item.getUsertype());

        holder.nicknameText.setText(item.getNickname());
        holder.signatureText.setText(item.getSignature());

        // A new object on each bind, so no other Picasso request shares this tag; Picasso uses
        // tags to pause or cancel a group of requests together.
        Object tag = new Object();
        // A null or empty address makes no request. Any pending load for this view is cancelled
        // and the default avatar is shown instead.
        if (item.getHeadimage() != null && !"".equals(item.getHeadimage())) {
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. The image is resized to
            // 50dp by 50dp in pixels and centre-cropped to fill that square. NO_CACHE and NO_STORE
            // skip the memory cache on both read and write, so each bind decodes the image again.
            // The default avatar shows while loading and on failure.
            Picasso.with(context)
                    .load(item.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.dpToPx(context, 50.0F), ScreenUtils.dpToPx(context, 50.0F))
                    .centerCrop()
                    .tag(tag)
                    .transform(new ViewWidthTransformation(holder.avatarView))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .into(holder.avatarView);
        } else {
            // Without the cancel, a load started for the item this recycled holder showed before
            // could finish later and replace the default avatar.
            Picasso.with(context).cancelRequest(holder.avatarView);
            holder.avatarView.setImageResource(R.mipmap.default_avatar);
        }

        // A hint to the runtime, made on every bind, which the runtime may ignore.
        System.gc();


        // gradeid must not be null, since a switch on a null String throws NullPointerException.
        // Ids match only as exact strings, so "01" or " 1" fall to default. The ids "1" to "17"
        // pick gradeb to grader in order, each drawn 40dp wide by 20dp high and centre-cropped.
        switch (item.getGradeid()) {
            case "1":
                Picasso.with(context).load(R.mipmap.gradeb)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop()
                        .into(holder.gradeIcon);
                break;
            case "2":
                Picasso.with(context).load(R.mipmap.gradec)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "3":
                Picasso.with(context).load(R.mipmap.graded)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "4":
                Picasso.with(context).load(R.mipmap.gradee)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "5":
                Picasso.with(context).load(R.mipmap.gradef)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "6":
                Picasso.with(context).load(R.mipmap.gradeg)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "7":
                Picasso.with(context).load(R.mipmap.gradeh)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "8":
                Picasso.with(context).load(R.mipmap.gradei)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "9":
                Picasso.with(context).load(R.mipmap.gradej)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "10":
                Picasso.with(context).load(R.mipmap.gradek)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;

            case "11":
                Picasso.with(context).load(R.mipmap.gradel)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "12":
                Picasso.with(context).load(R.mipmap.gradem)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;

            case "13":
                Picasso.with(context).load(R.mipmap.graden)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "14":
                Picasso.with(context).load(R.mipmap.gradeo)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;

            case "15":
                Picasso.with(context).load(R.mipmap.gradep)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
            case "16":
                Picasso.with(context).load(R.mipmap.gradeq)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;


            case "17":
                Picasso.with(context).load(R.mipmap.grader)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;

            // Any other id, such as "0" or "18", shows the same badge as "17".
            default:
                Picasso.with(context).load(R.mipmap.grader)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                        .centerCrop().into(holder.gradeIcon);
                break;
        }

        // The null check is needed because switching on a null String throws. "1" shows the man
        // icon and "2" the women icon. "3", any other code and null hide the icon with GONE, so it
        // takes no space in the cell.
        if (item.getGender() != null) {
            switch (item.getGender()) {
                case "1":
                    // Visibility is set again because this holder may have hidden the icon for an
                    // earlier item.
                    holder.genderIcon.setVisibility(View.VISIBLE);
                    holder.genderIcon.setImageResource(R.mipmap.man);
                    break;
                case "2":
                    holder.genderIcon.setVisibility(View.VISIBLE);
                    holder.genderIcon.setImageResource(R.mipmap.women);
                    break;
                case "3":
                    holder.genderIcon.setVisibility(View.GONE);
                    break;
                default:
                    holder.genderIcon.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.genderIcon.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // Follows the current size of the shared list.
        return items.size();
    }

    /**
     * Looks up the five child views once when the cell is created, so binding does not search the
     * view tree, and handles taps on the cell itself.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener

    {
        private PeopleConcernedClickListener clickListener;

        RoundViews avatarView;
        ImageView genderIcon;
        ImageView gradeIcon;
        TextView nicknameText;
        TextView signatureText;

        public ViewHolder(View itemView, PeopleConcernedClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            nicknameText = (TextView) itemView.findViewById(R.id.username);
            signatureText = (TextView) itemView.findViewById(R.id.signature);
            genderIcon = (ImageView) itemView.findViewById(R.id.gender);
            gradeIcon = (ImageView) itemView.findViewById(R.id.grade);
            avatarView = (RoundViews) itemView.findViewById(R.id.avatar);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is being
            // removed or an update is pending, and that value reaches the listener unchanged.
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Callback for taps on a cell, given the tapped cell view and its adapter position.
     */
    public interface PeopleConcernedClickListener {

        void onItemClick(View v, int position);
    }
}
