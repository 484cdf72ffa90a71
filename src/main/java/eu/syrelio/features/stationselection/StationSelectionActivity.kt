/*
 * onCreate builds a StationSelectionPresenter from the intent's extras. It combines a
 * StationSearcher for the product, a StationMapPresenter with the marker icons for the chosen end,
 * the list adapter and the user's locations. It also gets the start and destination addresses, the
 * menu toggle and the map preferences. The end is decided once from the address type extra, and it
 * picks both the marker icons and the address type passed on. The view returns a chosen station
 * through returnStation, and the options menu switches between map and list mode.
 */
package eu.syrelio.features.stationselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.location.MarkerIcon
import app.location3.PointLatLng
import app.stationselect.MenuToggle
import app.stationselect.StationAdapter
import app.stationselect.StationMapPreferences
import app.stationselect.StationMapPresenter
import app.stationselect.StationSearcher
import app.stationselect.StationSelectionPresenter
import app.stationselect.StationSelectionView
import app.ui.BaseActivity
import binding.StationSelectionBinding
import eu.syrelio.App
import eu.syrelio.R
import eu.syrelio.api.model.Station
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.AddressType
import eu.syrelio.api.model.order.MapIcons
import eu.syrelio.api.model.order.OptionStation
import eu.syrelio.features.map.DisplayMapView
import eu.syrelio.features.maps.LocationPermissionChecker
import eu.syrelio.features.maps.UserLocationProvider

/**
 * Lists the stations of a station-based product, as a searchable list or on the map; the chosen
 * station goes back in the "station" extra.
 */
class StationSelectionActivity : BaseActivity() {

    /**
     * preferences and userLocationRepository are read in onCreate, so they must be set before it
     * runs; a lateinit read before that throws.
     */
    lateinit var permissionManager: LocationPermissionChecker
    lateinit var preferences: StationMapPreferences
    lateinit var userLocationRepository: UserLocationProvider

    /**
     * Exists before the menu does, so the presenter can hold it from onCreate; onCreateOptionsMenu
     * gives it the menu later.
     */
    private val menuToggle = MenuToggle()
    private lateinit var presenter: StationSelectionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = StationSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.root.findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val mapView = binding.root.findViewById<DisplayMapView>(R.id.mapView)
        // Forwards the activity's saved state to the map view.
        mapView.onCreate(savedInstanceState)
        val mapIcons = intent.getSerializableExtra(EXTRA_MAP_ICONS) as MapIcons?
        val start = intent.getStringExtra(EXTRA_ADDRESS_TYPE) != AddressType.DESTINATION.name
        // Unselected and selected station markers for this end; a missing MapIcons or icon URL
        // falls back to the bundled drawables.
        val mapModel = StationMapPresenter(
            mapView.displayMap,
            markerIcon(if (start) mapIcons?.startStation else mapIcons?.targetStation, R.drawable.marker_station),
            markerIcon(if (start) mapIcons?.startStationSelected else mapIcons?.targetStationSelected, R.drawable.marker_station_selected)
        )
        // The lambda reads presenter only on a tap, and presenter is assigned just below.
        val adapter = StationAdapter { station -> presenter.navigateToStation(station) }
        binding.recyclerView.adapter = adapter

        presenter = StationSelectionPresenter(
            StationSearcher(intent.getStringExtra(EXTRA_PRODUCT_ID) ?: "", App.getInstance().apiService),
            mapModel,
            adapter,
            userLocationRepository.observeLocations(),
            if (start) AddressType.START else AddressType.DESTINATION,
            intent.getSerializableExtra(EXTRA_START) as Address?,
            intent.getSerializableExtra(EXTRA_DESTINATION) as Address?,
            menuToggle,
            preferences
        )
        // The view is attached before bind, and its callback is the only way a station comes back.
        presenter.attachView(StationSelectionView(binding, presenter) { station -> returnStation(station) })
        presenter.bind()
        // The station shown on the map is taken with a tap on its card.
        binding.bottomSheet.root.setOnClickListener { presenter.reselectStation() }
    }

    override fun onDestroy() {
        // Disposes the presenter's work before the activity is destroyed.
        presenter.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.station_selection, menu)
        // Hands the inflated menu to the toggle the presenter already holds.
        menuToggle.setMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The map and list items switch mode in the presenter; home closes without a result;
        // handled items return true.
        when (item.itemId) {
            R.id.show_map -> presenter.enableMapMode()
            R.id.show_list -> presenter.disableMapMode()
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun markerIcon(url: String?, drawableResId: Int): MarkerIcon {
        // The key is built from the drawable id, so the plain and selected markers get distinct
        // keys.
        val resource = MarkerIcon.Resource("station$drawableResId", drawableResId)
        // Example: a URL gives a Url icon that also carries the drawable resource; null gives the
        // resource alone.
        return if (url != null) MarkerIcon.Url(url, resource) else resource
    }

    private fun returnStation(station: Station) {
        // RESULT_OK with the station under "station"; leaving by home or back keeps the default
        // result.
        setResult(Activity.RESULT_OK, Intent().putExtra("station", station))
        finish()
    }

    companion object {
        private const val EXTRA_MAP_ICONS = "map_icons"
        private const val EXTRA_STATION = "station_option"
        private const val EXTRA_LOCATION = "location"
        private const val EXTRA_START = "start"
        private const val EXTRA_DESTINATION = "destination"
        private const val EXTRA_PRODUCT_ID = "product_id"
        /**
         * Stored as the enum's name and compared by name in onCreate.
         */
        private const val EXTRA_ADDRESS_TYPE = "address_type"

        /**
         * The station option's id tells which end it is ("A-HST" the pickup, else the destination).
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            mapIcons: MapIcons?,
            station: OptionStation,
            location: PointLatLng?,
            start: Address?,
            destination: Address?,
            productId: String
        ): Intent = Intent(context, StationSelectionActivity::class.java)
            .putExtra(EXTRA_MAP_ICONS, mapIcons)
            .putExtra(EXTRA_STATION, station.id)
            .putExtra(EXTRA_LOCATION, location)
            .putExtra(EXTRA_START, start)
            .putExtra(EXTRA_DESTINATION, destination)
            .putExtra(EXTRA_PRODUCT_ID, productId)
            .putExtra(EXTRA_ADDRESS_TYPE, if (station.id == "A-HST") AddressType.START.name else AddressType.DESTINATION.name)
    }
}
