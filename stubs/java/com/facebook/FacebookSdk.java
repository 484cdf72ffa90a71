// Stand-in for the Facebook SDK's FacebookSdk.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean initialized;

    private FacebookSdk() {}

    @Deprecated
    public static synchronized void sdkInitialize(Context applicationContext) {
        initialized = true;
    }

    /**
     * In this stub this is a fixed string; Facebook's SDK returns its configured Graph API
     * version.
     */
    public static String getGraphApiVersion() {
        return "v16.0";
    }
}
