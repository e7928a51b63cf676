/*
 * Supplies reservation rows to the activity's RecyclerView and reports row taps. Each row shows a
 * reservation's info text and a detail marker that is hidden when its courseId is "0". The click
 * listener is passed to each holder when the holder is created, and the holder forwards it the
 * tapped position.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.Reservation;
import com.albefen.jiuducaijing.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class ReservationAdapter extends RecyclerView.Adapter<ReservationAdapter.ViewHolder> {
    private final Context context;
    /**
     * getItemCount and onBindViewHolder read this list directly, so changes to it show on screen
     * only after a notify call.
     */
    ArrayList<Reservation> reservations;
    OnItemClickListener itemClickListener;

    public ReservationAdapter(Context context, ArrayList<Reservation> reservations) {
        this.reservations = reservations;
        this.context = context;
    }
    /**
     * Only swaps the reference and sends no notification, so the caller must report the change
     * itself.
     */
    public void setReservations(ArrayList<Reservation> reservations){
        this.reservations=reservations;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Must be set before holders are created, because each holder copies the listener when it is
     * built.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reservation, viewGroup,
                false),itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Reservation reservation=reservations.get(i);
        viewHolder.reservationData.setText(reservation.getInfos());
        if("0".equals(reservation.getCourseId())){
            // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned.
            viewHolder.reservationXq.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.reservationXq.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return reservations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.reservation_data)
        TextView reservationData;
        @BindView(R.id.reservation_xq)
        TextView reservationXq;
        private ReservationAdapter.OnItemClickListener clickListener;
        public ViewHolder(View view,ReservationAdapter.OnItemClickListener clickListener) {
            super(view);
            ButterKnife.bind(this,view);
            this.clickListener=clickListener;
            view.setOnClickListener(this);
            // AutoUtils scales the row's dimensions to fit the screen.
            AutoUtils.autoSize(view);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can return NO_POSITION (-1) while a layout update is pending,
                // and the listener receives that value unchanged.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
