/*
 * Handles payment method selection and status checks for an external payment page.
 */
package payment3;

import eu.syrelio.api.model.payment.PaymentMethodType;

public interface WireCardPresenter {
    void checkPaymentStatus();

    void onPaymentMethodTypeSelected(PaymentMethodType paymentMethodType);
}
