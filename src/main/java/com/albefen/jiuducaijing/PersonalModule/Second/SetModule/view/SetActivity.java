/*
 * Settings screen that allows the message, password and logout actions based on the login flag in
 * AppApplication.cachedValue. It also shows and clears the cache size, and handles logout results.
 * SetNavigator does the navigation and the logout request, and reports back through the SetView
 * callbacks onLogoutSuccess, onLogoutFailed, onRequestFailed and refreshAccessToken. initData must
 * run before initListeners, because the listeners use the navigator and loading dialog that
 * initData creates. Both share the cacheSize string that updateCacheSize refreshes.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.albefen.jiuducaijing.activity.app.HYAboutUsActivity;
import com.albefen.jiuducaijing.Activity.LoginActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.RefreshCircle;
import com.albefen.jiuducaijing.Bean.RefreshMe;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Activity.MessageActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.presenter.SetNavigator;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.ChangePassword.ChangePasswordActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.CacheManager;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SetActivity extends BaseActivity implements SetView {


      @BindView(R.id.change_password)
      RelativeLayout changePassword;
      @BindView(R.id.new_msg)
      RelativeLayout newMsg;
      @BindView(R.id.clearCache)
      TextView clearCache;
      @BindView(R.id.technique_feedback)
      RelativeLayout techniqueFeedback;
      @BindView(R.id.About_us)
      RelativeLayout AboutUs;
      @BindView(R.id.out_log)
      LinearLayout outLog;
      @BindView(R.id.out_loging)
      RelativeLayout outLoging;
      @BindView(R.id.progressBar_set)
      ProgressBar progressBarSet;

      /**
       * The last size text read from CacheManager; the click handler compares it with "0K" to
       * choose which message to show.
       */
      private String cacheSize;
      SetNavigator navigator;
      CacheManager cacheManager;

      SharedPreferences.Editor editor;
      private SharedPreferences preferences;
      Snackbar snackbar;
      UserDbHelper dataHelper;
      public LoadingDialog loginHelper;

      String userId;
      /**
       * Passed both to the logout request and to AccessTokenRequester when the token is refreshed.
       */
      String accessTokenUrl = "https://api.app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2";

      @Override
      public void onLogoutSuccess() {
          progressBarSet.setVisibility(View.GONE);
          Toast.makeText(getApplicationContext(), "退出成功", Toast.LENGTH_SHORT).show();

          // The task runs on the Timer's background thread after 500 ms, so the screen stays open
          // for half a second after the toast appears.
          TimerTask task = new TimerTask() {

              @Override
              public void run() {
                  preferences = getSharedPreferences("share", Context.MODE_PRIVATE);
                  editor = preferences.edit();
                  // Records the logout time under LoginTime in the "share" preferences; commit
                  // writes it synchronously.
                  editor.putLong("LoginTime", System.currentTimeMillis());
                  editor.commit();
                  finish();
                  // Posts RefreshMe and RefreshCircle on EventBus so that subscribers can reload
                  // for the logged-out state.
                  org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshMe());
                  org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshCircle());
                  onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
              }
          };
          new Timer().schedule(task, 500);
      }

      @Override
      public void refreshAccessToken() {
          progressBarSet.setVisibility(View.GONE);
          // Hides the spinner, then passes the token URL and the loading dialog to
          // AccessTokenRequester.
          new AccessTokenRequester().request(this, accessTokenUrl, loginHelper);
      }

      @Override
      public void onRequestFailed() {
          progressBarSet.setVisibility(View.GONE);
          ToastUtils.show(getApplicationContext(), "请求失败，请稍后再试");
      }

      @Override
      public void onLogoutFailed() {
          progressBarSet.setVisibility(View.GONE);
          ToastUtils.show(getApplicationContext(), "退出失败，请稍后再试");
      }


      @Override
      protected int getLayoutId() {
          return R.layout.activity_set_module;
      }

      @Override
      protected void initViews() {
          initData();
          initListeners();
      }


      public void initView() {
          setContentView(getLayoutId());
      }

      public void initData() {
          navigator = new SetNavigator(this);
          loginHelper = new LoadingDialog(this);
          dataHelper = new UserDbHelper(this);
          // A value of "1" hides the logout row and "2" shows it. Null or any other value leaves
          // the visibility the layout gives it.
          if (AppApplication.cachedValue != null) {
              switch (AppApplication.cachedValue) {
                  case "1":
                      outLoging.setVisibility(View.GONE);
                      break;
                  case "2":
                      outLoging.setVisibility(View.VISIBLE);
                      break;
              }
          }
          // Fills in the cache label when the screen opens.
          updateCacheSize();
      }


      public void initListeners() {
          newMsg.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Only the "2" state opens messages. "1", null or any other value gets a login
                  // prompt: confirm opens LoginActivity and closes this screen, and cancel only
                  // dismisses the dialog.
                  if ("2".equals(AppApplication.cachedValue)) {
                      Intent intent = new Intent(SetActivity.this,MessageActivity.class);
                      startActivity(intent);
                  } else {
                      new AlertDialogBuilder(SetActivity.this)
                              .create().setTitle("消息提示").setMessage("暂未登录，请登录后再试。")
                              .setPositiveButton("确认", new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      navigator.navigateTo(SetActivity.this, LoginActivity.class);
                                      finish();
                                  }
                              })
                              .setNegativeButton("取消", new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {

                                  }
                              }).show();
                  }
              }
          });
          techniqueFeedback.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The message uses the size read before clearing, so it reports what is about to
                  // be removed. A size of "0K" shows the no-cache message instead.
                  if ("0K".equals(cacheSize)) {
                      if (snackbar != null) {
                          snackbar.dismiss();
                      }
                      Snackbar.make(v, "暂无缓存", 2000).show();
                  } else {
                      if (snackbar != null) {
                          snackbar.dismiss();
                      }
                      Snackbar.make(v, "清除缓存" + cacheSize, 2000).show();
                  }
                  // Clears first and then reads the size again, so the label shows what remains.
                  clearCacheData();
                  updateCacheSize();
              }
          });
          changePassword.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  //判断登录状态
                  if ("1".equals(AppApplication.cachedValue)) {
                      // Here "1" gets the login prompt and "2" opens ChangePasswordActivity.
                      // Unlike the message row, null or any other value does nothing.
                      new AlertDialogBuilder(SetActivity.this)
                              .create()
                              .setTitle("消息提示")
                              .setMessage("暂未登录，请登录后再试。")
                              .setPositiveButton("确认", new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      navigator.navigateTo(SetActivity.this, LoginActivity.class);
                                      finish();
                                  }
                              })
                              .setNegativeButton("取消", new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {

                                  }
                              }).show();
                  } else if ("2".equals(AppApplication.cachedValue)) {
                      navigator.navigateTo(SetActivity.this, ChangePasswordActivity.class);
                  }
              }
          });

          /**
           * 退出登录接口
           * **/

          outLoging.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  //判断登录状态,如果未登录，点击不会起任何反应
                  if ((AppApplication.cachedValue != null)) {
                      // Logout starts only in the "2" state. The spinner shown here is hidden by
                      // whichever result callback the navigator calls.
                      if ("2".equals(AppApplication.cachedValue)) {
                          progressBarSet.setVisibility(View.VISIBLE);
                          navigator.logout(loginHelper, accessTokenUrl);
                      }
                  }
              }
          });

          AboutUs.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  navigator.navigateTo(SetActivity.this, HYAboutUsActivity.class);
              }
          });

          outLog.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  finish();
              }
          });
      }

      @Override
      public void hideLoading() {

      }

      @Override
      public void showError() {

      }

      @Override
      public void release() {
          // Closes the user database helper and releases the loading dialog, both of which
          // initData created.
          dataHelper.close();
          loginHelper.release();
      }


      public void updateCacheSize() {
          try {
              // Any exception while reading the size is printed, and the label and cacheSize keep
              // their previous values.
              cacheSize = cacheManager.getCacheSize(this);
              clearCache.setText(cacheSize);
          } catch (Exception e) {
              e.printStackTrace();
          }
      }

      /**
       * 清除缓存
       */
      private void clearCacheData() {
          // Deletes cached data through CacheManager; the caller refreshes the label afterwards.
          cacheManager.clearCache(this);
      }
}
