/*
 * Implements the settlement view with an Activity and a FragmentManager. The choice dialog is
 * shown as a fragment under a fixed tag. Errors go through AlertDialogs with title and message
 * taken from string resources. A successful change only logs an analytics event labeled with the
 * payment method id.
 */
package app.payment.settlement;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import app.dialogs.AlertDialogs;
import res.StringResources;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.features.payment.overview.dialogs.PaymentMethodSettlementDialog;

import java.util.List;

public class PaymentMethodSettlementViewImpl implements  PaymentMethodSettlementView {

    private Activity activity;
    private FragmentManager fragmentManager;

    public PaymentMethodSettlementViewImpl(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void showMethodChanged(PaymentMethodPostResult result, String paymentMethodId) {
        // The result argument is not read; only the id is used, as the event label.
        Analytics.logEventWithLabel(AnalyticsCategory.PAYMENT_SETTINGS, "PAYMENT_SETTINGS_METHOD_CHANGED", paymentMethodId);
    }

    @Override
    public void showSettlementDialog(List<SettlementType> settlementTypes, PaymentMethodSettlementDialog.SettlementSelectionListener listener) {
        PaymentMethodSettlementDialog dialog = PaymentMethodSettlementDialog.newInstance();
        dialog.setSettlementTypes(settlementTypes);
        dialog.setListener(listener);
        // The tag identifies this dialog fragment inside the fragment manager.
        dialog.show(fragmentManager, "dialog_settlement_types");
    }

    @Override
    public void showErrorDialog() {
        // The title and message are resolved from the activity's string resources before the
        // dialog is built.
        AlertDialogs.buildDialog(activity, activity.getString(StringResources.errorDialogTitle), activity.getString(StringResources.errorDialogMessage), null);
    }

}
