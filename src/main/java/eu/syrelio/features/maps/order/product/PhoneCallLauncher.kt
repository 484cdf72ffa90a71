/*
 * Handles a number chosen in PhoneNumberSelectionDialogFragment by using the supplied Context to
 * start an activity with the dial intent built from that number.
 */
package eu.syrelio.features.maps.order.product

import android.content.Context
import eu.syrelio.common.DialIntents
import eu.syrelio.common.PhoneNumber
import eu.syrelio.features.main.order.dialogs.PhoneNumberSelectionDialogFragment

internal object PhoneCallLauncher : PhoneNumberSelectionDialogFragment.Callback {
    override fun onPhoneNumberSelected(context: Context, phoneNumber: PhoneNumber) = context.startActivity(DialIntents.dialIntent(phoneNumber.number))
}
