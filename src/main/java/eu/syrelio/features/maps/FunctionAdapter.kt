/*
 * Wraps a Kotlin lambda as an RxJava Function so that apply just calls it.
 */
package eu.syrelio.features.maps

import io.reactivex.functions.Function

class FunctionAdapter<T1 : Any, T2 : Any>(private val function: (T1) -> T2) : Function<T1, T2> {
  override fun apply(t: T1): T2 {
    return function.invoke(t)
  }
}
