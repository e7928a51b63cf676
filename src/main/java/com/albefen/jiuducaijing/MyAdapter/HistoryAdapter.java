/*
 * Binds History records into rows that show a picture, title, teacher, minutes and viewer count.
 * Each record's isShow flag decides whether its check box appears, and its isChecked flag decides
 * what the box shows. A tap on the box flips the flag in the record itself and then tells the
 * listener. The selection therefore lives in the list data and stays correct when rows are reused.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.History;
import com.albefen.jiuducaijing.R;

import java.util.List;

/** Watch-history rows; in edit mode each row shows a check box whose taps are reported to the listener. */
public class HistoryAdapter extends BaseAdapter {
    private final List<History> list;
    private final Context context;
    /**
     * Optional: taps still flip the record's flag when no listener is set.
     */
    private OnShowItemClickListener listener;

    public HistoryAdapter(List<History> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnShowItemClickListener(OnShowItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_history_record, parent, false);
        }
        final History bean = list.get(position);
        CheckBox check = (CheckBox) view.findViewById(R.id.history_check);
        // Visibility follows the record, so edit mode is switched by setting isShow on the records
        // and redrawing.
        check.setVisibility(bean.isShow() ? View.VISIBLE : View.GONE);
        // The state is set from the record on every bind, because a reused row may still show
        // another record's tick.
        check.setChecked(bean.isChecked());
        // A fresh click listener is set on each bind, so it holds this position's record and not
        // the record of an earlier bind.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is flipped before the listener runs, so the listener already sees the
                // new state.
                bean.setIsChecked(!bean.isChecked());
                if (listener != null) {
                    listener.onShowItemClick(bean);
                }
            }
        });
        ((ImageView) view.findViewById(R.id.history_img)).setImageResource(bean.getImgRes());
        ((TextView) view.findViewById(R.id.history_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.history_teacher)).setText(bean.getTeacher());
        ((TextView) view.findViewById(R.id.history_time)).setText(bean.getTime() + "分钟");
        ((TextView) view.findViewById(R.id.history_people)).setText(bean.getPeopleNum() + "人观看");
        return view;
    }

    public interface OnShowItemClickListener {
        void onShowItemClick(History bean);
    }
}
