package eu.syrelio.features.payment.addpaymentmethod.list

import com.braintreepayments.api.GooglePayListener
import com.braintreepayments.api.PaymentMethodNonce
import io.reactivex.SingleEmitter

/**
 * Forwards the Google Pay result to [emitter].
 *
 * @param emitter The [SingleEmitter] instance to use.
 * @constructor
 */
class NonceCallback(
    private val emitter: SingleEmitter<PaymentMethodNonce>
) : GooglePayListener {

    /**
     * Failures from Google Pay are passed to the emitter unchanged.
     */
    override fun onGooglePayFailure(error: Exception) {
        emitter.onError(error)
    }

    override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) {
        // The nonce is emitted as received, without further verification.
        emitter.onSuccess(paymentMethodNonce)
    }
}
