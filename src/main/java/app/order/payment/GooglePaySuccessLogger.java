package app.order.payment;

import app.kotlin.Lambda;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;

import functions.Function1;

import lang.Unit;

import logging.Logger;

/**
 * Logs a successful automatic Google Pay addition; the result value itself is ignored.
 */
final class GooglePaySuccessLogger extends Lambda implements Function1 {
    public static final GooglePaySuccessLogger INSTANCE = new GooglePaySuccessLogger();

    GooglePaySuccessLogger() {
        super(1);
    }

    public final void invoke(PaymentMethodPostResult paymentMethodPostResult) {
        Logger.info("Added Google Pay as payment method");
    }

    @Override
    public Object invoke(Object paymentMethodPostResult) {
        invoke((PaymentMethodPostResult) paymentMethodPostResult);
        return Unit.INSTANCE;
    }
}
