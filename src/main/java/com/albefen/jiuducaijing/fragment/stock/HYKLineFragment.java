/*
 * Shows a stock K-line chart for one period type taken from the arguments. Data comes from the
 * HYStockDataActivity that hosts it: that activity calls updateKLineData for the first or newest
 * batch, prependHistoryData for older batches, onNoMoreData when history runs out, and stopLoading
 * on failure. Dragging to the left edge asks the activity for the next page through onLeftRefresh.
 * pageIndex counts delivered batches, and hasMoreData stops further requests. Two animated images
 * act as left and right loading indicators.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYStockDataActivity;
import com.albefen.jiuducaijing.base.BaseFragment;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.wordplat.ikvstockchart.InteractiveKLineLayout;
import com.wordplat.ikvstockchart.KLineHandler;
import com.wordplat.ikvstockchart.entry.Entry;
import com.wordplat.ikvstockchart.entry.EntrySet;
import com.wordplat.ikvstockchart.render.KLineRender;

import java.util.List;

/**
 * k 线 fragment;
 */
public class HYKLineFragment extends BaseFragment {

    /**
     * Has the same value as TYPE_WEEK.
     */
    public static final int DEFAULT_TYPE = 1;
    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    public static final String KEY_LINE_TYPE = "k_line_type";
    @BindView(R.id.kLineLayout)
    InteractiveKLineLayout kLineLayout;
    @BindView(R.id.Left_Loading_Image)
    ImageView Left_Loading_Image;
    @BindView(R.id.Right_Loading_Image)
    ImageView Right_Loading_Image;

    /**
     * One of TYPE_DAY, TYPE_WEEK or TYPE_MONTH; it is passed back to the activity with every
     * request.
     */
    private int kLineType;

    /**
     * Starts at 1 and goes up once for each batch delivered. It is sent as the page in
     * onLeftRefresh, and stopLoading also checks it.
     */
    private int pageIndex=1;
    /**
     * Cleared only by onNoMoreData; after that, left refreshes show a toast and send no request.
     */
    private boolean hasMoreData=true;
    @Override
    protected int getLayoutId() {
        return R.layout.kline_fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Bundle.getInt returns 0 when the key is absent, so a fragment built without the argument
        // shows TYPE_DAY.
        kLineType = arguments.getInt(KEY_LINE_TYPE);
    }

    @Override
    protected void initViews() {
        initKLineLayout();
    }

    public void updateKLineData(List<Entry> dataEntries) {
        // Counted before the chart work runs, so the next left refresh asks for the following
        // page.
        pageIndex++;
        addSubscription(RxSchedulers.subscribeIo(()->{
            // The view may already be destroyed by the time this runs.
            if (kLineLayout ==null) {
                return;
           }
            setRightLoading(false);
            EntrySet entrySet = kLineLayout.getKLineView().getRender().getEntrySet(); // 获取当前数据

            // An empty chart gets a new EntrySet with indexes computed from these entries.
            if (entrySet.getEntryList().size() == 0) {   // 本地无数据就直接添加
                EntrySet newEntrySet = new EntrySet();
                newEntrySet.addEntries(dataEntries);
                newEntrySet.computeStockIndex();
                kLineLayout.getKLineView().setEntrySet(newEntrySet);
                kLineLayout.getKLineView().notifyDataSetChanged();
            } else if (!dataEntries.get(0).getXLabel().equals(entrySet.getEntryList().get(0).getXLabel())) {
                // Reached only when the incoming first x label differs from the chart's first
                // label. If both start at the same label, the batch is skipped as already shown.
                entrySet.addEntries(dataEntries);
                entrySet.computeStockIndex();
                kLineLayout.getKLineView().notifyDataSetChanged();
            }
            // Ends the chart's refresh state in all three cases.
            kLineLayout.getKLineView().refreshComplete(false);
        }));
    }

    /**
     * 描述：当滚动到左侧尽头时，触发左侧加载,在头部插入历史数据
     */
    public void prependHistoryData(final List<Entry> dataEntries) {
        // 后续滚动就调用快捷方法添加数据
        pageIndex++;
        // Older entries go in front of the existing ones, and indexes are recomputed over the
        // whole set.
        addSubscription(RxSchedulers.subscribeIo(()->{
            if (kLineLayout == null) {
                return;
            }
            setLeftLoading(false);
            EntrySet entrySet = kLineLayout.getKLineView().getRender().getEntrySet();
            entrySet.insertFirst(dataEntries);
            entrySet.computeStockIndex();
            kLineLayout.getKLineView().notifyDataSetChanged();
            kLineLayout.getKLineView().refreshComplete(false);
        }));
    }

    /**
     * 描述：没有更多数据啦
     */
    public void onNoMoreData() {
        // After this, onLeftRefresh shows a toast and sends no request.
        addSubscription(RxSchedulers.subscribeIo(()->{
            hasMoreData = false;
            setLeftLoading(false);
            kLineLayout.getKLineView().refreshComplete(false);
            ToastUtils.showToast("没有更多数据啦");
        }));
    }

    /**
     * 描述：停止加载
     */
    public void stopLoading() {
        // pageIndex 1 means no batch has arrived yet, so the failed request was the initial one
        // shown by the right indicator; otherwise it was a left-edge history request.
        if(pageIndex==1){
            setRightLoading(false);
        }else{
            setLeftLoading(false);
        }
    }

    private void initKLineLayout() {
        // Only the left edge triggers loading here.
        kLineLayout.getKLineView().setEnableRightRefresh(false);
        kLineLayout.setKLineHandler(new KLineHandler() {
            @Override
            public void onHighlight(Entry entry, int index, float touchX, float touchY) {
            }

            @Override
            public void onDoubleTap(MotionEvent e, float touchX, float touchY) {
                // Zooms only when the double tap falls inside the candlestick area.
                KLineRender render = (KLineRender) kLineLayout.getKLineView().getRender();
                if (render.getKLineRect().contains(touchX, touchY)) {
                    render.zoomIn(touchX, touchY);
                }
            }

            @Override
            public void onLeftRefresh() {   // 向左滑动加载历史数据
                if (!hasMoreData) {
                    ToastUtils.showToast("没有数据啦");
                    kLineLayout.getKLineView().refreshComplete(false);
                } else {
                    // Shows the left indicator and hides the right one before asking the activity
                    // for page pageIndex.
                    setLoading(true);
                    ((HYStockDataActivity) activity).loadKLineRange(pageIndex, kLineType);
                }
            }

            @Override
            public void onCancelHighlight() {
            }

            @Override
            public void onSingleTap(MotionEvent e, float touchX, float touchY) {
            }

            @Override
            public void onRightRefresh() {
                ((HYStockDataActivity)activity).requestKLine(kLineType + "");
            }
        });
    }
    /**
     * Shows exactly one of the two indicators: true means the left one, false the right one.
     */
    public void setLoading(boolean showLeftLoading) {
        setLeftLoading(showLeftLoading);
        setRightLoading(!showLeftLoading);
    }

    /**
     * The image's drawable must implement Animatable, or the cast throws; a null view, as after
     * unbinding, is skipped.
     */
    private void setLeftLoading(boolean b) {
        if (Left_Loading_Image != null) {
            Left_Loading_Image.setVisibility(b ? View.VISIBLE : View.GONE);
            if (b) {
                ((Animatable) Left_Loading_Image.getDrawable()).start();
            } else {
                ((Animatable) Left_Loading_Image.getDrawable()).stop();
            }
        }
    }
    /**
     * Same rules as setLeftLoading, for the right-side indicator.
     */
    private void setRightLoading(boolean b) {
        if (Right_Loading_Image != null) {
            Right_Loading_Image.setVisibility(b ? View.VISIBLE : View.GONE);
            if (b) {
                ((Animatable) Right_Loading_Image.getDrawable()).start();
            } else {
                ((Animatable) Right_Loading_Image.getDrawable()).stop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the handler stops chart gestures from calling back into this fragment once its
        // view is gone.
        if (kLineLayout != null) {
            kLineLayout.setKLineHandler(null);
        }
        super.onDestroyView();
    }
}
