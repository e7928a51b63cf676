/*
 * Lets the user bind a phone number, with a country dial code that can be typed or picked from
 * CountryActivity. initView loads every CountryActivity.COUNTRIES entry into mAllCountryList
 * before setListener installs the text watcher that searches that list, so this order in onCreate
 * matters. Typing a code looks up the matching country name, while picking a country returns its
 * name and number through onActivityResult under request code 12. The phone button asks for
 * confirmation in a dialog and opens BindingActivity2 on OK, leaving this screen on the stack.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.CustomView.HistoryHead;
import com.albefen.jiuducaijing.Guojia.CharacterParserUtil;
import com.albefen.jiuducaijing.Guojia.CountryActivity;
import com.albefen.jiuducaijing.Guojia.CountrySortModel;
import com.albefen.jiuducaijing.Guojia.GetCountryNameSort;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BindingActivity extends Activity {
    HistoryHead bind_title;
    ImageView imageView;
    Button phone;
    private RelativeLayout relative_choseCountry;
    private TextView tv_countryName;
    private List<CountrySortModel> mAllCountryList;
    private GetCountryNameSort countryChangeUtil;
    private CharacterParserUtil characterParserUtil;
    /**
     * Text of the country-code field captured just before each edit; afterTextChanged puts it back
     * when the field is emptied.
     */
    String beforText = null;
    TextView editText_countryNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        bind_title = (HistoryHead) findViewById(R.id.bind_title);
        bind_title.setTitle("绑定手机");
        bind_title.setGone();
        bind_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });
        phone = (Button) findViewById(R.id.phone2);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog view is inflated with a null parent because the builder will host it;
                // the cancel button only dismisses the dialog.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BindingActivity.this);
                builder.setTitle("确认手机号码");
                View views = LayoutInflater.from(BindingActivity.this).inflate(R.layout.activity_phone, null);
                builder.setView(views);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(BindingActivity.this, BindingActivity2.class);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
            }
        });
        initView();
        setListener();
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

    private void initView() {
        relative_choseCountry = (RelativeLayout) findViewById(R.id.rala_chose_country);
        editText_countryNum = (TextView) findViewById(R.id.edt_chosed_country_num);
        tv_countryName = (TextView) findViewById(R.id.tv_chosed_country);
        mAllCountryList = new ArrayList<>();
        // Each entry passes index 0 and index 1 to CountrySortModel in that order, and the search
        // in the watcher runs over this list.
        for (String[] country : CountryActivity.COUNTRIES) {
            mAllCountryList.add(new CountrySortModel(country[0], country[1]));
        }
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
    }

    private void setListener() {
        relative_choseCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(BindingActivity.this, CountryActivity.class);
                // Request code 12 must match the case in onActivityResult, or the picked country
                // is ignored.
                BindingActivity.this.startActivityForResult(intent, 12);
            }
        });

        editText_countryNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contentString = editText_countryNum.getText().toString();
                CharSequence contentSeq = editText_countryNum.getText();
                // Codes of two or more characters are searched. For example, "+86" with a single
                // match shows that country's name, while zero or several matches show a fixed
                // message instead.
                if (contentString.length() > 1) {
                    List<CountrySortModel> fileterList = (ArrayList<CountrySortModel>) countryChangeUtil.search(contentString, mAllCountryList);
                    if (fileterList.size() == 1) {
                        tv_countryName.setText(fileterList.get(0).countryName);
                    } else {
                        tv_countryName.setText("\ufffd\ufffd\ufffd\u04b4\ufffd\ufffd\ufffd\ufffd\ufffd\u0427");
                    }
                } else if (contentString.length() == 0) {
                    // An emptied field gets its previous text back. This setText runs the watcher
                    // again, so beforeTextChanged then records the empty text and the nested
                    // afterTextChanged sees the restored code.
                    editText_countryNum.setText(beforText);
                    tv_countryName.setText("\ufffd\ufffd\ufffd\u0431\ufffd\u0461\ufffd\ufffd");
                } else if (contentString.length() == 1 && contentString.equals("+")) {
                    // A lone "+" shows a fixed prompt; a single character other than "+" leaves
                    // the name unchanged.
                    tv_countryName.setText("\ufffd\ufffd\ufffd\u0431\ufffd\u0461\ufffd\ufffd");
                }

                // Restoring or replacing text can move the cursor, so it is put back at the end of
                // the field after every change.
                if (contentSeq instanceof Spannable) {
                    Spannable spanText = (Spannable) contentSeq;
                    Selection.setSelection(spanText, contentSeq.length());
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 12 is handled, and the extras are read only for RESULT_OK, so a cancelled
        // picker leaves both fields as they were.
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    Bundle bundle1 = data.getExtras();
                    String countryName = bundle1.getString("countryName");
                    String countryNumber = bundle1.getString("countryNumber");
                    // Setting the number fires the text watcher, which may overwrite the name; the
                    // explicit setText on the next line runs afterwards and wins.
                    editText_countryNum.setText(countryNumber);
                    tv_countryName.setText(countryName);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
