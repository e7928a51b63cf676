/*
 * Wraps RxPermissions in a chained builder. getInstance creates a fresh helper and stores it in a
 * static field. fromFragment or fromActivity sets the context and the RxPermissions source,
 * withPermissions sets the permission names, and a request method then subscribes to the
 * per-permission results. Each result goes to the callback's onGranted, to onDenied when a
 * rationale may still be shown, or otherwise to the tip dialog. The builder methods return the
 * static instance, which is the helper the latest getInstance call created.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.albefen.jiuducaijing.widget.PermissionTipDialog;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.jetbrains.annotations.NotNull;

/**
 * 权限帮助类
 */
public class PermissionHelper {

    private RxPermissions rxPermissions;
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
     * Each call replaces the stored instance with a new helper, so the context and permissions
     * from an earlier chain are not carried over.
     */
    public static PermissionHelper getInstance() {
        instance = new PermissionHelper();
        return instance;
    }

    private PermissionHelper() {
    }

    public PermissionHelper fromFragment(Fragment fragment) {
        this.context = fragment.getContext();
        this.rxPermissions = new RxPermissions(fragment);
        return instance;
    }

    public PermissionHelper fromActivity(FragmentActivity activity) {
        this.context = activity;
        this.rxPermissions = new RxPermissions(activity);
        return instance;
    }

    public PermissionHelper withPermissions(String... permissions) {
        this.permissions = permissions;
        return instance;
    }

    /**
     * The subscription is discarded here; requestPermissionObservable does the same work and
     * returns the Disposable.
     */
    @Deprecated
    public void requestPermission(boolean isGoSetting, @NotNull final PermissionCallback callback) {
        rxPermissions.requestEach(permissions)
                .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            callback.onGranted();
                        } else if (permission.shouldShowRequestPermissionRationale) {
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
    public io.reactivex.disposables.Disposable requestPermissionObservable(boolean isGoSetting, @NotNull final PermissionCallback callback) {
        // requestEach emits one Permission per requested name, so the callback may fire several
        // times, and a mix of results can trigger both onGranted and onDenied.
        return rxPermissions.requestEach(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        callback.onGranted();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        callback.onDenied();
                    } else {
                        showPermissionTip(isGoSetting);
                    }
                });
    }

    /**
     * Clears the static instance and the context; after this, showPermissionTip does nothing.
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
        if (context != null) {
            new PermissionTipDialog(context, "","",isGoSetting);
        }
    }
}
