/*
 * Defines the two sides of the paying screen. The presenter drives the payment process and order
 * lookups. The view only renders the outcome it is told about, from searching through checkout and
 * failure to rest amount, rating and done.
 */
package eu.syrelio.features.payment.paying;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentProcessState;
import eu.syrelio.api.model.payment.process.RestAmount;

public interface PayingContract {

    /**
     * In PayingPresenter these callbacks are invoked from Rx observers that observe on the Android
     * main thread.
     */
    interface View {

        void showPaymentProcessDeleted();

        void showNoPaymentFound(PaymentProcessState state);

        void showSearchText(PaymentProcessState state);

        void showTransactionSuccessful(PaymentProcessState state);

        void showCheckout(PaymentProcess paymentProcess);

        void showPaymentTransactionDetails(PaymentProcessState state);

        void showCheckoutPaymentProcessPaymentMethods(PaymentProcessPaymentMethods paymentMethods);

        void showPaymentError(PaymentProcessState paymentProcessState);

        void showPaymentFailed(PaymentProcessState paymentProcessState);

        /**
         * orderId identifies the order the remaining amount belongs to.
         */
        void showRestAmount(RestAmount restAmount, String orderId);

        void showPaymentDone(PaymentProcessState paymentProcessState);

        void showBackendError(BackendError backendError);

        void showRating(Order order);

        void showDriverInfo(Order order);

        void showOrder(Order order);
    }

    /**
     * setOrderData should come before the process finishes, since the finish handling reads the
     * stored order. unsubscribeAll stops the pending requests when the screen goes away.
     */
    interface Presenter {

        void setOrderData(Order orderData);

        void loadPaymentProcesses();

        void loadPaymentProcessStateForPaying();

        void cancelPaymentProcessAndRestartNewOne();

        void cancelPaymentProcess();

        /**
         * In PayingPresenter this is only valid after a payment process result has arrived.
         */
        String getPaymentProcessID();

        void doCheckoutView(PaymentProcess paymentProcess);

        void unsubscribeAll();

        void loadOrder(String orderID);

        void onRestAmountOkClicked();

        void initPaymentProcess();
    }
}
