/*
 * A Function0 that does nothing and returns Unit. ErrorDialogs.showBackendError$default uses its
 * shared instance when no dismiss callback is given.
 */
package app.dialogs;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpDismissCallbackAlt extends Lambda implements Function0 {
    public static final NoOpDismissCallbackAlt instance = new NoOpDismissCallbackAlt();

    NoOpDismissCallbackAlt() {
        super(0);
    }

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }
}
