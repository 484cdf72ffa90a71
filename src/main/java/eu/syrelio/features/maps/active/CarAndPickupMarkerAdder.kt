/*
 * Places a car marker and a pickup marker, both at the same given position, on a map when invoked
 * with it. The car marker goes to the animator so its later moves can be animated. The pickup
 * marker replaces any marker the fragment held in routeMarker, which is removed first.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.Order
import eu.syrelio.features.maps.PinStyles
import app.location3.PointLatLng
import app.location.MapView
import app.location.MarkerIcon
import app.map.MapMarkerDetails
import app.map.tracking.MarkerAnimator
import app.map.tracking.MarkerHandleImpl

/** Adds the car marker and pickup marker to the map */
internal class CarAndPickupMarkerAdder(
    private val order: Order,
    private val position: PointLatLng,
    private val animator: MarkerAnimator,
    private val fragment: ActiveOrderFragment
) : Function1<MapView, Unit> {

    override fun invoke(map: MapView) {
        // When the order has a vehicle icon, it is wrapped together with the car pin; without one,
        // the plain car pin is used.
        val carMarkerIcon =
            order.mapIcons.vehicle?.let { MarkerIcon.Url(it, PinStyles.INSTANCE.carPin) } ?: PinStyles.INSTANCE.carPin
        val carId = "car"
        val pickupMarkerId = "pickup"
        val marker =
            MapMarkerDetails(carId, position, carMarkerIcon)
        val pickupMarker =
            MapMarkerDetails(pickupMarkerId, position, PinStyles.INSTANCE.greenPin)
        val overlays = map.overlayFactory
        animator.setMarker(
            MarkerHandleImpl(
                overlays.addMarker(marker),
                90f
            )
        )

        // Add additional marker
        fragment.routeMarker?.remove()
        fragment.routeMarker =
            MarkerHandleImpl(
                map.overlayFactory.addMarker(pickupMarker),
                0f
            )
    }
}
