/*
 * Maps a set of map fragments to one text stream by handing each fragment's info stream and
 * Combiner to Observable.u.
 */
package eu.syrelio.features.maps

import io.reactivex.Observable
import io.reactivex.ObservableSource
import text.Text

internal object FragmentTextsMapper : (Set<MapBaseFragment>) -> ObservableSource<out Text> {
  override fun invoke(fragments: Set<MapBaseFragment>): ObservableSource<out Text> {
    return Observable.u(fragments.map { it.observeInfo() }, Combiner)
  }

  // The first text that is not empty wins.
  private object Combiner : (Array<Any>) -> Text {
    override fun invoke(infos: Array<Any>): Text {
      // Compares by identity, not equality; an empty array or one holding only Text.Empty yields
      // Text.Empty.
      return (infos.find { it !== Text.Empty } ?: Text.Empty) as Text
    }
  }
}
