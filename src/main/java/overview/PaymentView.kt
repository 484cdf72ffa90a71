/*
 * Callbacks the payment model drives on the main thread with loaded data, saved changes and
 * errors.
 */
package overview

import eu.syrelio.api.model.BackendError
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.payment.SettlementType

/**
 * The payment overview screen: payment methods, vouchers and the payment settings.
 */
interface PaymentView {
    /**
     * Gets null when the failure couldn't be turned into a BackendError.
     */
    fun onError(error: BackendError?)
    fun onSetFavoritePaymentMethod(favoritePaymentMethodID: String)
    fun onPaymentMethodDeleted(deletePaymentMethodID: String)
    fun showVouchers(voucherList: List<PaymentMethod>)
    fun showSettlementTypes(settlementTypes: List<SettlementType>)
    fun showTipValues(tipValues: List<Int>, defaultValue: Int)
    fun showRoundUp(roundUp: Boolean)
    fun showMessage(message: String?)
    /**
     * The model calls this only when the loaded result has no vouchers; otherwise showVouchers
     * comes instead.
     */
    fun hideLoading()
    /**
     * Gets null, not an empty list, when the counter finds no payment method of the user's own.
     */
    fun showPaymentMethods(paymentMethods: List<PaymentMethod>?)
}
