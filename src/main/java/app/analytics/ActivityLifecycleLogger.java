/*
 * Writes a breadcrumb through LifecycleLog for each activity lifecycle callback once this object
 * is registered with the Application. When a created activity is a support FragmentActivity, it
 * also hooks a new FragmentLifecycleLogger into that activity's FragmentManager, so fragment
 * events land in the same log. Nothing is stored between calls; each callback only formats a
 * message.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A non-null saved Bundle means the activity is being re-created from saved state, so the
        // message becomes "created saved".
        LifecycleLog.logActivity(activity, new StringBuilder().append("created").append(savedInstanceState != null ? " saved" : "").toString());
        // Plain platform activities have no support FragmentManager, so fragment logging is
        // skipped for them.
        FragmentActivity supportFragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (supportFragmentActivity == null) {
            return;
        }
        FragmentManager supportFragmentManager = supportFragmentActivity.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        // Also log the lifecycle of all fragments, including nested ones
        supportFragmentManager.registerFragmentLifecycleCallbacks(new FragmentLifecycleLogger(), true);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LifecycleLog.logActivity(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LifecycleLog.logActivity(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleLog.logActivity(activity, "paused, finishing: " + activity.isFinishing());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The flag is true when the stop is part of a configuration-change re-creation, which lets
        // the log tell that apart from a real stop.
        LifecycleLog.logActivity(activity, "stopped, configurationChange: " + activity.isChangingConfigurations());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LifecycleLog.logActivity(activity, "saveState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LifecycleLog.logActivity(activity, "destroyed");
    }
}
