/*
 * Screen-side actions the settlement presenter calls: show the settlement choice dialog with a
 * selection listener, show a generic error, and react to a successful method change given the
 * result and the payment method id.
 */
package app.payment.settlement;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.features.payment.overview.dialogs.PaymentMethodSettlementDialog;

import java.util.List;

public interface PaymentMethodSettlementView {

    void showSettlementDialog(List<SettlementType> settlementTypes, PaymentMethodSettlementDialog.SettlementSelectionListener listener);
    void showErrorDialog();
    void showMethodChanged(PaymentMethodPostResult result, String paymentMethodId);


}
