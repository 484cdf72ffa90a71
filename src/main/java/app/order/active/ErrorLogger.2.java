package app.order.active;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sends errors from modifyOrders to Crashlytics instead of letting them crash the app.
 */
final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    /**
     * Records the exception only; the update is dropped and nothing is retried.
     */
    public final void invoke(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}
