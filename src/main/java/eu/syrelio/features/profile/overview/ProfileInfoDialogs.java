/*
 * Builds and shows the profile screen's alert dialogs from string resources, using the Context
 * given at construction. The history and payment dialogs offer only an OK button. The email
 * verification dialog hands its action button to a listener supplied by the caller.
 */
package eu.syrelio.features.profile.overview;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import eu.syrelio.R;

public class ProfileInfoDialogs {

    private Context mContext;


    public ProfileInfoDialogs(Context context) {
        mContext = context;
    }


    //
    // History Info Dialog
    //

    public void showHistoryInfoDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.dialog_profile_info_history_title)
                .setMessage(R.string.dialog_profile_info_history_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }


    //
    // Payment Info Dialog
    //

    public void showPaymentInfoDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.dialog_profile_info_payment_title)
                .setMessage(R.string.dialog_profile_info_payment_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }


    //
    // Email verification dialog
    //

    public void showEmailVerificationDialog(DialogInterface.OnClickListener positiveButtonClickListener) {
        // The caller's listener runs when the action button is tapped, and the dialog still closes
        // afterwards, since AlertDialog buttons dismiss by default.
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.dialog_profile_email_verification_title)
                .setMessage(R.string.dialog_profile_email_verification_text)
                .setPositiveButton(R.string.dialog_profile_email_verification_action, positiveButtonClickListener)
                .show();
    }
}
