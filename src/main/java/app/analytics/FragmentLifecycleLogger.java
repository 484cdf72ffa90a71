/*
 * Logs fragment lifecycle transitions through LifecycleLog, one short message per callback, tagged
 * with the fragment's simple class name. ActivityLifecycleLogger creates one instance for each
 * created FragmentActivity and registers it recursively, so child fragments report too. The logger
 * keeps no state and ignores the FragmentManager argument, using only the fragment.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

final class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Pre-attach and pre-create are left empty, so each fragment logs attached and created once
     * each instead of twice per step.
     */
    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context c) {
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context c) {
        LifecycleLog.logFragment(f, "attached");
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // As with activities, a non-null saved Bundle turns the message into "created saved".
        LifecycleLog.logFragment(f, new StringBuilder().append("created").append(savedInstanceState != null ? " saved" : "").toString());
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        LifecycleLog.logFragment(f, "viewCreated");
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        LifecycleLog.logFragment(f, "activityCreated");
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        LifecycleLog.logFragment(f, "started");
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        LifecycleLog.logFragment(f, "resumed");
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        LifecycleLog.logFragment(f, "paused");
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        LifecycleLog.logFragment(f, "stopped");
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        LifecycleLog.logFragment(f, "saveState");
    }

    /**
     * Logged separately from destroyed because a fragment's view can be torn down and rebuilt
     * while the fragment itself lives on, for example on the back stack.
     */
    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        LifecycleLog.logFragment(f, "viewDestroyed");
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        LifecycleLog.logFragment(f, "destroyed");
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        LifecycleLog.logFragment(f, "detached");
    }
}
