/*
 * Stateless singleton function that logs a Throwable at error level through Timber.e and returns
 * Unit. SchedulePickerView calls it when a schedule request fails, before treating the result as
 * empty.
 */
package eu.syrelio.features.maps.order.mandatory;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public Object invoke(Object throwable) {
        this.log((Throwable)throwable);
        return Unit.INSTANCE;
    }

    public final void log(Throwable throwable) {
        Timber.e(throwable);
    }

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

}
