// Stand-in for Google Play services' GoogleApiClient: connecting to the stand-in services always succeeds.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.common.ConnectionResult;
import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public void connect() {
        if (connected) return;
        // isConnected turns true at once, before onConnected runs, whereas the real client reports
        // false while it is still connecting.
        connected = true;
        main.post(() -> {
            if (!connected) return;
            for (ConnectionCallbacks c : new ArrayList<>(callbacks)) c.onConnected(null);
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** No account is signed in here, so there is none to clear; the client connects again. */
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        disconnect();
        connect();
        Status done = new Status(CommonStatusCodes.SUCCESS, null, null);
        return new PendingResult<Status>() {
            @Override
            public void setResultCallback(ResultCallback<? super Status> callback) {
                main.post(() -> callback.onResult(done));
            }
        };
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<?> api) { return this; }
        public <O> Builder addApi(Api<O> api, O options) { return this; }
        public Builder addConnectionCallbacks(ConnectionCallbacks listener) { callbacks.add(listener); return this; }
        /**
         * The listener is dropped, so onConnectionFailed never runs.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }

        /** The real client connects and disconnects with the activity; here connecting never fails. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) { return this; }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }
}
