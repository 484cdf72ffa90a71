package eu.syrelio.features.maps.order.mandatory;

import jm.Unit;

import oo.Logger;

import wm.Function1;

import app.kotlin.FunctionReferenceImpl;

/**
 * Passes errors from the schedule request to Logger so a failed load is recorded and does not
 * reach the subscriber as an unhandled error.
 */
final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public Object h(Object obj) {
        this.log((Throwable)obj);
        return Unit.a;
    }

    public final void log(Throwable throwable) {
        Logger.c(throwable);
    }

    ErrorLogger() {
        super(1, Logger.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

}
