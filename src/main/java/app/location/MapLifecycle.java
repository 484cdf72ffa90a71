/*
 * Lifecycle callbacks a map component receives, covering create, start, resume, pause, stop,
 * destroy and state saving. FACTORY builds ActionLifecycle instances that run one action on stop,
 * and LifecycleDefaults supplies empty bodies for implementations to forward the callbacks they
 * ignore.
 */
package app.location;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public interface MapLifecycle {

    public static final Factory FACTORY = Factory.INSTANCE;

    void onStart();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onCreate(@Nullable Bundle savedInstanceState);

    void onPause();

    void onResume();

    public static final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        /**
         * Rejects a null action up front, so ActionLifecycle can invoke it without checking.
         */
        public final MapLifecycle create(Function0<Unit> function0) {
            Intrinsics.checkNotNullParameter(function0, "action");
            return new ActionLifecycle(function0);
        }
    }

    // No-op default implementations of the lifecycle callbacks.
    public static final class LifecycleDefaults {
        public static void onStart(MapLifecycle map) {
        }

        public static void onDestroy(MapLifecycle map) {
        }

        public static void onSaveInstanceState(MapLifecycle map, Bundle bundle) {
            // The null check on outState is the only effect any default here has.
            Intrinsics.checkNotNullParameter(bundle, "outState");
        }

        public static void onCreate(MapLifecycle map, @Nullable Bundle bundle) {
        }

        public static void onPause(MapLifecycle map) {
        }

        public static void onResume(MapLifecycle map) {
        }

        public static void onStop(MapLifecycle map) {
        }
    }
}
