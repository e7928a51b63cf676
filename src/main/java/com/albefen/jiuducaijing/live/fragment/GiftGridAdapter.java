/*
 * Feeds one page of the gift grid, where each cell shows a gift's icon, name and price in diamonds
 * from the maps built by GiftDialogHelper. Cells are recycled through a view holder stored in the
 * view's tag. Picasso loads each icon from the resource id kept as a string.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class GiftGridAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> gifts;

    /**
     * The list is kept as given, so getCount and getView reflect its current contents.
     */
    public GiftGridAdapter(Context ctx, List<Map<String, String>> data) {
        context = ctx;
        gifts = data;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    public Map<String, String> getGift(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position within this page, not the gift's giftid.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder viewHolder;
        // A new cell is inflated and its child views are looked up once; recycled cells reuse the
        // holder from their tag.
        if (convertView == null) {
            viewHolder = new GiftViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_gift_item, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_giftlist_icon);
            viewHolder.icon.setFocusable(false);
            viewHolder.amount = (TextView) convertView.findViewById(R.id.tv_giftlist_amount);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_giftlist_name);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.ll_giftlist_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GiftViewHolder) convertView.getTag();
        }

        Map<String, String> gift = gifts.get(position);
        viewHolder.name.setText(gift.get("giftname") + "");
        viewHolder.amount.setText(gift.get("giftprice") + "钻");
        // giftImg holds a resource id as text, and a value that is not a number would make
        // parseInt throw.
        String res = gift.get("giftImg");
        Picasso.with(context).load(Integer.parseInt(res)).into(viewHolder.icon);
        return convertView;
    }

    /**
     * Caches a cell's child views so that recycled cells skip the findViewById lookups.
     */
    private static class GiftViewHolder {
        ImageView icon;
        TextView name;
        TextView amount;
        LinearLayout layout;
    }
}
