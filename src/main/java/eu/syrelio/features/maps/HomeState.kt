package eu.syrelio.features.maps

/**
 * What the home screen shows: the new order form, the rating of a finished order or an
 * ongoing order.
 */
sealed class HomeState {

    class NewOrder : HomeState()

    data class RateOrder(val orderId: String) : HomeState()

    /**
     * [askCancel] asks the active order screen once to show the cancel dialog.
     */
    class ActiveOrder(val orderId: String, var askCancel: Boolean = false) : HomeState()
}
