/*
 * Shared function that leaves an event's parameter Bundle untouched; the default-argument path
 * uses it when no custom parameters are passed.
 */
package analytics;

import android.os.Bundle;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class NoOpParamsAction extends Lambda implements Function1 {
    public static final NoOpParamsAction INSTANCE = new NoOpParamsAction();

    NoOpParamsAction() {
        super(1);
    }

    public final void invoke(Bundle bundle) {
        // Intended to be ignored
    }

    /**
     * Generic entry point: casts the argument to Bundle and returns Unit, as the function type
     * requires.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Bundle) o);
        return Unit.INSTANCE;
    }
}
