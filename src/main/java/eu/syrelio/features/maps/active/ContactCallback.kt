/*
 * Handles the two contact actions of a driver info card. The primary action gathers whichever of
 * the driver and headquarter numbers can be formatted and shows them in a selection dialog. That
 * dialog's PhoneCallHandler gets the headquarter number as its own number. The secondary action
 * opens the order message screen for this order and contact option.
 */
package eu.syrelio.features.maps.active

import android.content.Context
import androidx.fragment.app.FragmentManager
import res.StringRes
import eu.syrelio.api.model.order.OptionContact
import eu.syrelio.common.PhoneNumber
import eu.syrelio.customviews.order.driverinfo.DriverInfoLayout
import eu.syrelio.features.main.order.dialogs.PhoneNumberSelectionDialogFragment
import phone.TitledPhoneNumber
import text.Text
import java.util.ArrayList

internal class ContactCallback(
    private val context: Context,
    private val orderId: String,
    private val supportId: String?,
    private val fragmentManager: FragmentManager,
    private val contactOption: OptionContact
) : DriverInfoLayout.DriverInfoCallback {

    override fun onPrimaryAction() {
        // Capacity two matches the at most two numbers added below; a number that formatOrNull
        // rejects is left out, so the dialog may get one entry or none.
        val phoneNumbers = ArrayList<TitledPhoneNumber>(2)

        val driverPhoneNumber = PhoneNumber.formatOrNull(contactOption.phoneDriver)
        driverPhoneNumber?.let {
            phoneNumbers.add(
                TitledPhoneNumber(
                    Text.ResText(StringRes.driverPhoneTitle),
                    driverPhoneNumber
                )
            )
        }

        val dispoPhoneNumber = PhoneNumber.formatOrNull(contactOption.phoneHeadquarter)
        dispoPhoneNumber?.let {
            phoneNumbers.add(
                TitledPhoneNumber(
                    Text.ResText(StringRes.headquarterPhoneTitle),
                    dispoPhoneNumber
                )
            )
        }

        // The headquarter number, possibly null, is passed as the handler's own number, so
        // choosing it opens the support call screen instead of the plain dialer.
        PhoneNumberSelectionDialogFragment.show(
            context,
            Text.RawText(contactOption.title),
            phoneNumbers,
            PhoneCallHandler(dispoPhoneNumber, supportId),
            fragmentManager,
            "phone"
        )
    }

    override fun onSecondaryAction() {
        context.startActivity(OrderMessageActivity.createIntent(context, orderId, contactOption))
    }
}
