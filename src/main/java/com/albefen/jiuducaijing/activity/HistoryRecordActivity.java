/*
 * Shows a watch-history list of ten built-in sample entries and lets the user enter an edit mode
 * to tick entries, select or clear all of them, and delete the ticked ones. The static flag isShow
 * marks edit mode and is copied into each History bean before the adapter is refreshed, while
 * selectedList holds the beans queued for deletion. The header button switches between an edit
 * label and a cancel label. Edit shows the edit panels and calls showMenu, which wires the
 * select-all and delete buttons and turns the header button into cancel. Cancel clears all ticks
 * and puts the edit handler back. The adapter reports tick changes through onShowItemClick.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.History;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.CustomView.HistoryHead;
import com.albefen.jiuducaijing.MyAdapter.HistoryAdapter;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordActivity extends Activity implements HistoryAdapter.OnShowItemClickListener{
    private ListView listView;
    private List<History> dataList;
    private HistoryAdapter myAdapter;
    private List<History> selectedList;
    /**
     * The flag is static, so it is shared by every instance of this screen; onCreate resets it to
     * false each time the screen is created.
     */
    private static boolean isShow;
    TextView history_edit_text;
    LinearLayout history_edit_select;
    HistoryHead historyHead;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        isShow=false;//初始化不显示编辑瓣
        history_edit_text=(TextView)findViewById(R.id.history_edit_text);//编辑界面
        history_edit_select=(LinearLayout)findViewById(R.id.history_edit_select);//编辑界面选项
        historyHead=(HistoryHead)findViewById(R.id.history_head);//历史记录标题栏
        historyHead.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryRecordActivity.this.finish();
                HistoryRecordActivity.this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });
        historyHead.setTitle("观看历史");//初始化标题栏
        listView=(ListView)findViewById(R.id.history_listView);
        dataList=new ArrayList<>();
        selectedList=new ArrayList<>();
        //添加内容
        for(int i=0;i<10;i++) {
            History bean = new History();
            bean.setId(i);
            bean.setImgRes(R.mipmap.ic_launcher);//logo
            bean.setTitle("第"+bean.getId()+"个");//标题
            bean.setTeacher("林老师");//老师
            bean.setTime("34");//时间
            bean.setPeopleNum(i+100);//人数
            bean.setIsChecked(false);
            bean.setIsShow(isShow);
            dataList.add(bean);
        }
        myAdapter=new HistoryAdapter(dataList,this);
        myAdapter.setOnShowItemClickListener(this);
        listView.setAdapter(myAdapter);
        // Entering edit mode empties selectedList but leaves each bean's tick flag as it was.
        historyHead.setView("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history_edit_text.setVisibility(View.VISIBLE);
                history_edit_select.setVisibility(View.VISIBLE);
                showMenu();
                isShow=true;
                selectedList.clear();
                for (History bean:dataList){
                    bean.setIsShow(isShow);
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside edit mode a tap does nothing. In edit mode it flips the bean's tick flag
                // and redraws; this handler never touches selectedList, which changes only in
                // onShowItemClick, select-all and delete.
                if (isShow){
                    History bean=dataList.get(position);
                    boolean status=bean.isChecked();
                    if (status){
                        bean.setIsChecked(false);
                    }else{
                        bean.setIsChecked(true);
                    }
                    myAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            try{
                MobclickAgent.onResume(this);
            }catch (NoClassDefFoundError E){
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            try{
                MobclickAgent.onPause(this);
            }catch (NoClassDefFoundError E){
            }
        }
    }

    /**
     * This runs on each entry into edit mode, so the button listeners are set again every time,
     * and each new listener replaces the previous one on the same view.
     */
    private void showMenu(){
        final TextView sBtn =(TextView)findViewById(R.id.selectAll);//全选
        final TextView dBtn=(TextView)findViewById(R.id.del_button);//删除
        sBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The button's own label holds its state. With the select-all label it ticks every
                // unticked bean, queues each one once, and switches to the invert label. With the
                // invert label it unticks all beans, removes them from selectedList, and switches
                // back to select-all. Beans that were already ticked are not added to the queue
                // here.
                if ("全选".equals(sBtn.getText().toString()))
                {
                    for (History bean:dataList)
                    {
                        if (!bean.isChecked())
                        {
                            bean.setIsChecked(true);
                            if (!selectedList.contains(bean))
                            {
                                selectedList.add(bean);
                            }
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                    sBtn.setText("反选");
                }
                else if ("反选".equals(sBtn.getText().toString())) {
                    for (History bean : dataList) {
                        bean.setIsChecked(false);
                        if (selectedList.contains(bean)) {
                            selectedList.remove(bean);
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                    sBtn.setText("全选");
                }
            }
        });
        dBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from dataList every bean equal to one in selectedList, redraws, and
                // empties the queue; with nothing queued, only a prompt toast is shown.
                if (selectedList!=null&&selectedList.size()>0){
                    dataList.removeAll(selectedList);
                    myAdapter.notifyDataSetChanged();
                    selectedList.clear();
                }else {
                    ToastUtils.show(HistoryRecordActivity.this,"请选择条目");
                }
            }
        });
        // Cancel hides both panels. In edit mode it also unticks every bean, hides its check, and
        // empties selectedList before leaving edit mode. It then restores the edit handler so the
        // next tap starts edit mode again.
        historyHead.setView("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                history_edit_select.setVisibility(View.GONE);
                history_edit_text.setVisibility(View.GONE);
                if (isShow){
                    selectedList.clear();
                    for (History bean:dataList){
                        bean.setIsChecked(false);
                        bean.setIsShow(false);
                    }
                    myAdapter.notifyDataSetChanged();
                    isShow=false;
                }
                historyHead.setView("编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        history_edit_text.setVisibility(View.VISIBLE);
                        history_edit_select.setVisibility(View.VISIBLE);
                        showMenu();
                        isShow=true;
                        selectedList.clear();
                        for (History bean:dataList){
                            bean.setIsShow(isShow);
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                });
                // Reinstalls the same tap toggle that onCreate sets.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (isShow){
                            History bean=dataList.get(position);
                            boolean status=bean.isChecked();
                            if (status){
                                bean.setIsChecked(false);
                            }else{
                                bean.setIsChecked(true);
                            }
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

    }
    @Override
    public void onShowItemClick(History bean) {
        if (bean.isChecked() && !selectedList.contains(bean)){
            selectedList.add(bean);
        }else if (!bean.isChecked() && selectedList.contains(bean)){
            selectedList.remove(bean);
        }


    }
}
