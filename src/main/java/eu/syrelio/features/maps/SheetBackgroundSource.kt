/*
 * Lets a screen stream the background the bottom sheet header should take.
 */
package eu.syrelio.features.maps

import io.reactivex.Observable

interface SheetBackgroundSource {
    fun observeSheetBackground(): Observable<SheetBackground>
}
