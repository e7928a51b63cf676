/*
 * Builds a one-column list from the COUNTRIES table in code, with no layout file, and finishes
 * with the picked row's name and calling code as its result. countries and rows are filled in the
 * same loop, so a row's list position indexes its CountrySortModel directly.
 */
package com.albefen.jiuducaijing.Guojia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the country of the phone number to bind: a tap returns its "countryName" and
 * "countryNumber" to BindingActivity with RESULT_OK; back returns nothing.
 */
public class CountryActivity extends Activity {
    /**
     * Each entry is {name, calling code}, read by index 0 and 1, and onCreate shows them in this
     * order as "name  code".
     */
    public static final String[][] COUNTRIES = {
            {"中国", "+86"}, {"中国香港", "+852"}, {"中国澳门", "+853"}, {"中国台湾", "+886"},
            {"美国", "+1"}, {"英国", "+44"}, {"日本", "+81"}, {"韩国", "+82"},
            {"新加坡", "+65"}, {"澳大利亚", "+61"}, {"德国", "+49"}, {"法国", "+33"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<CountrySortModel> countries = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (String[] c : COUNTRIES) {
            countries.add(new CountrySortModel(c[0], c[1]));
            rows.add(c[0] + "  " + c[1]);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("countryName", countries.get(position).countryName);
                data.putExtra("countryNumber", countries.get(position).countryNumber);
                // RESULT_OK is set only here, so leaving any other way keeps the default canceled
                // result with no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
    }
}
