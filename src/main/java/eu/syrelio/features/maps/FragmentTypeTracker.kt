/*
 * Tracks started fragments of a given type: lifecycle callbacks append a matching fragment on
 * start and drop it on stop, and the relay replays the current list to each new subscriber.
 */
package eu.syrelio.features.maps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay

class FragmentTypeTracker<Interface>(
  private val clazz: Class<Interface>
) : FragmentManager.FragmentLifecycleCallbacks() {

  companion object

  private val fragmentsRelay = BehaviorRelay.createDefault(emptyList<Interface>())
  private val currentFragments get() = fragmentsRelay.value!!

  private fun matches(fragment: Fragment): Boolean {
    return clazz.isAssignableFrom(fragment.javaClass)
  }

  override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
    if (!matches(f)) return

    fragmentsRelay.accept(currentFragments + f as Interface)
  }

  override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
    if (!matches(f)) return

    // List minus removes only one occurrence, so a fragment appended twice by two starts stays
    // listed once after one stop.
    fragmentsRelay.accept(currentFragments - f as Interface)
  }

  val fragments: Observable<List<Interface>> = fragmentsRelay
}
