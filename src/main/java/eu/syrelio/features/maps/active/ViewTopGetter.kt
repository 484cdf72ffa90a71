/*
 * Returns a view's top edge relative to its parent, in pixels.
 */
package eu.syrelio.features.maps.active

import android.view.View

internal object ViewTopGetter : Function1<View, Int> {

    override fun invoke(it: View) = it.top
}
