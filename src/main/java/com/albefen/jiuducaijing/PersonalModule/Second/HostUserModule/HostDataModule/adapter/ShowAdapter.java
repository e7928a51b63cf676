/*
 * Adapter for a plain list of Show entries, where each item_show row shows the date-time,
 * programme time and programme name. Clicks report the raw adapter position to the listener each
 * holder captured when it was created. A static helper turns a Unix-seconds timestamp string into
 * a relative-time label.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albefen.jiuducaijing.Bean.Show;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;

import java.util.ArrayList;

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ViewHolder> {
    OnItemClickListener  listener;
     Context context;
    private ArrayList<Show> shows;

    public ShowAdapter(ArrayList<Show> shows,Context context) {
        this.shows = shows;
        this.context=context;
        LogUtils.logDebug("msgs","abc");
    }
    /**
     * Replaces the list without notifying, so callers must notify the adapter themselves.
     */
    public void setData(ArrayList<Show> shows){
        this.shows=shows;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ShowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied into each holder here, so setOnItemClickListener must run before
        // rows are created for them to report clicks.
        return new ShowAdapter.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_show, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ShowAdapter.ViewHolder holder, final int position) {
        try {
            Show show=shows.get(position);
            if (show!=null){

                holder.dateTimeView.setText(show.getPrdatetime());
                holder.progTimeView.setText(show.getProgtime());
                holder.progNameView.setText(show.getProgname());
            }
        } catch (Exception e) {
            // Exceptions while binding, such as an index outside the list, are printed and the row
            // is left as it was.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return shows.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener clickListener;
        TextView progTimeView;
        TextView dateTimeView;
        TextView progNameView;

        public ViewHolder(View view, OnItemClickListener  clickListener) {
            super(view);
            this.clickListener = clickListener;
            this.progTimeView=(TextView) view.findViewById(R.id.show_progtime);
            this.dateTimeView=(TextView) view.findViewById(R.id.show_prdatetime);
            this.progNameView=(TextView) view.findViewById(R.id.show_progname);
            view.setOnClickListener(this);
            
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
    /**
     * Parses time as Unix seconds and returns the elapsed time as a number with a day, hour,
     * minute or second suffix followed by 前. It returns 刚刚 for under two seconds or any future
     * time, and a non-numeric or null string makes Long.parseLong throw.
     */
    public static String formatRelativeTime(String time) {
        StringBuffer stringBuffer = new StringBuffer();
        long dateTime = 0;

        dateTime = Long.parseLong(time);
        dateTime = dateTime * 1000;
        long diffTime = System.currentTimeMillis() - dateTime;

        // Integer division already truncates seconds, so ceil changes nothing there; the other
        // three units end with a float division and round up. For 90 seconds, seconds is 90,
        // minutes is ceil(1.5) = 2, and hours and days are 1, so the minute branch yields 2分钟前.
        long diffSeconds = (long) Math.ceil(diffTime / 1000);
        long diffMinutes = (long) Math.ceil(diffTime / 60 / 1000.0F);
        long diffHours = (long) Math.ceil(diffTime / 60 / 60 / 1000.0F);
        long diffDays = (long) Math.ceil(diffTime / 24 / 60 / 60 / 1000.0F);

        // A unit is used only once its rounded-up value exceeds 1, so a value of exactly 1 falls
        // through to the next smaller unit.
        if (diffDays - 1 > 0) {
            stringBuffer.append(diffDays + "天");
        } else if (diffHours - 1 > 0) {

            // Between 23 and 24 hours, hours round up to 24 while days is still 1, and this is
            // shown as 1天.
            if (diffHours >= 24) {
                stringBuffer.append("1天");
            } else {
                stringBuffer.append(diffHours + "小时");
            }
        } else if (diffMinutes - 1 > 0) {

            // Exactly 3600 seconds gives 60 minutes but only 1 hour, so it lands here and is
            // written as 1小时.
            if (diffMinutes == 60) {
                stringBuffer.append("1小时");
            } else {
                stringBuffer.append(diffMinutes + "分钟");
            }
        } else if (diffSeconds - 1 > 0) {
            // Likewise, exactly 60 seconds rounds to 1 minute, lands here and is shown as 1分钟.
            if (diffSeconds == 60) {
                stringBuffer.append("1分钟");
            } else {
                stringBuffer.append(diffSeconds + "秒");
            }
        } else {
            stringBuffer.append("刚刚");
        }

        // Every label except 刚刚 gets the 前 suffix.
        if (!stringBuffer.toString().equals("刚刚")) {
            stringBuffer.append("前");
        }
        return stringBuffer.toString();
    }
}
