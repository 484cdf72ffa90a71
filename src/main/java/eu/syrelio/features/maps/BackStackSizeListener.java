/*
 * Reports the back stack entry count of the primary navigation fragment's child fragment manager
 * to a callback. When a fragment's view is created and that fragment is the manager's primary
 * navigation fragment, it is stored as currentFragment. A listener is then attached to its child
 * fragment manager and the current count is sent at once. Every later back stack change sends the
 * new count again, and the listener is detached when the stored fragment's view is destroyed.
 */
package eu.syrelio.features.maps;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import timber.log.Timber;

public final class BackStackSizeListener extends FragmentManager.FragmentLifecycleCallbacks {
    private final FragmentManager.OnBackStackChangedListener backStackChangedListener;
    private final Function1<Integer, Unit> backStackSizeCallback;
    @Nullable
    private Fragment currentFragment;

    public BackStackSizeListener(Function1<? super Integer, Unit> backStackSize) {
        // The lambda reads currentFragment only when it fires, so it always reports on the
        // fragment stored most recently.
        this.backStackChangedListener = () -> notifyBackStackSize(BackStackSizeListener.this);
        this.backStackSizeCallback = (Function1<Integer, Unit>) backStackSize;
    }

    private static void notifyBackStackSize(BackStackSizeListener listener) {
        Function1<Integer, Unit> callback = listener.backStackSizeCallback;
        Fragment fragment = listener.currentFragment;
        callback.invoke(fragment.getChildFragmentManager().getBackStackEntryCount());
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, @Nullable Bundle savedInstanceState) {
        // currentFragment is updated only when f is the primary navigation fragment.
        Fragment fragment = fm.getPrimaryNavigationFragment();
        if (f != fragment) {
            return;
        }
        this.currentFragment = fragment;
        if (fragment != null) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                childFragmentManager.addOnBackStackChangedListener(this.backStackChangedListener);
                // Sends the count right away, so the callback has a value before any back stack
                // change happens, e.g. 0 for a child manager with an empty stack.
                this.backStackSizeCallback.invoke(childFragmentManager.getBackStackEntryCount());
            }
        }

    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        // Only the stored fragment had the listener added, so views of other fragments are ignored
        // here.
        if (f == this.currentFragment) {
            Timber.d("Removing back stack navigator");
            f.getChildFragmentManager().removeOnBackStackChangedListener(this.backStackChangedListener);
        }

    }
}
