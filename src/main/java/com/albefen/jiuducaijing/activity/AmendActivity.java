/*
 * Runs the first step of changing a password by proving ownership of a phone number with an SMS
 * code. Tapping the code button checks the number's format and generates a random code. It keeps
 * the number and code in a `FindPass` and sends the text through an SMS gateway on a background
 * thread. A `Timer` then counts down through `handler` messages 33 and re-enables the button after
 * 60 seconds with message 31. The commit button opens `AmendActivity2` with the phone number only
 * when the typed number and code both equal those stored in `FindPass`.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

public class AmendActivity extends Activity implements View.OnClickListener {
	private EditText phone;
	private Button register_sms;
	SafetyHead amend_title;
	private Button register_commit;
	private Button commit;
	private String phonenuber;
	/**
	 * Not used for verification; the commit check compares against `findPass`, which stays null
	 * until a code has been requested.
	 */
	private String smsRandom = "000000";//初始化短信验证码
    private FindPass findPass = null ;//构建对象
	private EditText register_smsRandom;
	private Timer tt;
	/**
	 * Countdown seconds shown on the code button. The timer thread decrements it and the main
	 * thread displays it.
	 */
	private int number = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amend);

		phone = (EditText) findViewById(R.id.XGph);
		register_sms = (Button) findViewById(R.id.getyzm);
		register_sms.setClickable(false);
		// `register_commit` and `commit` refer to the same `Amend2` button.
		register_commit = (Button) findViewById(R.id.Amend2);
		commit = (Button) findViewById(R.id.Amend2);
		register_smsRandom = (EditText) findViewById(R.id.getyzms);
		amend_title = (SafetyHead) findViewById(R.id.amend_titles);
		amend_title.setTitle("修改密码");
		amend_title.finishs(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
			}
		});

		setHead();
	}



	/**
	 * 判断手机号码是否正确
	 * @param s
	 * @return
	 */
	private boolean checkString(String s) {
	    // Accepts exactly 11 digits: a 1, then one of 3, 5, 8, 7, 4, 6 or 9, then nine more
	    // digits. For example, "13812345678" passes, while "12812345678" or a 10-digit number
	    // fails.
	    String telRegex = "[1][3587469]\\d{9}";
	    if (TextUtils.isEmpty(s))
	        return false;
   		else
	        return s.matches(telRegex);
	}

	/**
	 * 友盟统计
	 */
	@Override
	protected void onResume() {

		super.onResume();
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
			try {
				MobclickAgent.onResume(this);
			} catch (NoClassDefFoundError e) {

			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
			try {
				MobclickAgent.onPause(this);
			} catch (NoClassDefFoundError e) {

			}
		}
	}

	/**
	 * 发送手机短信提交下一步
	 */
	public void setHead(){
		commit.setOnClickListener(this);
		
		register_sms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (!checkString(phone.getText().toString())) {
					ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
				}else{
					smsRequest() ;//发送短信请求
					ExecutorService ex1 = Executors.newSingleThreadExecutor();
					ex1.execute(new Runnable() {

						@Override
						public void run() {
						}
					});
					//验证码60秒定时
					final TimerTask tt = new TimerTask() {
						@Override
						public void run() {
							handler.sendEmptyMessageDelayed(31,0);
						}
					};
					// Cancels any earlier countdown, so a second request does not leave two timers
					// updating `number` at once.
					if (AmendActivity.this.tt != null) {
						AmendActivity.this.tt.cancel();
					}
					number = 60;
					AmendActivity.this.tt = new Timer();
					// One-shot task that sends 31 after 60 s to restore the button. Message 31
					// then cancels this `Timer`, which also stops the per-second task.
					AmendActivity.this.tt.schedule(tt, 60000);
					// First tick at delay 0, then every second. Each tick decrements on the timer
					// thread and asks the main thread (message 33) to redraw, so the label starts
					// at "59秒".
					AmendActivity.this.tt.schedule(new TimerTask() {
						@Override
						public void run() {
							number--;
							handler.sendEmptyMessage(33);
						}
					},0,1000);

				}
			}
		});
	}

	/**
	 * 验证码发送网络请求
	 */
	private static final String addr="http://api.sms.cn/sms/";
	public void smsRequest(){
	    // The code is not zero-padded, so 42 is sent and expected as "42" rather than "000042".
	    smsRandom = "" +nextInt(0,999999);
	    String content = "您的验证码是" + smsRandom + "，请提交验证码完成验证。如果有问题请拔打电话：01000000000。【示例直播室】";
	    phonenuber = phone.getText().toString();//记录手机号码

		findPass = new FindPass();
		findPass.setPhone(phonenuber);
		findPass.setRandom(smsRandom);
	
	    // Phone and message text are appended to the query string as they are.
	    final String url = addr+"?ac=send&uid=YOUR_SMS_UID&pwd=YOUR_SMS_PASSWORD&mobile="+phonenuber+"&content="+content;
	    new Thread(new Runnable() {

	        @Override
	        public void run() {
	            String result;
	            try {
	            	result = OkHttpMethod.getAsString(url);
	                // Message 30 (greys out and disables the button) is sent only if the gateway
	                // call returns without throwing. The gateway's reply is only logged, not
	                // checked.
	                handler.sendEmptyMessage(30);
					Log.d("TAG_SMS",result);
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
	    }).start();
	}

	/**
	 * 从最小到最大直接生成一个随机数
	 * @param min
	 * @param max
	 * @return
	 */
	public int nextInt(int min, int max) {
	    SecureRandom rand = new SecureRandom();
	    // Maps a random non-negative int into [min, max] by remainder. With 0 and 999999 the range
	    // is 1,000,000, so 1,234,567,890 gives 567,890.
	    int tmp = Math.abs(rand.nextInt());
	    return tmp % (max - min + 1) + min;
	}

	/**
	 * 根据接受的消息类型做不同的处理
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			// `SMS_FAILED`, `SMS_RES` and 9 expect `msg.obj` to hold the text to toast. `SMS_RES`
			// also closes the screen.
			case SMS_FAILED:
				ToastUtils.showToast(getApplicationContext(), msg.obj.toString());//获取失败处理
				break;
			case SMS_RES:
				ToastUtils.showToast(getApplicationContext(), msg.obj.toString());

				finish();
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN); //修改成功
				break;
			case 9:
				String responsex = (String) msg.obj;
				ToastUtils.showToast(AmendActivity.this, responsex);
				break;

			case 30:
				ToastUtils.showToast(getApplicationContext(), "发送成功");
				register_sms.setBackgroundColor(Color.GRAY);
				register_sms.setTextColor(Color.BLACK);
				register_sms.setClickable(false);
				break;
			case 33:
				AmendActivity.this.register_sms .setText(number + "秒");
				break;
				//重置验证码
			case 31:
				register_sms.setBackgroundColor(Color.parseColor("#0e2947"));
				register_sms.setTextColor(Color.WHITE);
				register_sms.setClickable(true);
				// This `tt` is the `Timer` field, not the local `TimerTask` of the same name in
				// `setHead`.
				AmendActivity.this.tt.cancel();
				AmendActivity.this.register_sms .setText("发送短信验证码");
				AmendActivity.this.number = 60;
				break;
			// Restores both the code button and the commit button to their enabled colours.
			case SMS_FAILED_A:
				register_sms.setBackgroundColor(Color.parseColor("#0e2947"));
				register_sms.setTextColor(Color.WHITE);
				register_sms.setClickable(true);
				register_commit.setBackgroundColor(Color.parseColor("#0e2947"));
				register_commit.setClickable(true);
				break;
			default:
				break;
			}
		}
	};
	public static final int SMS_FAILED_A = 1;
	public static final int SMS_FAILED = 10;//获取失败
	public static final int SMS_RES = 11;//获取成功

	/*
	 * 根据不同的id做处理
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.Amend2: //跳转
				String UserName = phone.getText().toString();
				// A null `findPass` means no code has been requested yet, which is reported as an
				// empty code.
				if(findPass != null) {
					if (!UserName.equals("")) {
						// A non-empty but badly formatted number does nothing, with no toast.
						if (!checkString(phone.getText().toString())) {
						} else {
							// Both the number and the code must match the last request, so
							// changing the number after sending a code fails even with the right
							// code.
							if (phone.getText().toString().equals(findPass.getPhone()) && register_smsRandom.getText().toString().equals(findPass.getRandom())) {
								Intent it = new Intent(this , AmendActivity2.class);
								String name = phone.getText().toString();
								// The phone is passed twice: as "extra_data" and as "phone" in the
								// extras bundle.
								it.putExtra("extra_data", name);
								Bundle bundle = new Bundle();
								bundle.putString("phone", UserName);
								it.putExtras(bundle);
								startActivity(it);
								finish();
								onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
							} else {
								ToastUtils.showToast(getApplicationContext(), "手机验证码错误");
							}
						}
					} else {
						ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
					}
				}else {
					ToastUtils.showToast(getApplicationContext(), "验证码不能为空");
				}
				break;
		}
	}
}
