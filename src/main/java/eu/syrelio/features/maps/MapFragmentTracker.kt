/*
 * Keeps the attached map fragments in a subject holding the current set, adding on attach and
 * removing on detach, and builds text and warning streams from that set through the two mappers,
 * dropping consecutive repeats.
 */
package eu.syrelio.features.maps

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import text.Text

class MapFragmentTracker : FragmentManager.FragmentLifecycleCallbacks() {
  private val fragmentsSubject = BehaviorSubject.createDefault<Set<MapBaseFragment>>(emptySet())

  override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
    if (f is MapBaseFragment) {
      // Set addition ignores a fragment already present, so a repeated attach emits an equal set.
      fragmentsSubject.onNext(fragmentsSubject.value!! + f)
    }
  }

  override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
    if (f is MapBaseFragment) {
      fragmentsSubject.onNext(fragmentsSubject.value!! - f)
    }
  }

  fun observeTexts(): Observable<Text> {
    return fragmentsSubject.C1(FragmentTextsMapper).distinctUntilChanged()
  }

  fun observeWarnings(): Observable<Warning> {
    return fragmentsSubject.C1(FragmentWarningsMapper).distinctUntilChanged()
  }
}
