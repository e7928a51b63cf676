// Stand-in for Getui's PushManager (no registry serves the Getui SDK; push is a service that is not rebuilt).
// The client id is made on the device and kept in its preferences. No push server is reached: a message reaches
// the registered GTIntentService only through deliverMessage, called by a test or the start command.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context appContext;
    private Class<? extends GTIntentService> serviceClass;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        appContext = context.getApplicationContext();
        announceClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.serviceClass = serviceClass;
        announceClientId();
    }

    /** Null until initialize has run, as the id exists only once the push service is started. */
    public String getClientid(Context context) {
        if (appContext == null) {
            return null;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("igexin_standin", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return alias != null;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
            return true;
        }
        return false;
    }

    /** The alias the app last bound (the signed-in user's id), or null. */
    public String getBoundAlias() {
        return alias;
    }

    /**
     * Hook for tests and the start command: hands a pass-through message with this payload to the registered
     * service's onReceiveMessageData. Returns false when no service is registered or push is not initialized.
     */
    public static boolean deliverMessage(byte[] payload) {
        GTIntentService service = INSTANCE.service();
        if (service == null) {
            return false;
        }
        service.onReceiveMessageData(INSTANCE.appContext, new GTTransmitMessage(UUID.randomUUID().toString(), payload));
        return true;
    }

    private void announceClientId() {
        if (appContext == null || serviceClass == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            GTIntentService service = service();
            if (service != null) {
                service.onReceiveClientId(appContext, getClientid(appContext));
            }
        });
    }

    /** The running instance of the registered service, else a new one bound to the application's context. */
    private GTIntentService service() {
        if (appContext == null || serviceClass == null) {
            return null;
        }
        if (serviceClass.isInstance(GTIntentService.running)) {
            return GTIntentService.running;
        }
        try {
            GTIntentService service = serviceClass.newInstance();
            service.attachTo(appContext);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + serviceClass.getName(), e);
        }
    }
}
