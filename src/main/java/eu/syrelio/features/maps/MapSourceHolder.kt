/*
 * Stores each pushed stream of display insets in a BehaviorRelay, which retains only the latest
 * stream.
 */
package eu.syrelio.features.maps

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import app.location3.DisplayInsets

/**
 * Holds stream, which provides new sources
 */
class MapSourceHolder {

    companion object {
    }

    private var sourceRelay: Relay<Observable<DisplayInsets>> = BehaviorRelay.create()

    fun pushSource(source: Observable<DisplayInsets>) {
        sourceRelay.accept(source)
    }
}
