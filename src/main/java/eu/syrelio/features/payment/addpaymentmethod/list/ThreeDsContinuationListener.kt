/*
 * Completes the 3-D Secure callback path once Braintree finishes the continued verification:
 * success emits the result's tokenized card as a PaymentMethodNonce, failure emits the exception,
 * each logged to Crashlytics first.
 */
package eu.syrelio.features.payment.addpaymentmethod.list

import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureListener
import com.braintreepayments.api.ThreeDSecureResult
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.reactivex.SingleEmitter

class ThreeDsContinuationListener(private val emitter: SingleEmitter<PaymentMethodNonce>) : ThreeDSecureListener {
    override fun onThreeDSecureSuccess(threeDSecureResult: ThreeDSecureResult) {
        Firebase.crashlytics
            .log("3ds verification continued success")
        // The cast assumes the tokenized card is a PaymentMethodNonce, which this emitter's type
        // requires.
        emitter.onSuccess(threeDSecureResult.tokenizedCard as PaymentMethodNonce)
    }

    override fun onThreeDSecureFailure(error: Exception) {
        Firebase.crashlytics
            .log("3ds verification continuation failed " + error.message)
        emitter.onError(error)
    }
}
