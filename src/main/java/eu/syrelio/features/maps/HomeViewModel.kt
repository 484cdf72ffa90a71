package eu.syrelio.features.maps

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Holds the state of the home screen. It is scoped to the outermost fragment, so every nested
 * map screen shares it.
 */
class HomeViewModel @Inject constructor() : ViewModel() {

    private val cancelledOrders = mutableSetOf<String>()

    var currentState: HomeState = HomeState.NewOrder()
        private set

    fun setState(state: HomeState) {
        currentState = state
    }

    /**
     * Remembers an order the user cancelled, so it is not shown as active again.
     */
    fun onOrderCancelled(orderId: String) {
        cancelledOrders += orderId
    }

    /**
     * Goes back to a new order when the active order was cancelled meanwhile.
     */
    fun refreshState() {
        val state = currentState
        if (state is HomeState.ActiveOrder && state.orderId in cancelledOrders) {
            currentState = HomeState.NewOrder()
        }
    }
}
