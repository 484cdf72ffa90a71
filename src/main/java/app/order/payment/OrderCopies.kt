/*
 * Each function returns what its receiver's copy makes with one property replaced; from Java they
 * are static methods of OrderCopiesKt that take the receiver as first argument.
 */
package app.order.payment

import eu.syrelio.api.model.order.OptionMore
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.order.ProductOption

// Copies with one field replaced, for OrderOptionsKt (Java can't call Kotlin's copy with defaults)

fun OptionMore.withMoreOptions(moreOptions: List<ProductOption<*>>): OptionMore = copy(moreOptions = moreOptions)

fun OptionPayment.withPaymentMethods(paymentMethodList: List<PaymentMethod>): OptionPayment = copy(paymentMethodList = paymentMethodList)

fun Order.withOptions(options: List<ProductOption<*>>): Order = copy(options = options)
