/*
 * Singleton Kotlin function object used as the success handler of the Google Pay introduction
 * subscription. It logs one fixed info message through Timber for each posted result and ignores
 * the result's content.
 */
package app.order.payment;

import kotlin.jvm.internal.Lambda;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import timber.log.Timber;

final class GooglePaySuccessLogger extends Lambda implements Function1 {
    public static final GooglePaySuccessLogger INSTANCE = new GooglePaySuccessLogger();

    GooglePaySuccessLogger() {
        super(1);
    }

    public final void invoke(PaymentMethodPostResult paymentMethodPostResult) {
        Timber.i("Added Google Pay as payment method");
    }

    /**
     * Generic Function1 entry point called by the Rx consumer: it casts the argument to
     * PaymentMethodPostResult, then returns Unit.
     */
    @Override
    public Object invoke(Object paymentMethodPostResult) {
        invoke((PaymentMethodPostResult) paymentMethodPostResult);
        return Unit.INSTANCE;
    }
}
