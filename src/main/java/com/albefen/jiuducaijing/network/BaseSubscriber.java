/*
 * Turns each parsed response into either a success callback or a toast. onNext casts the emitted
 * object to T and hands it to handleResponse, which reads the code plus the
 * isHaveData/isContainData flags set by ResponseConverterFactory. Subclasses supply onSuccess and
 * may override isIgnoredError to silence toasts. Stream errors are only logged.
 */
package com.albefen.jiuducaijing.network;

import android.text.TextUtils;

import rx.Subscriber;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;

/**
 * Desc: 请求数据的基类，处理了Toast提示和返回值为空的情况。
 */

public abstract class BaseSubscriber<T extends BaseInfo> extends Subscriber {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logVerbose("BaseSubscriber", e.toString());
    }

    @Override
    public void onNext(Object infoObj) {
        // The raw Subscriber type makes onNext take Object, so this cast is unchecked; an emitted
        // object of another type fails here with ClassCastException.
        T info = (T) infoObj;
        handleResponse(info);
    }

    public void handleResponse(T info) {
        LogUtils.logVerbose("BaseSubscriber", "response Code : " + info.getCode());
        // Success needs code "200" and either a non-empty result or no result field at all.
        // Example: code "200" with result "[]" sets isContainData true and isHaveData false, so
        // neither clause holds and control falls to the toast branch.
        if ((info != null) && !TextUtils.isEmpty(info.getCode()) && info.getCode().equals("200") && info.getIsHaveData()
                || (info != null) && !TextUtils.isEmpty(info.getCode()) && !info.getIsContainData() && info.getCode().equals("200")) {
            try {
                onSuccess(info);
            } catch (Exception e) {
            }
        } else {
            // A toast is shown only for a non-404 code that the subclass does not ignore and whose
            // msg is not one of the listed placeholder texts; a "200" with msg "success" and an
            // empty result therefore produces neither a callback nor a toast.
            if ((info != null) && !TextUtils.isEmpty(info.getCode()) && !info.getCode().equals("404") && !isIgnoredError(info) && !info.getMsg().equals("null") && !info.getMsg().equals("暂无数据") && !info.getMsg().equals("空") && !info.getMsg().equals("success")) {
                try {
                    ToastUtils.showToast(info.getMsg());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Hook that returns true to suppress the toast for a failed response; by default nothing is
     * suppressed.
     */
    protected boolean isIgnoredError(T info) {
        return false;
    }

    public abstract void onSuccess(T info);
}
