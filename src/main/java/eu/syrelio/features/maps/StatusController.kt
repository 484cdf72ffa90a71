/*
 * Groups the source interface through which a screen streams whether the map's status bar shows.
 */
package eu.syrelio.features.maps

import io.reactivex.Observable

interface StatusController {

    /**
     * A screen that tells whether the status bar over the map is shown.
     */
    interface StatusSource {
        fun observeStatus(): Observable<Boolean>
    }
}
