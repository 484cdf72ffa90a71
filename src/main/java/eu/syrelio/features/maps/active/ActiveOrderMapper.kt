/*
 * Shows an active order on a map as a car marker moved by position updates, a route polyline
 * between the order's addresses and a destination binding with the arrival time. showActiveOrder
 * builds three Completables and merges them, so disposing the returned Completable tears all three
 * down. On the UI thread, the route lines are removed, the car marker is removed and detached from
 * the tracker, and the destination binding is reset to its default. Each car position also moves
 * the camera.
 */
package eu.syrelio.features.maps.active

import app.destination.DestinationModel
import app.destination.DisplayInfo
import app.destination.OverlayLayoutListener
import app.location.MapView
import app.location.MarkerIcon
import app.location3.LatLngBounds
import app.location3.PointLatLng
import app.location3.Zoom
import app.map.MapMarker
import app.map.MapMarkerDetails
import app.map.MapOverlayFactory
import app.map.MapPolyline
import app.map.tracking.GpsTracker
import app.map.tracking.RouteResult
import app.ui.BaseActivity
import eu.syrelio.api.model.order.Order
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.PinStyles
import eu.syrelio.features.maps.camera.CameraUpdate
import eu.syrelio.features.maps.order.RouteRepository
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.time.Duration.Companion.seconds
import location.AccessType
import location.LocationProvider
import maps.route.RoutePresenter

class ActiveOrderMapper(
    private val location: LocationProvider,
    private val activity: BaseActivity,
    private val router: RouteRepository,
    private val mapAddressAdapter: OverlayLayoutListener
) {
    private val resources = activity.resources

    /**
     * Adds one polyline per layer that RoutePresenter builds from the route points, and keeps the
     * resulting list so doFinally can remove exactly those lines.
     */
    private fun createMarkers(factory: MapOverlayFactory, route: RouteResult): Completable {
        val points = RoutePresenter.createRouteLayers(activity, route.points)
        val polyline = points.map(factory::addPolyline)
        // Keeps the polylines on the map until the subscription is disposed
        return Completable.never().doFinally { removeMarkersOnUi(polyline) }
    }

    private fun removeMarkersOnUi(elements: List<MapPolyline>) {
        activity.runOnUiThread {
            elements.forEach(MapPolyline::remove)
        }
    }

    /**
     * With a null first point only the second is centred. Otherwise bounds around both points are
     * fitted with 64 dp of padding converted to pixels (for example 168 px at density 2.625) and
     * zoom capped at 18.
     */
    private fun showRoute(start: PointLatLng?, end: PointLatLng) {
        val cameraUpdate = if (start != null) {
            val bounds = LatLngBounds(end, start)
            val padding = (64 * resources.displayMetrics.density).toInt()
            val zoom = Zoom.InRange(max = 18F)
            CameraUpdate.BoundsUpdate(bounds, padding, forceCenter = false, zoom = zoom, permissionUpgradeEnabled = true)
        } else {
            CameraUpdate.PositionUpdate(end, false, true)
        }
        (activity as MapsActivity).moveCamera(cameraUpdate)
    }

    fun showActiveOrder(
        map: MapView,
        cabAnimator: GpsTracker,
        order: Order,
        orderUpdates: Observable<Order>
    ): Completable {
        // A custom vehicle icon URL is wrapped with the car pin, otherwise the car pin alone is
        // used. The marker is created at PointLatLng.zero and handed to the GpsTracker that
        // receives the positions below.
        val marker = run {
            val pin = PinStyles.INSTANCE.carPin
            val customPinUrl = order.mapIcons.vehicle
            val markerIcon = if (customPinUrl != null) MarkerIcon.Url(customPinUrl, pin) else pin
            MapMarkerDetails("en_route_car", PointLatLng.zero, markerIcon)
        }
        val addedMarker = map.overlayFactory.addMarker(marker)
        cabAnimator.attachMarker(addedMarker)


        val routeDrawer = router.getRouteForAddresses(order.startAddress, order.destinationAddress)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { createMarkers(map.overlayFactory, it) }
        val orderCompletable = buildOrderCompletable(addedMarker, order, cabAnimator, orderUpdates)

        // The merge finishes only when all sources complete, and the route source never completes
        // on success, so this runs until disposed. An error from any source disposes the others,
        // which triggers their cleanup.
        return Completable.merge(
            listOf(
                Completable.create { subscribeOrderUpdates(orderUpdates, it) },
                orderCompletable,
                routeDrawer
            )
        )
    }

    private fun subscribeOrderUpdates(
        orderUpdates: Observable<Order>,
        emitter: CompletableEmitter
    ) {
        // Each order rebinds the destination with its arrival time and coordinates, using
        // PointLatLng.zero when there is no destination address. An error completes the emitter
        // instead of failing the merge. Completion of orderUpdates is not forwarded, so the
        // emitter stays open.
        val updates = orderUpdates.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ order ->
                val arrivalTime = OrderTimeKt.getArrivalTime(order)
                mapAddressAdapter.bindReadiness(
                    DestinationModel(
                        DisplayInfo.Time(arrivalTime),
                        order.destinationAddress?.let { toLatLng(it) } ?: PointLatLng.zero
                    )
                )
            }, { emitter.onComplete() })
        // Disposal both stops the subscription and restores the default destination binding.
        emitter.setDisposable(Disposables.fromAction { disposeAndClear(updates) })
    }

    private fun disposeAndClear(it: Disposable) {
        it.dispose()
        activity.runOnUiThread {
            mapAddressAdapter.bindReadiness(DestinationModel.getDefault())
        }
    }

    private fun buildOrderCompletable(
        marker: MapMarker,
        order: Order,
        cabAnimator: GpsTracker,
        orderUpdates: Observable<Order>
    ): Completable {
        // Device positions are polled every 2 seconds and only FINE-access fixes are kept.
        // Otherwise car positions come from order updates, skipping orders that lack one.
        val positionEvents = if (order.useDevicePosition) {
            location.observeLocationUpdates(2.seconds)
                .filter { it.accessType == AccessType.FINE }
                .map { toLatLng(it.location) }
        } else {
            orderUpdates.filter { it.carPosition != null }.map { order ->
                order.carPosition?.let { position ->
                    PointLatLng(
                        position.latitude, position.longitude
                    )
                }
            }
        }

        // Each position reframes the camera and feeds the tracker. An error instead frames the
        // destination and start address, then is swallowed as completion.
        return positionEvents
            .doOnComplete { clearCabMarker(marker, cabAnimator) }
            .doOnDispose { clearCabMarker(marker, cabAnimator) }
            .doOnNext {
                showRoute(order.destinationAddress?.let { toLatLng(it) }, it!!)
                cabAnimator.onLocationUpdate(2, it)
            }
            .doOnError { showRoute(order.destinationAddress?.let { toLatLng(it) }, toLatLng(order.startAddress)) }
            .ignoreElements()
            .onErrorComplete()
    }

    /**
     * Posted to the UI thread because completion and disposal callbacks run on whichever thread
     * triggers them.
     */
    private fun clearCabMarker(marker: MapMarker, cabAnimator: GpsTracker) {
        activity.runOnUiThread {
            marker.remove()
            cabAnimator.detachMarker()
        }
    }
}
