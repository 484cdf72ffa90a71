/*
 * Shows a dialog with a single text field for adding or editing a value named by hint. show
 * inflates SearchInputBinding, fills the field with oldValue, and picks the edit or the add texts
 * depending on whether oldValue is non-empty. The positive button reads the field's current text
 * and passes it to the listener, if one is set. showWithoutInitial always takes the add path.
 */
package app.dialogs.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import app.binding.SearchInputBinding;

import eu.syrelio.common.extensions.DialogExtensionsKt;

import res.Strings;

public class TextInputDialog {

    private static void onPositiveInput(
            SearchInputBinding binding,
            OnTextSubmitListener listener,
            DialogInterface dialogInterface,
            int which
    ) {
        // Reads the text at click time, so edits made in the dialog are included. A null listener
        // makes the button just close the dialog.
        String text = binding.input.getText().toString();
        if (listener != null) {
            listener.onTextSubmitted(text);
        }
    }

    private static void onPositiveInputHint(
            SearchInputBinding binding,
            OnTextSubmitListener listener,
            DialogInterface dialogInterface,
            int which
    ) {
        // Behaves the same as onPositiveInput; this one is wired to the add branch.
        String text = binding.input.getText().toString();
        if (listener != null) {
            listener.onTextSubmitted(text);
        }
    }

    public static void show(
            Context context,
            String hint,
            String oldValue,
            OnTextSubmitListener listener
    ) {
        SearchInputBinding binding
                = SearchInputBinding.inflate(LayoutInflater.from(context));

        Dialog dialog;
        // An empty string counts as no initial value, so "" takes the add texts just as null does.
        boolean haveInitial = oldValue != null && !oldValue.isEmpty();

        // If oldValue is null or empty, we are adding a value...
        // otherwise, we are editing an existing one.
        binding.input.setText(oldValue); // value can be null
        if (haveInitial) {
            // The hint is passed as the format argument of the label string.
            binding.label.setText(context.getString(Strings.editValueLabel, hint));
            binding.input.setHint(Strings.editValueHint);
            dialog = new AlertDialog.Builder(context)
                    .setTitle(Strings.editValueTitle)
                    .setPositiveButton(Strings.editValueButton, (dialogInterface, which) -> onPositiveInput(binding, listener, dialogInterface, which))
                    .setView(binding.getRoot())
                    .create();
        } else {
            binding.label.setText(context.getString(Strings.addValueLabel, hint));
            binding.input.setHint(Strings.addValueHint);
            dialog = new AlertDialog.Builder(context)
                    .setTitle(Strings.addValueTitle)
                    .setPositiveButton(Strings.addValueButton, (dialogInterface, which) -> onPositiveInputHint(binding, listener, dialogInterface, which))
                    .setView(binding.getRoot())
                    .create();
        }
        // Hooks focus handling for the input onto the dialog before it is shown.
        DialogExtensionsKt.focusInputOnShow(dialog, binding.input);
        dialog.show();
    }

    /**
     * Passes null as oldValue, so the dialog always uses the add texts and starts with an empty
     * field.
     */
    public static void showWithoutInitial(
            Context context,
            String hint,
            OnTextSubmitListener listener
    ) {
        // Simply call with null initial text
        show(context, hint, null, listener);
    }

    public interface OnTextSubmitListener {
        void onTextSubmitted(String text);
    }
}
