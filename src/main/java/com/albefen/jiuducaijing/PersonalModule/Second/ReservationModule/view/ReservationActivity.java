/*
 * Shows the user's reservation list in a RecyclerView, with pull-to-refresh and paging that starts
 * as the user scrolls. ReservationPresenter fetches page 1 on start and on each refresh, then
 * calls back showReservations or showEmpty. When the last row becomes visible, the activity asks
 * the presenter for the next page, and appendReservations adds it to the same list the adapter
 * reads. The page and loading fields carry paging state between these callbacks, and a fresh first
 * page resets paging to page 2.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.Bean.Reservation;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.contract.ReservationView;
import com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.presenter.ReservationPresenter;
import com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.view.adapter.ReservationAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.ArrayList;

public class ReservationActivity extends BaseActivity implements ReservationView {
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.concernedGridView)
    RecyclerView concernedGridView;
    @BindView(R.id.not_net_fs)
    ImageView notNetFs;
    @BindView(R.id.zwgz_attention)
    LinearLayout zwgzAttention;
    @BindView(R.id.zwfs)
    NestedScrollView zwfs;
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;

    ReservationAdapter adapter;
    /**
     * Built with this activity as its view, so callbacks can arrive as soon as initListeners makes
     * the first request.
     */
    ReservationPresenter presenter = new ReservationPresenter(this);
    private LinearLayoutManager layoutManager;
    ArrayList<Reservation> reservations;
    /**
     * Next page to request. Page 1 comes from the first load or a refresh, so this starts at 2, is
     * reset to 2 in showReservations, and grows only after a page is appended.
     */
    private int page=2;
    /**
     * Guards the load-more request. It is cleared when a request is sent and set again only in
     * appendReservations, so no further page is requested until appendReservations runs.
     */
    private boolean loading=true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation;
    }

    @Override
    protected void initViews() {
        // initData must run first, because the scroll listener added in showReservations reads the
        // layout manager that initData sets.
        initData();
        initListeners();
    }

    public void initView() {
        setContentView(getLayoutId());
    }


    public void initData() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        concernedGridView.setLayoutManager(layoutManager);
    }

    public void initListeners() {
        // Makes the first request for page 1; a pull refresh repeats the same call.
        presenter.getReservations(this,1);
        pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getReservations(ReservationActivity.this,1);
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void release() {

    }

    @OnClick(R.id.out_log)
    public void onClick() {
        finish();
    }

    @Override
    public void showReservations(final ArrayList<Reservation> reservations) {
        zwfs.setVisibility(View.GONE);
        concernedGridView.setVisibility(View.VISIBLE);
        pullToRefresh.setRefreshing(false);
        page=2;
        this.reservations=reservations;
        adapter=new ReservationAdapter(ReservationActivity.this,reservations);
        concernedGridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReservationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the activity's field instead of the parameter, so the lookup sees rows
                // added by appendReservations.
                Reservation reservation=ReservationActivity.this.reservations.get(position);
                // A courseId of "0" opens nothing, which matches the adapter hiding the detail
                // marker on such rows.
                if(!"0".equals(reservation.getCourseId())){
                    Intent intent = new Intent(ReservationActivity.this,HYVipDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("roomid",reservation.getRoomId());
                    bundle.putString("courseId",reservation.getCourseId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        concernedGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Refresh is allowed only while the first child's top is at or below the list's
                // top edge, meaning the list is at its start. An empty list counts as 0 and keeps
                // refresh enabled.
                pullToRefresh.setEnabled(topRowVerticalPosition >= 0);
                int first = layoutManager.findLastVisibleItemPosition();
                int last = layoutManager.getItemCount();
                LogUtils.logDebug("CourseListFragment", first+"【】"+last);
                // The pre-decrement turns last into the final index. With 10 items, the request
                // fires once findLastVisibleItemPosition returns 9.
                if (loading && first==--last) {
                    loading=false;
                    presenter.loadMoreReservations(ReservationActivity.this,page);
                }
            }
        });
    }

    @Override
    public void appendReservations(ArrayList<Reservation> reservations) {
        loading=true;
       try{
           zwfs.setVisibility(View.GONE);
           if(reservations!=null){
               // oldCount is read before appending. The adapter shares this list, so newCount
               // minus oldCount is the number of new rows: 10 rows plus 5 appended gives
               // notifyItemRangeInserted(10, 5).
               int oldCount=adapter.getItemCount();
               for(int i=0;i<reservations.size();i++){
                   this.reservations.add(reservations.get(i));
               }
               if(adapter!=null){
                   adapter.setReservations(this.reservations);
                   int newCount=adapter.getItemCount();
                   adapter.notifyItemRangeInserted(oldCount,newCount-oldCount);
               }
               loading=true;
               // The page advances only when a non-null batch arrives; a null batch leaves it
               // unchanged, so the same page is requested next time.
               page++;
           }
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    @Override
    public void showEmpty() {
        // Shows the empty placeholder and stops the refresh spinner, leaving the adapter and
        // paging state as they were.
        zwfs.setVisibility(View.VISIBLE);
        concernedGridView.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
    }
}
