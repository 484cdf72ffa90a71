/*
 * Adapts a single no-argument action into a MapLifecycle: the action runs whenever onStop is
 * called, and every other callback forwards to the empty helpers in
 * MapLifecycle.LifecycleDefaults. Instances come from MapLifecycle.Factory.create, which rejects a
 * null action.
 */
package app.location;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lifecycle that runs the given action in onStop and ignores all other callbacks.
public final class ActionLifecycle implements MapLifecycle {
    /**
     * Invoked on every onStop call, not just the first, so a lifecycle stopped twice runs the
     * action twice.
     */
    final Function0<Unit> action;

    ActionLifecycle(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void onStart() {
        MapLifecycle.LifecycleDefaults.onStart(this);
    }

    @Override
    public void onStop() {
        action.invoke();
    }

    @Override
    public void onDestroy() {
        MapLifecycle.LifecycleDefaults.onDestroy(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MapLifecycle.LifecycleDefaults.onSaveInstanceState(this, outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MapLifecycle.LifecycleDefaults.onCreate(this, savedInstanceState);
    }

    @Override
    public void onPause() {
        MapLifecycle.LifecycleDefaults.onPause(this);
    }

    @Override
    public void onResume() {
        MapLifecycle.LifecycleDefaults.onResume(this);
    }
}
