package eu.syrelio.common

import androidx.fragment.app.Fragment
import eu.syrelio.features.maps.MapBaseFragment
import eu.syrelio.features.maps.MapScreenState
import io.reactivex.Observable

object ScreenStates {

    /**
     * The state of the map screen the fragment belongs to: its own, or that of the nearest map
     * fragment above it.
     */
    @JvmStatic
    fun observe(fragment: Fragment): Observable<MapScreenState> {
        val screen = generateSequence(fragment) { it.parentFragment }.filterIsInstance<MapBaseFragment>().first()
        return screen.bottomSheetRelay.distinctUntilChanged()
    }
}
