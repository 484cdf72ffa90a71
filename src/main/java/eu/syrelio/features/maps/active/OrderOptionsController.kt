/*
 * Builds the Epoxy list for an active order in a fixed order. First come a pay-now row and a
 * payment line, then the driver card and its contact row, then the generic form options handled by
 * the base controller. The delegated properties hold the data these rows are built from.
 * contactCallback is read only when a call or message action fires, so it may be set after the
 * models are built.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.forms.FormItem
import eu.syrelio.forms.FormOptionController
import eu.syrelio.forms.ModelPropertyDelegate
import syvano.DriverInfo

/**
 * Class to combine OrderOptions with driver information.
 */
internal class OrderOptionsController(
    onOptionChanged: (FormItem) -> Unit,
    onOptionClicked: (FormItem) -> Unit,
    onOptionCleared: (FormItem) -> Unit = {},
    private val onAddSyvaNoClicked: (String?) -> Unit
) : FormOptionController(onOptionChanged, onOptionClicked, onOptionCleared) {

    var driverInfo by ModelPropertyDelegate<DriverInfo?>(null)

    var contactCallback: ContactCallback? = null

    var payNow by ModelPropertyDelegate<FormItem?>(null)

    var paymentInfo by ModelPropertyDelegate<FormItem.LineItem?>(null)

    private fun insertDriverHeader() {
        // Without driver info neither the driver card nor the contact row is added.
        val driverInfo = driverInfo ?: return

        // The fixed ids "driver" and "driver_contact" keep both rows stable across rebuilds and
        // must not clash with option ids.
        DriverModel(driverInfo)
            .setOnAddFavoriteClicked { onAddSyvaNoClicked(driverInfo.name) }
            .id("driver")
            .addTo(this)

        DriverInfoModel(driverInfo)
            .setCallAction { contactCallback?.onPrimaryAction() }
            .setMessageAction { contactCallback?.onSecondaryAction() }
            .id("driver_contact")
            .addTo(this)
    }

    override fun buildModels() {
        payNow?.let {
            // The cast throws ClassCastException if payNow holds a FormItem that is not a
            // LineItem.
            OrderOptionModel(it as FormItem.LineItem)
                .setClickListener { onOptionClicked(it) }
                .id(it.id)
                .addTo(this)
        }

        paymentInfo?.let {
            val model = PaymentLineModel(it)
                .setOnClickListener { onOptionClicked(it) }
            model.setColors(colors)
            model.id(it.id)
                .addTo(this)
        }

        insertDriverHeader()
        // Options come last, in list order; a null options value adds none.
        options.value?.forEach { addOption(it) }
    }
}
