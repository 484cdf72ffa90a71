/*
 * Builds the Epoxy rows of a cost-center picker from two resources: the search result, which holds
 * the typed input and its matches, and a list of default cost centers. buildModels picks a branch
 * from the state of the search resource. showData draws the matches and a create row, and for
 * blank input it also draws the defaults through showDefault. Row clicks go back through the three
 * constructor callbacks. Separate id prefixes keep row ids distinct when one cost center appears
 * in both lists.
 */
package eu.syrelio.features.business

import com.airbnb.epoxy.EpoxyController
import eu.syrelio.api.model.business.CostCenter
import eu.syrelio.features.maps.order.target.ClickableLayoutModel
import eu.syrelio.features.maps.order.target.RetryModel
import eu.syrelio.forms.ModelPropertyDelegate
import res.ResourceIds
import res.StringIds
import app.resource.Resource
import text.Text

class CostCenterController(
    private val onCreateClicked: (String) -> Unit,
    private val onCostCenterClicked: (CostCenter) -> Unit,
    private val onReloadClicked: () -> Unit
) : EpoxyController() {
    var costCenters: Resource<CostCenterSearch> by ModelPropertyDelegate(Resource.Empty())
    var defaultCostCenters: Resource<List<CostCenter>> by ModelPropertyDelegate(Resource.Empty())

    private fun showData() {
        // A search resource without a value, such as a load state that has no data yet, draws
        // nothing.
        val searchResult = costCenters.value ?: return

        if (searchResult.input.isBlank()) {
            //show default cost centers
            val showBookedCostCenter = searchResult.costCenters.isNotEmpty()
            showDefault(!showBookedCostCenter)

            ListSectionHeader(Text.ResText(StringIds.costCentersMore))
                .id("more")
                .addIf(
                    showBookedCostCenter && defaultCostCenters.value?.isNotEmpty() == true,
                    this
                )
        }

        // The create row appears only when no match equals the input exactly, and the check is
        // case-sensitive. For example, input "A2" with matches ["A20"] gets a create row, while
        // input "A1" with ["A1", "A10"] does not.
        if (!searchResult.input.isBlank() && searchResult.costCenters.none { it.costCenter == searchResult.input }) {
            CreateCostCenterModel(searchResult.input) {
                onCreateClicked(
                    searchResult.input
                )
            }.id("create").addTo(this)
        }

        for (costCenter in searchResult.costCenters) {
            CostCenterModel(costCenter.costCenter, costCenter.description) {
                onCostCenterClicked(
                    costCenter
                )
            }.id("searchCostCenters", costCenter.id).addTo(this)
        }
    }

    private fun showDefault(show: Boolean = true) {
        val defaultCostCenters = defaultCostCenters

        if (defaultCostCenters !is Resource.Success) {
            ClickableLayoutModel(ResourceIds.costCentersLoading).id("loading").addIf(show, this)
            return
        }

        val costCenters = defaultCostCenters.value!!
        if (costCenters.isEmpty()) {
            ClickableLayoutModel(ResourceIds.costCentersEmpty).id("empty").addIf(show, this)
        } else {
            // This header is added even when show is false.
            ListSectionHeader(Text.ResText(StringIds.costCentersLast)).id("last").addTo(this)

            for (costCenter in costCenters) {
                CostCenterModel(costCenter.costCenter, costCenter.description) {
                    onCostCenterClicked(
                        costCenter
                    )
                }.id("costCenters", costCenter.id).addTo(this)
            }
        }
    }
    override fun buildModels() {
        val costCenters = costCenters
        when {
            costCenters is Resource.Empty -> showDefault()
            costCenters is Resource.Error -> RetryModel(ResourceIds.costCentersError) { onReloadClicked() }.addTo(this)
            else -> showData()
        }
    }
}
