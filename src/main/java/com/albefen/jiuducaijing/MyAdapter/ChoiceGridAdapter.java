/*
 * Binds a list of Popular items to grid cells of adapter_choicegrids, showing room title, category
 * label, title, hit count, a head image run through CropSquareTransformations and a live-status
 * marker. getView inflates a cell only when no recycled view is passed, and keeps its child views
 * in a ViewHolder stored as the view's tag. Each call stores the bound item in the shared field
 * popular, which the checkbox listener reads when it fires; the checkbox itself is hidden on every
 * bind. The callback target is supplied through setOnShowItemClickListener.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.Popular;
import com.albefen.jiuducaijing.CustomView.MyImage;
import com.albefen.jiuducaijing.Model.CropSquareTransformations;
import com.albefen.jiuducaijing.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChoiceGridAdapter extends BaseAdapter {

    //声明上下文
    Context context;
    //声明ListView数据源
    ArrayList<Popular> arrayList;
    /**
     * Receives the item when a cell's checkbox changes; stays null until
     * setOnShowItemClickListener is called.
     */
    private OnShowItemClickListener onShowItemClickListener;
    public interface OnShowItemClickListener {
        void onShowItemClick(Popular popular );
    }
    /**
     * Last item bound by getView, overwritten on every call, so listeners created in getView read
     * it at callback time rather than holding their own row's item.
     */
    Popular popular;
    //构造函数
    public ChoiceGridAdapter(Context context, ArrayList<Popular> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells instead of throwing.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches an item only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_choicegrids, null);
            viewHolder = new ViewHolder();
            viewHolder.cb=(CheckBox)convertView.findViewById(R.id.checkBox1);
            viewHolder.image=(MyImage) convertView.findViewById(R.id.image);
            viewHolder.bt=(TextView) convertView.findViewById(R.id.title_bt);
            viewHolder.classifyid=(TextView) convertView.findViewById(R.id.classifyid);
            viewHolder.title=(TextView)convertView.findViewById(R.id.title);
            viewHolder.hits=(TextView)convertView.findViewById(R.id.hits);

            viewHolder.vp_dot5=(TextView) convertView.findViewById(R.id.vp_dot5);
            viewHolder.liveZ=(TextView) convertView.findViewById(R.id.liveZ);
            viewHolder.vp_dot6=(LinearLayout) convertView.findViewById(R.id.vp_dot6);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        popular = arrayList.get(position);
        viewHolder.cb.setVisibility(View.GONE);
        viewHolder.bt.setText(popular.getRoomtitle());

        // The null check is required because switching on a null String throws
        // NullPointerException. Ids outside 1 to 4 leave the label untouched, so a recycled cell
        // keeps the text of the row it showed before.
        if(popular.getClassifyid()!=null) {
            switch (popular.getClassifyid()) {

                case "1":
                    viewHolder.classifyid.setText("股市大咖");
                    break;
                case "2":
                    viewHolder.classifyid.setText("期货大咖");
                    break;
                case "3":
                    viewHolder.classifyid.setText("贵金属大咖");
                    break;
                case "4":
                    viewHolder.classifyid.setText("生活");
                    break;
                default:
                    break;
            }
        }


        viewHolder.title.setText(popular.getTitle());
        viewHolder.hits.setText(popular.getHits());

    // Only a non-empty URL starts a load. RGB_565 uses 2 bytes per pixel instead of 4 for
    // ARGB_8888, and the two memory policies make Picasso neither read nor write its memory cache,
    // so each bind decodes again; the placeholder shows while loading and the error drawable on
    // failure.
    if(popular.getHeadimage()!=null&&!popular.getHeadimage().equals(""))
        {
            Object tag = new Object();
            Picasso.with(context)
                    .load(popular.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .tag(tag)
                    .transform(new CropSquareTransformations(viewHolder.image))
                    .noFade()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.drawable.hcymo)
                    .error(R.drawable.jiuducaijing)
                    .into(viewHolder.image);
            System.gc();
        }

        viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                onShowItemClickListener.onShowItemClick(popular);
            }
        });
        // Appending an empty string compares the status by its text form, whatever its type.
        // Status 1 shows the live dot and label, 2 shows the not-started label in grey, 100 hides
        // the marker row, and any other value leaves the views as the recycled cell had them.
        if((popular.getStatus()+"").equals("1")) {
            viewHolder.vp_dot6.setVisibility(View.VISIBLE);
            viewHolder.vp_dot5.setBackgroundResource(R.drawable.dot_normals);
            viewHolder.vp_dot5.setVisibility(View.VISIBLE);
            viewHolder.liveZ.setText("直播中");
        } else if((popular.getStatus()+"").equals("2")) {//未开播
            viewHolder.vp_dot6.setVisibility(View.VISIBLE);
            viewHolder.vp_dot5.setBackgroundResource(R.drawable.dot_normalss);
            viewHolder.liveZ.setText("未开播");
            viewHolder.liveZ.setTextColor(Color.parseColor("#FF8E8E8E"));
        } else if((popular.getStatus()+"").equals("100")) {
            viewHolder.vp_dot6.setVisibility(View.GONE);
        }


        return convertView;
    }

    class ViewHolder {
        MyImage image;
        TextView bt;
        CheckBox cb;
        TextView classifyid;
        TextView title;
        TextView hits;
        //直播的小点
        TextView vp_dot5;
        //直播中
        TextView liveZ;
        LinearLayout vp_dot6;
    }

    public void setOnShowItemClickListener(OnShowItemClickListener onShowItemClickListener){
        this.onShowItemClickListener = onShowItemClickListener;
    }
}
