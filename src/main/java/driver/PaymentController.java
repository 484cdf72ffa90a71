/*
 * Actions a payment screen asks of its presenter: creating and polling a payment process,
 * reloading methods, choosing a card, cancelling the finishing wait and finishing.
 */
package driver;

import eu.syrelio.api.model.payment.process.PaymentProcess;

public interface PaymentController {


    void startLoading();

    void completeOrder();

    void disposeAll();

    void finishPayment();

    void reloadMethods();

    void setSelectedCard(PaymentInfo paymentInfo);

    String getPaymentId();

    void restartPolling();

    void onProcess(PaymentProcess process);

    void finishWhenReady();

    void onProgressDone();

    /**
     * Ends the cancel-or-timer wait before finishing, if that wait is running.
     */
    void emitCancel();
}
