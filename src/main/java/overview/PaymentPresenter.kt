/*
 * Commands the payment screen sends to its model; only the balance lookup returns something, a
 * Single whose text arrives once it is subscribed.
 */
package overview

import io.reactivex.Single

/**
 * What the payment overview screen asks of its model.
 */
interface PaymentPresenter {
    fun refresh()
    fun loadPaymentMethods()
    fun deletePaymentMethod(paymentMethodId: String)
    fun setDefaultPaymentMethod(paymentMethodId: String)
    fun getPaymentMethodBalanceInfo(paymentMethodId: String): Single<String>
    fun setRoundUp(roundUp: Boolean)
    fun setTipValue(tipValue: Int)
}
