/*
 * Joins two CardEvents into a new one with code 30, calling merge on the first event's insets with
 * the second's.
 */
package eu.syrelio.features.maps.order

import ui.insets.CardEvent
import io.reactivex.functions.BiFunction

class CombineStates<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

    override fun apply(t1: T1, t2: T2): R {
        val a = t2 as CardEvent
        val b = t1 as CardEvent
        return CardEvent(30, b.insets.merge(a.insets)) as R
    }
}
