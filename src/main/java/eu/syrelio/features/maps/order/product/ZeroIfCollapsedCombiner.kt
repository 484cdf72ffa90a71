/*
 * Returns the number as an Int when the Boolean is true and 0 otherwise; for example, (2.7, true)
 * gives 2 and (5, false) gives 0.
 */
package eu.syrelio.features.maps.order.product

import io.reactivex.functions.BiFunction

class ZeroIfCollapsedCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2) = (if (t2 as Boolean) (t1 as Number).toInt() else 0) as R
}
