package app.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import io.a_2;

import res.Strings;

public final class ProgressDialogHolder {
    @a_2
    private ProgressDialog dialog;
    private final Context context;

    public ProgressDialogHolder(Context context) {
        xm.l_2.f(context, "context");
        this.context = context;
    }

    public final void show() {
        ProgressDialog newDialog;
        // Any earlier dialog is cancelled first so at most one progress dialog is held and shown.
        ProgressDialog previous = dialog;
        if (previous != null) {
            previous.cancel();
        }
        newDialog = new ProgressDialog(context);
        dialog = newDialog;
        dialog.setMessage(newDialog.getContext().getString(Strings.progressMessage));
        // Not cancelable, so only dismiss() hides it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void dismiss() {
        ProgressDialog shown;
        ProgressDialog progressDialog = dialog;
        if (progressDialog == null) {
            return;
        }
        shown = progressDialog;
        // The field is cleared before dismissing, so a second dismiss call does nothing.
        dialog = null;
        if (shown.isShowing()) {
            shown.dismiss();
        }
    }

    public final boolean isShowing() {
        Dialog it = dialog;
        return it == null ? false : it.isShowing();
    }
}
