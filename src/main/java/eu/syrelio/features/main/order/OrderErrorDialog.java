/*
 * Shows an alert with the order error title and the backend's error text as its message, or an
 * empty message when no BackendError is given; the OK button only dismisses it.
 */
package eu.syrelio.features.main.order;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import eu.syrelio.R;
import eu.syrelio.api.model.BackendError;

public class OrderErrorDialog {

    public void show(Context context, @Nullable BackendError backendError) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.order_error_dialog_title)
                .setMessage(backendError == null ? "" : backendError.getErrorText())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
