/*
 * Provides a started service that cannot be bound and does nothing on create, plus a nested
 * service that logs each lifecycle step. On every start command the nested service calls
 * startForeground with FOREGROUND_NOTIFICATION_ID and an empty Notification, and then immediately
 * calls stopSelf.
 */
package com.albefen.jiuducaijing.push;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.albefen.jiuducaijing.utils.LogUtils;

public class PushService extends Service {

	public static final int FOREGROUND_NOTIFICATION_ID = 1002;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so this service is reachable only through
		// startService.
		return null;
	}

	public static class pusService extends Service {
		public pusService() {
		}

		@Override
		public IBinder onBind(Intent intent) {
			throw new UnsupportedOperationException("Not yet implemented");
		}
		@Override
		public void onCreate() {
			super.onCreate();
			LogUtils.logDebug("PushService","subService onCreate");
		}

		@Override
		public void onDestroy() {
			LogUtils.logDebug("PushService","subService -> onDestroy");
			super.onDestroy();
		}

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			LogUtils.logDebug("PushService","subService -> onStartCommand");
			// The nested service enters the foreground under the outer class's id with a blank
			// Notification, and the stopSelf call right after asks the system to end it within the
			// same start command.
			startForeground(FOREGROUND_NOTIFICATION_ID, new Notification());
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
	}
}
