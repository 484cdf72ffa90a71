package eu.syrelio.features.maps

import android.view.View

// Orders overlay views by anchor y, then by anchor x.
internal object ViewOrderComparator : Comparator<View> {
  override fun compare(v1: View, v2: View): Int {
    val l1 = v1.layoutParams as MapOverlayLayout.LatLngLayoutParams
    val l2 = v2.layoutParams as MapOverlayLayout.LatLngLayoutParams
    // Ties on y are broken by x; views with the same anchor compare equal, and the set keeps only
    // one of them.
    return l1.anchorY.compareTo(l2.anchorY).takeUnless { it == 0 } ?: l1.anchorX.compareTo(l2.anchorX)
  }
}
