/*
 * Forwards each activity resume and pause to the Adjust SDK for session tracking; all other
 * callbacks stay inherited no-ops.
 */
package app.analytics;

import android.app.Activity;

import com.adjust.sdk.Adjust;

import eu.syrelio.common.NoOpActivityLifecycleCallbacks;

public final class AdjustActivityCallbacks extends NoOpActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }
}
