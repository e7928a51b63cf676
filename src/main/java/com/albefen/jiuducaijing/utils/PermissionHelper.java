package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.albefen.jiuducaijing.widget.PermissionTipDialog;

import org.c.a.d;

/**
 * 权限帮助类
 */
public class PermissionHelper {

    private com.tbruyelle.rxpermissions2.c_2 rxPermissions;
    private Context context;

    private static PermissionHelper instance;
    private String[] permissions;

    /**
     * Permission request callback interface
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Every call makes a new helper and replaces the static instance.
     */
    public static PermissionHelper getInstance() {
        instance = new PermissionHelper();
        return instance;
    }

    private PermissionHelper() {
    }

    /**
     * Returns the static instance, not this. The chain therefore acts on the object from the
     * latest getInstance() call.
     */
    public PermissionHelper fromFragment(Fragment fragment) {
        this.context = fragment.getContext();
        this.rxPermissions = new com.tbruyelle.rxpermissions2.c_2(fragment);
        return instance;
    }

    public PermissionHelper fromActivity(FragmentActivity activity) {
        this.context = activity;
        this.rxPermissions = new com.tbruyelle.rxpermissions2.c_2(activity);
        return instance;
    }

    /**
     * The array is kept as given and read when a request method runs. Call this before requesting.
     */
    public PermissionHelper withPermissions(String... permissions) {
        this.permissions = permissions;
        return instance;
    }

    @Deprecated
    public void requestPermission(boolean isGoSetting, @d final PermissionCallback callback) {
        rxPermissions.f(permissions)
                .j(new a.a.e.g<com.tbruyelle.rxpermissions2.b_2>() {
                    @Override
                    public void a(com.tbruyelle.rxpermissions2.b_2 permission) throws Exception {
                        if (permission.b) {
                            callback.onGranted();
                        } else if (permission.c) {
                            callback.onDenied();
                        } else {
                            showPermissionTip(isGoSetting);
                        }
                    }
                });
    }

    /**
     * request permissions one by one
     *
     * @param isGoSetting passed on to the permission tip
     * @param callback callback.onGranted() or callback.onDenied(), depending on the permission result;
     *                 otherwise the permission tip is shown.
     * @return the subscription
     */
    public a.a.b.c_2 requestPermissionObservable(boolean isGoSetting, @d final PermissionCallback callback) {
        // Handles each result the same way requestPermission does. It returns what the chain
        // returns, so the caller can hold on to it.
        return rxPermissions.f(permissions)
                .j(permission -> {
                    if (permission.b) {
                        callback.onGranted();
                    } else if (permission.c) {
                        callback.onDenied();
                    } else {
                        showPermissionTip(isGoSetting);
                    }
                });
    }

    /**
     * Clears the static reference and the context. After this, showPermissionTip shows nothing.
     */
    public void release() {
        instance = null;
        context = null;
    }

    /**
     * 显示权限提示弹窗
     *
     * @param isGoSetting 是否需要引导到设置页
     */
    public void showPermissionTip(boolean isGoSetting) {
        // Does nothing until fromFragment or fromActivity has set a context, and again after
        // release().
        if (context != null) {
            new PermissionTipDialog(context, "","",isGoSetting);
        }
    }
}
