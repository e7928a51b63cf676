/*
 * Supplies a fixed number of cards to a RecyclerView, each inflated from the circle card layout.
 * No data is bound, so every card shows its layout exactly as inflated.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.R;

import java.util.ArrayList;

public class MyCirRecAdapter extends RecyclerView.Adapter<MyCirRecAdapter.ViewHolder> {
    protected LayoutInflater inflater;
    protected ArrayList<String> items;
    private Context context;

    public MyCirRecAdapter(Context context) {
        this.context = context;
    }


    @Override
    public MyCirRecAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No root is passed, so the card is not attached here; the RecyclerView adds it as a child
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cardview_circle, null);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyCirRecAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count does not depend on items, so ten cards appear even when no data has been set.
        return 10;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
