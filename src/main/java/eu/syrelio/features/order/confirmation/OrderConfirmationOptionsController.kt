/*
 * Builds the model list for the order-confirmation form: an optional indicator and header row,
 * then one model per option. The indicator and header models come first only when header is set.
 * Start and destination taps on the header go to the callbacks passed in, while option changes,
 * clicks and clears go through the base FormOptionController.
 */
package eu.syrelio.features.order.confirmation

import eu.syrelio.features.maps.order.target.ClickableLayoutModel
import eu.syrelio.features.menu.history.preorder.Header
import eu.syrelio.features.menu.history.preorder.PreOrderHeaderModel
import eu.syrelio.forms.FormItem
import eu.syrelio.forms.FormOptionController
import eu.syrelio.forms.ModelPropertyDelegate
import res.ResourceIds

class OrderConfirmationOptionsController(
      private val showPickupHint: Boolean,
      private val onStartClicked: () -> Unit,
      private val onDestinationClicked: () -> Unit,
      onOptionChanged: (FormItem) -> Unit,
      onOptionClicked: (FormItem) -> Unit,
      onOptionCleared: (FormItem) -> Unit = {}
) : FormOptionController(onOptionChanged, onOptionClicked, onOptionCleared) {

   var header: Header? by ModelPropertyDelegate(null)

   override fun buildModels() {
      insertHeader()
      options.value?.forEach(::addOption)
   }

   private fun insertHeader() {
      // Without a header, neither the indicator nor the header row is added.
      val header = header ?: return

      ClickableLayoutModel(ResourceIds.indicator)
            .id("indicator")
            .addTo(this)

      PreOrderHeaderModel(header, showPickupHint)
            .setOnStartClick(onStartClicked)
            .setOnDestinationClick(onDestinationClicked)
            .id("header")
            .addTo(this)
   }
}
