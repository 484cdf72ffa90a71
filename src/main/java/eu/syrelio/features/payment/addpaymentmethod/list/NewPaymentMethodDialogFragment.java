/*
 * Builds the alert dialog shown once a payment method has been posted, from a post result and the
 * chosen type passed as serialized arguments. The title comes from the result's payment method,
 * then from the type, then from an error string, and the message comes from the result. The OK
 * button calls whatever listener was set on the instance.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import eu.syrelio.R;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;

public class NewPaymentMethodDialogFragment extends AppCompatDialogFragment {

    /**
     * Both values go into the arguments bundle under "result" and "method", so onCreateDialog can
     * read them back after the fragment is recreated. Either one may be null.
     */
    public static NewPaymentMethodDialogFragment newInstance(PaymentMethodPostResult result, PaymentMethodType paymentMethod) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        bundle.putSerializable("method", paymentMethod);

        NewPaymentMethodDialogFragment fragment = new NewPaymentMethodDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This is read only when onCreateDialog builds the dialog, so it must be set before the dialog
     * is shown. If it is null, the OK button just dismisses the dialog.
     */
    private DialogInterface.OnClickListener positiveButtonListener;

    public void setPositiveButtonListener(DialogInterface.OnClickListener listener) {
        this.positiveButtonListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PaymentMethodPostResult result = (PaymentMethodPostResult) getArguments().getSerializable("result");
        PaymentMethodType paymentMethod = (PaymentMethodType) getArguments().getSerializable("method");

        // The title falls back in three steps. With a null result and a non-null type, the type's
        // title is used. With both null, the error title string stays.
        String title = getString(R.string.payment_settings_dialog_error_title);
        if (result != null && result.getPaymentMethod() != null) {
            title = result.getPaymentMethod().getTitle();
        } else if (paymentMethod != null) {
            title = paymentMethod.getTitle();
        }

        // A null result gives an empty message rather than a null one.
        return new AlertDialog.Builder(getActivity())
                .setMessage(result == null ? "" : result.getMessage())
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, positiveButtonListener)
                .create();
    }
}
