/*
 * Stores the station-selection map-mode flag under one key, passing true as its default.
 */
package app.stationselect

import android.content.SharedPreferences
import app.prefs.BasePreferences

class StationMapPreferences(prefs: SharedPreferences) : BasePreferences(prefs) {
    var mapMode: Boolean by booleanPreference("station_selection.map_mode", true)

    companion object
}
