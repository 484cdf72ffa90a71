/*
 * Returns a view's parent, or null once that parent is the anchor view.
 */
package eu.syrelio.features.maps.active

import android.view.View

internal class ParentViewLookup(
    private val anchor: View
) : Function1<View, View?> {

    override fun invoke(view: View): View? {
        val parent = view.parent!!
        return if (anchor == parent) null else parent as View
    }
}
