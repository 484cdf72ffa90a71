/*
 * Wraps the Google Play services error dialog in a DialogFragment so the fragment manager keeps it
 * across configuration changes. newInstance attaches an argument bundle, and onCreateDialog reads
 * the error code from that bundle to build the dialog.
 */
package eu.syrelio.features.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesErrorDialogFragment extends DialogFragment {


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, and
     * creation goes through newInstance so that arguments are set.
     */
    public PlayServicesErrorDialogFragment() {
        super();
    }

    public static PlayServicesErrorDialogFragment newInstance() {
        Bundle extras = new Bundle();
        PlayServicesErrorDialogFragment fragment = new PlayServicesErrorDialogFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Get the error code and retrieve the appropriate dialog
        int errorCode = this.getArguments().getInt("dialog_error");
        // getArguments() is non-null here because newInstance attaches a bundle, and the third
        // argument, 1001, is passed as the error dialog's request code.
        return GoogleApiAvailability.getInstance().getErrorDialog(
                this.getActivity(), errorCode, 1001);
    }

    /**
     * Overridden to defer to the parent, so dismissing triggers no extra behaviour.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
