/*
 * Handles a click on the trip's start the same way DestinationPointClickHandler handles the
 * destination. It logs an analytics event and opens station selection for a station start, or
 * address selection otherwise. Station selection still receives both trip addresses, plus the
 * start stop's own productId. The fragment must be attached because requireContext is called.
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

internal class StartPointClickHandler(
    private val trip: TripPoints,
    private val fragment: OrderFragment
) : () -> Unit {
    /**
     * Station starts open station selection with REQUEST_DEPARTURE; any other start opens address
     * selection with REQUEST_ADDRESS_SELECTION, which is shared with destination address clicks.
     */
    override fun invoke() {
        val start = trip.start;
        // The type check smart-casts start, which gives access to its station and productId
        // fields.
        if (start is RouteStop.StationStop) {
            Analytics.logEvent(AnalyticsCategory.ORDER, "START_STATION_CLICKED")
            val requireContext = fragment.requireContext();
            val value = fragment.viewModel.selectedProduct.value;
            // The product is cast as nullable, so a resource with no product gives null map icons.
            val product = (value as Resource<*>).value as Product?
            val mapIcons = product?.mapIcons;
            val station = start.station;
            val rawStationAddress = start.station.station;
            // The start station's raw address must be present; it is converted to the coordinates
            // the selection screen opens at.
            val latLng = rawStationAddress?.let { toLatLng(it) }!!;
            val intent = StationSelectionActivity.createIntent(
                requireContext, mapIcons, station, latLng, trip.start.address,
                trip.destination.address, start.productId
            );
            fragment.startActivityForResult(intent, OrderFragment.REQUEST_DEPARTURE);
        } else {
            Analytics.logEvent(AnalyticsCategory.ORDER, "START_ADDRESS_CLICKED")
            val context = fragment.requireContext();
            // Passes true where the destination handler passes false, which lets the address
            // screen tell that the start was clicked.
            val intent2 = AddressSelectionActivity.createIntentForTargets(context, trip.start, trip.destination, true);
            fragment.startActivityForResult(intent2, OrderFragment.REQUEST_ADDRESS_SELECTION);
        }
    }
}
