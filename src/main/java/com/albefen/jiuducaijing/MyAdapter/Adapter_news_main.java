/*
 * Binds a list of News posts into rows of the adapter_news_main layout. It reuses a recycled row
 * when the list hands one back and fills the row's three text views from the post at that
 * position.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.News;
import com.albefen.jiuducaijing.R;

import java.util.ArrayList;

/** Rows of the V1 news list: title, excerpt and date of a post. */
public class Adapter_news_main extends BaseAdapter {
    /**
     * A raw list whose elements are cast to News only when a row is drawn, so any other element
     * type fails at that point.
     */
    private final ArrayList arrayList;
    private final Context context;

    public Adapter_news_main(ArrayList arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks for a row.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the place in the list, not the post.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with the parent for its layout params but is not attached,
            // because the list attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news_main, parent, false);
        }
        News news = (News) arrayList.get(position);
        ((TextView) convertView.findViewById(R.id.news_title)).setText(news.getPost_title());
        ((TextView) convertView.findViewById(R.id.news_excerpt)).setText(news.getPost_excerpt());
        ((TextView) convertView.findViewById(R.id.news_date)).setText(news.getPost_date());
        return convertView;
    }
}
