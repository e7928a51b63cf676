/*
 * Lets the user sort labels stored by My_SQLiteNavigation into two groups. onCreate loads rows
 * flagged "0" into dataSourceList, which the draggable grid shows, and rows flagged "1" into list,
 * which the plain grid shows. Dragging reorders dataSourceList, and tapping an item in either grid
 * moves it to the end of the other list. Both lists are kept only in memory until the return image
 * is tapped. That tap deletes the stored rows, writes both lists back with their flags, and then
 * finishes the screen.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.albefen.jiuducaijing.CustomView.DragGridView.DragGridView;
import com.albefen.jiuducaijing.MyAdapter.NavigationAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteNavigation;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 首页导航栏布局管理
 */
public class Navigation_layoutActivity extends Activity {
    private ImageView return_main;

    /**
     * Labels from rows flagged "1", shown by navigation_grid; it also receives items tapped out of
     * the drag grid.
     */
    ArrayList<String> list=new ArrayList<>();
    /**
     * Labels from rows flagged "0", shown by the drag grid; drags reorder this list, and that
     * order is what gets saved.
     */
    ArrayList<String> dataSourceList = new ArrayList<>();
    My_SQLiteNavigation my_sqLiteNavigation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_layout);

       my_sqLiteNavigation=new My_SQLiteNavigation(this);
       Cursor c= my_sqLiteNavigation.queryTheCursor("1");
        while (c.moveToNext()){
            list.add(c.getString(1));
        }
        Cursor c1=my_sqLiteNavigation.queryTheCursor("0");
        while (c1.moveToNext()){
            dataSourceList.add(c1.getString(1));
        }
         return_main= (ImageView) findViewById(R.id.return_main);
        DragGridView mDragGridView = (DragGridView) findViewById(R.id.dragGridView);


        GridView navigation_grid= (GridView) findViewById(R.id.navigation_grid);

        final NavigationAdapter navigationAdapter = new NavigationAdapter(dataSourceList,
                this);
        final NavigationAdapter navigationAdapters = new NavigationAdapter(list,
                this);



        mDragGridView.setAdapter(navigationAdapter);
        navigation_grid.setAdapter(navigationAdapters);



        // Moves the dragged item from index from to index to by swapping adjacent pairs, which
        // shifts each item in between by one place. With [A,B,C,D], from 1 and to 3, the swaps
        // give [A,C,B,D] and then [A,C,D,B], and set(3,B) leaves that unchanged. When from equals
        // to, no swap runs and set writes the item back in its own place.
        mDragGridView.setOnChangeListener(new DragGridView.OnChanageListener() {
            @Override
            public void onChange(int from, int to) {
                String temp = dataSourceList.get(from);
                // 逐个交换，把拖动的item移到目标位置
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(dataSourceList, i, i + 1);
                    }
                } else if (from > to) {
                    for (int i = from; i > to; i--) {
                        Collections.swap(dataSourceList, i, i - 1);
                    }
                }
                dataSourceList.set(to, temp);
                navigationAdapter.notifyDataSetChanged();

            }
        });
        mDragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Items "热门", "股市" and "期货" stay in the drag grid; tapping them does nothing.
                if(dataSourceList.get(i).equals("热门")||dataSourceList.get(i).equals("股市")||dataSourceList.get(i).equals("期货")){

            }else{
                    // The label is appended before it is removed, so it is read while index i
                    // still points at it; both adapters are refreshed because both lists changed.
                    list.add(dataSourceList.get(i));
                    dataSourceList.remove(i);
               navigationAdapter.notifyDataSetChanged();
                    navigationAdapters.notifyDataSetChanged();
                }
            }
        });
        navigation_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tapped label goes to the end of dataSourceList, after any items already
                // reordered there.
                dataSourceList.add(list.get(i));
                list.remove(i);
                navigationAdapter.notifyDataSetChanged();
                navigationAdapters.notifyDataSetChanged();
            }
        });
        return_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old rows are cleared first so the rewrite does not duplicate them. Each label is
                // then added with the flag of the list it is in, in current list order, so the
                // next onCreate reads back the same split.
                my_sqLiteNavigation.deleteOldData();
                for(int j=0;j<dataSourceList.size();j++){
                    my_sqLiteNavigation.add(dataSourceList.get(j),"0");
                }
                for(int j=0;j<list.size();j++){
                    my_sqLiteNavigation.add(list.get(j),"1");
                }

                finish();
                Navigation_layoutActivity.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError e) {
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
