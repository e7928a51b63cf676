// Stand-in for Play services App Indexing's AppIndex (not served; indexing is a Google service that is not rebuilt).
// API is an Api the served GoogleApiClient (play-services-base 8.4.0) accepts; its client reaches no service, so it
// implements the served library's shrunk client interface and does nothing. AppIndexApi sends nothing and answers
// each action with success.
package com.google.android.gms.appindexing;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class AppIndex {
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("AppIndex.API", new LocalClientBuilder(), new Api.zzc<LocalClient>());

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient client, Action action) {
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient client, Action action) {
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
        }
    };

    private AppIndex() {
    }

    private static class LocalClientBuilder extends Api.zza<LocalClient, Api.ApiOptions.NoOptions> {
        @Override
        public LocalClient zza(Context context, Looper looper, com.google.android.gms.common.internal.zzf settings,
                               Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                               GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new LocalClient();
        }
    }

    /** A client bound to no service: connecting marks it connected and reports nothing. */
    private static class LocalClient implements Api.zzb {
        private boolean connected;

        @Override
        public void zza(GoogleApiClient.zza progress) {
            connected = true;
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public void zza(com.google.android.gms.common.internal.zzp accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean zzmE() {
            return false;
        }

        @Override
        public boolean zznb() {
            return false;
        }

        @Override
        public Intent zznc() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder zzoT() {
            return null;
        }
    }
}
