/*
 * Kotlin function wrapper that sends each error it receives to Firebase Crashlytics as a recorded
 * non-fatal exception; VehicleQueryRepository uses it for timer failures.
 */
package eu.syrelio.features.maps.order;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable th) {
        FirebaseCrashlytics.getInstance().recordException(th);
    }

    @Override
    public Object invoke(Object throwable) {
        logError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    ErrorLogger() {
        super(1);
    }
}
