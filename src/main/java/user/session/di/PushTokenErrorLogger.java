/*
 * Error callback for push token sending. It wraps the failure in an IllegalStateException that
 * carries the original as its cause, records it with Crashlytics, and returns Unit as a Kotlin
 * Function1 must.
 */
package user.session.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PushTokenErrorLogger extends Lambda implements Function1 {
    public static final PushTokenErrorLogger INSTANCE = new PushTokenErrorLogger();

    PushTokenErrorLogger() {
        super(1);
    }

    public final void logError(Throwable throwable) {
        IllegalStateException illegalStateException = new IllegalStateException("Sending push token failed", throwable);
        FirebaseCrashlytics.getInstance().recordException(illegalStateException);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Throwable; anything else fails the cast.
        logError((Throwable) o);
        return Unit.INSTANCE;
    }
}
