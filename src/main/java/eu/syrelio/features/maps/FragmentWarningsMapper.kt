/*
 * Reduces a set of map fragments to one warning stream by handing each fragment's warning stream
 * and WarningMaxSelector to Observable.u.
 */
package eu.syrelio.features.maps

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object FragmentWarningsMapper : (Set<MapBaseFragment>) -> ObservableSource<out Warning> {
  override fun invoke(fragments: Set<MapBaseFragment>): ObservableSource<out Warning> {
    return Observable.u(fragments.map { it.observeWarning() }, WarningMaxSelector)
  }

  // maxByOrNull() keeps the first occurrence when warnings have the same kind.
  private object WarningMaxSelector : (Array<Any>) -> Warning {
    override fun invoke(warnings: Array<Any>): Warning {
      // Picks the warning with the highest kind; an empty array gives Warning.Idle.
      return warnings.maxByOrNull {
        (it as Warning).kind } as Warning?
        ?: Warning.Idle
    }
  }
}
