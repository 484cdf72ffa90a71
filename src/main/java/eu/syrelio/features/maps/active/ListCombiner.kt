/*
 * Joins two lists into one, with the first list's elements ahead of the second's. Both arguments
 * must be lists at runtime.
 */
package eu.syrelio.features.maps.active

import io.reactivex.functions.BiFunction

/**
 * * A function of two parameters.
 * *
 */
class ListCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

    override fun apply(t1: T1, t2: T2): R {
        val first: List<T1> = t1 as List<T1>
        val second: List<T2> = t2 as List<T2>
        return (first + second) as R
    }

}
