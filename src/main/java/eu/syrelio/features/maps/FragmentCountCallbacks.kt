/*
 * Counts fragments that started minus those that stopped and passes the new total to
 * onCountChanged after every change, e.g. two starts then one stop report 1, 2, 1.
 */
package eu.syrelio.features.maps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Reports how many fragments are between start and stop, each time the number changes.
 */
class FragmentCountCallbacks(private val onCountChanged: (Int) -> Unit) : FragmentManager.FragmentLifecycleCallbacks() {

    private var count = 0

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        count += 1
        onCountChanged(count)
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        count -= 1
        onCountChanged(count)
    }
}
