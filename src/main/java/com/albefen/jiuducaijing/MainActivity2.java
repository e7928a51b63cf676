/*
 * Launch screen. It fetches an access token on a single background thread and writes it into the
 * token table. At the same time it shows either a four-page guide pager (first run) or a splash
 * image that forwards to MainActivity after 3 seconds. First run is tracked by the "isFirstRun"
 * flag in the "share" preferences; on that run it also builds a device UUID and seeds the
 * navigation table. Both exit paths start MainActivity, finish this activity and play the same
 * transition.
 */
package com.albefen.jiuducaijing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.MyAdapter.MyPagerAdapetrs;
import com.albefen.jiuducaijing.MySQLite.My_SQLite;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteNavigation;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MainActivity2 extends Activity {
  /**
   * The url field below is built from this value whenever an instance is created.
   */
  public static String URL_NAME = "http://api.example/";
  private ViewPager ViewPagerMain;
  private View view1, view2, view3, view4;// 需要滑动的页卡
  private ArrayList<View> views;// viewpager控件需要设置的数据源
  Timer timer;
  ImageView im;
  My_SQLiteNavigation my_sqLiteNavigation;
  private My_SQLite my_sqLite;
  public My_SQLiteToken my_sqLiteToken;
  String url = URL_NAME + "Api/User/accesstoken/username/userpwd/";
  String types;
  /**
   * A single thread runs the token fetch off the UI thread; the guide's exit path calls
   * shutdownNow on it.
   */
  private ExecutorService executorService = Executors.newSingleThreadExecutor();
  public int num = 0;
  public static String name = "热门";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_main2);
    my_sqLiteNavigation = new My_SQLiteNavigation(this);
    my_sqLite = new My_SQLite(getApplicationContext());
    my_sqLiteToken = new My_SQLiteToken(this);
    // The token fetch runs in parallel with the UI setup in Fist, so either exit may happen before
    // it finishes.
    initMarket(url);
    im = (ImageView) findViewById(R.id.ydt);
    // im must be found before Fist, because the splash branch of Fist makes it visible.
    Fist();
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
      MobclickAgent.onPause(this);
    } else {
      MobclickAgent.onPause(this);
    }
  }

  // 获取到接口的code结果
  public void initMarket(String url) {
    executorService.execute(new Runnable() {
      @Override public void run() {
        try {
          // getAsyn is used only for the success check; the body is fetched a second time through
          // getAsString with the same url and then parsed.
          Response response = OkHttpMethod.getAsyn(url);
          if (response.isSuccessful()) {
            String htmlStr = OkHttpMethod.getAsString(url);
            JSONObject jsonObject = new JSONObject(htmlStr);
            String code = jsonObject.getString("code");
            // The code is compared as the string "200"; any other code stores nothing, and a
            // missing key throws a JSONException that the catch below handles.
            if (code.equals("200")) {
              String result = jsonObject.getString("result");
              JSONObject jsonObject1 = new JSONObject(result);
              String token = jsonObject1.getString("token");
              int type = jsonObject1.getInt("type");
              String expries = jsonObject1.getString("expires");
              Tokens tokens = new Tokens();
              tokens.setToken(token);
              tokens.setType(type + "");
              tokens.setExpires(expries);
              //---------token存入数据库
              Cursor c = my_sqLiteToken.queryTheCursor();//调用方法获取到Cursor对象
              // types ends up holding column 2 of the last row, or stays null if the table is
              // empty.
              while (c.moveToNext()) {
                types = c.getString(2);
              }
              // With no stored row the token is inserted, and a stored type "1" is overwritten;
              // any other stored type leaves the table unchanged.
              if (types == null) {
                my_sqLiteToken.add(tokens);
              } else if (types.equals("1")) {
                my_sqLiteToken.updateContent(tokens);
              }
            }
          }
        } catch (Exception e) {
          // Network or parse failures are only printed, so the app goes on without a fresh token.
          e.printStackTrace();
        }
      }
    });
  }

  public void Fist() {

    // Any exception in this method is swallowed; if it happens before the flag is written, the
    // next launch is treated as a first run again.
    try {
      ViewPagerMain = (ViewPager) findViewById(R.id.ViewPagerMain);
      SharedPreferences sharedPreferences = getSharedPreferences("share",
          MODE_PRIVATE);
      // A missing key counts as a first run.
      boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      if (isFirstRun) {
        final TelephonyManager tm =
            (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        // Prefixing with "" turns a null identifier into the string "null", so the hashCode calls
        // below cannot fail on null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(
            getContentResolver(),
            android.provider.Settings.Secure.ANDROID_ID);
        // The high 64 bits come from the Android ID's hash; the low 64 bits combine the device
        // ID's hash shifted up 32 bits with the SIM serial's hash.
        UUID deviceUuid = new UUID(androidId.hashCode(),
            ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String deviceId = deviceUuid.toString();
        Log.e("debug", "uuid=" + deviceId);
        // A one-element array lets the anonymous touch listener store the press position between
        // events.
        final float[] downX = { 0.0f };
        views = new ArrayList<View>();
        ViewPagerMain.setFocusable(true);ViewPagerMain.setFocusableInTouchMode(true);ViewPagerMain.requestFocus();
        view1 = getLayoutInflater().inflate(R.layout.vp_head_z1, null);
        view2 = getLayoutInflater().inflate(R.layout.vp_head_z2, null);
        view3 = getLayoutInflater().inflate(R.layout.vp_head_z11, null);
        view4 = getLayoutInflater().inflate(R.layout.vp_head_z12, null);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);
        MyPagerAdapetrs pagetAdapter = new MyPagerAdapetrs();
        pagetAdapter.setViews(views, this);
        ViewPagerMain.setAdapter(pagetAdapter);
        ViewPagerMain.addOnPageChangeListener(getListener(downX));
        // The four entries are seeded only on first run, each with "0" as the second argument.
        my_sqLiteNavigation.add("热门", "0");
        my_sqLiteNavigation.add("股市", "0");
        my_sqLiteNavigation.add("期货", "0");
        my_sqLiteNavigation.add("贵金属", "0");
        // The first-run flag is cleared only after the guide is built, and commit writes it
        // synchronously.
        editor.putBoolean("isFirstRun", false);
        editor.commit();
      } else {
        im.setVisibility(View.VISIBLE);
        ViewPagerMain.setVisibility(View.GONE);
        // postDelayed on a Handler made on the UI thread runs myThread there after 3000 ms.
        new Handler().postDelayed(new myThread(), 3000);
      }
    } catch (Exception e) {
    }
  }

  // On the last guide page, a leftward swipe opens MainActivity
  @NonNull private ViewPager.OnPageChangeListener getListener(
      final float[] downX) {
    return new ViewPager.OnPageChangeListener()
    {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll callbacks on the last page install a fresh touch listener, each one replacing the
        // previous listener.
        if (position == 3) {
          ViewPagerMain.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
              int ev = MotionEventCompat.getActionMasked(event);
              int pointerIndex = 0;
              switch (ev) {
                case MotionEvent.ACTION_DOWN:
                  pointerIndex = MotionEventCompat.getActionIndex(event);
                  downX[0] =
                      MotionEventCompat.getX(event, pointerIndex);
                  break;
                case MotionEvent.ACTION_UP:
                  float upX = MotionEventCompat.getX(event, pointerIndex);
                  // A non-negative down-minus-up difference means a leftward move or none; for
                  // example, down at 500 and up at 300 gives 200, which leaves for MainActivity,
                  // and a tap with no movement (0) also qualifies.
                  if (downX[0] - upX >= 0 && ViewPagerMain.getCurrentItem()
                      == 3) {
                    // Interrupts a token fetch that is still running before leaving the screen.
                    executorService.shutdownNow();
                    Intent in =
                        new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(in);
                    MainActivity2.this.finish();
                    overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                    MainActivity2.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                  }

                  break;
                default:
                  break;
              }

              // Returning false lets the ViewPager still handle the touch itself.
              return false;
            }
          });
        }
      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    };
  }

  /**
   * The splash path's delayed task; it performs the same exit steps as the guide's last-page
   * swipe.
   */
  public class myThread implements Runnable {

    @Override
    public void run() {
      Intent intent = new Intent(getApplicationContext(), MainActivity.class);

      startActivity(intent);
      MainActivity2.this.finish();
      overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
      MainActivity2.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }
  }
}
