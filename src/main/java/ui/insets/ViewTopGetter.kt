/*
 * Reads a view's top for bottomGapToParent to sum.
 */
package ui.insets

import android.view.View

internal object ViewTopGetter : (View) -> Int {

    override fun invoke(it: View) = it.top
}
