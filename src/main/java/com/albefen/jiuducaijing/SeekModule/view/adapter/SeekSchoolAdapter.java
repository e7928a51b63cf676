/*
 * Fills a RecyclerView with course search results, one row per CourseBean in the list. Each row is
 * inflated from a single layout, and its views are found through ButterKnife when the holder is
 * built. onBindViewHolder then picks, from a four-value type code, which icons, texts and markers
 * the row shows, and loads a cover image with Picasso. Row clicks travel from the holder to the
 * OnItemClickListener together with the adapter position. The listener is captured when a holder
 * is created, so it has to be set before the RecyclerView builds its first holders.
 */
package com.albefen.jiuducaijing.SeekModule.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.bean.CourseListBean.ResultBean.CourseBean;
import com.albefen.jiuducaijing.HomePageModule.view.ChoiceFragment;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeekSchoolAdapter extends RecyclerView.Adapter<SeekSchoolAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with whatever it is given. A null list makes
     * getItemCount throw.
     */
    private ArrayList<CourseBean> courseList = new ArrayList<>();

    private final Context context;

    /**
     * Read only in onCreateViewHolder, so a listener set after holders exist does not reach those
     * holders.
     */
    OnItemClickListener onItemClickListener;

    public SeekSchoolAdapter(ArrayList<CourseBean> courseList, Context context) {
        this.courseList = courseList;
        this.context = context;
    }

    /**
     * Only the reference is swapped. The RecyclerView redraws only after the caller notifies the
     * adapter of the change.
     */
    public void setCourseList(ArrayList<CourseBean> courseList) {
        this.courseList = courseList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the parent only supplies layout parameters here; the
        // RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seek_school, parent, false), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception here, such as a null getter result or a too-short string, is caught and
        // printed. The row then keeps whatever was set before the failure, which can include
        // values left from the row this holder showed last.
        try {
            CourseBean item = courseList.get(position);
            holder.tvNickName.setText("主讲：" + item.getNickName());
            holder.tvTitle.setText(item.getTitle());

            // Type codes are compared with the literal on the left, so a null type does not throw.
            // A value outside "0" to "3" skips every branch, and the type-specific views keep
            // their previous content.
            if ("0".equals(item.getCourseType())) {
                holder.ivTimePrice.setImageResource(R.mipmap.price);
                holder.tvPriceTime.setText(item.getPrice() + "钻");
                holder.tvBuyNumberPlayNum.setText(item.getBuyNumber() + "人");
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("直播中");
                holder.pointLive.setVisibility(View.VISIBLE);
                holder.ivPlayTimes.setImageResource(R.mipmap.buy);
                holder.pointLive.setBackgroundResource(R.drawable.simple_red_dot);
                // Only an isBuy of "1" shows the bought marker. Any other value, including null,
                // hides it.
                if ("1".equals(item.getIsBuy())) {
                    holder.tvIsBuyed.setVisibility(View.VISIBLE);
                } else {
                    holder.tvIsBuyed.setVisibility(View.GONE);
                }
                holder.tvCourseEnd.setVisibility(View.GONE);

            } else if ("1".equals(item.getCourseType())) {
                holder.ivTimePrice.setImageResource(R.mipmap.price);
                holder.tvPriceTime.setText(item.getPrice() + "钻");
                holder.tvBuyNumberPlayNum.setText(item.getBuyNumber() + "人");
                holder.ivPlayTimes.setImageResource(R.mipmap.buy);
                holder.pointLive.setVisibility(View.VISIBLE);
                holder.pointLive.setBackgroundResource(R.drawable.simple_gray_dot);
                holder.status.setVisibility(View.VISIBLE);
                // For a start time longer than 10 characters, the characters at indexes 5 through
                // 9 are shown. A value of length 10 or less gets a fixed label instead. A null
                // start time throws here and ends in the catch below.
                if (item.getStartTime().length() > 10) {
                    holder.status.setText(item.getStartTime().substring(5, 10));
                } else {
                    holder.status.setText("待播出");
                }

                if ("1".equals(item.getIsBuy())) {
                    holder.tvIsBuyed.setVisibility(View.VISIBLE);
                } else {
                    holder.tvIsBuyed.setVisibility(View.GONE);
                }
                holder.tvCourseEnd.setVisibility(View.GONE);

                LogUtils.logDebug("设置文本1", item.getBuyNumber() + item.getPrice() + item.getStartTime());
            } else if ("2".equals(item.getCourseType())) {//视频课程
                holder.ivTimePrice.setImageResource(R.mipmap.time);
                holder.tvBuyNumberPlayNum.setText(item.getClickCount());
                // There is no length check here: an upload time shorter than 10 characters throws,
                // and the cover image below is then never requested.
                holder.tvPriceTime.setText(item.getUploadTime().substring(0, 10));
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("视频");
                holder.pointLive.setBackgroundResource(R.drawable.simple_red_dot);
                holder.ivPlayTimes.setImageResource(R.mipmap.see);

                holder.tvCourseEnd.setVisibility(View.GONE);
                holder.tvIsBuyed.setVisibility(View.GONE);

            } else if ("3".equals(item.getCourseType())) {//结束课程
                holder.ivTimePrice.setImageResource(R.mipmap.price);
                holder.tvBuyNumberPlayNum.setText(item.getBuyNumber() + "人");
                holder.tvPriceTime.setText(item.getPrice() + "钻");
                // Code "3" hides the dot and the status text and shows the end marker instead.
                holder.tvCourseEnd.setVisibility(View.VISIBLE);
                holder.pointLive.setVisibility(View.GONE);
                holder.ivPlayTimes.setImageResource(R.mipmap.buy);
                holder.status.setVisibility(View.GONE);
                if ("1".equals(item.getIsBuy())) {
                    holder.tvIsBuyed.setVisibility(View.VISIBLE);
                } else {
                    holder.tvIsBuyed.setVisibility(View.GONE);
                }
            }

            // Only a non-null, non-empty cover URL is loaded. Otherwise the image view is left
            // untouched.
            if (item.getCoverPic() != null && !"".equals(item.getCoverPic())) {
                if (item.getCoverPic() != null) {
                    // RGB_565 uses two bytes per pixel, and the bitmap is scaled to fit inside a
                    // 180 by 150 dp box. NO_CACHE and NO_STORE skip reading and writing Picasso's
                    // memory cache. The tag groups this request with others so they can be paused
                    // or cancelled together.
                    Picasso.with(context).load(item.getCoverPic())
                            .config(Bitmap.Config.RGB_565)
                            .tag(ChoiceFragment.placeholder)
                            .resize(ScreenUtils.dpToPx(context, 180.0F), ScreenUtils.dpToPx(context, 150.0F))
                            .centerInside()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into(holder.ivCoverPic);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    /**
     * A non-static inner class that keeps the listener it was created with, independent of later
     * changes to the adapter's field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener onItemClickListener;

        @BindView(R.id.iv_coverPic)
        ImageView ivCoverPic;
        @BindView(R.id.point_live)
        TextView pointLive;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.iv_time_price)
        ImageView ivTimePrice;
        @BindView(R.id.tv_price_time)
        TextView tvPriceTime;
        @BindView(R.id.iv_play_times)
        ImageView ivPlayTimes;
        @BindView(R.id.tv_course_end)
        TextView tvCourseEnd;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_isBuyed)
        TextView tvIsBuyed;
        @BindView(R.id.tv_nickName)
        TextView tvNickName;
        @BindView(R.id.tv_buyNumber_playNum)
        TextView tvBuyNumberPlayNum;


        /**
         * The click handler is set on the whole row. ButterKnife.bind then fills the annotated
         * fields through the matching ViewBinding class.
         */
        public ViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.onItemClickListener = onItemClickListener;
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1) while an update is pending or after
            // the item is removed. The listener receives that value as is.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
