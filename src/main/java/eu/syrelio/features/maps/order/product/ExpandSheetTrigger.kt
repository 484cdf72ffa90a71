/*
 * Ignores its Unit input and returns the target sheet behavior's stateChanges stream of Int
 * values.
 */
package eu.syrelio.features.maps.order.product

import android.widget.LinearLayout
import io.reactivex.ObservableSource

internal class ExpandSheetTrigger(private val target: LockableBottomSheetBehavior<LinearLayout>) : (Unit) -> ObservableSource<out Int> {
    override fun invoke(it: Unit) = target.stateChanges
}
