/*
 * Second step of password recovery: sets a new password for the phone number that AmendActivitya
 * verified and passed in as extra_data. The commit click checks that both entries match and have
 * at least six characters. It then calls pwdst(), which posts the phone, the hashed password and
 * the access token from the single-thread executor. The server's code becomes a message number for
 * the main-thread handler, which reports the result, closes the screen on success, or starts token
 * renewal through TokenTime on 404.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.CustomView.SafetyHead;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AmendActivityb extends Activity {
    EditText newPasswordInput; //新密码
    EditText confirmPasswordInput; //确认密码
    String newPassword; //新密码
    String confirmPassword; //确认密码
    Button commitButton; //提交按钮
    SafetyHead amend_title;
    My_SQLiteToken my_sqLiteToken;
    /**
     * A single worker, so submissions run in click order; it is also passed to TokenTime, together
     * with my_sqLiteToken, for token renewal.
     */
    ExecutorService executorServices = Executors.newSingleThreadExecutor();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amendb);
        amend_title = (SafetyHead) findViewById(R.id.amend_title);
        newPasswordInput = (EditText) findViewById(R.id.passworda);
        confirmPasswordInput = (EditText) findViewById(R.id.passwordsa);
        my_sqLiteToken = new My_SQLiteToken(this);
        amend_title.setTitle("忘记密码");
        amend_title.finishs(new View.OnClickListener() {
            @Override   //返回键
            public void onClick(View v) {
                finish();
                AmendActivityb.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
        commitButton = (Button) findViewById(R.id.commita);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPassword = newPasswordInput.getText().toString();
                confirmPassword = confirmPasswordInput.getText().toString();
                // 比较两次密码的时候是否一致

               if (newPassword.equals(confirmPassword)){
                   if (newPassword.length()>5){
                       pwdst();
                   }else{
                       ToastUtils.showToast(AmendActivityb.this,"密码必须为六位数以上");
                   }

               }else {
                   ToastUtils.showToast(AmendActivityb.this,"两次密码输入不正确");
               }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError e) {}
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {}
        }
    }
    /**
     * Built on the main thread, so messages posted by pwdst()'s worker are handled where views may
     * be touched.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {  //处理消息的 方法 会回到主线程来 值是在消息中传递过来的
            switch (msg.what) {
                case 1:
                    Log.d("asdaa","】");
                    ToastUtils.showToast(AmendActivityb.this,"修改成功");
                    AmendActivityb.this.finish();
                    AmendActivityb.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                    break;
                case 2:
                    Log.d("asdaa","】");
                    ToastUtils.showToast(AmendActivityb.this,"修改失败");
                    break;
                case 3:
                    Log.d("asdaa","】");
                    ToastUtils.showToast(AmendActivityb.this, "修改失败，新密码与旧密码一致");
                    break;
                // Renewal only; the reset request is not resent here, so the user must press
                // commit again after the token is renewed.
                case 25: //tonken时间过期
                    TokenTime token = new TokenTime();
                    token.initMarket(MainActivity2.URL_NAME+"Api/User/accesstoken/username/userpwd/", executorServices, my_sqLiteToken);
                    break;
            }
        }
    };
    public void pwdst(){
        executorServices.execute(new Runnable() {
            @Override
            public void run() {
                // This is the number AmendActivitya put in extra_data after its code check.
                String phone = getIntent().getStringExtra("extra_data");
                try {
                    Log.d("a1","{"+phone+"2}");
                    OkHttpMethod.Param param1=new OkHttpMethod.Param("accesstoken", MainActivity.token);
                    OkHttpMethod.Param param2=new OkHttpMethod.Param("phone",phone);
                    // Only the confirm field is hashed and sent; it equals the new field because
                    // the click handler checked that before calling pwdst().
                    OkHttpMethod.Param param3=new OkHttpMethod.Param("userpwd", Password.md5(confirmPasswordInput.getText().toString()));
                    // 1.指定url
                    Response response = OkHttpMethod.post(MainActivity2.URL_NAME+"Api/Account/callpwd",param1,param2,param3);
                    // Any failure from here on, whether a network error, a non-JSON body or a
                    // missing 'code' key, ends in the catch and posts nothing, so the screen shows
                    // no result.
                    String cc = response.body().string();
                    JSONObject ret = new JSONObject(cc);
                    String code = ret.getString("code");
                    Log.d("a1","{"+cc+"}");
                    Log.d("a1","{"+phone+"}");
                    Log.d("a1","{"+code+"}");
                    // One else-if chain: 200 → 1 (success, screen closes), 300 → 2, 500 → 3 (new
                    // equals old password), 404 → 25; any other code sends nothing.
                    if (code.equals("200")){
                        Log.d("asdaa","{"+code+"}");
                        handler.sendEmptyMessage(1);
                    }else if (code.equals("300")){
                        Log.d("asdaa","{"+code+"}");
                        handler.sendEmptyMessage(2);
                    }else if(code.equals("500")){
                        Log.d("asdaa","{"+code+"}");
                        handler.sendEmptyMessage(3);
                    }else if (code.equals("404")){
                        Log.d("asdaa","{"+code+"}");
                        // Token types 1 and 2 both request renewal; any other value leaves the 404
                        // without feedback.
                        if (MainActivity.token_type.equals("1")){
                            handler.sendEmptyMessage(25);
                        }else if(MainActivity.token_type.equals("2")){
                            handler.sendEmptyMessage(25);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
