/*
 * Adds up each view's offsets on the path from a descendant to this group, giving insets that say
 * how far the child's edges sit inside the group.
 */
package eu.syrelio.common.extensions

import android.view.View
import android.view.ViewGroup
import app.location3.DisplayInsets

fun ViewGroup.getInsetsRelativeTo(child: View): DisplayInsets {
    val builder = DisplayInsets.Builder()
    // Walks from the child upwards until this view group is reached
    val hierarchy = generateSequence(child) { if (it == this) null else it.parent as View? }
    for (view in hierarchy.takeWhile { it != this }) {
        val parent = view.parent as View
        builder.left += view.left
        builder.top += view.top
        // The right and bottom insets are the gap from the view's far edge to its parent's size.
        // For example, a parent width of 300 with view right at 280 adds 20.
        builder.right += parent.width - view.right
        builder.bottom += parent.height - view.bottom
    }
    return builder.build()
}
