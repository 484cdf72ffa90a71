/*
 * Shows an alert dialog with one text field for entering a new driver label and returns the typed
 * text through a callback. The layout is inflated without a parent, its title line is formatted
 * with the current label, and only the OK button reports back.
 */
package eu.syrelio.features.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import eu.syrelio.R;

public class DriverLabelDialog {

    public static void showDriverChangeLabelDialog(Context context, @Nullable String currentLabel, @Nullable final DriverLabelChangedListener onChangeClickListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_edittext, null);
        final EditText driverLabel = (EditText) v.findViewById(R.id.etLabel);
        TextView title = (TextView) v.findViewById(R.id.tvTitle);
        title.setText(context.getString(R.string.dialog_edit_favorite_driver_text, currentLabel));
        driverLabel.setHint(R.string.dialog_edit_favorite_driver_hint);
        Dialog dialog = new AlertDialog.Builder(context)
                .setView(v)
                .setTitle(R.string.dialog_add_favorite_driver_title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whatever the field holds is passed on, and an empty field gives "". With
                        // a null listener the input is discarded, and closing the dialog without
                        // OK never calls the listener.
                        String label = driverLabel.getText().toString();
                        if (onChangeClickListener != null) {
                            onChangeClickListener.onNewDriverLabel(label);
                        }
                    }
                })
                .create();
        // Asking for a visible soft input state opens the keyboard together with the dialog.
        // getWindow can return null, so the call is guarded.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
    }

    public interface DriverLabelChangedListener {
        void onNewDriverLabel(String label);
    }

}
