/*
 * Runs a station picker that switches between a map and a searchable list. Typed text goes through
 * a debounced subject into the searcher as an address query. The searcher's stream then feeds the
 * map presenter's stations and loading flag, and the adapter's list. Map mode is read from
 * preferences at construction and written back only when a station is selected. bind must run
 * before use, and dispose releases every subscription, including the location one.
 */
package app.stationselect

import androidx.recyclerview.widget.DiffUtil
import app.resource.Resource
import app.resource.ResourceExtensionsKt.successData
import eu.syrelio.api.model.Station
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.AddressType
import eu.syrelio.features.maps.LocationState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class StationSelectionPresenter(
    private val repository: StationSearcher,
    private val mapModel: StationMapPresenter,
    private val adapter: StationAdapter,
    private val location: Observable<LocationState>,
    private val type: AddressType,
    private val fromAddress: Address?,
    private val toAddress: Address?,
    private val menuToggler: MenuToggle,
    private val preferences: StationMapPreferences
) {

    private val disposables = CompositeDisposable()
    /**
     * Starts empty, so the debounced query stream sends an empty query 350 ms after bind.
     */
    private val searchQuery = BehaviorSubject.createDefault("")

    private var searchActive = false
    private var view: StationSelectionView? = null
    /**
     * Starts disposed, so navigateToStation can dispose it every time before replacing it.
     */
    private var locationSubscription: Disposable = Disposables.disposed()

    private var mapModeEnabled = false
    private var selectedStation: Station? = null

    /**
     * True shows the map and closes the search; false shows the result list.
     */
    private fun updateMapView(visibility: Boolean) {
        menuToggler.setListMode(visibility)
        if (visibility) {
            view?.closeSearch()
        } else {
            view?.showResults()
        }
    }

    private fun updateSearchState() {
        // The clear icon stays visible while search is active, even with empty text.
        if (searchActive || !searchQuery.value.isNullOrEmpty()) {
            view?.showClearIcon()
        } else {
            view?.hideClearIcon()
        }
    }

    /**
     * This runs before any view is attached, so only the menu toggles here; attachView reapplies
     * the mode to the view.
     */
    init {
        if (preferences.mapMode) {
            enableMapMode()
        } else {
            disableMapMode()
        }
    }

    fun bind() {
        disposables += successData(repository.stream())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mapModel::setStations, { })

        // Emits true while the searcher reports Loading and false for any other state.
        disposables += repository.stream()
            .map { it is Resource.Loading }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mapModel.loadingState.onNext(it) }


        // Pairs each station list with its predecessor to compute the list diff.
        disposables += successData(repository.stream())
            .startWith(emptyList<Station>())
            .buffer(2, 1)
            .map { Pair(it[1], DiffUtil.calculateDiff(StationDiffCallback(it[0], it[1]))) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (stations, _) ->
                if (stations?.isEmpty() == true) {
                    // The seeded empty list gives the first real list a predecessor: lists A then
                    // B yield pairs (empty, A) and (A, B). Only the newer list is used here; an
                    // empty one shows the map presenter and the adapter's empty state.
                    mapModel.visibleState.onNext(true)
                    adapter.setStations(Resource.Empty())
                } else {
                    mapModel.visibleState.onNext(false)
                    adapter.setStations(Resource.Success(stations))
                }
            }, { Timber.e(it) })

        // Map taps go through navigateToStation with force false.
        disposables += mapModel.selectedStation.subscribe { navigateToStation(it) }

        // A query is sent only after 350 ms without new text, so fast typing produces one search.
        disposables += searchQuery
            .debounce(350, TimeUnit.MILLISECONDS)
            .subscribe { repository.setQuery(AddressQuery(it, type, fromAddress, toAddress)) }
    }

    fun dispose() {
        // clear, unlike dispose, leaves the composite usable for a later bind.
        disposables.clear()
        locationSubscription.dispose()
    }

    fun updateSearchText(text: String) {
        searchQuery.onNext(text)
    }

    fun getView() = view
    fun getSelectedStation() = selectedStation

    fun setSearchActive(newValue: Boolean) {
        searchActive = newValue
        // An active search hides the map even in map mode.
        updateMapView(mapModeEnabled && !searchActive)
        updateSearchState()
    }

    fun attachView(searchView: StationSelectionView?) {
        view = searchView
        updateMapView(mapModeEnabled)
    }

    private fun notifySelectedStation(station: Station) {
        view?.selectStation(station)
        // The mode in effect at selection is the one the next presenter starts in.
        preferences.mapMode = mapModeEnabled
    }

    fun reselectStation() {
        selectedStation?.let { notifySelectedStation(it) }
    }

    fun resetToList() {
        view?.clearSearch()
        setSearchActive(false)
        updateMapView(mapModeEnabled)
    }

    fun disableMapMode() {
        mapModeEnabled = false
        updateMapView(mapModeEnabled)
    }

    fun enableMapMode() {
        mapModeEnabled = true
        view?.clearSearch()
        setSearchActive(false)
        updateMapView(mapModeEnabled)
    }

    /**
     * In list mode without force, the station goes straight to the view as the selection. In map
     * mode, or with force true, it is shown together with the current location instead.
     */
    fun navigateToStation(station: Station, force: Boolean = false) {
        selectedStation = station
        if (!mapModeEnabled && !force) {
            notifySelectedStation(station)
        } else {
            if (mapModeEnabled) {
                view?.closeSearch()
            }

            // Drops the previous station's location stream so only the latest station updates the
            // view.
            locationSubscription.dispose()

            // The view gets the station at once with NoLocation, then again for each changed known
            // location. A failing location stream ends with one NoLocation.
            locationSubscription = location
                .filter { it != unknownLocation }
                .onErrorReturnItem(LocationState.NoLocation)
                .distinctUntilChanged()
                .startWith(LocationState.NoLocation)
                .subscribe {
                    mapModel.select(station)
                    view?.showStation(station, it)
                }
        }
    }

    companion object {
        /**
         * navigateToStation filters this value out of the incoming location updates.
         */
        val unknownLocation = LocationState.NoLocation
    }
}
