/*
 * Turns an activity result into a Single that hands the result code and data to the
 * ThreeDSecureClient and emits the tokenized card or the reported exception. Being a function
 * type, it is passed to flatMapSingle as a method reference, so each observed result gets its own
 * Single.
 */
package eu.syrelio.features.payment.addpaymentmethod.list

import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureClient
import com.braintreepayments.api.ThreeDSecureResult
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.reactivex.Single
import io.reactivex.SingleSource
import app.ui.ActivityResult

class ThreeDsVerificationStep(
    private val threeDsClient: ThreeDSecureClient,
) : (ActivityResult) -> SingleSource<out PaymentMethodNonce> {

    override fun invoke(it: ActivityResult) =
        Single.create<PaymentMethodNonce> { emitter ->
            threeDsClient.onActivityResult(
                it.resultCode,
                it.data
            ) { data: ThreeDSecureResult?, exception: Exception? ->
                if (exception != null) {
                    Firebase.crashlytics
                        .log("3ds verification result error " + exception.message)
                    // tryOnError drops the exception if this Single lost the race and was
                    // disposed, rather than sending it to the global handler.
                    emitter.tryOnError(exception)
                } else {
                    Firebase.crashlytics
                        .log("3ds verification result success")
                    emitter.onSuccess(data!!.tokenizedCard as PaymentMethodNonce)
                }
            }
        }
}
