/*
 * Callbacks for one payment-method submission: success with the post result, a parsed backend
 * error, or an error that could not be parsed.
 */
package payment;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;

public interface PaymentListener {
    void onError(BackendError backendError);

    void onSuccess(PaymentMethodPostResult paymentMethodPostResult);

    void onUnknownError();
}
