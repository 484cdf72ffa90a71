/*
 * Declares both sides of the settlement-type flow: the presenter stores the available settlement
 * types, opens the selection dialog through the view and saves a chosen type for a payment method,
 * while the view reports the result or failure of that save and shows the dialog.
 */
package eu.syrelio.features.payment.settlement;

import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.features.payment.overview.dialogs.PaymentMethodSettlementDialog;

import java.util.List;

public interface SettlementContract {

    interface View {

        void showSettlementChanged(PaymentMethodPostResult result, String paymentMethodID);

        void showSettlementChangeFailed();

        void showSettlementDialog(List<SettlementType> settlementTypes, PaymentMethodSettlementDialog.PaymentMethodSettlementDialogCallback callback);

    }

    interface Presenter {
        void onSettlementDialogClicked(PaymentMethodSettlementDialog.PaymentMethodSettlementDialogCallback settlementCallback);

        /**
         * In SettlementPresenter this list is what the dialog is filled with, so it should be
         * stored before onSettlementDialogClicked is called.
         */
        void saveSettlementTypes(List<SettlementType> settlementTypes);

        List<SettlementType> getSettlementTpyes();

        void saveSettlement(PaymentMethod paymentMethod, SettlementType settlementType);
    }

}
