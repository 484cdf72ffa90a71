/*
 * Reacts to a number chosen in the phone selection dialog. It logs a call event, then dials any
 * number other than its own number directly. For its own number it opens the support call screen
 * with the support id.
 */
package eu.syrelio.features.maps.active

import android.content.Context
import eu.syrelio.common.DialIntents
import eu.syrelio.common.PhoneNumber
import eu.syrelio.features.main.order.dialogs.PhoneNumberSelectionDialogFragment
import eu.syrelio.features.support.SupportCallActivity
import analytics.Analytics
import analytics.AnalyticsCategory

internal class PhoneCallHandler(
    private val ownPhoneNumber: PhoneNumber?,
    private val supportId: String?
) : PhoneNumberSelectionDialogFragment.Callback {

    override fun onPhoneNumberSelected(context: Context, phoneNumber: PhoneNumber) {
        Analytics.logEvent(AnalyticsCategory.ACTIVE_ORDER, "CALL")

        val ownNumber = ownPhoneNumber
        // With no own number, every choice is dialled directly.
        if (ownNumber == null || phoneNumber != ownNumber) {
            context.startActivity(DialIntents.dialIntent(phoneNumber.number))
            return
        }

        // Reaching here with a null supportId throws IllegalStateException with this message.
        checkNotNull(supportId) { "Support ID must not be null! Backend sent an empty string!" }

        context.startActivity(SupportCallActivity.createIntent(context, supportId, phoneNumber.number))
    }
}
