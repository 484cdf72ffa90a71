/*
 * Sets the given LockableBottomSheetBehavior to STATE_EXPANDED for every String it receives; the
 * string's value is ignored, so any emission expands the sheet.
 */
package eu.syrelio.features.maps.order.product

import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class ExpandSheetOnSelection(private val target: LockableBottomSheetBehavior<LinearLayout>) : (String) -> Unit {
    override fun invoke(it: String) = expandSheet(it)

    fun expandSheet(it: String) = target.setState(BottomSheetBehavior.STATE_EXPANDED)
}
