/*
 * IllegalStateException subtype that adds only a distinct type callers can catch separately.
 */
package eu.syrelio.features.payment.addpaymentmethod.list

class PaymentCancelledException(message: String) : IllegalStateException(message)
