/*
 * First step of password recovery: the user enters a phone number, asks for a code by SMS and
 * types it back. Tapping the SMS button validates the number. It then has smsRequest() store the
 * phone and a random code in a FindPass and send the text on a new thread, and it starts a
 * 60-second countdown whose timer tasks post to the handler. The handler runs on the main thread
 * and makes the button changes for the timer and the SMS thread. On commit, onClick compares the
 * typed phone and code with the stored FindPass and, on a match, opens AmendActivityb carrying the
 * phone.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.albefen.jiuducaijing.Class.FindPass;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.CustomView.SafetyHead;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.umeng.analytics.MobclickAgent;

import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AmendActivitya extends Activity implements View.OnClickListener {


    private static final String addr="http://api.sms.cn/sms/";
    private EditText phone,register_smsRandom;
    private Button register_sms,commit,register_commit;
    private String smsRandom = "000000";
    private String phonenuber;
    /**
     * Null until the first SMS request, and onClick treats null as no code requested yet; each
     * request replaces it, so only the newest code is accepted.
     */
    private FindPass findPass = null;

    public static final int SMS_FAILED_A = 1; //短信发送结果提示
    public static final int SMS_FAILED = 10; //短信发送结果提示
    public static final int SMS_RES = 11; //返回的一些数据，结果提示
    private Timer countdownTimer;
    /**
     * Seconds left in the countdown shown on the SMS button; decremented by the timer thread and
     * reset to 60 on each request and when the countdown ends.
     */
    private int number = 60 ;
    SafetyHead amend_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amenda);
        phone = (EditText) findViewById(R.id.XGphs); //手机
        //注册button
        register_sms = (Button) findViewById(R.id.getyzmsts);
        register_sms.setClickable(false);
        // Both fields refer to the same Amend2s view: handler colour and clickable changes go
        // through register_commit, and the click listener goes through commit.
        register_commit = (Button) findViewById(R.id.Amend2s);
        commit = (Button) findViewById(R.id.Amend2s);
        register_smsRandom = (EditText) findViewById(R.id.getyzmst);

        amend_title = (SafetyHead) findViewById(R.id.amend_title);
        amend_title.setTitle("忘记密码");
        amend_title.finishs(new View.OnClickListener() {
            @Override   //返回键
            public void onClick(View v) {
                finish();
                AmendActivitya.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });

        setHead();//监听

    }

    /*电话匹配*/
    private boolean checkString(String phone){
        // Eleven digits in all: 1, then one of 3/5/8/7/4/6/9, then nine more digits. '13912345678'
        // matches, '12912345678' fails on the second digit, and a ten-digit number fails on
        // length.
        String telRegex = "[1][3587469]\\d{9}";// "[1]"代表第一位为数字1，"[3587469]"代表第二位可以为3、5、8、7、4、6、9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if(TextUtils.isEmpty(phone)) {
            return false;
        }else {
            return phone.matches(telRegex);
        }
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

    public void setHead(){
        //提交
        commit.setOnClickListener(this);
        register_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkString(phone.getText().toString())){
                    ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
                } else {
                    smsRequest();

                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    //定时器
                    TimerTask task = new TimerTask(){
                        public void run(){
                            handler.sendEmptyMessage(31);

                        }
                    };
                    // Cancelling the old Timer stops both of its tasks, so a second request
                    // restarts the countdown instead of running two countdowns side by side.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    number = 60;
                    countdownTimer = new Timer();
                    // A one-shot task after 60 s posts 31 to restore the button and cancel this
                    // timer.
                    countdownTimer.schedule(task, 60000);
                    // Ticks start at once and repeat every second; number is decremented before 33
                    // is posted, so the label shows 59 immediately and 49 after ten seconds.
                    countdownTimer.schedule(new TimerTask() {
                        public void run() {
                            number -- ;
                            handler.sendEmptyMessage(33);
                        }
                    }, 0, 1000);
                }
            }
        });
    }

    //发送
    public void smsRequest(){
        // nextInt(0, 999999) yields 0 to 999999 and becomes text without zero padding, so a draw
        // of 4521 gives the four-character code '4521', which is what the user must type.
        smsRandom = nextInt(0,999999) + "";
        String str = "您的验证码是" + smsRandom + "，请提交验证码完成验证。如果有问题请拔打电话：13800000000。【示例应用】";
        phonenuber = phone.getText().toString();
        // The FindPass is set before the network call, so the typed code is checked against it
        // even if sending fails.
        findPass = new FindPass();
        findPass.setPhone(phonenuber);
        findPass.setRandom(smsRandom);
        final String url = "http://api.sms.cn/sms/?ac=send&uid=YOUR_SMS_UID&pwd=YOUR_SMS_PASSWORD&mobile="+phonenuber+"&content="+str;

        // A plain thread runs the GET and, once it returns, posts 30, which greys out the SMS
        // button; an exception is only printed, so the button keeps its state while the countdown
        // still runs.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String smsResult = OkHttpMethod.getAsString(url);
                    handler.sendEmptyMessage(30);
                    Log.d("TAG_SMS", smsResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    public int nextInt(int min, int max){
        //避免出现负数,这里是结果大于0,需要正负交替需要正负随机
        SecureRandom r = new SecureRandom();
        int rint = Math.abs(r.nextInt());
        // abs keeps the value non-negative, the modulus maps it into max - min + 1 slots, and min
        // shifts the result. With min 0, max 999999 and rint 1234567: 1234567 % 1000000 = 234567.
        return (rint % (max - min + 1)) + min ;
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Cases SMS_FAILED, SMS_RES and 9 read msg.obj as text, so a sender must attach a
                // non-null object.
                case SMS_FAILED:
                    ToastUtils.showToast(AmendActivitya.this.getApplicationContext(), msg.obj.toString());
                    break;
                case SMS_RES:
                    ToastUtils.showToast(AmendActivitya.this.getApplicationContext(), msg.obj.toString());
                    AmendActivitya.this.finish();
                    AmendActivitya.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                    break;
                case SMS_FAILED_A:
                    register_sms.setBackgroundColor(Color.parseColor("#0e2947"));
                    register_sms.setTextColor(Color.WHITE);
                    register_sms.setClickable(true);
                    register_commit.setBackgroundColor(Color.parseColor("#0e2947"));
                    register_commit.setClickable(true);
                    break;
                //点击获取短信按钮
                case 30:
                    ToastUtils.showToast(AmendActivitya.this.getApplicationContext(), "发送成功");
                    register_sms.setBackgroundColor(Color.GRAY);
                    register_sms.setTextColor(Color.BLACK);
                    register_sms.setClickable(false);
                    break;
                case 31:
                    register_sms.setBackgroundColor(Color.parseColor("#0e2947"));
                    register_sms.setTextColor(Color.WHITE);
                    register_sms.setClickable(true);
                    // Cancelling here also stops the one-second tick, since both tasks share
                    // countdownTimer.
                    countdownTimer.cancel();
                    register_sms.setText("发送短信验证码");
                    number = 60;
                    break;
                case 9:
                    String responsex = (String) msg.obj;
                    ToastUtils.showToast(AmendActivitya.this, responsex);
                    break;
                case 33:
                    register_sms.setText(number + "秒");
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Amend2s:
                // 验证验证码的正确性
                String UserName = phone.getText().toString();
                // Checks run in this order: with no FindPass yet, the empty-code toast appears; an
                // empty phone gives the phone toast; a non-empty number that fails checkString
                // gives no message at all. Only after these are the phone and code compared.
                if (findPass!=null)

                {
                    if(!UserName.equals(""))
                    {
                        if(checkString(phone.getText().toString())){
                            // The phone must still equal the number the code was sent to, so
                            // editing the number after requesting a code makes even the right code
                            // fail with the wrong-code toast.
                            if(phone.getText().toString().equals(findPass.getPhone())&&register_smsRandom.getText().toString().equals(findPass.getRandom()))
                            {
                                Intent it=new Intent(AmendActivitya.this,AmendActivityb.class);
                                String name = phone.getText().toString();
                                // The phone travels as extra_data, which AmendActivityb reads, and
                                // also under 'phone' in the bundle; putExtras merges both into the
                                // same extras.
                                it.putExtra("extra_data", name);
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", UserName);
                                it.putExtras(bundle);
                                startActivity(it);
                                finish();
                                AmendActivitya.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                            }
                            else
                            {
                                ToastUtils.showToast(getApplicationContext(), "验证码错误");
                            }
                        }
                    }
                    else
                    {
                        ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
                    }
                }
                else{
                    ToastUtils.showToast(getApplicationContext(), "验证码不能为空");
                }
                break;
            default:
                break;

        }

    }

}
