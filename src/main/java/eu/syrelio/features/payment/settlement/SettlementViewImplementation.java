/*
 * Carries out the settlement view calls on an activity: a successful change is only recorded as a
 * tracking event with the payment method ID, a failed change shows a cancelable info dialog, and
 * the settlement selection dialog is created, given the list and callback, and shown through the
 * supplied fragment manager.
 */
package eu.syrelio.features.payment.settlement;

import android.app.Activity;
import androidx.fragment.app.FragmentManager;

import eu.syrelio.R;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.customviews.dialogs.SimpleInfoDialog;
import eu.syrelio.features.payment.overview.dialogs.PaymentMethodSettlementDialog;

import java.util.List;

public class SettlementViewImplementation implements SettlementContract.View {

    private Activity mActivity;
    private FragmentManager mFragmentManager;

    public SettlementViewImplementation(Activity activity, FragmentManager fragmentManager) {
        mActivity = activity;
        mFragmentManager = fragmentManager;
    }

    @Override
    public void showSettlementChanged(PaymentMethodPostResult result, String paymentMethodID) {
        // Success produces no visible UI here, only the PAYMENT_SETTINGS tracking event; the
        // result object is not read.
        Tracking.getInstance().track("PAYMENT_SETTINGS", "PAYMENT_SETTINGS_METHOD_CHANGED", paymentMethodID);
    }

    @Override
    public void showSettlementChangeFailed() {
        // Both the title and the message come from the activity's string resources, so the
        // activity must still be usable when a failure arrives.
        SimpleInfoDialog.showCancelable(
                mActivity,
                mActivity.getString(R.string.payment_dialog_settlement_title),
                mActivity.getString(R.string.payment_dialog_settlement_change_failed_title),
                null);
    }

    @Override
    public void showSettlementDialog(List<SettlementType> settlementTypes, PaymentMethodSettlementDialog.PaymentMethodSettlementDialogCallback callback) {
        PaymentMethodSettlementDialog paymentMethodSettlementDialog = PaymentMethodSettlementDialog.newInstance();
        paymentMethodSettlementDialog.setSettlementTypeList(settlementTypes);
        paymentMethodSettlementDialog.setPaymentMethodSettlementDialogCallback(callback);
        // The list and the callback are set on the dialog before show, so the dialog has both by
        // the time it is displayed under this tag.
        paymentMethodSettlementDialog.show(mFragmentManager, "dialog_settlement_types");
    }
}
