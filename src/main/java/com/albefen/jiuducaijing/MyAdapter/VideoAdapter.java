/*
 * Binds Video entries into adapter_video cells. The title and creation time are set as text, and
 * Picasso loads the thumbnail address into the image view, with the morentx mipmap shown when a
 * load fails.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.Video;
import com.albefen.jiuducaijing.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Grid cells of the V1 video school: picture, title and date of a video. */
public class VideoAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Video> arrayList;

    public VideoAdapter(Context context, ArrayList<Video> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // A null list reads as zero cells.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_video, parent, false);
        }
        Video video = arrayList.get(position);
        ((TextView) convertView.findViewById(R.id.video_title)).setText(video.getTitle());
        ((TextView) convertView.findViewById(R.id.video_time)).setText(video.getCreatetime());
        ImageView image = (ImageView) convertView.findViewById(R.id.video_img);
        // An empty or missing thumbnail skips the load and leaves the image view as it is.
        if (video.getThumb() != null && !video.getThumb().equals("")) {
            // Picasso loads off the main thread and replaces any earlier request for the same
            // image view, so a reused cell ends with this video's picture.
            Picasso.with(context).load(video.getThumb()).error(R.mipmap.morentx).into(image);
        }
        return convertView;
    }
}
