/*
 * Every call returns void, so any result must reach the screen some other way, such as the
 * PaymentMethodListView given to attachView.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.api.model.request.PaymentMethodRequest;

/**
 * What the screens that add a payment method ask of their model.
 */
public interface PaymentMethodListPresenter {

    void attachView(PaymentMethodListView view);

    void loadPaymentMethods();

    /**
     * Selects by a type id string, while setSelectedType takes the type object itself.
     */
    void selectMethodById(String typeId);

    void startRequest(PaymentMethodRequest request);

    void setSettlementType(SettlementType settlementType);

    void setSelectedType(PaymentMethodType paymentMethodType);

    void requestManualPayment(String inputFieldData);
}
