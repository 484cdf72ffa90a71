// Stand-in for the Adjust SDK: nothing is sent; tracked events and the session state go to the device log.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    private Adjust() {}

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "event " + event.eventToken);
    }

    public static void onResume() {
        Log.d(TAG, "resumed");
    }

    public static void onPause() {
        Log.d(TAG, "paused");
    }
}
