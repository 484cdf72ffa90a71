/*
 * Carries a support id and a phone number as string extras from createIntent, or its alias
 * newIntent, into onCreate. onCreate hands both values to SupportContact and then finishes, so the
 * activity shows nothing and ends right after the hand-off.
 */
package eu.syrelio.features.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.support.SupportContact

/**
 * Calls the support line and leaves the support id in a notification, so it can be told on the
 * phone; has no screen of its own.
 */
class SupportCallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra arrives as an empty string rather than null, so contactSupport is called
        // even for an intent not built by createIntent.
        SupportContact(this).contactSupport(
            intent.getStringExtra(EXTRA_SUPPORT_ID) ?: "",
            intent.getStringExtra(EXTRA_PHONE_NUMBER) ?: ""
        )
        finish()
    }

    companion object {
        private const val EXTRA_SUPPORT_ID = "support_id"
        private const val EXTRA_PHONE_NUMBER = "phone_number"

        @JvmStatic
        fun createIntent(context: Context, supportId: String, phoneNumber: String): Intent =
            Intent(context, SupportCallActivity::class.java)
                .putExtra(EXTRA_SUPPORT_ID, supportId)
                .putExtra(EXTRA_PHONE_NUMBER, phoneNumber)

        fun newIntent(context: Context, supportId: String, phoneNumber: String): Intent =
            createIntent(context, supportId, phoneNumber)
    }
}
