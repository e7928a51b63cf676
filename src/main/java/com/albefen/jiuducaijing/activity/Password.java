/*
 * Handles the final registration step. The phone number arrives in the launching intent, the user
 * enters a password twice plus a nickname, and commit validates them before setok posts the
 * request on a background thread. On a "200" reply, the returned profile and token are saved
 * through My_SQLitePersonal and My_SQLiteToken and copied into MainActivity's static token fields.
 * The worker reports each outcome to handler, which shows a toast and closes the screen on
 * success. The password is sent only as the lowercase hex MD5 that md5 produces.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.bean.Personal;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.CustomView.HistoryHead;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class Password extends Activity{
    /**
     * Resolved once when the class loads, from MainActivity2.URL_NAME followed by the register
     * path.
     */
    public static final String REGISTER_URL = MainActivity2.URL_NAME +"Api/Account/register";
    Button commit;
    TextView pwd_ys;
    EditText password;
    EditText passwords,nickname;
    LinearLayout amend_text;
    HistoryHead amend_title;
    My_SQLitePersonal my_sqLitePersonal;
    public My_SQLiteToken my_sqLiteToken;
    public String token;
    /**
     * Request values are filled on the main thread before setok starts and are read by its worker:
     * UserName from the intent, UserPwd as MD5 hex, and Nickname from the field. type holds the
     * last column-2 value read from the personal table.
     */
    String UserName,UserPwd,Nickname,type;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages from the setok worker are handled on that thread, where they may touch views and
     * call finish(). Code 9 means success, 1 means the account or name already exists, and 8 means
     * any other registration failure; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8:
                    ToastUtils.showToast(Password.this, "注册失败");
                    break;
                case 1:
                    ToastUtils.showToast(Password.this, "账户或用户名以存在");
                    break;
                case 9:
                    ToastUtils.showToast(Password.this, "注册成功");
                    finish();
                    Password.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend3);
        // The launching intent must carry extras containing "phone"; if it has no extras,
        // getExtras() returns null and this line throws.
        UserName=getIntent().getExtras().getString("phone");
        pwd_ys= (TextView) findViewById(R.id.pwd_ys);
        password= (EditText) findViewById(R.id.password);
        passwords= (EditText) findViewById(R.id.passwords);
        nickname= (EditText) findViewById(R.id.nickname);
        amend_text= (LinearLayout) findViewById(R.id.amend_text);
        amend_title= (HistoryHead) findViewById(R.id.amend_title);
        amend_title.setTitle("注册");
        my_sqLitePersonal=new My_SQLitePersonal(this);
        amend_title.setGone();
        amend_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Password.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });

        commit= (Button) findViewById(R.id.commit);
        commit.setText("注册");
        my_sqLiteToken=new My_SQLiteToken(this);
        // Reads column 1 of each token row, so the last row wins; with no rows, token stays null.
        Cursor c=my_sqLiteToken.queryTheCursor();
        while (c.moveToNext()){
            token=c.getString(1);
        }
        // Opens IssueDetailsActivity with a fixed URL and title passed in a Bundle under "url" and
        // "title".
        pwd_ys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="http://api.example/index.php/Home/Index/useragreement";
                Intent it=new Intent(Password.this,IssueDetailsActivity.class);
                Bundle b=new Bundle();
                b.putString("url",url);
                b.putString("title","使用条款及隐私政策");
                it.putExtras(b);
                startActivity(it);
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure. An empty password shows a
                // toast, a mismatch with the confirm field reveals amend_text, an empty nickname
                // shows a toast, and a password of five or fewer characters shows a toast; only
                // after all pass does setok run. For example, "abc12" is rejected for length and
                // "abc123" passes.
                if (password.getText().toString().length() > 0) {
                    if (password.getText().toString().equals(passwords.getText().toString())) {
                        if (password.getText().toString().length() > 0) {
                            // UserPwd is set before the nickname and length checks, so it can
                            // change even when no request is sent.
                            UserPwd = md5(password.getText().toString());
                        } else {
                            UserPwd = password.getText().toString();
                        }
                        Nickname=nickname.getText().toString();
                        if(Nickname.equals("")){
                            ToastUtils.showToast(Password.this,"昵称不能为空");
                        }else{
                            // 长度校验针对明文密码，哈希值总是32位
                            if(password.getText().toString().length()>5){
                                setok();
                            }else{
                                ToastUtils.showToast(Password.this,"密码必须为六位数以上");
                            }

                        }

                    } else {
                        // Once shown, the hint stays visible; nothing here hides it on a later
                        // attempt.
                        amend_text.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "请输入密码");
                }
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

    /**
     * Posts the five form parameters on a new thread, because Android does not allow network I/O
     * on the main thread; fromsource is always "2". Only reply codes "200" and "300" produce a
     * message. Any other code, a JSON error or an I/O exception is only printed, so the screen
     * shows nothing in those cases.
     */
    public void setok(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpMethod.Param param1 = new OkHttpMethod.Param("accesstoken",token);
                    OkHttpMethod.Param param2 = new OkHttpMethod.Param("username",UserName);
                    OkHttpMethod.Param param3 = new OkHttpMethod.Param("nickname",Nickname);
                    OkHttpMethod.Param param4 = new OkHttpMethod.Param("userpwd",UserPwd);
                    OkHttpMethod.Param param5 = new OkHttpMethod.Param("fromsource","2");
                    Response response = OkHttpMethod.post(REGISTER_URL,param1,param2,param3, param4,param5);
                    // An OkHttp response body can be read only once, so the whole text is kept in
                    // responsex.
                    String responsex=response.body().string();
                    try {
                        JSONObject jsonObject=new JSONObject(responsex);
                        String code=jsonObject.getString("code");
                        Log.d("TAG_url",code);
                        if(code.equals("200")){
                            // The result field is read as a string and parsed again as its own
                            // JSONObject; getString throws JSONException if any listed key is
                            // missing, and that abandons the whole save.
                            String result=jsonObject.getString("result");
                            JSONObject  jsonObject1=new JSONObject(result);
                            Personal personal=new Personal();
                            personal.setToken(jsonObject1.getString("token"));
                            personal.setType(jsonObject1.getString("type"));
                            personal.setExpires(jsonObject1.getString("expires"));
                            personal.setUsername(jsonObject1.getString("username"));
                            personal.setEmail(jsonObject1.getString("email"));
                            personal.setNickname(jsonObject1.getString("nickname"));
                            personal.setHeadimage(jsonObject1.getString("headimage"));
                            personal.setPhone(jsonObject1.getString("phone"));
                            personal.setSharecode(jsonObject1.getString("sharecode"));
                            personal.setGradeid(jsonObject1.getString("gradeid"));
                            personal.setNinemoney(jsonObject1.getString("ninemoney"));
                            personal.setExpervalue(jsonObject1.getString("expervalue"));
                            personal.setBalance(jsonObject1.getString("balance"));
                            // getString returns a JSON null as the text "null", so that case is
                            // stored as an empty signature instead.
                            if(jsonObject1.getString("signature").equals("null")){
                                personal.setSignature("");
                            }else{
                                personal.setSignature(jsonObject1.getString("signature"));
                            }
                            personal.setQq(jsonObject1.getString("qq"));
                            personal.setSina(jsonObject1.getString("sina"));
                            personal.setWeixin(jsonObject1.getString("weixin"));
                            personal.setRoomcode(jsonObject1.getString("roomcode"));
                            personal.setUsertype(jsonObject1.getString("usertype"));
                            personal.setGender(jsonObject1.getString("gender"));
                            personal.setRoomid(jsonObject1.getString("roomid"));
                            personal.setJob(jsonObject1.getString("job"));
                            personal.setEmcid(jsonObject1.getString("emcid"));
                            personal.setEmcpwd(jsonObject1.getString("emcpwd"));
                            personal.setPassword(UserPwd);

                            // Reads column 2 of every stored profile row. If no row sets type, the
                            // profile is inserted; otherwise it is updated. Because type is a
                            // field, a value left by an earlier attempt also leads to an update.
                            Cursor c1=my_sqLitePersonal.queryTheCursor();
                            while (c1.moveToNext()){
                                type=c1.getString(2);
                            }
                            if(type==null){
                                my_sqLitePersonal.add(personal);
                            }else{
                                my_sqLitePersonal.updateContent(personal);
                            }
                            // Only token, type and expires go into the token table, and the same
                            // token and type replace the static values in MainActivity that other
                            // screens read.
                            Tokens tokens=new Tokens();
                            tokens.setToken(jsonObject1.getString("token"));
                            tokens.setType(jsonObject1.getString("type"));
                            tokens.setExpires(jsonObject1.getString("expires"));
                            my_sqLiteToken.updateContent(tokens);
                            MainActivity.token=tokens.getToken();
                            MainActivity.token_type=tokens.getType();

                            // The raw response is attached as obj, although handleMessage for code
                            // 9 only shows a toast and closes the screen.
                            Message message=new Message();
                            message.what=9;
                            message.obj=responsex;
                            handler.sendMessage(message);
                        }else if(code.equals("300")){
                            String msg=jsonObject.getString("msg");
                            // Only the exact server text "Account already exists" maps to code 1;
                            // any other "300" message becomes code 8.
                            if(msg.equals("Account already exists")){
                                handler.sendEmptyMessage(1);
                            }else{
                                handler.sendEmptyMessage(8);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Hashes the UTF-8 bytes of the input with MD5 and returns 32 lowercase hex characters, two
     * for each byte of the 16-byte digest. Both checked exceptions are wrapped in RuntimeException
     * because Java platforms are required to provide MD5 and UTF-8.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // toHexString drops leading zeros, so each byte below 0x10 gets a padding "0": 0x0a
            // becomes "0a" rather than "a". Masking with 0xFF turns a negative byte such as -1
            // into 255, which gives "ff".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

}
