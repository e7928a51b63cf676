/*
 * Edits the user's signature: the stored value is loaded from the local user table into the edit
 * box, a counter shows the length against 50, and the save button posts the text to the server on
 * a pool thread. The worker reports back through handler messages, so the local table update, the
 * toast and finish all run on the main thread. A tap on the outer layout closes the screen without
 * saving.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Utils.HttpUtil;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureActivity extends Activity {
    EditText signatureInput;
    TextView saveButton;
    LinearLayout rootLayout;
    String currentSignature;
    public LoadingDialog dataStore;
    UserDbHelper userDao;
    /**
     * Used only in the counter label; the limit check in onTextChanged compares with the literal
     * 50.
     */
    String maxLength = "50";
    TextView limitText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.black), 0);
        signatureInput = (EditText) findViewById(R.id.ing_signature);
        saveButton = (TextView) findViewById(R.id.on_signature);
        rootLayout = (LinearLayout) findViewById(R.id.out_signature);
        limitText = (TextView) findViewById(R.id.text_limit);

        userDao = new UserDbHelper(this);
        dataStore = new LoadingDialog(SignatureActivity.this);
        // Column 14 of each user row is read as the signature; with several rows, the last one
        // ends up in the edit box.
        Cursor cursor = userDao.queryUser();
       while (cursor.moveToNext()) {
           currentSignature = cursor.getString(14);
           signatureInput.setText(currentSignature);

       }
        cursor.close();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSignature();
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        signatureInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String txtContent = signatureInput.getText().toString();
                limitText.setText(txtContent.length()+"/"+maxLength);
                // This watcher only warns with a toast at 50 characters or more; it does not
                // change the text.
                if (txtContent.length() >= 50) {
                    ToastUtils.show(SignatureActivity.this,"输入字数超过限制");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * The access token sent is AppApplication.cachedName. Code 200 sends message 1, and code 300
     * with msg "submit error" sends 6. Any other reply, an IOException or a JSONException sends
     * nothing, so the screen stays open with no toast.
     */
    public void submitSignature() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String responseText = HttpUtil.post("https://api.finance-app.example/Api/TUser/mdysignature",new HttpUtil.FormParam("accesstoken", AppApplication.cachedName),new HttpUtil.FormParam("signature", signatureInput.getText().toString())).body().string();
                    JSONObject jsonObject = new JSONObject(responseText);
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        handler.sendEmptyMessage(1);
                    } else if ("300".equals(code) && "submit error".equals(jsonObject.getString("msg"))) {
                        handler.sendEmptyMessage(6);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Created along with the activity on the main thread, so handleMessage runs there and may
     * touch views and userDao; ids 1 and 6 are the ones submitSignature sends.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On success the same text is stored locally through userDao, then the screen
                    // closes.
                    if (signatureInput.getText().toString()!=null)
                    userDao.updateSignature(signatureInput.getText().toString());
                    Toast.makeText(SignatureActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                    signatureInput.setHint(signatureInput.getText().toString());
                    finish();
                    break;
                case 6:
                    ToastUtils.show(SignatureActivity.this, "未修改信息");
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database helper opened in onCreate.
        userDao.close();
    }

}
