package payment3;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.PaymentMethod;

/**
 * Receives loading state, the external payment page URL and the resulting method, or the error in its place.
 */
public interface WireCardView {
    void openPaymentUrl(String url);

    void showLoading();

    void showPaymentMethod(PaymentMethod paymentMethod);

    void showError(BackendError error);
}
