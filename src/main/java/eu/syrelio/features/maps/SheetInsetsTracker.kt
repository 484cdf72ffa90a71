/*
 * Keeps a list of map fragments from their start callback to their stop callback. Its output
 * switches to the merged card events of whichever fragments are in that list, dropping the streams
 * of fragments that stopped.
 */
package eu.syrelio.features.maps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.location3.DisplayInsets
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ui.insets.CardEvent

/**
 * Tracks the started map fragments and reports the insets their sheets take from the map.
 */
class SheetInsetsTracker : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Starts with an empty list, so value is never null for the non-null assertions below.
     */
    private val fragments = BehaviorRelay.createDefault(emptyList<MapBaseFragment>())

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (f is MapBaseFragment) fragments.accept(fragments.value!! + f)
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        // Removes the first equal entry; changes then switches to the shorter list, so the stopped
        // fragment is no longer heard.
        if (f is MapBaseFragment) fragments.accept(fragments.value!! - f)
    }

    /**
     * With no sheet started, the sheets take nothing.
     */
    fun changes(): Observable<CardEvent> = fragments.switchMap { list ->
        if (list.isEmpty()) Observable.just(CardEvent(0, DisplayInsets.empty()))
        else Observable.merge(list.map { it.stateStream })
    }
}
