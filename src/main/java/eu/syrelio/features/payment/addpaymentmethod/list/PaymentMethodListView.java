/*
 * Callbacks the screen implements so the view model can show the filtered types, load errors,
 * settlement choices, backend errors, the added method and the loading state.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.SettlementType;

import java.util.List;

public interface PaymentMethodListView {
    void showPaymentMethodTypes(PaymentMethodTypesResult result);

    void showError();

    void showSettlementTypes(List<SettlementType> settlementTypes);

    void showBackendError(BackendError error);

    void onPaymentMethodAdded(PaymentMethodPostResult paymentMethodPostResult);

    void hideLoading();

    /**
     * Called by selectMethodById with the first type whose id matches.
     */
    void onPaymentMethodSelected(PaymentMethodType paymentMethodType);

    /**
     * Called at the start of each load, before the new list arrives.
     */
    void hideContent();

    void showLoading();

}
