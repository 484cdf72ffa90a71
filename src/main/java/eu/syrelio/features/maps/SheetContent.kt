/*
 * Lets the content of a bottom sheet report its slide offset as a stream, from collapsed at 0 to
 * expanded at 1.
 */
package eu.syrelio.features.maps

import io.reactivex.Observable

/**
 * Content of a bottom sheet over the map.
 */
interface SheetContent {

    /**
     * A sheet that reports how far it is slid open.
     */
    interface Sliding {
        fun slideStates(): Observable<SlideState>
    }

    /**
     * [offset] runs from 0 (collapsed) to 1 (expanded).
     */
    data class SlideState(val offset: Float)
}
