/*
 * Holds at most one non-cancelable progress dialog for a fixed context. show cancels any dialog
 * still held, then creates and shows a new one. dismiss drops the reference before closing it, and
 * isShowing reports false whenever nothing is held.
 */
package app.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import org.jetbrains.annotations.Nullable;

import res.Strings;

public final class ProgressDialogHolder {
    @Nullable
    private ProgressDialog dialog;
    private final Context context;

    public ProgressDialogHolder(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void show() {
        ProgressDialog newDialog;
        ProgressDialog previous = dialog;
        // Cancelling first keeps two spinners from stacking and keeps the handle from moving on
        // while the older dialog stays on screen.
        if (previous != null) {
            previous.cancel();
        }
        newDialog = new ProgressDialog(context);
        dialog = newDialog;
        dialog.setMessage(newDialog.getContext().getString(Strings.progressMessage));
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void dismiss() {
        ProgressDialog progressDialog = dialog;
        if (progressDialog == null) {
            return;
        }
        // Clearing the field before closing makes a second dismiss call return early.
        dialog = null;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final boolean isShowing() {
        Dialog it = dialog;
        return it == null ? false : it.isShowing();
    }
}
