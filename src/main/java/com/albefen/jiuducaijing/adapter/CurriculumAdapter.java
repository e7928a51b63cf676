/*
 * Shows one row per weekday (Curriculum), each holding a nested list of time slots
 * (CurriculumItem) drawn by CurriculumAdapter3. isEdit() true means the read state, labelled 编辑
 * with no add button; false means editing, labelled 完成. While editing, the user can add up to ten
 * slots, delete slots, and set start or end times in a bottom dialog whose minute spinner offers
 * only quarter hours. Tapping 完成 checks that every slot starts before it ends, then sends the
 * slots as JSON with the weekday number and scheduleId. After each change the slot list is copied,
 * stored back with setCurriculumItems, and the nested adapter is rebuilt by setupItemList.
 */
package com.albefen.jiuducaijing.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.Curriculum;
import com.albefen.jiuducaijing.bean.CurriculumItem;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.widget.CustomToast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CurriculumAdapter extends BaseQuickAdapter<Curriculum, CurriculumAdapter.ViewHolder> {

    // time select
    TimePicker timePicker;
    /**
     * timeDialog, timePicker and okButton are overwritten by every showTimePicker call, so they
     * refer only to the most recently opened dialog.
     */
    Dialog timeDialog;
    TextView okButton;
    /**
     * Labels for the minute spinner. The spinner's value is an index from 0 to 3, which
     * showTimePicker multiplies by 15; index 2 gives 30.
     */
    String[] minuteValues = {"00", "15", "30", "45"};

    // concerned adapter
    CurriculumAdapter3 itemAdapter;
    /**
     * Replaced on every setupItemList or enterEditMode call. Each row's RecyclerView keeps its own
     * adapter, and these fields hold only the last one built.
     */
    LinearLayoutManager layoutManager;

    /**
     * Sent unchanged with every save request from any row.
     */
    String scheduleId;
    ArrayList<CurriculumItem> curriculumItems;


    public CurriculumAdapter(int layoutResId, @Nullable List<Curriculum> data, String scheduleId) {
        super(layoutResId, data);
        this.scheduleId = scheduleId;
    }

    @Override
    protected void convert(ViewHolder helper, Curriculum item) {

        // The copy turns a null slot list into an empty one, so the visibility check below treats
        // both the same way.
        curriculumItems = new ArrayList<>();
        if (item.getCurriculumItems() != null) {
            curriculumItems.addAll(item.getCurriculumItems());
        }
        helper.curriculumTime.setText(item.getTime() + "");

        if (curriculumItems != null && curriculumItems.size() > 0) {
            helper.concernedGridView.setVisibility(View.VISIBLE);
            helper.curriculumNo.setVisibility(View.GONE);
        } else {
            helper.concernedGridView.setVisibility(View.GONE);
            helper.curriculumNo.setVisibility(View.VISIBLE);
        }

        // In the editing branch, the list is shown and the empty text is hidden even when there
        // are no slots, so the add button stays usable.
        if (item.isEdit()) {
            helper.curriculumEdit.setText("编辑");
            helper.curriculumAdd.setVisibility(View.GONE);
        } else {
            helper.curriculumEdit.setText("完成");
            helper.curriculumAdd.setVisibility(View.VISIBLE);
            helper.concernedGridView.setVisibility(View.VISIBLE);
            helper.curriculumNo.setVisibility(View.GONE);
        }

        // init item list
        setupItemList(item, helper);

        // edit button
        helper.curriculum_comitle.setOnClickListener(v -> {

            // The choice is made on the label currently shown, not on item.isEdit(); convert and
            // enterEditMode keep the two in step.
            if ("编辑".equals(helper.curriculumEdit.getText().toString())) {
                item.setEdit(false);
                helper.curriculumEdit.setText("完成");
                helper.concernedGridView.setVisibility(View.VISIBLE);
                helper.curriculumAdd.setVisibility(View.VISIBLE);
                helper.curriculumNo.setVisibility(View.GONE);

                ArrayList<CurriculumItem> temp = new ArrayList<>();
                if (item.getCurriculumItems() != null) {
                    temp.addAll(item.getCurriculumItems());
                }
                // refresh after click
                setupItemList(item, helper);

            } else {

                // check if any fault exits
                if (isTimeRangeValid(item)) {

                    // remove empty items
                    removeEmptyItems(item);

                    // Maps the weekday label to the number the save request expects, Monday "1"
                    // through Sunday "7"; for example 星期三 gives "3". Any other label leaves time1
                    // empty.
                    String time1 = "";
                    switch (item.getTime()) {
                        case "星期一":
                            time1 = "1";
                            break;
                        case "星期二":
                            time1 = "2";
                            break;
                        case "星期三":
                            time1 = "3";
                            break;
                        case "星期四":
                            time1 = "4";
                            break;
                        case "星期五":
                            time1 = "5";
                            break;
                        case "星期六":
                            time1 = "6";
                            break;
                        case "星期天":
                            time1 = "7";
                            break;
                    }

                    // start save course from net
                    ArrayList<CurriculumItem> tempList = item.getCurriculumItems();

                    // Each slot becomes a three-key map, so two slots serialize as
                    // [{"endTime":"10:00","startTime":"09:00","info":"…"},{…}]. Key order inside
                    // each object follows HashMap iteration.
                    List<Map<String, String>> list = new ArrayList<>();
                    for (int i = 0; i < tempList.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("endTime", tempList.get(i).getEndTime());
                        map.put("startTime", tempList.get(i).getStartTime());
                        map.put("info", tempList.get(i).getInfo());
                        list.add(map);
                    }
                    JSONArray MyJSONArray = new JSONArray(list);
                    String weeklyCurriculum = MyJSONArray.toString();

                    // save curriculum
                    saveCurriculum(helper, item, time1, scheduleId, weeklyCurriculum);

                } else {
                    // Reached when any slot's start is not earlier than its end, which includes a
                    // slot still at 00:00–00:00.
                    CustomToast.show(mContext, "开始时间不能超过结束时间");
                }
            }
        });

        // add
        helper.curriculumAdd.setOnClickListener(v -> {

            // At most ten slots per day. A null list is replaced by an empty one first.
            if (item.getCurriculumItems() == null) {
                item.setCurriculumItems(new ArrayList<CurriculumItem>());
            }
            // The limit of ten counts every slot, including ones still at 00:00–00:00.
            if(item.getCurriculumItems().size()<10) {

                // A new slot starts at 00:00–00:00, so it must be given times before
                // isTimeRangeValid will accept a save.
                CurriculumItem curriculumItem = new CurriculumItem("00:00", "00:00", "精彩直播");
                // The slots are copied into a new list, the new slot is appended, and the copy
                // replaces the day's list.
                ArrayList<CurriculumItem> data = new ArrayList<CurriculumItem>();
                for (int i = 0; i < item.getCurriculumItems().size(); i++) {
                    data.add(item.getCurriculumItems().get(i));
                }
                data.add(curriculumItem);
                item.setCurriculumItems(data);

                // init item list
                setupItemList(item, helper);
            }else{

                CustomToast.show(mContext,"每天最多可以添加10条时间段");

            }
        });
    }


    /**
     * position indexes the day's slot list, and time "1" sets the slot's start while any other
     * value sets its end. Confirming replaces that slot with an edited copy and rebuilds the list.
     */
    public void showTimePicker(int position, Curriculum item, String time, ViewHolder helper) {

        timeDialog = new Dialog(mContext, R.style.my_dialog);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a Holo Light themed inflater gives the TimePicker its spinner form, built
        // from NumberPickers, which setupMinutePicker needs to find.
        LayoutInflater timelayout = inflater.cloneInContext(new ContextThemeWrapper(mContext, android.R.style.Theme_Holo_Light));
        View view = timelayout.inflate(R.layout.time_selector, null, false);

        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);

        setupMinutePicker(timePicker);

        okButton = (TextView) view.findViewById(R.id.okButton);
        okButton.setOnClickListener((v) -> {

            ArrayList<CurriculumItem> data = new ArrayList<CurriculumItem>();
            for (int i = 0; i < item.getCurriculumItems().size(); i++) {
                data.add(item.getCurriculumItems().get(i));
            }
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            // The minute spinner holds an index from 0 to 3, not a minute, so it is multiplied by
            // 15; index 3 becomes 45.
            cal.set(Calendar.MINUTE, timePicker.getCurrentMinute() * 15);

            int curriculumStartHour = cal.get(Calendar.HOUR_OF_DAY);
            int curriculumStartMinute = cal.get(Calendar.MINUTE);

            // A copy is edited, not the slot stored in the list, and it replaces the slot at
            // position below.
            CurriculumItem curriculumItem = new CurriculumItem(data.get(position).getStartTime(), data.get(position).getEndTime(), data.get(position).getInfo());

            // Both branches zero-pad to HH:mm, the format isTimeRangeValid parses: hour 9 and
            // minute 0 give "09:00", hour 14 and minute 30 give "14:30".
            if ("1".equals(time)) {
                if (curriculumStartHour < 10) {
                    if (curriculumStartMinute < 10) {
                        curriculumItem.setStartTime("0" + curriculumStartHour + ":0" + curriculumStartMinute);
                    } else {
                        curriculumItem.setStartTime("0" + curriculumStartHour + ":" + curriculumStartMinute);
                    }
                } else {
                    if (curriculumStartMinute < 10) {
                        curriculumItem.setStartTime("" + curriculumStartHour + ":0" + curriculumStartMinute);
                    } else {
                        curriculumItem.setStartTime("" + curriculumStartHour + ":" + curriculumStartMinute);
                    }
                }
            } else {
                if (curriculumStartHour < 10) {
                    if (curriculumStartMinute < 10) {
                        curriculumItem.setEndTime("0" + curriculumStartHour + ":0" + curriculumStartMinute);
                    } else {
                        curriculumItem.setEndTime("0" + curriculumStartHour + ":" + curriculumStartMinute);
                    }
                } else {
                    if (curriculumStartMinute < 10) {
                        curriculumItem.setEndTime("" + curriculumStartHour + ":0" + curriculumStartMinute);
                    } else {
                        curriculumItem.setEndTime("" + curriculumStartHour + ":" + curriculumStartMinute);
                    }
                }
            }

            // Replacing the entry in the copied list and storing the copy keeps the day's data and
            // the rebuilt adapter on the same list.
            data.set(position, curriculumItem);
            item.setCurriculumItems(data);
            timeDialog.dismiss();

            // init item list
            setupItemList(item, helper);

        });

        // The dialog fills the screen, anchors its content at the bottom, and closes on a touch
        // outside it without changing the slot.
        timeDialog.setContentView(view);
        timeDialog.setCanceledOnTouchOutside(true);

        Window window = timeDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(layoutParams);
        timeDialog.show();

    }

    /**
     * Each call builds a new CurriculumAdapter3 over the day's current list, using the read layout
     * when isEdit() is true and the _bj layout while editing. It then attaches the adapter and a
     * fresh LinearLayoutManager to the row's RecyclerView and routes child clicks by view id.
     */
    public void setupItemList(Curriculum item, ViewHolder helper) {

        if (item.isEdit()) {
            itemAdapter = new CurriculumAdapter3(R.layout.item_curriculum_item, item.getCurriculumItems(), item.isEdit());
        } else {
            itemAdapter = new CurriculumAdapter3(R.layout.item_curriculum_item_bj, item.getCurriculumItems(), item.isEdit());
        }
        layoutManager = new LinearLayoutManager(mContext);
        helper.concernedGridView.setLayoutManager(layoutManager);
        itemAdapter.bindToRecyclerView(helper.concernedGridView);
        //时间段点击事件
        itemAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view1, position) -> {
            // Start and end clicks open the time dialog for that position. Delete removes the slot
            // from a copied list, stores the copy and rebuilds the list.
            switch (view1.getId()) {
                case R.id.curriculum_start:
                    showTimePicker(position, item, "1", helper);
                    break;
                case R.id.curriculum_end:
                    showTimePicker(position, item, "2", helper);
                    break;
                case R.id.curriculum_delete:
                    ArrayList<CurriculumItem> data = new ArrayList<CurriculumItem>();
                    for (int i = 0; i < item.getCurriculumItems().size(); i++) {
                        data.add(item.getCurriculumItems().get(i));
                    }
                    data.remove(position);


                    item.setCurriculumItems(data);
                    // init item list
                    setupItemList(item, helper);
                    break;
            }
        });
    }

    /**
     * Sets the read state (isEdit true, label 编辑, add hidden). A non-empty list is rebuilt with
     * the read layout; otherwise the empty text is shown. Called once a save gets a response with
     * code "200".
     */
    public void enterEditMode(ViewHolder helper, Curriculum item) {

        item.setEdit(true);
        helper.curriculumEdit.setText("编辑");
        helper.curriculumAdd.setVisibility(View.GONE);
        ArrayList<CurriculumItem> temp = new ArrayList<>();
        if (item.getCurriculumItems() != null) {
            temp.addAll(item.getCurriculumItems());
        }
        if (temp != null && temp.size() > 0) {
            helper.concernedGridView.setVisibility(View.VISIBLE);
            helper.curriculumNo.setVisibility(View.GONE);
            itemAdapter = new CurriculumAdapter3(R.layout.item_curriculum_item, item.getCurriculumItems(), item.isEdit());
            layoutManager = new LinearLayoutManager(mContext);
            helper.concernedGridView.setLayoutManager(layoutManager);
            itemAdapter.bindToRecyclerView(helper.concernedGridView);
        } else {
            helper.concernedGridView.setVisibility(View.GONE);
            helper.curriculumNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Searches depth-first, descending only into LinearLayout children. The first nested
     * LinearLayout that yields any picker returns at once, so pickers already collected at the
     * current level are dropped.
     */
    private List<NumberPicker> findNumberPickers(ViewGroup group) {
        List<NumberPicker> npList = new ArrayList<>();
        if (group == null)
            return npList;

        for (int idx = 0; idx < group.getChildCount(); ++idx) {
            View child = group.getChildAt(idx);

            if (child instanceof NumberPicker) {
                npList.add((NumberPicker) child);
            } else if (child instanceof LinearLayout) {
                List<NumberPicker> result = findNumberPickers((ViewGroup) child);

                if (result.size() > 0)
                    return result;
            }
        }

        return npList;
    }

    /**
     * Finds the minute spinner by looking for "id/minute" in its toString text, which includes the
     * view's resource name. It then limits the spinner to the four quarter-hour labels.
     */
    private void setupMinutePicker(ViewGroup group) {
        List<NumberPicker> npList = findNumberPickers(group);

        if (npList != null) {

            for (NumberPicker picker : npList) {
                if (picker.toString().contains("id/minute")) {
                    picker.setMinValue(0);
                    picker.setMaxValue(minuteValues.length - 1);
                    picker.setDisplayedValues(minuteValues);
                }
            }
        }
    }

    /**
     * Removes, in place, every slot whose start and end are both "00:00". The day's slot list must
     * not be null.
     */
    public void removeEmptyItems(Curriculum curriculum) {
        Iterator<CurriculumItem> iter = curriculum.getCurriculumItems().iterator();
        while (iter.hasNext()) {
            CurriculumItem str = iter.next();

            if ("00:00".equals(str.getStartTime()) && "00:00".equals(str.getEndTime())) {
                iter.remove();
            }
        }
    }



//    check fault
    public boolean isTimeRangeValid(Curriculum curriculum) {
        // Times are parsed into Dates on the same day, so comparing their millisecond values
        // orders them. Equal times fail: 09:00–09:00 returns false. A slot that fails to parse is
        // logged and skipped.
        DateFormat df = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        Date d2 = null;

        for (int i = 0; i < curriculum.getCurriculumItems().size(); i++) {
            try {
                d1 = df.parse((curriculum.getCurriculumItems().get(i)).getStartTime());
                d2 = df.parse((curriculum.getCurriculumItems().get(i)).getEndTime());
                LogUtils.logInfo("测试测试" , d1.getTime()+"[]"+d2.getTime());
                if (d1.getTime() >= d2.getTime()) {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // An empty slot list passes the check.
        return true;
    }

    /**
     * Sends the weekday number, schedule id and slot JSON. The response is cast to StringBean, so
     * the request must produce that type. Code "200" returns the row to the read state; any other
     * code or a failed request rebuilds the list and leaves the row in editing.
     */
    public void saveCurriculum(ViewHolder helper, Curriculum item, String time1, String scheduleId, String weeklyCurriculum) {

        ApiClient.getInstance().updateClassSchedule(time1, scheduleId, weeklyCurriculum, new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseBean) {
                return handleSaveResult((StringBean) baseBean);
            }

            @Override
            public void onSuccess(BaseInfo baseBean) {
                onSaveSuccess((StringBean) baseBean);
            }

            public void onSaveSuccess(StringBean baseBean) {
                enterEditMode(helper, item);
            }

            protected boolean handleSaveResult(StringBean info) {
                if (info.getCode().equals("200")) {
                    enterEditMode(helper, item);
                } else
                    setupItemList(item, helper);
                // Returning true marks every response as handled here, whatever its code.
                return true;
            }



            @Override
            public void onError(Throwable t) {
                setupItemList(item, helper);
            }
        });
    }

    /**
     * After ButterKnife binds the six fields, AutoUtils.autoSize applies the AutoLayout sizing to
     * the row's views.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.curriculum_time)
        TextView curriculumTime;
        @BindView(R.id.curriculum_edit)
        TextView curriculumEdit;
        @BindView(R.id.concernedGridView)
        RecyclerView concernedGridView;
        @BindView(R.id.curriculum_add)
        ImageView curriculumAdd;
        @BindView(R.id.curriculum_no)
        TextView curriculumNo;
        @BindView(R.id.curriculum_comitle)
        LinearLayout curriculum_comitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }
    }
}
