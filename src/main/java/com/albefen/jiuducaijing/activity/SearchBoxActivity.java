/*
 * Shows saved search history from a local SQLite store in a list and lets the user pick, add or
 * wipe entries. onCreate reads every row's second column into list, which the SearchAdapter
 * displays, so the list and the adapter share one backing collection. Tapping a row copies its
 * text into the input box. The search icon stores a non-empty query only when no list entry equals
 * it, then closes the screen. Clearing, after a confirm dialog, empties the database and the list
 * together and hides the clear link.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.albefen.jiuducaijing.MyAdapter.SearchAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteManager;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchBoxActivity extends Activity {

    private EditText search_title;
    private ImageView search;
    private ListView history_search;
    private TextView history_clear;
    private SearchAdapter adapter;
    public My_SQLiteManager manager;
    private Cursor c;
    private List<String> list = new ArrayList<String>();
    /**
     * Set to false when the typed query matches a loaded history entry, which keeps the add call
     * below from storing a second copy.
     */
    private boolean isOK = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_box);

        manager = new My_SQLiteManager(this);
        search = (ImageView) findViewById(R.id.search);
        search_title = (EditText) findViewById(R.id.search_title);
        history_search = (ListView) findViewById(R.id.history_search);
        history_clear = (TextView) findViewById(R.id.history_clear);

        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empty input skips storing but still reaches the finish call below.
                if (search_title.getText().toString().length() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (search_title.getText().toString().equals(list.get(i))) {
                            isOK = false;
                        }
                    }
                    if (isOK) {
                        manager.add(search_title.getText().toString());
                    }
                }
                SearchBoxActivity.this.finish();
                SearchBoxActivity.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });

        // Column index 1 holds the query text, so two stored rows give a list of two strings in
        // cursor order.
        c = manager.queryTheCursor();
        while (c.moveToNext()) {
            list.add(c.getString(1));
        }
        // The clear link appears only when there is at least one entry to delete.
        if (list.size() > 0) {
            history_clear.setVisibility(View.VISIBLE);
        } else {
            history_clear.setVisibility(View.GONE);
        }


        // The adapter gets the same list instance, so clearing list and calling
        // notifyDataSetChanged later is enough to refresh the view.
        adapter = new SearchAdapter(getApplicationContext(), list);
        history_search.setAdapter(adapter);

        history_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Only fills the input box; nothing is stored until the search icon is tapped.
                search_title.setText(list.get(position));

            }
        });
        history_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(SearchBoxActivity.this).setTitle("系统提示")
                        .setMessage("您确认要删除所有历史记录吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The database and the in-memory list are cleared together so the
                                // view matches the store.
                                manager.deleteOldData();
                                list.clear();
                                adapter.notifyDataSetChanged();
                                history_clear.setVisibility(View.GONE);
                            }
                        }).setNegativeButton("返回",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics calls run only above KitKat, and a missing analytics class is ignored so
        // resume carries on.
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

}
