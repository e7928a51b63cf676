// Stand-in for Umeng U-Share's UMShareAPI (no registry serves U-Share; sign-in is a service that is not rebuilt).
// No platform app is reached: a sign-in answers with the data a test or the start command hands in through
// setAuthResult (onStart, then onComplete with that data), or with onError when none was handed in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> ANSWERS = new EnumMap<>(SHARE_MEDIA.class);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Hook for tests and the start command: what the platform answers when the user signs in with it
     * (the token and profile keys the app reads, e.g. access_token, uid, openid, unionid, name, iconurl,
     * gender). Null takes the answer back.
     */
    public static synchronized void setAuthResult(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            ANSWERS.remove(platform);
        } else {
            ANSWERS.put(platform, new HashMap<>(data));
        }
    }

    private static synchronized Map<String, String> answerOf(SHARE_MEDIA platform) {
        Map<String, String> data = ANSWERS.get(platform);
        return data == null ? null : new HashMap<>(data);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
        });
    }

    /** Nothing leaves the app here, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            listener.onStart(platform);
            Map<String, String> data = answerOf(platform);
            if (data == null) {
                listener.onError(platform, action, new IllegalStateException(platform + " client is not available"));
            } else {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
