/*
 * Makes a dialog open with a given text field focused and the soft keyboard up. focusInputOnShow
 * sets the window's soft-input mode right away. It then installs a show listener that, once the
 * dialog is shown, focuses the field and requests the keyboard through focusAndShowKeyboard.
 */
package eu.syrelio.common.extensions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import android.view.WindowManager;

public final class DialogExtensionsKt {
    public static final void focusInputOnShow(Dialog dialog, final EditText inputField) {
        Intrinsics.checkNotNullParameter(dialog, "<this>");
        Intrinsics.checkNotNullParameter(inputField, "inputField");
        Window window = dialog.getWindow();
        // Asks the window to show the soft keyboard when it gains focus; skipped when the dialog
        // has no window yet.
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // Focusing is deferred to show time; setting this listener replaces any show listener set
        // on the dialog earlier.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                DialogExtensionsKt.focusAndShowKeyboard(inputField, dialogInterface);
            }
        });
    }

    private static final void focusAndShowKeyboard(EditText editText, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(editText, "$inputField");
        // Focus is requested before showing the keyboard so the keyboard targets this field.
        editText.requestFocus();
        keyboard.KeyboardUtils.showKeyboard(editText);
    }
}
