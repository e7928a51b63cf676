/*
 * Binds a list of PeopleConcernedItem rows to RecyclerView cells, each showing nickname,
 * signature, a round avatar, a grade badge and a gender icon. onCreateViewHolder inflates one item
 * layout and hands the current listener to a new ViewHolder. That holder reports taps on the whole
 * row back as the row view and its adapter position. onBindViewHolder casts to that ViewHolder and
 * delegates to bindItem, which loads both images through Picasso. On a successful bind it sets
 * each view's content or visibility, so a recycled row does not keep the previous user's avatar,
 * badge or icon. The list is held by reference, so callers that change it must call the notify
 * methods themselves.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.adapter;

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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PeopleConcernedAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference, not copied. The activity adds to this same list object and then notifies,
     * and getItemCount reads its size directly.
     */
    private ArrayList<PeopleConcernedItem> items;
    private final Context context;
    /**
     * Read only in newViewHolder. Each holder keeps the value it was given, so a listener set
     * after holders exist reaches only holders created later.
     */
    OnItemClickListener listener;


    public PeopleConcernedAdapter(ArrayList<PeopleConcernedItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces the backing list without any notify call. The caller must issue the matching
     * notification, as appendFans does with notifyItemRangeInserted.
     */
    public void setItems(ArrayList<PeopleConcernedItem> items) {
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because newViewHolder is the only factory here and returns this adapter's
        // ViewHolder whatever the viewType.
        bindItem((ViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * viewType is ignored, so every row uses the same layout. attachToRoot is false so
     * RecyclerView adds the view itself, while parent still supplies the layout params.
     */
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridview_concerned, parent, false), listener);
    }

    public void bindItem(ViewHolder holder, int position) {
        // Any exception during binding, including one from switching on a null grade id, is
        // printed and swallowed. The views this row had not yet reached keep what they showed
        // before.
        try {
            PeopleConcernedItem item = items.get(position);

            // A null entry is skipped entirely, so the recycled cell keeps whatever the previous
            // item bound into it.
            if (item != null) {

                holder.usernameView.setText(item.getNickname());
                holder.signatureView.setText(item.getSignature());

                Object tag = new Object();

                // A non-empty avatar URL is decoded as RGB_565 at a 50dp square with centerCrop.
                // It bypasses Picasso's memory cache for both reads and writes, and shows the
                // default avatar while loading and on error.
                if (item.getHeadimage() != null && !"".equals(item.getHeadimage())) {
                    Picasso.with(context).load(item.getHeadimage())
                            .config(Bitmap.Config.RGB_565)
                            .resize(ScreenUtils.dpToPx(context, 50.0F), ScreenUtils.dpToPx(context, 50.0F))
                            .centerCrop()
                            .tag(tag)
                            .transform(new ViewWidthTransformation(holder.avatarView))
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar)
                            .into(holder.avatarView);
                } else {
                    // Cancelling first stops a load started for this view's previous item from
                    // finishing later and overwriting the default avatar on this recycled row.
                    Picasso.with(context).cancelRequest(holder.avatarView);
                    holder.avatarView.setImageResource(R.mipmap.default_avatar);
                }

                System.gc();

                // Grade ids "1" to "17" each pick their own badge, while "18", "19" and any other
                // string fall to the same grades image. Every branch loads a bundled resource at
                // 40 by 20 dp with centerCrop.
                switch (item.getGradeid()) {
                    case "1":
                        Picasso.with(context).load(R.mipmap.gradeb)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "2":
                        Picasso.with(context).load(R.mipmap.gradec)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "3":
                        Picasso.with(context).load(R.mipmap.graded)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "4":
                        Picasso.with(context).load(R.mipmap.gradee)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "5":
                        Picasso.with(context).load(R.mipmap.gradef)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "6":
                        Picasso.with(context).load(R.mipmap.gradeg)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "7":
                        Picasso.with(context).load(R.mipmap.gradeh)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "8":
                        Picasso.with(context).load(R.mipmap.gradei)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "9":
                        Picasso.with(context).load(R.mipmap.gradej)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "10":
                        Picasso.with(context).load(R.mipmap.gradek)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "11":
                        Picasso.with(context).load(R.mipmap.gradel)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "12":
                        Picasso.with(context).load(R.mipmap.gradem)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "13":
                        Picasso.with(context).load(R.mipmap.graden)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "14":
                        Picasso.with(context).load(R.mipmap.gradeo)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "15":
                        Picasso.with(context).load(R.mipmap.gradep)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "16":
                        Picasso.with(context).load(R.mipmap.gradeq)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "17":
                        Picasso.with(context).load(R.mipmap.grader)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "18":
                        Picasso.with(context).load(R.mipmap.grades)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    case "19":
                        Picasso.with(context).load(R.mipmap.grades)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                    default:
                        Picasso.with(context).load(R.mipmap.grades)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 20.0F))
                                .centerCrop()
                                .into(holder.gradeView);
                        break;
                }


                // Visibility is set in every branch because a recycled row may still show an icon
                // from an earlier item. "1" and "2" show an icon; anything else, including null,
                // hides it.
                if (item.getGender() != null) {
                    switch (item.getGender()) {
                        case "1":
                            holder.genderView.setVisibility(View.VISIBLE);
                            holder.genderView.setImageResource(R.mipmap.man);
                            break;
                        case "2":
                            holder.genderView.setVisibility(View.VISIBLE);
                            holder.genderView.setImageResource(R.mipmap.women);
                            break;
                        case "3":
                            holder.genderView.setVisibility(View.GONE);
                            break;
                        default:
                            holder.genderView.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    holder.genderView.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the row's child views once at creation and serves as the click listener for the
     * whole row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private OnItemClickListener listener;
        ImageView gradeView;
        RoundViews avatarView;
        TextView usernameView;
        TextView signatureView;
        ImageView genderView;

        public ViewHolder(View view, OnItemClickListener listener) {
            super(view);
            this.listener = listener;

            usernameView = (TextView) view.findViewById(R.id.username);
            signatureView = (TextView) view.findViewById(R.id.signature);
            genderView = (ImageView) view.findViewById(R.id.gender);
            gradeView = (ImageView) view.findViewById(R.id.grade);
            avatarView = (RoundViews) view.findViewById(R.id.avatar);

            view.setOnClickListener(this);
        }


        /**
         * getAdapterPosition gives the row's current position in the adapter. RecyclerView returns
         * NO_POSITION (-1) while that position is unknown, so the receiver must cope with it.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }

    }

    /**
     * Receives the clicked row's view and its adapter position, which indexes the same list the
     * adapter binds.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
