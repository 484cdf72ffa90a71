/*
 * Screen callbacks the payment presenter uses to show each step: payment methods, each process
 * status and action, backend errors, the finishing wait, and the final order details, receipt or
 * fallback.
 */
package driver;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.payment.process.PaymentProcessAction;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentProcessState;
import eu.syrelio.api.model.payment.process.RestAmount;

public interface PaymentScreen {

    void showPaymentMethods(PaymentProcessPaymentMethods methods);

    void showRestAmount(String currency, RestAmount restAmount, String orderId);

    void showPaymentSuccess(PaymentProcessState state);

    void showLookingForPayment(PaymentProcessState state);

    void showFinishing();

    void showPaymentNotReady();

    void showFailed(PaymentProcessState state);

    void showBackendError(BackendError backendError);

    void showProcessing(PaymentProcessState state);

    void showCancelled(PaymentProcessState state);

    void showOrderDetails(Order order);

    void showNoPaymentFound(PaymentProcessState state);

    void showAction(PaymentProcessAction action);

    /**
     * Receives the last polled state, which is null if no state has been handled yet.
     */
    void showFallback(PaymentProcessState state);

    void showInitialScreen();

    /**
     * Gets the driver info derived from the finished order.
     */
    void showOrderReceipt(DriverInfo receiptData);

}
