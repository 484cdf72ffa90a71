/*
 * Groups the source interface through which a shown screen streams the map behaviours it wants.
 */
package eu.syrelio.features.maps

import io.reactivex.Observable

interface MapSettings {

    /**
     * A screen that decides how the map behaves while it is shown.
     */
    interface MapSettingsSource {
        fun observeItems(): Observable<MapBehavior>
    }
}
