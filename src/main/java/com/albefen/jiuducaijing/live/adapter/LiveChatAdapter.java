/*
 * Chat message adapter with two row kinds chosen by getItemViewType, which parses each ChatBean's
 * type string. ChatBean.OTHER rows use ViewHolder with live_chat_draggridview, and ChatBean.SELF
 * rows use ViewHolderUser with live_chat_draggidview_user1. Binding sets the timestamp, the
 * content and an avatar loaded by Picasso. The timestamp comes from the "yyyy-MM-dd HH:mm:ss"
 * createtime: today shows hour and minute, yesterday adds the 昨天 prefix, other days this year add
 * month and day, and anything else is shown as given. chatList is read on every call, so changes
 * reach the screen only after the caller notifies the adapter.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ChatBean;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and as the Picasso context.
     */
    Context context;
    List<ChatBean> chatList;
    /**
     * Handed to each holder when it is created, and holders keep their own copy. A listener set
     * later reaches only holders made after that.
     */
    OnItemClickListener itemClickListener;

    public LiveChatAdapter(Context context,List<ChatBean> chatList) {
        this.context=context;
        this.chatList=chatList;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; the caller must call a
     * notify method for rows to refresh.
     */
    public void setChatList(List<ChatBean> chatList) {
        this.chatList = chatList;
    }



    @Override
    public int getItemViewType(int position) {
        // The parsed int selects the branch in both onCreateViewHolder and onBindViewHolder.
        // Integer.parseInt throws NumberFormatException for a null or non-numeric type.
        return Integer.parseInt(chatList.get(position).getType());
    }



    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.user_icon_img)
        CircleImageView anchorImage;
        @BindView(R.id.user_content)
        TextView anchorContent;
        @BindView(R.id.live_chat_anchor)
        LinearLayout liveChatAnchor;
        @BindView(R.id.service_card_img)
        ImageView serviceCardImg;
        @BindView(R.id.see_servic_ll)
        LinearLayout llsee_servic;
        private OnItemClickListener itemClickListener;
        public ViewHolder(View view,OnItemClickListener itemClickListener) {
            super(view);
            this.itemClickListener=itemClickListener;
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener !=null){
                // Reports the tapped item view and this holder's position; with no listener set,
                // the tap is ignored.
                itemClickListener.onItemClick(v,getPosition());
            }
        }
    }
    public  class ViewHolderUser extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.user_icon_img)
        CircleImageView userImage;
        @BindView(R.id.user_content1)
        TextView userContent;
        @BindView(R.id.live_chat_user)
        LinearLayout liveChatUser;
        private OnItemClickListener itemClickListener;
        public ViewHolderUser(View view,OnItemClickListener itemClickListener) {
            super(view);
            this.itemClickListener=itemClickListener;
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener !=null){
                itemClickListener.onItemClick(v,getPosition());
            }
        }
    }
    //设置回调接口
    public interface OnItemClickListener {
        void onItemClick(View view,int postion);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // viewType is the value getItemViewType returned for some position, so it equals that
        // item's parsed type.
        switch (viewType){
            case ChatBean.OTHER :
                LogUtils.logInfo("KSYTextureView","运行");
                view = LayoutInflater.from(context).inflate(R.layout.live_chat_draggridview, viewGroup,false);
                viewHolder = new ViewHolder(view,itemClickListener);
                break;
            case ChatBean.SELF :
                LogUtils.logInfo("KSYTextureView","运行");
                view = LayoutInflater.from(context).inflate(R.layout.live_chat_draggidview_user1, viewGroup,false);
                viewHolder = new ViewHolderUser(view,itemClickListener);
                break;
        }
        return viewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatBean chatBean = chatList.get(position);
        // Calls getItemViewType again to pick the branch; the casts below hold because
        // onCreateViewHolder built the holder for the same type.
        switch (getItemViewType(position)){
            case ChatBean.OTHER :
                LogUtils.logInfo("KSYTextureView","运行");
                ViewHolder viewHolder= (ViewHolder) holder;
                // Hidden on every bind, so these rows never show the service card, even in a
                // recycled view.
                viewHolder.serviceCardImg.setVisibility(View.GONE);
                viewHolder.llsee_servic.setVisibility(View.GONE);
                // Both branches show the timestamp the same way; the else branch only adds a log
                // of this message's and the previous message's epoch seconds.
                if (position == 0){
                    viewHolder.timestamp.setVisibility(View.VISIBLE);
                    // The checks run in order, so a time from today never reaches the yesterday or
                    // this-year branches. For a createtime of today at 09:05:30, toEpochSeconds
                    // gives its seconds, and formatHourMinute turns them back into "09:05" in the
                    // same default time zone.
                    if (isToday(chatBean.getCreatetime())) {
                        viewHolder.timestamp.setText(formatHourMinute(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))) );
                    }else if (isYesterday(chatBean.getCreatetime())){
                        viewHolder.timestamp.setText("昨天 "+formatHourMinute(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                    }else if(isThisYear(chatBean.getCreatetime())){
                        viewHolder.timestamp.setText(formatMonthDayTime(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                    }else {
                        // Also reached for a null or blank createtime, because all three checks
                        // return false for those.
                        viewHolder.timestamp.setText(chatBean.getCreatetime());
                    }
                } else {
                    LogUtils.logInfo("TAG_onOpens",toEpochSeconds(chatBean.getCreatetime())+"[]"+toEpochSeconds(chatList.get(position-1).getCreatetime()));
                        viewHolder.timestamp.setVisibility(View.VISIBLE);
                        if (isToday(chatBean.getCreatetime())) {
                            viewHolder.timestamp.setText(formatHourMinute(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                        } else if (isYesterday(chatBean.getCreatetime())) {
                            viewHolder.timestamp.setText("昨天 " + formatHourMinute(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                        } else if (isThisYear(chatBean.getCreatetime())) {
                            viewHolder.timestamp.setText(formatMonthDayTime(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                        } else {
                            viewHolder.timestamp.setText(chatBean.getCreatetime());
                        }
                }
                viewHolder.anchorContent.setText(chatBean.getContent());
                // A blank or single-space URL skips loading and shows the default avatar instead.
                if (TextUtils.isEmpty(chatBean.getImage())||" ".equals(chatBean.getImage())){
                    // Cancelling first stops a load started for an earlier item on this recycled
                    // view from later replacing the default avatar.
                    Picasso.with(context).cancelRequest(viewHolder.anchorImage);
                    viewHolder.anchorImage.setImageResource(R.mipmap.morentx);
                }else {
                    LogUtils.logInfo("Personal_activit",chatBean.getImage());
                    // Loads the avatar scaled to 40 dp square and center-cropped, and falls back
                    // to the default avatar if loading fails.
                    Picasso.with(context)
                            .load(chatBean.getImage())
                            .error(R.mipmap.morentx)
                            .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 40.0F))
                            .centerCrop()
                            .into(viewHolder.anchorImage);
                }
                break;
            case ChatBean.SELF :
                LogUtils.logInfo("KSYTextureView","运行");
                // Self rows have no service views, so only the timestamp, content and avatar are
                // set.
                ViewHolderUser viewHolder1= (ViewHolderUser) holder;
                if (position == 0){
                    viewHolder1.timestamp.setVisibility(View.VISIBLE);
                    if (isToday(chatBean.getCreatetime())) {
                        viewHolder1.timestamp.setText(formatHourMinute(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                    }else if (isYesterday(chatBean.getCreatetime())){
                        viewHolder1.timestamp.setText("昨天 "+formatHourMinute(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                    }else if(isThisYear(chatBean.getCreatetime())){
                        viewHolder1.timestamp.setText(formatMonthDayTime(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                    }else {
                        viewHolder1.timestamp.setText(chatBean.getCreatetime());
                    }
                } else {
                    LogUtils.logInfo("TAG_onOpens",toEpochSeconds(chatBean.getCreatetime())+"[]"+toEpochSeconds(chatList.get(position-1).getCreatetime()));
                        viewHolder1.timestamp.setVisibility(View.VISIBLE);
                        if (isToday(chatBean.getCreatetime())) {
                            viewHolder1.timestamp.setText(formatHourMinute(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                        } else if (isYesterday(chatBean.getCreatetime())) {
                            viewHolder1.timestamp.setText("昨天 " + formatHourMinute(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                        } else if (isThisYear(chatBean.getCreatetime())) {
                            viewHolder1.timestamp.setText(formatMonthDayTime(String.valueOf(toEpochSeconds(chatBean.getCreatetime()))));
                        } else {
                            viewHolder1.timestamp.setText(chatBean.getCreatetime());
                        }
                }
                viewHolder1.userContent.setText(chatBean.getContent());
                // Same blank or single-space check as the other row kind, with the same
                // cancel-then-default step.
                if (TextUtils.isEmpty(chatBean.getImage())||" ".equals(chatBean.getImage())){
                    Picasso.with(context).cancelRequest(viewHolder1.userImage);
                    viewHolder1.userImage.setImageResource(R.mipmap.morentx);
                }else {
                    LogUtils.logInfo("Personal_activit",chatBean.getImage());
                    Picasso.with(context)
                            .load(chatBean.getImage())
                            .error(R.mipmap.morentx)
                            .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 40.0F))
                            .centerCrop()
                            .into(viewHolder1.userImage);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reads whatever list is current at call time, so setChatList changes the count from the
        // next layout pass.
        return chatList.size();
    }

    /**
     * Returns 0 for null, blank or unparseable text. Parsing uses the default time zone, and the
     * division drops milliseconds, which this pattern never carries.
     */
    public long toEpochSeconds(String ymdhms) {
        if(ymdhms==null||ymdhms.trim().equals("")){
            return 0;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date =formatter.parse(ymdhms);
            return date.getTime()/1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Takes epoch seconds as text and multiplies by 1000 for Date. Null returns a single space.
     * Non-numeric text leaves the Date at the current time, so the current hour and minute are
     * shown. For "0" it shows the epoch start in local time.
     */
    public String formatHourMinute(String timestamp){
        if(timestamp==null) return " ";
        Date date = new Date();
        try {
            date.setTime(Long.parseLong(timestamp) * 1000);
        }catch (NumberFormatException ignored){}
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }
    /**
     * Follows the same input rules as formatHourMinute, but puts month and day before the time.
     */
    public String formatMonthDayTime(String timestamp){
        if(timestamp==null) return " ";
        Date date = new Date();
        try {
            date.setTime(Long.parseLong(timestamp) * 1000);
        }catch (NumberFormatException ignored) {
        }
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }
    // 判断是否今天
    public boolean isToday(String ymdhms){
        // Compares the year and DAY_OF_YEAR of the parsed time with those of now, both in the
        // default time zone. Any time on the current calendar day counts, not only the last 24
        // hours.
        Calendar todaycalendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        todaycalendar.setTime(date);

        // Null or blank input returns false before any parsing.
        if (ymdhms==null||ymdhms.trim().equals("")){
            return false;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar1=Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = formatter.parse(ymdhms);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar1.setTime(date1);

        // 如果 年月日 相同
        return calendar1.get(Calendar.YEAR) == todaycalendar.get(Calendar.YEAR)
                && (calendar1.get(Calendar.DAY_OF_YEAR) - todaycalendar.get(Calendar.DAY_OF_YEAR)) == 0;
    }
    // 判断是否昨天
    public static boolean isYesterday(String ymdhms){
        // Needs the same year and a day of year exactly one less than today. On the first day of a
        // year, a message from the last day of the previous year fails the year check and is not
        // counted as yesterday.
        Calendar todaycalendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        todaycalendar.setTime(date);
        if (ymdhms==null||ymdhms.trim().equals("")){
            return false;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar1 = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = formatter.parse(ymdhms);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar1.setTime(date1);

        // 同一年且为今天的前一天
        return calendar1.get(Calendar.YEAR) == todaycalendar.get(Calendar.YEAR)
                && (calendar1.get(Calendar.DAY_OF_YEAR) - todaycalendar.get(Calendar.DAY_OF_YEAR)) == -1;
    }
    // 判断是否今年
    public static boolean isThisYear(String ymdhms){
        // Compares only the year field, so any parsed time in the current calendar year counts,
        // including later days of it.
        Calendar todaycalendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        todaycalendar.setTime(date);

        if (ymdhms==null||ymdhms.trim().equals("")){
            return false;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar1 = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = formatter.parse(ymdhms);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar1.setTime(date1);

        // 如果  年相同
        return calendar1.get(Calendar.YEAR) == todaycalendar.get(Calendar.YEAR);
    }
}
