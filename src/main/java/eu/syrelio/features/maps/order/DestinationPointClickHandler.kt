/*
 * Handles a click on the trip's destination by logging an analytics event and opening a picker
 * screen for a result. A station destination opens station selection, seeded with the selected
 * product's map icons, the station, its coordinates, both trip addresses and the stop's product
 * id. Any other destination opens address selection for both trip targets. The fragment must be
 * attached because requireContext is called, and the picked value comes back through the
 * fragment's activity result under the chosen request code.
 */
package eu.syrelio.features.maps.order

import analytics.Analytics
import analytics.AnalyticsCategory
import eu.syrelio.api.model.order.Product
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.features.maps.address.AddressSelectionActivity
import eu.syrelio.features.stationselection.StationSelectionActivity
import app.resource.Resource
import app.order.TripPoints

internal class DestinationPointClickHandler(
    private val trip: TripPoints,
    private val fragment: OrderFragment
) : () -> Unit {
    /**
     * Station destinations use REQUEST_DESTINATION; address destinations reuse
     * REQUEST_ADDRESS_SELECTION, and the false flag marks the destination as the target.
     */
    override fun invoke() {
        val destination = trip.destination;
        // The type check smart-casts destination, which gives access to the station and productId
        // fields used below.
        if (destination is RouteStop.StationStop) {
            Analytics.logEvent(AnalyticsCategory.ORDER, "DESTINATION_STATION_CLICKED")
            val requireContext = fragment.requireContext();
            val value = fragment.viewModel.selectedProduct.value;
            // The product is cast as nullable, so a resource without a product yields null map
            // icons instead of stopping here.
            val product = (value as Resource<*>).value as Product?;
            val mapIcons = product?.mapIcons;
            val station = destination.station;
            val rawStationAddress = destination.station.station;
            // The station's raw address must be present; it is converted to coordinates for the
            // selection screen.
            val latLng = rawStationAddress?.let { toLatLng(it) }!!;
            val intent = StationSelectionActivity.createIntent(
                requireContext, mapIcons, station, latLng, trip.start.address,
                trip.destination.address, destination.productId
            );
            fragment.startActivityForResult(intent, OrderFragment.REQUEST_DESTINATION);
        } else {
            Analytics.logEvent(AnalyticsCategory.ORDER, "DESTINATION_ADDRESS_CLICKED")
            val context = fragment.requireContext();
            // The whole start and destination are passed, not only the destination, so the address
            // screen receives both ends of the trip.
            val intent2 = AddressSelectionActivity.createIntentForTargets(context, trip.start, trip.destination, false);
            fragment.startActivityForResult(intent2, OrderFragment.REQUEST_ADDRESS_SELECTION);
        }
    }
}
