/*
 * Models location state as an interface with a singleton disabled state and a resolver that picks
 * a state from a Context. The resolver returns the disabled singleton when no provider is enabled
 * and otherwise delegates to ActionEvent.Companion.fromContext. The static resolver field exposes
 * one shared resolver.
 */
package app.location.state;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public interface LocationState {

    /**
     * Singleton with a private constructor, whose equals accepts the same instance or any
     * DisabledLocationState.
     */
    final class DisabledLocationState implements LocationState {

        public static final DisabledLocationState INSTANCE = new DisabledLocationState();

        private DisabledLocationState() {}

        @Override
        public String toString() {
            return "Disabled";
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            boolean b = true;

            if (this != obj) {
                if (!(obj instanceof LocationState.DisabledLocationState)) {
                    b = false;
                }
            }

            return b;
        }

        @Override
        public int hashCode() {
            // A fixed constant works here because every equal instance must share one hash.
            return 1985534162;
        }
    }

    final class LocationStateResolver {

        static final LocationStateResolver INSTANCE = new LocationStateResolver();

        private LocationStateResolver() {}

        public final LocationState resolve(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // Without any enabled location provider the state is always disabled.
            if (!LocationEnabledChecker.isLocationEnabled(context)) {
                return DisabledLocationState.INSTANCE;
            } else {
                return ActionEvent.Companion.fromContext(context);
            }
        }

    }

    /**
     * Interface fields are implicitly public static final, so this is a shared constant reference
     * to the resolver.
     */
    static final LocationStateResolver resolver = LocationStateResolver.INSTANCE;

}
