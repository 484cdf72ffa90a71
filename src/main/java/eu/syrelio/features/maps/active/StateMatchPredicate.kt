/*
 * True only when the order resource is a Success, whatever it holds.
 */
package eu.syrelio.features.maps.active

import app.resource.Resource

internal object StateMatchPredicate : Function1<OrderState, Boolean> {

    override fun invoke(it: OrderState) = it.order is Resource.Success
}
