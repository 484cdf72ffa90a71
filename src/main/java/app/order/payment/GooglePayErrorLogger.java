/*
 * Singleton Kotlin function object used as the error handler of the Google Pay introduction
 * subscription. It logs one fixed error message through Timber and ignores the throwable's
 * content.
 */
package app.order.payment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import timber.log.Timber;

final class GooglePayErrorLogger extends Lambda implements Function1 {
    public static final GooglePayErrorLogger INSTANCE = new GooglePayErrorLogger();

    GooglePayErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable th) {
        Timber.e("Failed introducing Google Pay");
    }

    /**
     * Generic Function1 entry point called by the Rx consumer: it casts the argument to Throwable,
     * then returns Unit.
     */
    @Override
    public Object invoke(Object th) {
        invoke((Throwable) th);
        return Unit.INSTANCE;
    }
}
