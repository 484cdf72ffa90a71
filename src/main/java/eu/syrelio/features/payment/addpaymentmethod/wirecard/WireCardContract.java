/*
 * Contract between the card web form screen and its presenter: the presenter builds the form URL,
 * and the view shows it, a loading state and the saved method.
 */
package eu.syrelio.features.payment.addpaymentmethod.wirecard;

import eu.syrelio.api.model.payment.PaymentMethod;

public interface WireCardContract {
    interface View {

        void showWireCardContent(String url);

        void showPaymentMethodLoaded(PaymentMethod paymentMethod);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {

        void loadWireCardContent(String paymentMethodTypeId);

        void finishWireCard();
    }
}
