/*
 * Pairs collected device data with a nonce; used as verifyPaymentMethod's zip function.
 */
package eu.syrelio.features.payment.addpaymentmethod.list

import com.braintreepayments.api.PaymentMethodNonce

object NoncePairCombiner : (String, PaymentMethodNonce) -> Pair<String, PaymentMethodNonce> {
    override operator fun invoke(data: String, nonce: PaymentMethodNonce) = data to nonce
}
