/*
 * Shows a list dialog of settlement types and reports the one tapped. The list and both receivers
 * are set through setters before the dialog is shown, since newInstance passes no arguments.
 * onCreateDialog builds an AlertDialog over a SettlementTypesDialogAdapter filled from that list.
 * A tap calls onSelected, which notifies whichever receivers are set and then dismisses the
 * dialog.
 */
package eu.syrelio.features.payment.overview.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import eu.syrelio.R;
import eu.syrelio.api.model.payment.SettlementType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the settlement type of a payment method; the pick goes to whichever listener
 * was set.
 */
public class PaymentMethodSettlementDialog extends DialogFragment {

    public interface SettlementSelectionListener {
        void onSettlementSelected(SettlementType settlementType);
    }

    public interface PaymentMethodSettlementDialogCallback {
        void onSettlementTypeSelected(SettlementType settlementType);
    }

    /**
     * Starts empty, so a dialog shown without a list set offers no rows; the setter keeps the
     * caller's list itself rather than copying it.
     */
    private List<SettlementType> settlementTypes = new ArrayList<>();
    private SettlementSelectionListener listener;
    private PaymentMethodSettlementDialogCallback callback;

    public static PaymentMethodSettlementDialog newInstance() {
        return new PaymentMethodSettlementDialog();
    }

    public void setSettlementTypes(List<SettlementType> settlementTypes) {
        this.settlementTypes = settlementTypes;
    }

    /**
     * Same as setSettlementTypes under a second name; both write the same field.
     */
    public void setSettlementTypeList(List<SettlementType> settlementTypes) {
        setSettlementTypes(settlementTypes);
    }

    public void setListener(SettlementSelectionListener listener) {
        this.listener = listener;
    }

    public void setPaymentMethodSettlementDialogCallback(PaymentMethodSettlementDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made anew by the system (e.g. turned), the dialog has lost its types and listener, so it goes.
        if (savedInstanceState != null && listener == null && callback == null) {
            // Only when neither receiver was set again; a restored dialog whose host set either
            // one stays open, even though its type list is back to empty.
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The click handler looks the tapped position up in this same adapter, so the type
        // reported is the row that was shown.
        final SettlementTypesDialogAdapter adapter = new SettlementTypesDialogAdapter(requireContext());
        adapter.setDataset(settlementTypes);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.payment_dialog_settlement_title)
                .setAdapter(adapter, (dialog, which) -> onSelected(adapter.getItem(which)))
                .create();
    }

    /**
     * Both receivers may be set; each one that is set gets the same type, the listener first, and
     * the dialog then closes.
     */
    private void onSelected(SettlementType settlementType) {
        if (listener != null) {
            listener.onSettlementSelected(settlementType);
        }
        if (callback != null) {
            callback.onSettlementTypeSelected(settlementType);
        }
        dismiss();
    }
}
