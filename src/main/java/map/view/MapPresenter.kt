/*
 * Adapts a GoogleMap to the MapView interface by turning map callbacks (camera moves, camera idle,
 * map loaded, marker clicks) into shared Rx streams and by applying camera and overlay changes.
 * Camera changes go from moveCamera through enqueueUpdate into updateSubject. That subject is only
 * subscribed once the map has loaded or the camera goes idle; from then on applyUpdate runs on the
 * main thread and completes each caller's Completable. The zoom and bounds maths reads the latest
 * insets, camera events are tagged using pendingUpdate, and applyMapUpdate keeps the markers list
 * of overlay controllers in step with a diffed list of details. Listener removal for idle and
 * marker-click streams is done on the main thread, or posted there when disposal happens
 * elsewhere.
 */
package map.view

import android.content.Context
import android.location.Location
import android.os.Looper
import android.os.Message
import android.view.View
import app.location.GeoUtils
import app.location.LocationSource
import app.location.MapSettings
import app.location.MapStateHolder
import app.location.MapUpdate
import app.location.MapView
import app.location.MarkerIconLoader
import app.location3.CameraUpdates
import app.location3.DisplayInsets
import app.location3.LatLngBounds
import app.location3.MapEvent
import app.location3.PointLatLng
import app.location3.Zoom
import app.map.MapMarker
import app.map.MapMarkerDetails
import app.map.MapOverlay
import app.map.MapOverlayDetails
import app.map.MapOverlayFactory
import app.map.MapPolyline
import app.map.MapPolylineDetails
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.UnicastSubject
import timber.log.Timber
import maps.IconController
import maps.MarkerController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource as GmsLocationSource
import com.google.android.gms.maps.MapView as GmsMapView
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.Projection
import app.location.VisibleRegion
import io.reactivex.Observer
import converter.toLatLng
import converter.toLatLngBounds
import converter.toPointLatLng
import kotlin.math.log2

/**
 * The map and its view are only touched from the main thread by the paths shown: queued updates
 * are observed on the main thread, and listener removal hops to it when needed.
 */
class MapPresenter internal constructor(
    private val mapView: GmsMapView,
    private val context: Context,
    private val map: GoogleMap,
    private val markerIconResolver: MarkerIconLoader
) : MapView {

  /**
   * Holds one controller per overlay, in the same order as the details last dispatched by
   * applyMapUpdate; the diff adapter reads and replaces entries by index, so order must match the
   * details list.
   */
  private val markers: MutableList<MapOverlay<*>> = mutableListOf()
  /**
   * Starts with DisplayInsets.empty, so the non-null reads of its value in the zoom and bounds
   * maths hold even before setCameraUpdate is first called.
   */
  private val insetsSubject: BehaviorSubject<DisplayInsets> = BehaviorSubject.createDefault(DisplayInsets.empty)
  /**
   * Repeated equal insets are dropped, so the padding subscriber in init runs only when the value
   * changes.
   */
  private val insets = insetsSubject.distinctUntilChanged()
  // Queued camera updates, each with the emitter completed once it is applied
  private val updateSubject = UnicastSubject.create<Pair<CompletableEmitter, CameraUpdates>>()
  // Emits each time the camera becomes idle
  private val cameraIdleEvents = Observable.create(CameraIdleSubscriber(mapView, 1, this)).share()
  /**
   * Shared so that one camera-move listener serves all subscribers; the listener is set when the
   * first subscriber arrives and cleared when the last one leaves.
   */
  private val cameraPositions = CameraStateProvider(map).share()
  private val uiSettings = UiSettingsAdapter(map)
  /* Shared camera events: moves and settled positions,
   scanned so that a settled event keeps the id of the event before it. */
  private val sharedCameraStates = cameraPositions.distinctUntilChanged()
    .map<MapEvent> { MapEvent.MapMovedEvent(it.target.toPointLatLng(), it.bearing, it.tilt, it.zoom, isUpdatePending()) }
      .mergeWith(cameraIdleEvents.map { getSelectedItem() })
      .scan { t1, t2 -> mergeCameraState(t1, t2) }
      .distinctUntilChanged()
      .replay(1)
      .refCount()
  /* Same as [sharedCameraStates], but only the settled events. */
  private val settledCameraStates = sharedCameraStates.filter(SettledCameraFilter)
  /**
   * Returned by observeClicks and mapped into projections; it carries both move and settled
   * events.
   */
  private val cameraStates = sharedCameraStates
  /**
   * Each camera event, whatever its contents, yields a ProjectionState built from the map's
   * projection at that moment.
   */
  private val projections = cameraStates.map<MapStateHolder> { ProjectionState(map.getProjection()) }
  /**
   * Completes once the map reports it has loaded; cache keeps a single registration of the loaded
   * callback and lets later subscribers complete straight away.
   */
  private val mapReady = Completable.create(::onMapSubscribed)
    .observeOn(AndroidSchedulers.mainThread())
    .cache()
  /**
   * Uses request code 5, distinct from the idle stream's 1, so clearing one stream's queued
   * removal message never touches the other's. Each clicked marker's tag must be a
   * MapMarkerDetails, or the cast throws inside the stream.
   */
  private val markerClicks = Observable.create(CameraMoveSubscriber(mapView, 5, this))
    .share()
    .map(MarkerDetailsExtractor)
    .share()
  /**
   * The most recent animated update; isUpdatePending reads it so events raised during an animation
   * are flagged.
   */
  private var pendingUpdate: PendingUpdate? = null
  /**
   * Same type-to-controller mapping as createController, but controllers made here are not put
   * into markers, so the diff adapter does not track them.
   */
  private val markerFactory: MapOverlayFactory = object : MapOverlayFactory {
    override fun addMarker(details: MapMarkerDetails): MapMarker {
      return createIconController(details)
    }

    override fun addPolyline(details: MapPolylineDetails): MapPolyline {
      return createMarkerController(details)
    }

  }

  init {
    // Because the insets subject starts with an empty value, padding is applied once at
    // construction and then on each changed value.
    observeCameraMoves().subscribe { map.setPadding(it.left, it.top, it.right, it.bottom) }

    val disposables = CompositeDisposable()

    // Emits once the map has loaded (mapReady completes, then the concatenated Unit) and on every
    // camera idle. delaySubscription subscribes to updateSubject on the first of these. Until
    // then, UnicastSubject buffers updates queued by moveCamera, so calls made before load are
    // applied in order afterwards.
    val updateSource = Observable.merge(
        listOf(clearMarkers().toObservable<Unit>().concatWith(Observable.just<Unit>(Unit)),
            getCameraIdleEvents())
    )
    // Updates are held back until the map has loaded or the camera went idle
    disposables += updateSubject.delaySubscription(updateSource)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { applyUpdate(it.first, it.second) }
  }

  /**
   * False when no animated update was ever started; true only while the last one has neither
   * finished, been cancelled nor had its emitter disposed.
   */
  private fun isUpdatePending() = !(pendingUpdate?.isDisposed() ?: true)

  /**
   * Used by scan: a settled event takes the id of the event before it, so an idle event shares the
   * id of the move that led to it. Move events pass through unchanged.
   */
  private fun mergeCameraState(
      t1: MapEvent,
      t2: MapEvent
  ) = if (t2 is MapEvent.Settled) t2.withEventId(t1.eventId()) else t2

  private fun createMarkerController(details: MapPolylineDetails): MarkerController {
    return MarkerController.create(details, map, context)
  }

  private fun createIconController(details: MapMarkerDetails): IconController {
    return IconController.create(details, map, markerIconResolver)
  }

  /**
   * Chooses the controller by details type: polyline details give a MarkerController, marker
   * details an IconController. Any other subtype throws IllegalArgumentException.
   */
  private fun createController(details: MapOverlayDetails): MapOverlay<*> {
    return when (details) {
      is MapPolylineDetails -> createMarkerController(details)
      is MapMarkerDetails -> createIconController(details)
      else -> throw IllegalArgumentException("Unknown overlay $details")
    }
  }

  /**
   * Finds the zoom at which a circle of radiusMeters around point spans the usable width. That
   * width is the view width minus the padding on both sides and the left and right insets. scale
   * is the diameter divided by that width. The cosine of the latitude lowers the zoom as the
   * latitude moves away from the equator. The usable width must be positive for the log to give a
   * number.
   */
  private fun computeZoomLevel(
      point: PointLatLng,
      radius: Zoom.VisibleRadius
  ): Float {
    val padding = radius.paddingPx

    val mapWidth = mapView.width.toFloat() - padding * 2 - (insetsSubject.value!!.left + insetsSubject.value!!.right)
    val constantPower = 156543.03392 / mapView.resources.displayMetrics.density
    val scale = 2f * radius.radiusMeters / mapWidth

    val zoom = log2(constantPower * Math.cos(point.latitudeValue * Math.PI / 180) / scale).toFloat()
    val maxZoom = Math.min(radius.zoom.max, map.getMaxZoomLevel())
    // Clamps to the tighter of the radius limits and the map limits. Example: computed 18.4 with
    // radius range 3..17 and map range 2..21 gives 17, and computed 1.2 gives 3. If the lower
    // bound exceeds the upper one, the lower wins because max is applied last.
    val zoomInRange = Math.max(Math.max(radius.zoom.min, map.getMinZoomLevel()), Math.min(maxZoom, zoom))
    return zoomInRange
  }

  /**
   * Only Zoom.InRange bounds are changed. The span the usable width covers at zoom.max, at the
   * centre's latitude, is compared with the distance between the box's corners. If the span is
   * larger, the box is widened east and west of the centre to at least that span; otherwise the
   * bounds come back unchanged.
   */
  private fun inflateBounds(update: CameraUpdates.Bounds): LatLngBounds {
    val bounds = update.bounds
    val zoom = update.zoom
    if (zoom !is Zoom.InRange) return bounds

    val mapWidth = mapView.width - update.padding * 2 - (insetsSubject.value!!.left + insetsSubject.value!!.right)
    val center = bounds.center

    val destinationX = 156543.03392 /
        mapView.resources.displayMetrics.density *
        Math.cos(center.latitudeValue * Math.PI / 180) / Math.pow(
        2.0,
        zoom.max.toDouble()
    ) * mapWidth

    val distanceX = destinationX
    // These are the southwest and northeast corners, so the compared distance is the diagonal, not
    // the east-west width.
    val widthX = PointLatLng(bounds.minLat, bounds.minLong)
    val widthY = PointLatLng(bounds.maxLat, bounds.maxLong)
    if (distanceX > GeoUtils.INSTANCE.distance(
            widthX,
            widthY
        ) * 1000
    ) { // bounds must be extended now!
      // Half the span goes on each side of the centre. The original corners are kept, so the
      // result never shrinks the input box.
      val halfDistance = (distanceX / 2).toDouble()
      val desiredBounds = LatLngBounds.Builder()
        .includePoint(widthX)
        .includePoint(widthY)
        .includePoint(GeoUtils.INSTANCE.destination(center, halfDistance, 90.0))
        .includePoint(GeoUtils.INSTANCE.destination(center, halfDistance, 270.0))
        .build()
      return desiredBounds

    }
    return bounds
  }

  /**
   * Only queues the pair; the subscription set up in init applies it later, on the main thread.
   */
  private fun enqueueUpdate(
      update: CameraUpdates,
      emitter: CompletableEmitter
  ) {
    updateSubject.onNext(Pair<CompletableEmitter, CameraUpdates>(emitter, update))
  }

  /**
   * Turns the request into a GmsCameraUpdate. MoveTo with a visible radius derives its zoom from
   * computeZoomLevel; any other zoom kind clamps the current camera zoom through clampZoom.
   */
  private fun applyUpdate(
      emitter: CompletableEmitter,
      update: CameraUpdates
  ) {
    val cameraUpdate = when (update) {
      is CameraUpdates.Bounds -> CameraUpdateFactory.newLatLngBounds(inflateBounds(update).toLatLngBounds(), update.padding)
      is CameraUpdates.MoveTo -> CameraUpdateFactory.newLatLngZoom(
          update.point.toLatLng(),
          when (update.zoom) {
            is Zoom.VisibleRadius -> computeZoomLevel(update.point, update.zoom as Zoom.VisibleRadius)
            else -> update.zoom.clampZoom(map.getCameraPosition().zoom)
          }
      )
      is CameraUpdates.Stop -> {
        // Stop completes its caller at once and leaves the camera, and any running animation,
        // untouched.
        emitter.onComplete()
        return
      }
    }
    if (update.animate) {
      // Stopping a running animation makes the map call onCancel on its PendingUpdate, so the
      // earlier caller's Completable completes before the new one is tracked.
      map.stopAnimation()
      pendingUpdate = PendingUpdate(emitter)
      map.animateCamera(cameraUpdate, pendingUpdate)
    } else {
      // Moves without animation are immediate, so the caller completes right after the move.
      map.moveCamera(cameraUpdate)
      emitter.onComplete()
    }
  }

  /**
   * Disposing the emitter unregisters the loaded callback, so the map keeps no reference to a
   * dropped emitter.
   */
  private fun onMapSubscribed(emitter: CompletableEmitter) {
    map.setOnMapLoadedCallback({ completeEmitter(emitter) })
    emitter.setDisposable(Disposables.fromAction { clearMapCallback() })
  }

  private fun completeEmitter(emitter: CompletableEmitter) {
    emitter.onComplete()
  }

  private fun clearMapCallback() {
    map.setOnMapLoadedCallback(null)
  }

  fun getCameraIdleEvents(): Observable<Unit> {
    return cameraIdleEvents
  }

  /**
   * Reads the projection at call time and returns the bounding box of what is visible now.
   */
  fun getVisibleBounds(): LatLngBounds {
    return map.getProjection().getVisibleRegion().latLngBounds.toLatLngBounds()
  }

  override fun observeViewState(): Observable<MapStateHolder> {
    return projections
  }

  /**
   * Stores the insets for the zoom maths and sets padding directly; the init subscriber also sets
   * the same padding when the value changed. A non-zero focus outside the visible box queues a
   * bounds update extended to include it, and the returned Completable is not kept.
   */
  override fun setCameraUpdate(insets: DisplayInsets) {
    insetsSubject.onNext(insets)
    map.setPadding(
        insets.left,
        insets.top,
        insets.right,
        insets.bottom
    )
    val focus = insets.focus
    if (focus != null && focus != PointLatLng.zero) {
      val bounds = getVisibleBounds()
      if (!bounds.contains(focus)) {
        moveCamera(CameraUpdates.Bounds(bounds.extend(focus)))
      }
    }
  }

  /**
   * A null source clears the map's location source; otherwise calls are forwarded through an
   * adapter.
   */
  override fun setLocationSource(source: LocationSource?) {
    when (source) {
      null -> map.setLocationSource(null)
      else -> map.setLocationSource(LocationSourceAdapter(source))
    }
  }

  /**
   * The diff adapter mutates markers while dispatching. Any exception is rethrown with every new
   * details entry in its message, and changes made before the failure are not rolled back.
   */
  override fun applyMapUpdate(mapUpdates: MapUpdate) {
    try {
      mapUpdates.dispatchUpdates(OverlayDiffAdapter(mapUpdates.newDetails))
    } catch (e: Exception) {
      throw IllegalStateException("Failed update for ${mapUpdates.newDetails.map { it.toString() }.joinToString()}",
          e)
    }
  }

  /**
   * Emits the current insets on subscription and then each changed value.
   */
  override fun observeCameraMoves() = insets

  /**
   * Completes once the map has loaded; no overlays are removed here.
   */
  override fun clearMarkers(): Completable {
    return mapReady
  }

  override fun observeMarkerClicks(): Observable<MapMarkerDetails> {
    return markerClicks
  }

  /**
   * Only settled events, replayed to late subscribers through the shared stream's replay(1).
   */
  override fun observeSelections() = settledCameraStates

  override fun getOverlayFactory(): MapOverlayFactory {
    return markerFactory
  }

  /**
   * subscribeWith subscribes at once, so the update is queued at call time even if the caller
   * never subscribes. CompletableSubject keeps the completion for late subscribers, and disposing
   * a subscriber does not withdraw the update.
   */
  override fun moveCamera(update: CameraUpdates): Completable {
    return Completable.create({ enqueueUpdate(update, it) }).subscribeWith(CompletableSubject.create())
  }

  /**
   * A snapshot of the camera at call time; the idle stream maps to it, so settled events carry the
   * position at the moment the camera went idle.
   */
  override fun getSelectedItem(): MapEvent.Settled {
    val position = map.getCameraPosition()
    return MapEvent.Settled(
        position.target.toPointLatLng(),
        position.bearing,
        position.tilt,
        position.zoom,
        isUpdatePending()
    )
  }

  override fun setMyLocationEnabled(enabled: Boolean) {
    map.setMyLocationEnabled(enabled)
  }

  /**
   * Forwards the flag to the map's buildings layer.
   */
  override fun setZoomEnabled(enabled: Boolean) {
    map.setBuildingsEnabled(enabled)
  }

  override fun observeClicks(): Observable<MapEvent> {
    return cameraStates
  }

  /**
   * Sets the map's maximum zoom preference to the given value.
   */
  override fun setZoom(zoom: Float) {
    map.setMaxZoomPreference(zoom)
  }

  override fun getSettings(): MapSettings = uiSettings

  private object SettledCameraFilter : (MapEvent) -> Boolean {
    override fun invoke(it: MapEvent): Boolean {
      return it is MapEvent.Settled
    }
  }

  private object MarkerDetailsExtractor : (Marker) -> MapMarkerDetails{
    /**
     * Throws ClassCastException if the tag is null or of another type.
     */
    override fun invoke(it: Marker): MapMarkerDetails = it.getTag() as MapMarkerDetails
  }

  private class CameraIdleListenerAdapter(private val listener: (Marker) -> Unit) : GoogleMap.OnMarkerClickListener {
    /**
     * Returning true consumes the click, so the map skips its default marker handling.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
      listener(marker)
      return true
    }
  }

  /**
   * Each setter forwards to one map UI setting: indoor to zoom controls, traffic to the map
   * toolbar, buildings to the my-location button, compass to the compass.
   */
  private class UiSettingsAdapter(private val map: GoogleMap) : MapSettings {
    override fun setIndoorEnabled(enabled: Boolean) {
      map.getUiSettings().setZoomControlsEnabled(enabled)
    }

    override fun setTrafficEnabled(enabled: Boolean) {
      map.getUiSettings().setMapToolbarEnabled(enabled)
    }

    override fun setBuildingsEnabled(enabled: Boolean) {
      map.getUiSettings().setMyLocationButtonEnabled(enabled)
    }

    override fun setCompassEnabled(enabled: Boolean) {
      map.getUiSettings().setCompassEnabled(enabled)
    }
  }

  /**
   * Diffs markers against the new details; the base class calls toItem for inserts, removeItem for
   * removals and onChangedAt for changes.
   */
  inner class OverlayDiffAdapter(new: List<MapOverlayDetails>) : MapView.MapDiffAdapter(markers, new) {
    override fun onChangedAt(
        position: Int,
        payload: Any?
    ) {
      if (payload !is MapOverlayDetails) throw IllegalStateException("payload invalid $payload")
      val current = markers[position]
      // A change of details class replaces the controller at the same index, so list order is
      // kept. Otherwise the existing controller updates itself in place.
      if (payload.javaClass != current.details.javaClass) {
        current.remove()
        markers[position] = createController(payload)
      } else {
        when (current) {
          is MarkerController -> current.setDetails(payload as MapPolylineDetails)
          is IconController -> current.setDetails(payload as MapMarkerDetails)
          else -> throw IllegalStateException("${current.javaClass} is not handled in onChange")
        }
      }
    }

    override fun removeItem(item: MapOverlay<*>) {
      item.remove()
    }

    override fun toItem(item: MapOverlayDetails): MapOverlay<*> {
      return createController(item)
    }
  }

  /**
   * Each activation subscribes the wrapped source with a listener that forwards every Location to
   * the map; deactivate is passed straight through.
   */
  private class LocationSourceAdapter(
      private val source: LocationSource) : GmsLocationSource {
    override fun activate(listener: GmsLocationSource.OnLocationChangedListener) {
      source.subscribe(LocationChangedAdapter(listener))
    }

    override fun deactivate() {
      source.deactivate()
    }

    private class LocationChangedAdapter(private val listener: GmsLocationSource.OnLocationChangedListener) : (Location) -> Unit {
      override fun invoke(location: Location) {
        listener.onLocationChanged(location)
      }
    }
  }

  private class CameraIdleSubscriber(
      private val view: View,
      private val requestCode: Int,
      private val presenter: MapPresenter
  ) : ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
      val onIdle = UnitEmitter(emitter)
      if (!emitter.isDisposed) {
        val handler = view.handler
        // Drops any removal message still queued from an earlier off-thread disposal, so it cannot
        // clear the listener set just below.
        handler?.removeMessages(requestCode)
        presenter.map.setOnCameraIdleListener(CameraIdleAdapter(onIdle))
        emitter.setDisposable(Disposables.fromAction(RemoveCameraIdleListenerAction(requestCode,
                                                                                    view,
                                                                                    presenter)))
      }
    }

    private class UnitEmitter(private val emitter: ObservableEmitter<Unit>) : () -> Unit {
      override fun invoke() {
        emitter.onNext(Unit)
      }
    }

    private class RemoveCameraIdleListenerAction(
        private val requestCode: Int,
        private val view: View,
        private val presenter: MapPresenter
    ) : Action {
      override fun run() {
        // Listener removal must run on the main looper. Off it, a message tagged with the request
        // code is posted to the view's handler. If the view has no handler, the listener is left
        // in place.
        if (Looper.getMainLooper() == Looper.myLooper()) {
          presenter.map.setOnCameraIdleListener(null)
        } else {
          Timber.w("Couldn't be disposed - wrong thread ($requestCode)")
          val handler = view.handler ?: return
          val message = Message.obtain(handler, ClearCameraIdleListenerRunnable(requestCode,
                                                                                presenter))
          message.what = requestCode
          handler.sendMessage(message)
        }
      }

      private class ClearCameraIdleListenerRunnable(
          private val requestCode: Int,
          private val presenter: MapPresenter
      ) : Runnable {
        override fun run() {
          Timber.d("Disposed on main thread ($requestCode)")
          presenter.map.setOnCameraIdleListener(null)
        }
      }
    }
  }

  /**
   * Same pattern as the idle subscriber, but it sets the marker click listener and emits each
   * clicked Marker.
   */
  private class CameraMoveSubscriber(
      private val view: View,
      private val requestCode: Int,
      private val presenter: MapPresenter
  ) : ObservableOnSubscribe<Marker> {
    override fun subscribe(emitter: ObservableEmitter<Marker>) {
      val listener = CameraMoveEmitter(emitter)
      if (!emitter.isDisposed) {
        val handler = view.handler
        handler?.removeMessages(requestCode)
        presenter.map.setOnMarkerClickListener(CameraIdleListenerAdapter(listener))
        emitter.setDisposable(Disposables.fromAction(RemoveCameraMoveListenerAction(requestCode,
                                                                                    view,
                                                                                    presenter)))
      }
    }

    private class CameraMoveEmitter(private val emitter: ObservableEmitter<Marker>) : (Marker) -> Unit {
      override fun invoke(marker: Marker) {
        emitter.onNext(marker)
      }
    }

    private class RemoveCameraMoveListenerAction(
        private val requestCode: Int,
        private val view: View,
        private val presenter: MapPresenter
    ) : Action {
      override fun run() {
        // Same thread rule as the idle removal: clear now on the main looper, otherwise post a
        // message tagged with the request code.
        if (Looper.getMainLooper() == Looper.myLooper()) {
          presenter.map.setOnMarkerClickListener(null)
        } else {
          Timber.w("Couldn't be disposed - wrong thread ($requestCode)")
          val handler = view.handler ?: return
          val message = Message.obtain(handler, ClearCameraMoveListenerRunnable(requestCode,
                                                                                presenter))
          message.what = requestCode
          handler.sendMessage(message)
        }
      }

      private class ClearCameraMoveListenerRunnable(
          private val requestCode: Int,
          private val presenter: MapPresenter
      ) : Runnable {
        override fun run() {
          Timber.d("Disposed on main thread ($requestCode)")
          presenter.map.setOnMarkerClickListener(null)
        }
      }
    }
  }

  /**
   * The camera position now and after every camera move.
   */
  private class CameraStateProvider(private val map: GoogleMap) : Observable<CameraPosition>() {
    override fun subscribeActual(observer: Observer<in CameraPosition>) {
      val listener = GoogleMap.OnCameraMoveListener { observer.onNext(map.getCameraPosition()) }
      // The disposable is handed over before the listener is set; disposing it clears the map's
      // move listener.
      observer.onSubscribe(Disposables.fromAction { map.setOnCameraMoveListener(null) })
      map.setOnCameraMoveListener(listener)
      // Gives each new subscriber the current position at once, before any move happens.
      observer.onNext(map.getCameraPosition())
    }
  }

  /**
   * What the map shows: the corners of the visible area.
   */
  private class ProjectionState(private val projection: Projection) : MapStateHolder {
    override fun getVisibleRegion(): VisibleRegion {
      val bounds = projection.getVisibleRegion().latLngBounds
      val north = bounds.northeast.latitude
      val south = bounds.southwest.latitude
      val west = bounds.southwest.longitude
      val east = bounds.northeast.longitude
      // Corners are built in the order northwest, northeast, southwest, southeast from the
      // bounding box, so they are axis-aligned.
      return VisibleRegion(PointLatLng(north, west), PointLatLng(north, east), PointLatLng(south, west), PointLatLng(south, east))
    }
  }

  /**
   * An animated camera update: its emitter completes when the animation ends, finished or
   * cancelled.
   */
  private class PendingUpdate(private val emitter: CompletableEmitter) : GoogleMap.CancelableCallback {
    /**
     * Set by either callback; isDisposed then reports true even if the emitter itself was never
     * disposed.
     */
    private var done = false

    fun isDisposed() = done || emitter.isDisposed

    override fun onFinish() {
      done = true
      emitter.onComplete()
    }

    override fun onCancel() {
      // A cancelled animation still completes the caller, the same as a finished one.
      done = true
      emitter.onComplete()
    }
  }

  private class CameraIdleAdapter(private val onIdle: () -> Unit) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
      // Emits one Unit into the idle stream per idle callback.
      onIdle()
    }
  }
}
