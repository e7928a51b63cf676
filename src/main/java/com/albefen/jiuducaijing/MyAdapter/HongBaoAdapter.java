/*
 * Shows a list of string maps as rows, each with an avatar loaded by Picasso, a nickname and an
 * amount read from the keys "headimage", "nickname" and "amoney". The first map is never shown:
 * getItemCount reports one less than the list size, and onBindViewHolder reads the map one past
 * the adapter position. The list is kept by reference, so changes to it appear only after the
 * adapter is notified.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class HongBaoAdapter extends RecyclerView.Adapter<HongBaoAdapter.ViewHolder> {
    private Context context;
    private List<HashMap<String, String>> items;

    public HongBaoAdapter(List<HashMap<String, String>> items, Context co) {
        this.items = items;
        this.context = co;
        LogUtils.logInfo("listView_Items", items.toString() + items.size());
    }

    /**
     * 创建ViewHolder并且将item生成view对象
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.logInfo("listView_Items", items.toString() );
        View view = LayoutInflater.from(context).inflate(R.layout.hongbaoxq, parent, false);
        return new HongBaoAdapter.ViewHolder(view);
    }

    /**
     * 展示数据
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Row 0 shows items[1], row 1 shows items[2], and so on. Any exception here, such as
            // an index past the end, is caught and only printed, which leaves the row with its
            // previous content.
            HashMap<String, String> map = items.get(position+1);
            LogUtils.logInfo("listView_Items", map.get("amoney") + map.get("nickname") + map.get("headimage"));
            holder.HBJES.setText(map.get("amoney"));
            holder.HBMZ.setText(map.get("nickname"));
            Picasso.with(context)
                    .load(map.get("headimage"))
                    .transform(new ViewWidthTransformation(holder.HBTXS))
                    .error(R.mipmap.notlogin)
                    .into(holder.HBTXS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        // One less than the list size, to match the offset in onBindViewHolder. For example, a
        // list of 5 maps gives 4 rows.
        return items.size()-1;
    }

    //定义内部类ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.HBTXS)
        RoundViews HBTXS;
        @BindView(R.id.HBMZ)
        TextView HBMZ;
        @BindView(R.id.HBJES)
        TextView HBJES;

        public ViewHolder(View itemView) {
            super(itemView);
            LogUtils.logInfo("listView_Items", "toString()" );
            ButterKnife.bind(this, itemView);
        }

    }
}
