/*
 * Dagger factory for PaymentSession: every get() or create() builds a new, empty session.
 * getInstance returns one shared factory, held in a holder class that is loaded lazily.
 */
package app.payment;

import dagger.internal.Factory;

public final class PaymentSessionFactory implements Factory<PaymentSession> {
    public static PaymentSessionFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static PaymentSession create() {
        return new PaymentSession();
    }

    @Override
    public PaymentSession get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final PaymentSessionFactory instance = new PaymentSessionFactory();
    }
}
