/*
 * Contract for the settlement presenter: it holds the settlement types, shows them for selection,
 * and submits the chosen type for a payment method. The types should be set before
 * setSettlementListener, because the implementation shows the dialog with whatever list it holds
 * at that moment.
 */
package app.payment.settlement;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.features.payment.overview.dialogs.PaymentMethodSettlementDialog;

import java.util.List;

public interface PaymentMethodSettlementPresenter {

    void setSettlementTypes(List<SettlementType> settlementTypes);
    List<SettlementType> getSettlementTypes();
    void setSettlementListener(PaymentMethodSettlementDialog.SettlementSelectionListener listener);
    void submit(PaymentMethod paymentMethod, SettlementType settlementType);

}
