/*
 * Presents MePage entries as rows with two texts, a type name and its value, each inflated from
 * activity_personal. Holders find both TextViews once when they are created and keep the listener
 * passed by onCreateViewHolder. A click reports the row's adapter position, which indexes pages
 * directly.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albefen.jiuducaijing.Bean.MePage;
import com.albefen.jiuducaijing.R;

import java.util.ArrayList;
import java.util.List;

public class MeHomeAdapter extends RecyclerView.Adapter<MeHomeAdapter.ViewHolder> {

    /**
     * Declared as a List, so the constructor accepts any List, while setPages only takes an
     * ArrayList.
     */
    private List<MePage> pages;
     /**
      * Read when each holder is made, so changing it later affects only holders created
      * afterwards.
      */
     MeHomeItemListener listener;
    private Context context;

    public MeHomeAdapter(List<MePage> pages, Context context) {
        this.pages = pages;
        this.context = context;
    }

    public void setPages(ArrayList<MePage> pages) {
        this.pages = pages;
    }

    public interface MeHomeItemListener {
        void onItemClick(View view,int position);
    }


    public void setListener(MeHomeItemListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView typeValueView;
        TextView typeNameView;
        private  MeHomeItemListener listener;
        public ViewHolder(View view,MeHomeItemListener listener) {
            super(view);
            this.listener = listener;
            typeNameView = (TextView) view.findViewById(R.id.my_personal);
            typeValueView = (TextView) view.findViewById(R.id.text_fs);
            // The whole row is the click target, not a single TextView.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                listener.onItemClick(view, getAdapterPosition());
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_personal,parent,false),listener);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position maps straight to a list index because there are no header rows here.
        MePage mePage = pages.get(position);
        holder.typeNameView.setText(mePage.getTypename());
        holder.typeValueView.setText(mePage.getTypevalue());
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
