/*
 * Draws an intraday price chart above a matching volume bar chart and, in one mode, a list of
 * trade-detail rows. handleArguments reads the mode flag. initViews then sets up the adapter,
 * cross-chart highlighting and all axis styling. Only after that can showData fill both charts
 * from a ChartDataCallback, because it relies on the axis fields and time labels that setup
 * assigns. Highlighting a point in either chart mirrors it into the other and sets a shared flag
 * that the touch listeners use to keep the parent from taking over the gesture.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.TradeDetailsAdapter;
import com.albefen.jiuducaijing.base.BaseFragment;
import com.albefen.jiuducaijing.bean.StockDetailsBean;
import com.albefen.jiuducaijing.widget.divChat.MyBarChart;
import com.albefen.jiuducaijing.widget.divChat.MyBottomMarkerView;
import com.albefen.jiuducaijing.widget.divChat.MyLeftMarkerView;
import com.albefen.jiuducaijing.widget.divChat.MyLineChart;
import com.albefen.jiuducaijing.widget.divChat.MyRightMarkerView;
import com.albefen.jiuducaijing.widget.divChat.TimeXAxis;
import com.albefen.jiuducaijing.widget.divChat.ValueYAxis;
import com.albefen.jiuducaijing.widget.divChat.VolumeValueFormatter;
import com.albefen.jiuducaijing.widget.divChat.data.BarMarkerEntry;
import com.albefen.jiuducaijing.widget.divChat.data.ChartDataCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述：股票，指数详情分时
 */
public class HYMinutesFragment extends BaseFragment {

  private static final String MINUTES_DATA_KEY = "minutes_data";

  @BindView(R.id.line_chart)
  MyLineChart mLineChart;
  @BindView(R.id.bar_chart)
  MyBarChart mBarChart;

  @BindView(R.id.ratio_rv)
  RecyclerView mRatioRv;
  /**
   * 主动购买比例标题
   */
  @BindView(R.id.radio_ll)
  LinearLayout mRatioLl;
  /**
   * 主动购买比例对应的adapter
   */
  private TradeDetailsAdapter ratioAdapter;

  /**
   * 判断是个股详情界面还是指数详情界面的标志
   */
  private boolean indexOrStock = true;
  /**
   * Built fresh by each non-empty showData call; these are the price and average-price lines drawn
   * together in the line chart.
   */
  private LineDataSet priceLineSet;
  private LineDataSet averageLineSet;
  /** 是否有选中的高亮点，选中时禁止父布局拦截触摸事件 */
  private boolean highlighted;
  private boolean visibleFlag = true;

  @Override
  protected int getLayoutId() {
    return R.layout.minutes_fragment;
  }

  @Override
  protected void handleArguments(Bundle arguments) {
    // Bundle.getBoolean returns false when the key is absent, so a missing argument selects the
    // mode without the trade list, overriding the field's true default.
    indexOrStock = arguments.getBoolean("indexOrStock");
  }

  @Override
  protected void initViews() {
    initView();
  }

  private void initView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    // The adapter is created only in this branch; setRatioList and appendRatioList use it
    // directly, so they must only be called when the flag was true.
    if (indexOrStock) {
      mRatioRv.setLayoutManager(layoutManager);
      ratioAdapter = new TradeDetailsAdapter();
      ratioAdapter.bindToRecyclerView(mRatioRv);
    } else {
      mRatioLl.setVisibility(View.GONE);
    }
    // Selecting a point here highlights the same x index in the bar chart's first data set, so
    // both charts mark the same minute; clearing the selection clears both.
    mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
      @Override
      public void onValueSelected(Entry entry, int i, Highlight highlight) {
        mBarChart.highlightValue(new Highlight(highlight.getXIndex(), 0));
        highlighted = true;
      }

      @Override
      public void onNothingSelected() {
        mBarChart.highlightValue(null);
        highlighted = false;
      }
    });
    // Mirror of the listener above, driving the line chart from the bar chart.
    mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
      @Override
      public void onValueSelected(Entry entry, int i, Highlight highlight) {
        mLineChart.highlightValue(new Highlight(highlight.getXIndex(), 0));
        highlighted = true;
      }

      @Override
      public void onNothingSelected() {
        mLineChart.highlightValue(null);
        highlighted = false;
      }
    });

    setupChartStyle();
  }

  /**
   * 图表样式
   */
  private void setupChartStyle() {
    //高亮选中时禁止父布局拦截触摸事件
    mLineChart.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // While a point is highlighted, the parent is asked not to intercept, so a scrolling
        // container does not take over a drag along the chart; returning false leaves the chart to
        // handle the event itself.
        view.getParent().requestDisallowInterceptTouchEvent(highlighted);
        return false;
      }
    });

    mBarChart.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        view.getParent().requestDisallowInterceptTouchEvent(highlighted);
        return false;
      }
    });
    // Blank placeholder until data arrives; showData swaps in a message when the data list is
    // empty.
    mLineChart.setNoDataText(" ");
    mLineChart.setScaleEnabled(false);
    mLineChart.setDrawBorders(true);
    mLineChart.setBorderWidth(1f);
    mLineChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
    mLineChart.setDescription("");
    mLineChart.getLegend().setEnabled(false);

    mBarChart.setNoDataText(" ");
    mBarChart.setScaleEnabled(false);
    mBarChart.setDrawBorders(true);
    mBarChart.setBorderWidth(1f);
    mBarChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
    mBarChart.setDescription("");
    mBarChart.getLegend().setEnabled(false);

   // These axis fields are assigned here and read by showData and setTimeLabels, so this setup
   // must run before either.
   xAxis = mLineChart.getXAxis();
    xAxis.setDrawLabels(true);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

  leftAxis = mLineChart.getAxisLeft();
    leftAxis.setLabelCount(5, true);
    leftAxis.setDrawLabels(true);
    leftAxis.setDrawGridLines(false);
    leftAxis.setDrawAxisLine(false);
    leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

    // The right axis shows percent change with exactly two labels, spanning the min and max range
    // that showData sets later.
    rightAxis = mLineChart.getAxisRight();
    rightAxis.setLabelCount(2, true);
    rightAxis.setDrawLabels(true);
    rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
    rightAxis.setValueFormatter(new YAxisValueFormatter() {
      @Override
      public String getFormattedValue(float v, YAxis yAxis) {
        // Appends a percent sign to the raw float, e.g. 1.5 becomes "1.5%".
        return v + "%";
      }
    });
    rightAxis.setStartAtZero(false);
    rightAxis.setDrawGridLines(false);
    rightAxis.setDrawAxisLine(false);

    xAxis.setGridColor(getResources().getColor(R.color.minute_grayLine));
    xAxis.enableGridDashedLine(10f, 5f, 0f);
    xAxis.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
    xAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

    leftAxis.setGridColor(getResources().getColor(R.color.minute_grayLine));
    leftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

    rightAxis.setAxisLineColor(getResources().getColor(R.color.minute_grayLine));
    rightAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));

  // The bar chart draws no x labels but keeps vertical grid lines, so its grid lines up with the
  // line chart's time grid.
  barXAxis = mBarChart.getXAxis();
    barXAxis.setDrawLabels(false);
    barXAxis.setDrawGridLines(true);
    barXAxis.setDrawAxisLine(false);
    barXAxis.setGridColor(getResources().getColor(R.color.minute_grayLine));

  barLeftAxis = mBarChart.getAxisLeft();
    // Volume cannot go below zero, so the bar axis is pinned at 0 and showData sets only its
    // maximum.
    barLeftAxis.setAxisMinValue(0);
    barLeftAxis.setDrawGridLines(false);
    barLeftAxis.setDrawAxisLine(false);
    barLeftAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
    barLeftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

    barRightAxis = mBarChart.getAxisRight();
    barRightAxis.setDrawLabels(false);
    barRightAxis.setDrawGridLines(false);
    barRightAxis.setDrawAxisLine(false);

    leftAxis.setValueFormatter(new YAxisValueFormatter() {
      @Override
      public String getFormattedValue(float v, YAxis yAxis) {
        // Always two decimals, e.g. 12.3456 shows as "12.35" and 0.5 as "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(v);
      }
    });

    // Computed once here and reapplied by every showData call.
    timeLabels = createTimeLabels();
  }


  /**
   * Assigned in setupChartStyle from the two charts' axis getters.
   */
  TimeXAxis xAxis;
 ValueYAxis leftAxis;
 ValueYAxis rightAxis;
  TimeXAxis barXAxis;
 ValueYAxis barLeftAxis;
  ValueYAxis barRightAxis;

  SparseArray<String> timeLabels;

  /**
   * Rebuilt on each non-empty showData call.
   */
  BarDataSet barDataSet;

  /**
   * 更新分时图
   */
  public void showData(ChartDataCallback chartDataCallback) {
    // Markers and time labels are applied even when the data list turns out to be empty.
    setMarkerViews(chartDataCallback);
    //设置分时使用的时间标签
    setTimeLabels(timeLabels);
    // 获取分时数据
    List<BarMarkerEntry> barValueList = chartDataCallback.getDatas();
    int size = barValueList.size();
    Log.e("###", size + "ee");
    // With no entries, only the placeholder text changes; axis ranges and any data already on the
    // charts stay as they were.
    if (size == 0) {
      mLineChart.setNoDataText("暂无数据");
    } else {
      // The callback supplies precomputed ranges for price, percent and volume, so the axes do not
      // scale to the entries themselves.
      leftAxis.setAxisMinValue(chartDataCallback.getMinPrice());
      leftAxis.setAxisMaxValue(chartDataCallback.getMaxPrice());

      rightAxis.setAxisMinValue(chartDataCallback.getMinPercent());
      rightAxis.setAxisMaxValue(chartDataCallback.getMaxPercent());

      barLeftAxis.setAxisMaxValue(chartDataCallback.getMaxVolume());
      barLeftAxis.setValueFormatter(new VolumeValueFormatter());
      barLeftAxis.setShowOnlyMinMax(true);

      barRightAxis.setAxisMaxValue(chartDataCallback.getMaxVolume());

      // A dashed line at 0 on the percent axis marks the zero-change baseline.
      LimitLine baseLimitLine = new LimitLine(0);
      baseLimitLine.setLineWidth(1f);
      baseLimitLine.setLineColor(getResources().getColor(R.color.minute_jizhun));
      baseLimitLine.enableDashedLine(10f, 10f, 0f);
      baseLimitLine.setLineWidth(1f);
      rightAxis.addLimitLine(baseLimitLine);

        rightAxis.setBaseValue(0f);

      ArrayList<Entry> priceValues = new ArrayList<>();
      ArrayList<Entry> averageValues = new ArrayList<>();
      ArrayList<Entry> rateValues = new ArrayList<>();
      ArrayList<BarEntry> volumeValues = new ArrayList<>();
      BarMarkerEntry markerEntry;
      int k = 0;
      // There is one entry per list position, so each x index equals its minute slot; a null
      // element becomes NaN entries at that index so later entries keep their positions.
      for (int i = 0; i < size; i++, k++) {
  markerEntry = barValueList.get(k);
        if (markerEntry == null) {
          priceValues.add(new Entry(Float.NaN, i));
          averageValues.add(new Entry(Float.NaN, i));
          volumeValues.add(new BarEntry(Float.NaN, i));
        } else {
          if (i < size) {
            priceValues.add(new Entry(barValueList.get(i).price, i));
            averageValues.add(new Entry(barValueList.get(i).averagePrice, i));
            volumeValues.add(new BarEntry(barValueList.get(i).volume, i));
          }
        }
      }

      priceLineSet = new LineDataSet(priceValues, "成交价");
      averageLineSet = new LineDataSet(averageValues, "均价");
      priceLineSet.setDrawValues(false);
      averageLineSet.setDrawValues(false);

      // Volume bars use the same x indices as the price entries, so a highlight maps directly
      // across the charts.
      barDataSet = new BarDataSet(volumeValues, "成交量");

      priceLineSet.setCircleRadius(0f);
      averageLineSet.setCircleRadius(0f);

      priceLineSet.setColor(getResources().getColor(R.color.minute_blue));
      averageLineSet.setColor(getResources().getColor(R.color.minute_yellow));

      priceLineSet.setHighLightColor(Color.parseColor("#282b34"));
      // Only the price line responds to touches, so selections on the line chart come from it.
      averageLineSet.setHighlightEnabled(false);
      priceLineSet.setDrawFilled(true);

      barDataSet.setBarSpacePercent(50);
      barDataSet.setHighLightColor(Color.parseColor("#282b34"));
      barDataSet.setDrawValues(false);
      barDataSet.setHighlightEnabled(true);
      List<Integer> list = new ArrayList<>();
      list.add(Color.RED);
      list.add(Color.GREEN);
      barDataSet.setColors(list);
      priceLineSet.setAxisDependency(YAxis.AxisDependency.LEFT);

      List<ILineDataSet> lineDataSets = new ArrayList<>();
      lineDataSets.add(priceLineSet);
      lineDataSets.add(averageLineSet);

      // 2*60 + 2*61 = 242 x slots, indices 0 to 241, which matches createTimeLabels placing the
      // last label at 241; the string array's elements are null, and the visible times come from
      // the SparseArray given to the x axes.
      LineData lineData = new LineData(new String[2 * 60 + 2 * 61], lineDataSets);
      mLineChart.setData(lineData);

      BarData barData = new BarData(new String[2 * 60 + 2 * 61], barDataSet);
      mBarChart.setData(barData);
      // Runs after setData so both charts' offsets reflect the new data before they are aligned.
      syncChartOffsets();

      mLineChart.invalidate();
      mBarChart.invalidate();
    }
  }

  /**
   * Keys are x indices in the 242-slot range: 0 is the open, 121 is the midday break shown as one
   * combined label, and 241 is the close.
   */
  private SparseArray<String> createTimeLabels() {
    SparseArray<String> sparseArray = new SparseArray<>();
    sparseArray.put(0, "09:30");
    sparseArray.put(60, "10:30");
    sparseArray.put(121, "11:30/13:00");
    sparseArray.put(182, "14:00");
    sparseArray.put(241, "15:00");
    return sparseArray;
  }

  /**
   * 让两个图表的offset一致
   */
  private void syncChartOffsets() {
    // Offsets are in pixels, read from each chart's viewport.
    float lineOffsetLeft = mLineChart.getViewPortHandler().offsetLeft();
    float barOffsetLeft = mBarChart.getViewPortHandler().offsetLeft();
    float lineOffsetRight = mLineChart.getViewPortHandler().offsetRight();
    float barOffsetRight = mBarChart.getViewPortHandler().offsetRight();
    float barOffsetBottom = mBarChart.getViewPortHandler().offsetBottom();
    //如果lineChart的Offset小于barChart的Offset，则lineChart的额外偏移设置为偏移差值
    if (!(barOffsetLeft < lineOffsetLeft)) {
      float dp = Utils.convertPixelsToDp(barOffsetLeft - lineOffsetLeft);
      mLineChart.setExtraLeftOffset(dp);
      lineOffsetLeft = barOffsetLeft;
    }
    if (!(barOffsetRight < lineOffsetRight)) {
      float dp = Utils.convertPixelsToDp(barOffsetRight - lineOffsetRight);
      mLineChart.setExtraRightOffset(dp);
      lineOffsetRight = barOffsetRight;
    }
    // The bar chart takes the aligned left and right offsets, a fixed 5 px top and its own bottom,
    // so both plot areas line up horizontally.
    mBarChart.setViewPortOffsets(lineOffsetLeft, 5f, lineOffsetRight, barOffsetBottom);
  }

  /**
   * Both x axes get the same map, so label and grid positions match.
   */
  public void setTimeLabels(SparseArray<String> timeLabels) {
    xAxis.setXLabels(timeLabels);
    barXAxis.setXLabels(timeLabels);
  }

  /**
   * 设置 markView
   */
  private void setMarkerViews(ChartDataCallback chartDataCallback) {
   MyLeftMarkerView mv1 = new MyLeftMarkerView(activity, R.layout.mymarkerview);
  MyRightMarkerView mv2 = new MyRightMarkerView(activity, R.layout.mymarkerview);
   MyBottomMarkerView mv3 = new MyBottomMarkerView(activity, R.layout.mymarkerview);
    // All three markers go on the line chart together with the callback; the bar chart draws none
    // and relies on the mirrored highlight.
    mLineChart.setMarker(mv1, mv2, mv3, chartDataCallback);
    mBarChart.setDrawMarkerViews(false);
  }

  /**
   * 设置主动购买比例
   */
  public void setRatioList(List<StockDetailsBean.ResultBean.DetailTicksBean> ratioList) {
    ratioAdapter.setNewData(ratioList);
    // Scrolls toward the end so the newest rows are in view.
    mRatioRv.smoothScrollToPosition(ratioAdapter.getItemCount());
  }

  public void appendRatioList(List<StockDetailsBean.ResultBean.DetailTicksBean> ratioList) {
    // The raw Collection cast passes the list to addData; the same adapter precondition as
    // setRatioList applies.
    ratioAdapter.addData((Collection) ratioList);
    mRatioRv.smoothScrollToPosition(ratioAdapter.getItemCount());
  }


}
