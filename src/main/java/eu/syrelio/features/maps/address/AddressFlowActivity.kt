/*
 * Gives address-picking screens a shared base. Once the subclass has set its layout, it finds the
 * map view, forwards lifecycle calls to it, publishes the map when ready and drives the pin from
 * pinState. Subclasses combine mapController, pinState and suggestionClicks with the location and
 * geocoding helpers to turn camera moves, taps and fixes into addresses. The four lateinit fields
 * must be set before any helper that reads them is called.
 */
package eu.syrelio.features.maps.address

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.address.SuggestionLabel
import app.geocode.PositionGeocoder
import app.location.MapView
import app.location3.MapEvent
import app.location3.PointLatLng
import app.res.IdResources
import app.resource.Resource
import app.ui.BaseActivity
import com.jakewharton.rxrelay2.PublishRelay
import eu.syrelio.api.model.order.Address
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.features.map.DisplayMapView
import eu.syrelio.features.maps.order.target.AddressInputView
import eu.syrelio.features.maps.order.target.PinState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import location.LocationProvider
import java.util.concurrent.TimeUnit

/**
 * Base of the address screens: the map once it is ready, the pin over it, the start and destination
 * inputs, and the user's location. The layout holds the ids of MapScreenBinding.
 */
abstract class AddressFlowActivity : BaseActivity() {

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var startPresenter: AddressInputPresenter
    lateinit var destinationPresenter: AddressInputPresenter
    lateinit var rxLocation: LocationProvider
    lateinit var geoCodingService: PositionGeocoder

    /** The map, once the map view has made it. */
    protected val mapController: BehaviorSubject<MapView> = BehaviorSubject.create()

    /** What the pin over the map shows. */
    protected val pinState: BehaviorSubject<PinState> = BehaviorSubject.createDefault(PinState.Empty)

    /** Suggestions the user tapped in the list. */
    protected val suggestionClicks: PublishRelay<SuggestionLabel<*>> = PublishRelay.create()

    /**
     * Looked up on every access and nullable, so a layout without a map view skips all the map
     * work below.
     */
    private val mapView: DisplayMapView? get() = findViewById(IdResources.mapView)

    /**
     * Runs after the subclass's onCreate, so its content view is already set when the views are
     * looked up.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Without a map view the pin is not bound either.
        val mapView = mapView ?: return
        mapView.onCreate(savedInstanceState)
        // Errors from the map view are swallowed, so in that case mapController never gets a map.
        disposables.add(mapView.displayMap.subscribe({ mapController.onNext(it) }, { }))
        val pin = findViewById<PinMarkerView?>(IdResources.pinMarker)
        // A layout without the pin view leaves pinState unobserved.
        if (pin != null) disposables.add(pinState.subscribe { pin.address = it })
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // Pause, stop and destroy reach the map view before super; start and resume reach it after
        // super.
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
    }

    /** Suggestions tapped below this input. */
    protected fun AddressInputView.suggestionClicks(): Observable<SuggestionLabel<*>> = suggestionClicks

    /** A suggestion without an entity stands for the user's own position. */
    protected val SuggestionLabel<*>.isCurrentLocation: Boolean get() = entity == null

    /** Where the camera points. */
    protected val MapEvent.target: PointLatLng
        get() = when (this) {
            is MapEvent.MapMovedEvent -> point
            is MapEvent.Settled -> point
        }

    /** A move the app did not ask for is the user's. */
    protected val MapEvent.isUserInitiated: Boolean
        get() = when (this) {
            is MapEvent.MapMovedEvent -> !isUpdatePending
            is MapEvent.Settled -> !isUpdatePending
        }

    protected fun locationUpdates(): Observable<Location> = rxLocation.observeAccurateLocation()

    /** Emits once the search for an accurate fix has taken too long. */
    protected fun locationTimeout(): Observable<Long> = Observable.timer(60L, TimeUnit.SECONDS)

    /** The address at the user's position, with the fix's accuracy. */
    protected fun resolveCurrentLocation(): Single<Pair<Address, Float>> =
        rxLocation.observeAccurateLocation().firstOrError()
            .flatMap { location -> geoCodingService.geocode(toLatLng(location)).toSingle().map { it to location.accuracy } }

    /** Results for a typed query bring the suggestion list back over the map. */
    protected fun showInputState(state: Resource<Suggestions>) {
        // Nothing happens without the suggestion list in the layout. Only non-empty states make
        // the list visible; an Empty state leaves its visibility as it is, and this method never
        // hides it.
        val list = findViewById<View?>(IdResources.suggestionList) ?: return
        if (state !is Resource.Empty) list.isVisible = true
    }
}
