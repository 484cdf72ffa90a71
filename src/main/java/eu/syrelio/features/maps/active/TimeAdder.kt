/*
 * Combines two Ints using an order status. If the third argument is EN_ROUTE it returns first plus
 * second, so (5, 7, EN_ROUTE) gives 12; otherwise it returns only the second.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.OrderStatus
import io.reactivex.functions.Function3

/**
 * * Represents a function with three arguments.
 * *
 */
class TimeAdder<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {

    override fun apply(t1: T1, t2: T2, t3: T3): R =
        (if ((t3 as OrderStatus) == OrderStatus.EN_ROUTE)
            t1 as Int + (t2 as Int)
        else
            t2 as Int) as R

}
