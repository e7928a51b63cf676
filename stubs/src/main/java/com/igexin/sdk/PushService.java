// Stand-in for Getui's PushService (no registry serves the Getui SDK): the app declares a subclass as its push
// service; no push connection is kept here, so it does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
