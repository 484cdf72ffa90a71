package eu.syrelio.features.maps.active

import resource.Resource

internal object StateMatchPredicate : Function1<OrderState2, Boolean> {

    /**
     * Only a Resource.Success order matches; any other Resource state returns false.
     */
    override fun invoke(it: OrderState2) = it.order is Resource.Success
}
