/*
 * Fills adapter_related rows with the description, title and thumbnail of each VideoOther in the
 * list. Views are inflated only when no recycled row is passed and are reached through a
 * ViewHolder kept in the view's tag. getItem returns the position itself rather than the list
 * element.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.VideoOther;
import com.albefen.jiuducaijing.Model.CropSquareTransformations;
import com.albefen.jiuducaijing.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RelatedAdapter extends BaseAdapter {

	private ArrayList<VideoOther> listView_Items;
	private Context context;
	
	public RelatedAdapter(ArrayList<VideoOther> listView_Items,Context context){
		this.listView_Items = listView_Items;
		this.context = context;
	}
	@Override
	public int getCount() {
		// The list must be non-null here; its size is read directly.
		return listView_Items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_related, null);
			viewHolder = new ViewHolder();
			viewHolder.related_img=(ImageView) convertView.findViewById(R.id.related_IMG);
			viewHolder.related_nr=(TextView) convertView.findViewById(R.id.related_NR);
			viewHolder.related_bt=(TextView) convertView.findViewById(R.id.related_BT);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A NullPointerException while binding is caught and ignored, so the row is returned with
		// whatever text and image it already held.
		try{
			
			VideoOther clas = listView_Items.get(position);
			viewHolder.related_nr.setText(clas.getDescription());
			viewHolder.related_bt.setText(clas.getTitle());
			// The thumbnail loads only for a non-empty URL. Otherwise any pending load is
			// cancelled and the image is cleared.
			if(clas.getThumb()!=null
					&&
					!clas.getThumb().equals("")){
				// The thumbnail is passed through CropSquareTransformations built on the target
				// view, and a failed load shows the morentx mipmap.
				Picasso.with(context)
		        .load(clas.getThumb())
		        .transform(new CropSquareTransformations(viewHolder.related_img))
		        .error(R.mipmap.morentx)
		        .into(viewHolder.related_img);
				
			} else {
				Picasso.with(context).cancelRequest(viewHolder.related_img);
				viewHolder.related_img.setImageDrawable(null);
			}
			
		}catch(NullPointerException n){
			
		}
		
		
		return convertView;
	}

	/**
	 * Holds the three child views looked up once when a row is first inflated.
	 */
	class ViewHolder {
		TextView related_nr;
		TextView related_bt;
		ImageView related_img;
	}

}
