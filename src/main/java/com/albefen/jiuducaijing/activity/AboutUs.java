/*
 * Shows the company "about" screen and runs an in-app upgrade check. On create, `initMarket`
 * fetches the about data on a single-thread executor and parses the JSON into an `AboutMe`. It
 * posts that as message 1 to `handler`, which fills the text views and stores the server version
 * code, version name and APK address in fields. Tapping the version label runs
 * `checkNewestVersionAsyncTask`, which compares that server code with the installed `versionCode`
 * and opens either the "already latest" dialog or the update dialog. Choosing update downloads the
 * APK with OkHttp into `Pictures/download/jdcj.apk` with a megabyte progress bar, then hops back
 * to the main thread through `m_mainHandler` to close the bar and open the package installer.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.AboutMe;
import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AboutUs extends Activity {

	TextView jiudu;
	TextView about_ys;
	TextView mzsm;
	TitleHead about_title;
	TextView versinname , companytel , companyemail , addresscn , copyright;
	private LinearLayout forgot_passwordn;

	TextView UP;

	/**
	 * Server version code; it stays 0 until message 1 arrives, so a tap before the about data
	 * loads finds no newer version whenever the installed code is positive.
	 */
	int VersionNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Created here and shared by `downFile`, `saveFile` and `down`; the horizontal style is
		// what makes `setMax`/`setProgress` show a bar.
		m_progressDlg = new ProgressDialog(this);
		m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Built on the main thread, so runnables posted from the OkHttp callback thread in `down`
		// run where views and `startActivity` may be used.
		m_mainHandler = new Handler();
		okHttpClient = new OkHttpClient();
		about_title = (TitleHead) findViewById(R.id.about_title);
		about_title.setTitle("关于我们");
		about_title.finishs(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
			}
		});
		about_ys = (TextView) findViewById(R.id.about_ys);
		about_ys.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "http://api.finance.example/index.php/Home/Index/useragreement" ;
				Intent it = new Intent(AboutUs.this, IssueDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putString("title", "使用条款及隐私政策");
				it.putExtras(bundle);
				startActivity(it);
			}
		});
		mzsm = (TextView) findViewById(R.id.statement);
		mzsm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "http://api.finance.example/index.php/Home/Index/disclaimer" ;
				Intent it = new Intent(AboutUs.this, IssueDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putString("title", "免责声明");
				it.putExtras(bundle);
				startActivity(it);
			}
		});

		UP = (TextView) findViewById(R.id.up_bb);
		UP.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comparison uses whatever `VersionNum` holds at tap time; no new request is
				// made here.
				new checkNewestVersionAsyncTask().execute();
			}
		});

		// `initKey` must run before the about data can arrive, because the handler writes into the
		// views it looks up. The `url` field is built when the instance is created, from
		// `MainActivity.token` as it stood then.
		initKey();
		initMarket(url);
		versionNum();

	}

	public void initKey() {
		jiudu = (TextView) findViewById(R.id.bujiudu);
		jiudu.getPaint().setFakeBoldText(true);
		versinname = (TextView) findViewById(R.id.versinname);
		companytel = (TextView) findViewById(R.id.companytel);
		companyemail = (TextView) findViewById(R.id.companyemail);
		addresscn = (TextView) findViewById(R.id.addresscn);
		copyright = (TextView) findViewById(R.id.copyright);
	}

	/**
	 * 网络请求关于我们信息
	 * @param url
	 */
	String url = MainActivity2.URL_NAME + "Api/Setup/aboutus/accesstoken/" + MainActivity.token + "/versiontype/1";
	/**
	 * Runs on the single-thread `executorService`. The field initialiser for that executor runs
	 * before `onCreate`, so it already exists when this is called.
	 */
	public void initMarket(final String url) {

		//网络请求
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {

					Response response = OkHttpMethod.getAsyn(url);
					// Nothing is posted for a failed response, a `code` other than "200", or any
					// missing key, because `getString` throws `JSONException`, which the catch
					// below absorbs. In those cases the views keep their layout text and the
					// version fields keep their defaults.
					if (response.isSuccessful()) {
						String s = OkHttpMethod.getAsString(url);
						JSONObject jsonObject = new JSONObject(s);
						String code = jsonObject.getString("code");
						if(code.equals("200")) {
							String result = jsonObject.getString("result");
							JSONObject jsonObject1 = new JSONObject(result);
							String versinname = jsonObject1.getString("versinname");
							String apkurl = jsonObject1.getString("apkurl");
							String companytel = jsonObject1.getString("companytel");
							String companyemail = jsonObject1.getString("companyemail");
							String addresscn = jsonObject1.getString("addresscn");
							String copyright = jsonObject1.getString("copyright");
							// `versionnum` is read from the outer object beside `code`, while the
							// other fields come from the nested `result` object.
							String versionnum = jsonObject.getString("versionnum");
							AboutMe aboutMe = new AboutMe(versinname , apkurl , companytel , companyemail , addresscn , copyright , versionnum);
							Message message = new Message();
							message.what = 1;
							message.obj = aboutMe;
							// `handler` is created with the activity on the main thread, so the
							// view updates in message 1 happen there and not on the executor
							// thread.
							handler.sendMessage(message);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 显示关于我们信息
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// Only `what == 1` is handled; any other message is ignored.
			switch (msg.what) {
				case 1://网络加载Url
					AboutMe aboutMe = (AboutMe) msg.obj;

					versinname.setText(aboutMe.getVersinname());
					companytel.setText(aboutMe.getCompanytel());
					companyemail.setText(aboutMe.getCompanyemail());
					addresscn.setText(aboutMe.getAddresscn());
					copyright.setText(aboutMe.getCopyright());
					// `parseInt` needs `versionnum` to be a plain decimal integer string such as
					// "12"; a value like "1.2" throws here on the main thread.
					VersionNum = Integer.parseInt(aboutMe.getVersionnum());
					versionName = aboutMe.getVersinname();
					ApkUrl = aboutMe.getApkurl();
					break;
			}
		}
	};

	private ExecutorService executorService = Executors.newSingleThreadExecutor();//异步加载数据
	/**
	 * 升级的相关代码如下，通过判断目标版本是否高于当前版本来进行升级
	 */
	String MyVersionName;
	int MyVersionNum;
	String versionName;
	String ApkUrl;
	String m_appNameStr = "jdcj.apk" ;
	ProgressDialog m_progressDlg;
	/**
	 * Reads the installed `versionCode` and `versionName` from the package manager and shows the
	 * name on the upgrade label. If the lookup throws, `MyVersionNum` stays -1 and the label keeps
	 * its layout text.
	 */
	public void versionNum()
	{
		MyVersionNum = -1;
		try {
			MyVersionNum =    getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;   //当前版本
			MyVersionName =    getPackageManager().getPackageInfo(getPackageName(), 0).versionName;   //当前版本
			UP.setText("当前版本: "+MyVersionName);
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * 通过异步任务比较版本号来判断需不需要升级
	 */
	Handler m_mainHandler;
	private OkHttpClient okHttpClient;
	class checkNewestVersionAsyncTask extends AsyncTask<Void, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(Void... params) {
			// The update dialog appears only when the server code is strictly greater. For
			// example, server 5 against installed 4 shows it, while 5 against 5 shows the "latest"
			// dialog.
			if (VersionNum > MyVersionNum) { // 判断是否要升级
				return true;
			} else {
				return false;
			}
		}
		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				doNewVersionUpdate(); // 更新新版本
			} else
				notNewVersionDlgShow(); // 提示不用更新

			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

	}

	/**
	 * 提示不用更新信息
	 */
	private void notNewVersionDlgShow() {
		String verName = MyVersionName;
		String str = "当前版本:" + verName + ",已是最新版,无需更新!";
		Dialog dialog = new AlertDialog.Builder(this).setTitle("软件更新").setMessage(str)
				// 设置内容
				.setPositiveButton("确定",// 设置确定按钮
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
								                    int which) {
								// Confirming the "latest" notice also closes the about screen, not
								// just the dialog.
								finish();
								onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
							}

						}).create();// 创建
		// 显示对话框
		dialog.show();
	}

	/**
	 * 提示需要更新信息
	 */
	private void doNewVersionUpdate() {
		String verName = MyVersionName;
		String versionName = this.versionName;
		String str = "当前版本：" + verName + " ,发现新版本：" + versionName + " ,是否更新？";
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("软件更新")
				.setMessage(str)
				// 设置内容
				.setPositiveButton("更新",// 设置确定按钮
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
								                    int which) {
								m_progressDlg.setTitle("正在下载");
								m_progressDlg.setMessage("请稍候...");
								downFile("http://" + ApkUrl);

							}
						})
				.setNegativeButton("暂不更新",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
								                    int whichButton) {
								// Declining the update closes the whole screen, the same as the
								// confirm button of the "latest" dialog.
								finish();
								onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
							}
						}).create();// 创建
		dialog.show();
	}

	/**
	 * OKHttp下载更新文件至本地
	 * @param url
	 */
	public void downFile(String url) {
		m_progressDlg.show();
		// The tag is the activity, so calls can be matched to it through OkHttp's tag.
		Request request = new Request.Builder().url(url).tag(this).build();
		okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
			}

			@Override
			public void onResponse(Response response) {
				try {
					// Runs on OkHttp's callback thread. `down` is called only after `saveFile`
					// returns without an `IOException`.
					saveFile(response);
                    down();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * OKHttp下载更新文件至本地
	 * @param response
	 */
	public File saveFile(Response response) throws IOException {
		InputStream is = null;
		byte[] buf = new byte[2048];
		int len = 0;
		FileOutputStream fos = null;
		File file = null;
		try {
			is = response.body().byteStream();
			final long total = response.body().contentLength();
			// The cast binds before the division, so the byte count becomes an `int` and is then
			// divided into whole megabytes. A 5,242,880-byte body gives a maximum of 5, and an
			// unknown length of -1 gives 0.
			m_progressDlg.setMax((int) total/(1024*1024));
			Log.i("asdasdasds", "total--" + total);
			long sum = 0;
			// The public Pictures directory is used as the parent, and `update` rebuilds exactly
			// this path to find the file again.
			File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+ "/download");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			file = new File(dir, m_appNameStr);
			// An existing `jdcj.apk` is overwritten, because `FileOutputStream` truncates it.
			fos = new FileOutputStream(file);
			while ((len = is.read(buf)) != -1) {
				sum += len;
				fos.write(buf, 0, len);
				final long finalSum = sum;
				 // Progress is also counted in whole megabytes, so it moves only after each full
				 // MB. For example, 3,145,728 bytes read shows 3.
				 m_progressDlg.setProgress((int) finalSum/(1024*1024));
			}
			fos.flush();
			// 下载完成
		} finally {
			// Both streams are closed even after a read or write error, and close failures are
			// ignored so they cannot hide the original exception.
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
				}
		}
		return file;
	}

	/**
	 * 下载完成
	 */
	private void down() {
		// Posting to `m_mainHandler` moves the dialog cancel and installer launch off the OkHttp
		// thread onto the main thread.
		m_mainHandler.post(new Runnable() {
			@Override
			public void run() {
				m_progressDlg.cancel();
				update();
			}
		});
	}

	/**
	 * 下载完成 开启安装
	 */
	void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
						+ "/download", m_appNameStr)),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}



	/**
	 * 友盟统计
	 */
	@Override
	protected void onResume() {

		super.onResume();
		// Umeng session tracking runs only above API 19. `NoClassDefFoundError` is swallowed so
		// that a missing analytics class does not crash the resume; `onPause` mirrors this.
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

}
