/*
 * Opens a screen that looks up its ListView and builds five rows of sample data, each a map with
 * an image resource and three text values, kept in listView_Items. Resume and pause report to the
 * analytics library only above API 19, and a missing-class error from that library is ignored.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HongBaoXQActivity extends Activity{
    private List<HashMap<String,Object>> listView_Items;
    private ListView listView;

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hong_bao_xq);
        initListView();
    }

    private void initListView() {
        listView=(ListView)findViewById(R.id.listhb);
        listView_Items=new ArrayList<HashMap<String,Object>>();
        // The text values are built by joining strings, not by arithmetic: row 0 gets "100" and
        // "11.10", and row 2 gets "102" and "11.12".
        for (int i=0;i<5;i++){
            HashMap<String,Object> map=new HashMap<String, Object>();
            map.put("List_Image",R.mipmap.weixins);
            map.put("List_Text1","赵一鸣"+i);
            map.put("List_Text2","10"+i);
            map.put("List_Text3","11.1"+i);
            listView_Items.add(map);
        }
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
}
