package notifications

import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.syrelio.R
import io.reactivex.Completable
import java.util.concurrent.CancellationException

/**
 * Explains why notifications are asked for; completes when the user agrees and fails when the
 * dialog is cancelled.
 */
fun FragmentActivity.showNotificationRationale(): Completable = Completable.create { emitter ->
    MaterialAlertDialogBuilder(this)
        .setTitle(R.string.notificationRationaleTitle)
        .setMessage(R.string.notificationRationaleMessage)
        .setPositiveButton(android.R.string.ok) { _, _ -> emitter.onComplete() }
        .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        .setOnCancelListener { emitter.tryOnError(CancellationException("Rationale declined")) }
        .show()
}
