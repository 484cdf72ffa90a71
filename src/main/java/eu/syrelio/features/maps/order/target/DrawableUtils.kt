/*
 * Recursively collects the leaf drawables of a drawable tree into one list, descending through
 * layers and state-list children depth-first.
 */
package eu.syrelio.features.maps.order.target

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable

/**
 * One list is passed down through every recursive call and returned. A null drawable adds nothing.
 */
fun Drawable?.flatten(aggregated: MutableList<Drawable> = mutableListOf()): List<Drawable> {
    if (this == null) {
        return aggregated
    } else if (this is LayerDrawable) {
        for (i in 0 until numberOfLayers) {
            getDrawable(i).flatten(aggregated)
        }
    } else if (this is StateListDrawable) {
        val drawableContainerState = constantState as DrawableContainer.DrawableContainerState

        for (i in 0 until drawableContainerState.childCount) {
            drawableContainerState.getChild(i)
                .flatten(aggregated)
        }
    } else {
        aggregated += this
    }


    return aggregated
}
