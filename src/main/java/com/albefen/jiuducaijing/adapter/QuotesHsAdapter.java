/*
 * Builds a stock quote table whose value columns scroll sideways in lockstep. Every row, the
 * pinned header row and the title row owns a horizontal RecyclerView, and setupRecycler puts each
 * one into a shared set. When any of them scrolls, its first visible position and edge offset are
 * copied to every other list in the set and remembered, so rows bound later start at the same
 * place. Null rows show loading placeholders; real rows get four columns from fillStockContents.
 * Title taps cycle a sort state reported through OnTextClickListener, and setupHeaders must run
 * before refreshAll because it creates the title adapter that refreshAll notifies.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.QuotesInfo;
import com.albefen.jiuducaijing.bean.StockContentBean;
import com.albefen.jiuducaijing.bean.StockTitleBean;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.widget.SortImageTextView;

import java.util.ArrayList;
import java.util.HashSet;

public class QuotesHsAdapter extends BaseQuickAdapter<QuotesInfo, QuotesHsAdapter.HsListViewHolder> {
    /**
     * Used to build every horizontal LinearLayoutManager made here.
     */
    private Context context;
    //滑动状态监听
    private OnScrollStateListener scrollStateListener;
    private HsTitleAdapter titleAdapter;
    //文字点击事件
    private OnTextClickListener textClickListener;
    //列表项点击事件
    private OnRowClickListener rowClickListener;
    /**
     * Every RecyclerView ever passed to setupRecycler; being a set, a holder rebound many times is
     * stored once.
     */
    private HashSet<RecyclerView> scrolledRecyclers = new HashSet<>();
    /**
     * -1 means no synced scroll has happened yet; setupRecycler restores the saved position only
     * when both values are above zero.
     */
    private int lastFirstPosition = -1;
    private int lastOffset = -1;
    /**
     * Shared by all rows' inner lists so content cells are reused across rows instead of each row
     * keeping its own pool.
     */
    RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    public QuotesHsAdapter(Context context, ArrayList<QuotesInfo> datas) {
        super(R.layout.item_quotes_hs, datas);
        this.context = context;
    }

    public HsTitleAdapter getTitleAdapter() {
        return titleAdapter;
    }

    @Override
    protected void convert(HsListViewHolder helper, QuotesInfo item) {

        // A null item is a loading row: its four null cells render as dashes in HsContentAdapter,
        // and it gets no click or scroll-state listeners.
        if (item == null) {
            helper.setText(R.id.tv_item_stock_name, "加载中");
            helper.setText(R.id.tv_item_stock_code, "------");
            // The layout manager must be set before setupRecycler, which reads it to restore the
            // saved horizontal position.
            helper.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            setupRecycler(helper.recyclerView);
            helper.recyclerView.setClickable(false);
            helper.recyclerView.setRecycledViewPool(sharedPool);
            ArrayList<StockContentBean> loadingContents = new ArrayList<>();
            // Four placeholders match the four columns fillStockContents builds for a real row.
            for (int i = 0; i < 4; i++) {
                loadingContents.add(null);
            }
            HsContentAdapter adapter = new HsContentAdapter(loadingContents);
            helper.recyclerView.setAdapter(adapter);
        } else {
            helper.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            setupRecycler(helper.recyclerView);
            helper.recyclerView.setClickable(false);
            helper.recyclerView.setRecycledViewPool(sharedPool);
            helper.setText(R.id.tv_item_stock_name, InputFilters.filterText(item.getStockName()));
            helper.setText(R.id.tv_item_stock_code, InputFilters.filterText(item.getStockNo()));
            ArrayList<StockContentBean> contents = new ArrayList<>();
            fillStockContents(contents, item);
            HsContentAdapter adapter = new HsContentAdapter(contents);
            helper.recyclerView.setAdapter(adapter);

            ((RelativeLayout) helper.getView(R.id.rl_item_main)).setOnClickListener(v -> {
                if (rowClickListener != null) {
                    // Layout position minus header count gives the data index: with both the top
                    // and filter headers added, layout position 5 reports row 3.
                    rowClickListener.onRowClick(helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
            adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter1, view, position) -> {
                if (rowClickListener != null) {
                    rowClickListener.onRowClick(helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
            // Added after setupRecycler, whose clearOnScrollListeners removes the previous bind's
            // listeners, so rebinding doesn't pile them up. scrollStateListener is called without
            // a null check, so setScrollStateListener must be called before any row scrolls.
            helper.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    scrollStateListener.onScrollStateChanged2(newState);
                }
            });
        }
    }

    private void fillStockContents(ArrayList<StockContentBean> stockContents, QuotesInfo quotesInfo) {
        // A parsed value of zero or more gives type "1", a negative one "0": "-0.5" gives "0", "0"
        // gives "1".
        String changePricePercent = quotesInfo.getChangePricePercent();
        double changePercent = InputFilters.parseDouble(changePricePercent);
        String stockType;
        if (changePercent >= 0) {
            stockType = "1";
        } else {
            stockType = "0";
        }
        // Column order is change percent, tun, qr, trade price; only the first gets a type, so the
        // others are drawn in the default colour.
        stockContents.add(new StockContentBean().setStockContent(quotesInfo.getChangePricePercent()).setStockType(stockType));
        stockContents.add(new StockContentBean().setStockContent(quotesInfo.getTun()));
        stockContents.add(new StockContentBean().setStockContent(quotesInfo.getQr()));
        stockContents.add(new StockContentBean().setStockContent(quotesInfo.getTradePrice()));
    }

    private void setupRecycler(RecyclerView recyclerView) {
        //优化horizontal有误差滑动的问题
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Both values must exceed zero, so a saved first position of 0 is never restored. With
        // lastFirstPosition 2 and lastOffset 40, item 3 is placed 40px from the start, the same
        // alignment the other lists have.
        if (layoutManager != null && lastFirstPosition > 0 && lastOffset > 0) {
            int firstPosition = lastFirstPosition;
            layoutManager.scrollToPositionWithOffset(++firstPosition, lastOffset);
        }
        //绑定到RecyclerView的时候增加到集合中
        scrolledRecyclers.add(recyclerView);
        //recycler的触摸监听，停止所有的滚动
        recyclerView.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    for (RecyclerView otherRecycler : scrolledRecyclers) {
                        otherRecycler.stopScroll();
                    }
                    break;
            }
            return false;
        });

        // Clears the sync listener, and any row listener, from a previous bind of this view so
        // each scroll is copied only once.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The offset is the decorated right edge of the first laid-out child, so the other
                // lists are told to start the next item, position plus one, at that x.
                int position = recyclerLayoutManager.findFirstVisibleItemPosition();
                View firstVisibleItem = recyclerLayoutManager.getChildAt(0);
                if (firstVisibleItem != null) {
                    int offset = recyclerLayoutManager.getDecoratedRight(firstVisibleItem);
                    //遍历其他recyclerView,设置到指定的位置
                    for (RecyclerView otherRecycler : scrolledRecyclers) {
                        // The source list is skipped; each other list with a layout manager is
                        // moved, and the position and offset are saved for lists bound later.
                        if (recyclerView != otherRecycler) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) otherRecycler.getLayoutManager();
                            if (layoutManager != null) {
                                lastFirstPosition = position;
                                lastOffset = offset;
                                //要设置的position,偏移量
                                layoutManager.scrollToPositionWithOffset(position + 1, offset);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 设置Hs头部，返回实际高度
     *
     * @return 返回实际需要的高度
     */
    public int setupHeaders(ArrayList<StockTitleBean> hsTitles, @Nullable View earlyView, @Nullable View topView,
            RecyclerView recyclerView) {
        // One title adapter serves both the pinned top row and the normal title row, so a sort
        // change redraws both. The top view is added as a header before the filter view.
        titleAdapter = new HsTitleAdapter(hsTitles);
        if (topView != null) {
            //绑定固定头部的RecyclerView
            RecyclerView topRecycler = (RecyclerView) topView.findViewById(R.id.rlv_hs_item_title);
            topRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            setupRecycler(topRecycler);
            topRecycler.setAdapter(titleAdapter);
            addHeaderView(topView);
        }

        //绑定正常标题的RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setupRecycler(recyclerView);
        recyclerView.setAdapter(titleAdapter);

        //计算实际高度
        int height = 0;

        //增加行情筛选头部
        if (earlyView != null) {
            // Only the filter view's height is returned; it is 0 when earlyView is null.
            height = measureHeight(earlyView);
            addHeaderView(earlyView);
        }
        return height;
    }

    /**
     * Both specs are UNSPECIFIED, so this is the view's natural height regardless of the parent's
     * width.
     */
    private int measureHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Assumes setupHeaders has already created titleAdapter.
     */
    public void refreshAll() {
        titleAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    // 单个标题适配器
    public class HsTitleAdapter extends BaseQuickAdapter<StockTitleBean, HsTitleAdapter.HsTitleViewHolder> {
        private Context context;
        private ArrayList<StockTitleBean> titles;

        /**
         * Every title starts in state 3, and the same list is kept so a tap can reset all of them.
         */
        public HsTitleAdapter(ArrayList<StockTitleBean> datas) {
            super(R.layout.item_quotes_hs_item_title, datas);
            titles = datas;
            for (StockTitleBean data : datas) {
                //所有股票指数不排序
                data.setCheckedStates(3);
            }
        }

        @Override
        protected void convert(HsTitleAdapter.HsTitleViewHolder helper, StockTitleBean item) {
            if (item != null) {
                SortImageTextView content = (SortImageTextView) helper.getView(R.id.tv_content);
                content.setTitle(item.getStockName());
                content.setViewStates(item.getCheckedStates());
                // On a tap every title is reset to 3, then the tapped one takes the new state only
                // if a text listener is set, so without one every title stays at 3.
                // notifyDataSetChanged redraws all titles afterward.
                content.setOnTextClickListener(viewStates -> {
                    //所有stockTitle初始化
                    for (StockTitleBean title : titles) {
                        title.setCheckedStates(3);
                    }
                    if (textClickListener != null) {
                        //设置状态值
                        item.setCheckedStates(viewStates);
                        String stockType = item.getStockType();
                        //回调点击事件接口实现效果
                        textClickListener.onTextClick(viewStates, stockType);
                    }
                    notifyDataSetChanged();
                });
            }
        }

        class HsTitleViewHolder extends BaseViewHolder {
            public HsTitleViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    private class HsContentAdapter extends BaseQuickAdapter<StockContentBean, HsContentAdapter.HsContentViewHolder> {

        public HsContentAdapter(ArrayList<StockContentBean> data) {
            super(R.layout.item_quotes_hs_item, data);
        }

        @Override
        protected void convert(HsContentViewHolder helper, StockContentBean item) {
            // A null type uses #333333 and a type other than "1" or "0" keeps the colour from the
            // previous bind; null cells show dashes.
            if (item != null) {
                String stockType = item.getStockType();
                if (stockType != null) {
                    if ("1".equals(stockType)) {
                        helper.setTextColor(R.id.tv_content, Color.parseColor("#e51c23"));
                    } else if ("0".equals(stockType)) {
                        helper.setTextColor(R.id.tv_content, Color.parseColor("#009423"));
                    }
                } else {
                    helper.setTextColor(R.id.tv_content, Color.parseColor("#333333"));
                }
                helper.setText(R.id.tv_content, InputFilters.filterText(item.getStockContent()));
            } else {
                helper.setText(R.id.tv_content, "------");
                helper.setTextColor(R.id.tv_content, Color.parseColor("#333333"));
            }
        }

        public class HsContentViewHolder extends BaseViewHolder {
            public HsContentViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public class HsListViewHolder extends BaseViewHolder {
        private RecyclerView recyclerView;

        /**
         * The inner list is looked up once when the holder is created, and convert reuses it on
         * every rebind.
         */
        public HsListViewHolder(View view) {
            super(view);
            bindRecycler(view);
        }

        private void bindRecycler(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.rlv_quotes_hs_list_item);
        }
    }

    public void setScrollStateListener(OnScrollStateListener listener) {
        scrollStateListener = listener;
    }

    public void setTextClickListener(OnTextClickListener listener) {
        textClickListener = listener;
    }

    public void setRowClickListener(OnRowClickListener listener) {
        rowClickListener = listener;
    }

    public interface OnScrollStateListener {

        /**
         * Receives the RecyclerView scroll state of whichever row list changed state.
         */
        void onScrollStateChanged2(int state);
    }

    public interface OnTextClickListener {
        void onTextClick(int checkedStates, String stockType);
    }

    public interface OnRowClickListener {
        void onRowClick(int position);
    }

}
