/*
 * Lists Show entries as rows of three text fields and forwards row taps, with the row's adapter
 * position, to a listener captured when each row's holder is created. A static helper,
 * formatRelativeTime, turns a seconds timestamp into an elapsed-time label such as "2分钟前" and uses
 * no adapter state.
 */
package com.albefen.jiuducaijing.MyAdapter;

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

    private ArrayList<Show> items;
    ShowClickListener listener;
    Context context;

    public ShowAdapter(ArrayList<Show> products, Context context) {
        this.items = products;
        this.context = context;
        LogUtils.logDebug("msgs", "abc");
    }

    /**
     * Swaps the list reference only; the RecyclerView must be notified separately.
     */
    public void setItems(ArrayList<Show> trendings) {
        this.items = trendings;
    }


    /**
     * 设置Item点击监听
     *
     * @param listener 监听事件
     */
    public void setOnItemClickListener(
            ShowClickListener
                    listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_show, parent, false), listener);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Show item = items.get(position);

        holder.prdatetimeText.setText(item.getPrdatetime());
        holder.progtimeText.setText(item.getProgtime());
        holder.prognameText.setText(item.getProgname());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener

    {
        private ShowClickListener clickListener;
        TextView prdatetimeText, progtimeText, prognameText;

        public ViewHolder(View itemView, ShowClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            progtimeText = (TextView) itemView.findViewById(R.id.show_progtime);
            prdatetimeText = (TextView) itemView.findViewById(R.id.show_prdatetime);
            prognameText = (TextView) itemView.findViewById(R.id.show_progname);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface ShowClickListener {

        void onItemClick(View v, int position);
    }

    // Turns a timestamp in seconds into the time elapsed since then
    public static String formatRelativeTime(String time) {
        StringBuffer sb = new StringBuffer();

        // A null or non-numeric time throws NumberFormatException.
        long start = Long.parseLong(time);

        // Elapsed milliseconds: the seconds timestamp times 1000, subtracted from the current
        // time. A future timestamp gives a negative value, so every unit below is at most 0 and
        // the result is "刚刚".
        long end = System.currentTimeMillis() - 1000 * start;


        long second = (long) Math.ceil(end / 1000);
        // Each unit is rounded up. For end = 90000 this gives second = 90, minute = ceil(1.5) = 2,
        // hour = 1 and day = 1.
        long minute = (long) Math.ceil(end / 60 / 1000.0f);
        long hour = (long) Math.ceil(end / 60 / 60 / 1000.0f);
        long day = (long) Math.ceil(end / 24 / 60 / 60 / 1000.0f);

        // A unit is chosen only when its rounded-up count is 2 or more, checked from days down to
        // seconds. The 90000 example skips days and hours and gives "2分钟".
        if (day - 1 > 0) {
            sb.append(day + "天");
        } else if (hour - 1 > 0) {
            if (hour >= 24) {
                sb.append("1天");
            } else {
                sb.append(hour + "小时");
            }
        } else if (minute - 1 > 0) {
            if (minute == 60) {
                sb.append("1小时");
            } else {
                sb.append(minute + "分钟");
            }
        } else if (second - 1 > 0) {
            if (second == 60) {
                sb.append("1分钟");
            } else {
                sb.append(second + "秒");
            }
        } else {
            sb.append("刚刚");
        }
        // 前 (ago) is appended to every label except 刚刚 (just now), so the example ends as "2分钟前".
        if (!sb.toString().equals("刚刚")) {
            sb.append("前");
        }
        return sb.toString();
    }

}
