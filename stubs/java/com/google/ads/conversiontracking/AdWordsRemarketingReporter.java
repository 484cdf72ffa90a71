// Stand-in for the AdWords conversion tracking SDK: nothing is sent; the report goes to the device log.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public class AdWordsRemarketingReporter {
    public static void reportWithConversionId(Context context, String conversionId, String label, String screenName,
                                              Map<String, Object> customParameters) {
        // customParameters is ignored and never reaches the log line.
        Log.i("AdWords", "remarketing " + conversionId + "/" + label + " " + screenName);
    }
}
