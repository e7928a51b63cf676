/*
 * Shows a list of Course items in a RecyclerView. onCreateViewHolder inflates item_course into a
 * ViewHolder that binds its views and listens for taps, and onBindViewHolder fills those views
 * from the course at that position. Taps go through the holder to the OnItemClickListener the
 * adapter held when that holder was created. The course list is read by reference, so getItemCount
 * and bindItem use whatever list was last passed in.
 */
package com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.view.adapter;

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

import com.albefen.jiuducaijing.Bean.Course;
import com.albefen.jiuducaijing.R;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * VIP学堂适配器;
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    private ArrayList<Course> courses = new ArrayList<Course>();
    private final Context context;
    /**
     * Copied into each holder as it is created; holders made before setOnItemClickListener keep
     * the earlier value, which may be null.
     */
    OnItemClickListener listener;

    public CourseAdapter(ArrayList<Course> courses, Context context) {
        this.courses = courses;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Replaces the list reference only; nothing here notifies the RecyclerView of the change.
     */
    public void setCourses(ArrayList<Course> courses) {
        this.courses = courses;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course, parent, false),listener);
    }

    public void bindItem(ViewHolder holder, int position) {
        Course course = courses.get(position);
        // A null or empty cover URL starts no load, so the holder's ImageView keeps whatever it
        // showed before.
        if(course.getCoverPic() != null && !"".equals(course.getCoverPic())){
            // Decodes as RGB_565, resizes to 170 by 127 pixels and shows default_avatar on
            // failure.
            Picasso.with(context)
                    .load(course.getCoverPic())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.default_avatar)
                    .resize(170,127)
                    .into(holder.roomImage);
        }
        holder.courseTitle.setText(course.getCourseName());
        holder.coursePurchased.setText("已购："+ course.getBuyNumber());
        holder.courseReservation.setText(course.getAppointmentNum());
        holder.coursePurchase.setText(course.getRestrictnum());
        holder.courseCollection.setText(course.getCollectNum());
        holder.courseTime.setText("时间："+ course.getCourseTime());
        // Wraps the price in a currency sign and unit; for example, a price of 99 shows as ￥99元.
        holder.coursePrice.setText("￥"+ course.getPrice()+"元");
    }


    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private OnItemClickListener listener;

        @BindView(R.id.room_image)
        ImageView roomImage;
        @BindView(R.id.course_title)
        TextView courseTitle;
        @BindView(R.id.course_purchased)
        TextView coursePurchased;
        @BindView(R.id.course_reservation)
        TextView courseReservation;
        @BindView(R.id.course_purchase)
        TextView coursePurchase;
        @BindView(R.id.course_collection)
        TextView courseCollection;
        @BindView(R.id.course_time)
        TextView courseTime;
        @BindView(R.id.course_price)
        TextView coursePrice;

        public ViewHolder(View itemView,OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            // AutoUtils adjusts the sizes of the inflated item's views.
            AutoUtils.autoSize(itemView);
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was removed
                // before layout caught up, and that value reaches the listener unchanged.
                listener.onItemClick(v , getAdapterPosition());
            }
        }
    }
}
