package app.order.payment;

import app.kotlin.Lambda;

import functions.Function1;

import lang.Unit;

import logging.Logger;

/**
 * Logs a failed Google Pay introduction; the throwable is not included in the message.
 */
final class GooglePayErrorLogger extends Lambda implements Function1 {
    public static final GooglePayErrorLogger INSTANCE = new GooglePayErrorLogger();

    GooglePayErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable th) {
        Logger.error("Failed introducing Google Pay");
    }

    @Override
    public Object invoke(Object th) {
        invoke((Throwable) th);
        return Unit.INSTANCE;
    }
}
