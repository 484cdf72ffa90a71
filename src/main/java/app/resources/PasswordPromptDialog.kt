/*
 * Wraps an alert dialog with a masked text field in a Completable. The OK click passes the typed
 * text to the caller's verify check, and the emitter completes from that check's success. Cancel,
 * back or outside taps end the stream through the same emitter.
 */
package app.resources

import android.app.Activity
import android.text.InputType
import androidx.appcompat.app.AlertDialog
import app.binding.EditTextBinding
import eu.syrelio.R
import io.reactivex.Completable
import java.util.concurrent.CancellationException

/**
 * Asks for the account password. A password that verify refuses keeps the dialog open with an
 * error; the Completable completes once one is accepted and fails when the dialog is cancelled.
 */
class PasswordPromptDialog {

    companion object {

        fun show(
            activity: Activity,
            message: String,
            title: String?,
            cancelable: Boolean,
            verify: (String) -> Completable
        ): Completable {
            // The block runs again for every subscriber, so each subscription shows its own
            // dialog; it builds and shows views, so subscribe on the main thread.
            return Completable.create { emitter ->
                val binding = EditTextBinding.inflate(activity.layoutInflater)
                // The class and password variation flags together make the field mask what is
                // typed.
                binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // With cancelable false, back and outside taps cannot cancel, so only the Cancel
                // button fails the Completable; that button dismisses rather than cancels, so the
                // cancel listener does not also emit.
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(binding.root)
                    .setCancelable(cancelable)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        emitter.onError(CancellationException("Password prompt cancelled"))
                    }
                    .setOnCancelListener { emitter.onError(CancellationException("Password prompt cancelled")) }
                    .create()
                dialog.show()
                // Set after show, so a click does not dismiss the dialog before the check.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    val disposable = verify(binding.editText.text.toString())
                        .subscribe({
                            dialog.dismiss()
                            emitter.onComplete()
                        }, {
                            // Any error from verify, not only a refused password, shows this
                            // message and leaves the dialog open for another try.
                            binding.editText.error = activity.getString(R.string.passwordInvalid)
                        })
                    // Each click replaces the emitter's disposable, which disposes a check still
                    // pending from an earlier click; disposing the subscription also disposes the
                    // current check.
                    emitter.setDisposable(disposable)
                }
            }
        }
    }
}
