/*
 * Runs the first step of phone-number sign-up: a local picture captcha, an SMS code, then a
 * hand-off to Password with the phone number. setVerification draws the captcha and keeps its
 * lowercase text in verificationCode. When the number passes checkString and the captcha matches,
 * the SMS button calls smsRequest and starts a 60-second cooldown driven by two Timers. smsRequest
 * makes a random code, stores it with the phone number in a FindPass and sends it through an HTTP
 * SMS gateway on a new thread. The submit handler compares the typed number and code with that
 * FindPass before opening Password, and timer and network results reach the views only through
 * handler.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.albefen.jiuducaijing.Class.FindPass;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.VerificationCode;
import com.umeng.analytics.MobclickAgent;

import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This activity is the click listener only for commit; the picture, SMS and title buttons get
 * their own anonymous listeners.
 */
public class RegisteredActivity extends Activity implements View.OnClickListener {
    private EditText phone;
    private Button commit;
    private TextView warning, warning1;
    private ImageView verification;
    private EditText register_ver;
    /**
     * Stored in lowercase, and the typed captcha is lowercased before comparing, so the check
     * ignores case.
     */
    private String verificationCode;//验证码随机数初始化
    private Button register_sms;//发送短信
    private EditText register_smsRandom;//短信验证码输入框
    private Button register_commit;//短信验证码回传
    /**
     * tt is the per-second countdown; a new one is made on each send and cancelled by message 31.
     */
    private Timer tt;//计时器初始化

    TitleHead my_title;//标题栏的title

    /**
     * Seconds left in the cooldown, shown on the SMS button; tt lowers it and message 31 resets it
     * to 60.
     */
    private int number = 60;
    private String smsRandom = "000000";
    /**
     * Stays null until the first smsRequest, and the submit handler refuses to go on while it is
     * null.
     */
    private FindPass findPass = null;//初始化一个验证码的保存类
    private String phonenuber;//手机号
    private static final String addr = "http://api.sms.cn/sms/";//验证码地址
    public static final int SMS_FAILED_A = 1;
    public static final int SMS_FAILED_B = 2;

    public static final int REGISTER_STATIC_FAILED = 0;
    public static final int REGISTER_STATIC_SUCCEED = 1;
    public static final int SMS_RES = 11;
    public static final int SMS_FAILED = 10;//接口失败
    public static final int VC_First = 0;
    public static final int VC_Click = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        my_title = (TitleHead) findViewById(R.id.my_title);
        my_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        my_title.setTitle("注册");
        initKey();
        setVerification();
        focusEvent();//焦点事件
        setHead();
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

    public void initKey() {
        phone = (EditText) findViewById(R.id.phone);
        // commit and register_commit are looked up by the same id, so both fields are the same
        // button: the focus logic enables it and onClick handles its taps.
        commit = (Button) findViewById(R.id.register_commit);
        warning = (TextView) findViewById(R.id.warning);
        verification = (ImageView) findViewById(R.id.Verification_code);//图片验证码
        register_ver = (EditText) findViewById(R.id.register_ver);//图片验证码输入框
        warning1 = (TextView) findViewById(R.id.warning1);
        register_sms = (Button) findViewById(R.id.register_sms);//发送手机验证码
        register_sms.setClickable(false);//默认不能点击的控件
        register_smsRandom = (EditText) findViewById(R.id.register_smsRandom);
        register_commit = (Button) findViewById(R.id.register_commit);//提交按钮
    }

    public void setVerification() {
        // The picture is drawn first and its code read afterwards; tapping the picture repeats
        // both steps to give a new captcha.
        verification.setImageBitmap(VerificationCode.getInstance().createBitmap());
        verificationCode = VerificationCode.getInstance().getCode().toLowerCase();
        verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verification.setImageBitmap(VerificationCode.getInstance().createBitmap());
                verificationCode = VerificationCode.getInstance().getCode().toLowerCase();
            }
        });
    }

    public void focusEvent() {
        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the phone field with an invalid number shows the warning, and focusing
                // it again hides the warning.
                if (!hasFocus) {
                    if (!checkString(phone.getText().toString())) {
                        warning.setVisibility(View.VISIBLE);
                    }
                } else {
                    warning.setVisibility(View.GONE);
                }
            }
        });
        register_ver.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The captcha is checked when the field loses focus: a match colours and
                    // enables the submit button, and a mismatch greys and disables it.
                    if (register_ver.getText().toString().toLowerCase().equals(verificationCode)) {
                        warning1.setVisibility(View.GONE);
                        register_commit.setBackgroundColor(Color.parseColor("#0e2947"));
                        register_commit.setClickable(true);
                    } else {
                        warning1.setVisibility(View.VISIBLE);
                        int color = Color.GRAY;
                        register_commit.setBackgroundColor(color);
                        register_commit.setClickable(false);
                    }
                } else {
                    warning1.setVisibility(View.GONE);
                }
            }
        });
    }

    private boolean checkString(String mobiles) {
        // Needs exactly 11 digits: a 1, then one of 3, 4, 5, 6, 7, 8, 9, then nine more digits.
        // For example 13912345678 passes, while 12912345678 and 1391234567 fail.
        String telRegex = "[1][3587469]\\d{9}";
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    public void setHead() {
        commit.setOnClickListener(this);
        //发送验证码的按钮
        register_sms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!checkString(phone.getText().toString())) {
                    ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
                } else {
                    // The captcha typed at this moment is checked again here, whatever the earlier
                    // focus check decided.
                    if (register_ver.getText().toString().toLowerCase().equals(verificationCode)) {
                        smsRequest();//请求发送验证码
                        ExecutorService executorService = Executors.newSingleThreadExecutor();
                        executorService.execute(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        // Two timers make the cooldown. This one fires once after 60000 ms and
                        // posts 31 to restore the button. tt posts 33 every 1000 ms, starting at
                        // once, so the label shows 59 first and counts down.
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(31);
                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(timerTask, 60000);//1分钟冷却时间
                        tt = new Timer();
                        tt.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                number--;
                                handler.sendEmptyMessage(33);
                            }
                        }, 0, 1000);
                    } else {
                        Toast.makeText(RegisteredActivity.this, "请输入正确的图片验证码。", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void smsRequest() {
        //获得验证码随机数
        smsRandom = nextInt(0, 999999) + "";
        //短信内容
        String content = "您的验证码是" + smsRandom + "，请提交验证码完成验证。如果有问题请拔打电话：13800000000。【示例直播室】";
        phonenuber = phone.getText().toString();
        //将验证码和电话绑到存储类中
        findPass = new FindPass();
        findPass.setPhone(phonenuber);
        findPass.setRandom(smsRandom);
        final String url = "http://api.sms.cn/sms/?ac=send&uid=YOUR_SMS_API_UID&pwd=YOUR_SMS_API_PASSWORD&mobile=" + phonenuber + "&content=" + content;
        //申请发送
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String a = OkHttpMethod.getAsString(url);
                    //成功发送后传前端
                    handler.sendEmptyMessage(30);
                    Log.d("TAG_SMS", a);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public int nextInt(int min, int max) {
        // Takes Math.abs of a random int, reduces it modulo (max - min + 1) and adds min. For 0
        // and 999999 the modulus is 1000000, so 123456789 gives 456789.
        SecureRandom rand = new SecureRandom();
        int tmp = Math.abs(rand.nextInt());
        return tmp % (max - min + 1) + min;
    }

    /**
     * Runs on the UI thread for timer and network threads. 30 follows a send, 31 ends the cooldown
     * and 33 is a countdown tick. SMS_RES, SMS_FAILED and 9 expect the text to show in msg.obj,
     * and SMS_RES also closes the screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                //发送验证码
                case 30:
                    ToastUtils.showToast(getApplicationContext(), "发送成功");
                    // After a send the button is greyed and disabled until message 31 ends the
                    // cooldown.
                    register_sms.setBackgroundColor(Color.GRAY);
                    register_sms.setTextColor(Color.BLACK);
                    register_sms.setClickable(false);//发送成功后不能再次点击
                    break;
                case 31:
                    register_sms.setBackgroundColor(Color.parseColor("#0e2947"));
                    register_sms.setTextColor(Color.WHITE);
                    register_sms.setClickable(true);//解除冷却
                    // Cancelling tt stops the ticks; otherwise they would keep lowering number and
                    // rewriting the label after the reset.
                    tt.cancel();//停掉计时
                    register_sms.setText("发送短信验证码");
                    number = 60;
                    break;
                case 33:
                    register_sms.setText(number + "秒");
                    break;
                case SMS_RES:
                    ToastUtils.showToast(getApplicationContext(), msg.obj.toString());
                    finish();
                    onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                    break;
                //失败
                case SMS_FAILED:
                    ToastUtils.showToast(getApplicationContext(), msg.obj.toString());
                    break;
                // Code 1 re-enables both buttons and hides the warning. Code 2 marks the number as
                // already registered and disables both buttons.
                case SMS_FAILED_A:
                    warning.setVisibility(View.GONE);
                    register_sms.setBackgroundColor(Color.parseColor("#0e2947"));
                    register_sms.setTextColor(Color.WHITE);
                    register_sms.setClickable(true);
                    register_commit.setBackgroundColor(Color.parseColor("#0e2947"));
                    register_commit.setClickable(true);
                    break;
                case SMS_FAILED_B:
                    warning.setVisibility(View.VISIBLE);
                    warning.setText("手机号已被注册");
                    register_sms.setClickable(false);
                    register_sms.setBackgroundColor(Color.GRAY);
                    register_sms.setTextColor(Color.BLACK);
                    register_commit.setBackgroundColor(Color.GRAY);
                    register_commit.setClickable(false);
                    break;
                case 9:
                    String responsex = (String) msg.obj;
                    ToastUtils.showToast(RegisteredActivity.this, responsex);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //跳转密码设置的界面
            case R.id.register_commit:
                String UserName = phone.getText().toString();
                // Checks run in order: a code was sent, the number is not empty, its format is
                // valid, the captcha matches, and the number and SMS code equal those stored in
                // findPass. The first failing check shows its toast and stops, so changing the
                // number after sending fails.
                if (findPass != null) {
                    if (!UserName.equals("")) {
                        if (checkString(phone.getText().toString())) {
                            if (register_ver.getText().toString().toLowerCase().equals(verificationCode)) {
                                if (phone.getText().toString().equals(findPass.getPhone()) && register_smsRandom.getText().toString().equals(findPass.getRandom())) {
                                    // Only the phone number is passed on, under the key "phone";
                                    // this screen finishes, so pressing back from Password skips
                                    // it.
                                    Intent it = new Intent(this, Password.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", UserName);
                                    it.putExtras(bundle);
                                    startActivity(it);
                                    finish();
                                } else {
                                    ToastUtils.showToast(getApplicationContext(), "手机验证码错误");
                                }
                            } else {
                                ToastUtils.showToast(getApplicationContext(), "验证码错误");
                            }
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
                        }
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "手机号不能为空");
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "验证码不能为空");
                }
                break;
        }
    }
}
