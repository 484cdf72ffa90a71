// Stand-in for the (old) Facebook SDK's AppEventsLogger: nothing is sent; the activation goes to the device log.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Context context, String applicationId) {
        Log.i("AppEventsLogger", "activated " + applicationId);
    }
}
