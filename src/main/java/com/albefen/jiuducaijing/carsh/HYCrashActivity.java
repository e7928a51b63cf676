/*
 * The error screen launched by CustomActivityOnCrash. In onCreate it packs the crash details and
 * device and user fields into a CrashBean and uploads it as JSON. It requests storage permissions
 * and, if they are granted, writes the same details to a local log on a computation thread. It
 * then starts HYMainActivity with "isRestart" set and finishes itself at once.
 */
package com.albefen.jiuducaijing.carsh;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import rx.Subscription;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.google.gson.Gson;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.CrashBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.PermissionHelper;
import com.albefen.jiuducaijing.utils.RxSchedulers;

public class HYCrashActivity extends AppCompatActivity {
    private final String tag = getClass().getSimpleName();
    /**
     * Holds the upload started by reportCrash.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        // reportCrash runs before finish(); it stores the subscription that onDestroy releases
        // only when the screen is destroyed to be made again, so the report goes on after finish().
        reportCrash();
        Intent intent = new Intent(this, HYMainActivity.class);
        // Marks the main screen as launched after a crash.
        intent.putExtra("isRestart",true);
        startActivity(intent);
        finish();
    }

    private void reportCrash() {
        String stackString = CustomActivityOnCrash.getStackTraceFromIntent(getIntent());
        CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // Full error details text. It goes into the CrashBean and into the local log.
        String report = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
        LogUtils.logVerbose(tag, "stackString: " + stackString);
        Gson gson = new Gson();
        // Fields in order: device uuid, "2", OS release, "3.2.28", phone, "", report, user id,
        // build fingerprint. Phone and user id become "" when no user is logged in.
        CrashBean crashBean = new CrashBean(HYApplication.deviceUuid, "2",
                Build.VERSION.RELEASE, "3.2.28",
                UserInfo.getPerson()==null? "":UserInfo.getPerson().getPhone(),
                "", report,
                UserInfo.getPerson()==null? "":UserInfo.getPerson().getUserid(),
                Build.FINGERPRINT
        );
        String stackJson = gson.toJson(crashBean);
        Log.e(tag, "stackString-json: " + stackJson);
        // Sends the JSON under the "crashTable" key and keeps the returned Subscription.
        subscription = MessageRepository.getInstance().requestWithParams("crashTable",stackJson);
        PermissionHelper.getInstance().fromActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestPermission(false, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The file write runs off the main thread, after the activity may already
                        // have finished.
                        RxSchedulers.subscribeComputation(() -> {
                            LogUtils.writeLog(report);
                        });
                    }

                    @Override
                    public void onDenied() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // isFinishing is checked first, so subscription is read only when the activity is
        // destroyed without finishing.
        if (!isFinishing() && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
