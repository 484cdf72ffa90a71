/*
 * Wraps ApiService calls in extension functions that fill in a fixed extra argument, so callers
 * need not pass it. Read calls pass PossibleNoContentTag.INSTANCE to the tag-taking overload of
 * the same name, and payment-method calls pass ClearCacheTag. Order calls accept OrderUpdate<*>
 * and cast it to OrderUpdate<Any?> before forwarding it to the matching ApiService method. The
 * top-level updateRatings and updateSyvaNo both go through patchOrder, so both end in updateOrder.
 */
@file:JvmName("BookmarkSource")

package api

import eu.syrelio.api.model.Bookmark
import eu.syrelio.api.model.BookmarkCategory
import eu.syrelio.api.model.SyvaNo
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.payment.PaymentMethodPostResult
import eu.syrelio.api.model.payment.PaymentSettings
import eu.syrelio.api.model.request.PaymentMethodRequest
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.api.model.user.User
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import payment4.ClearCacheTag

/**
 * The one-argument call resolves to the overload that takes a tag, not back to this function, so
 * there is no recursion; the same holds for each same-named wrapper below.
 */
fun ApiService.getBookmarkCategories(): Observable<List<BookmarkCategory>> {
    return getBookmarkCategories(PossibleNoContentTag.INSTANCE)
}

fun ApiService.getBookmarks(): Observable<List<Bookmark>> {
    return getBookmarks(PossibleNoContentTag.INSTANCE)
}

fun ApiService.getFavoriteDrivers(): Observable<List<SyvaNo>> {
    return getFavoriteDrivers(PossibleNoContentTag.INSTANCE)
}

fun ApiService.getPaymentSettings(): Single<PaymentSettings> {
    return getPaymentSettings(PossibleNoContentTag.INSTANCE)
}

fun ApiService.getUserData(): Observable<UserData> {
    return getUserData(PossibleNoContentTag.INSTANCE)
}

fun ApiService.getUser(): Observable<User> {
    return getUser(PossibleNoContentTag.INSTANCE)
}

/**
 * Returns a Retrofit Call that has not run yet, so nothing is sent until the caller executes or
 * enqueues it.
 */
fun ApiService.getVoidResult(): Call<Void> {
    return initApp(InitRequest)
}

/**
 * Generics are erased, so this cast only changes the compile-time type and cannot fail at runtime.
 */
fun ApiService.sendOrderUpdate(orderId: String, update: OrderUpdate<*>): Completable {
    return postOrderUpdate(orderId, update as OrderUpdate<Any?>)
}

fun ApiService.patchOrderData(orderId: String, orderPatchData: OrderUpdate<*>): Completable {
    return updateOrderNullable(orderId, orderPatchData as OrderUpdate<Any?>)
}

fun ApiService.patchOrderState(orderId: String, orderPatch: OrderUpdate<*>): Completable {
    return modifyOrder(orderId, orderPatch as OrderUpdate<Any?>)
}

fun ApiService.patchOrder(orderId: String, orderPatch: OrderUpdate<*>): Completable {
    return updateOrder(orderId, orderPatch as OrderUpdate<Any?>)
}

fun ApiService.cancelOrder(orderId: String, cancellationData: OrderUpdate<*>): Completable {
    return replaceOrder(orderId, cancellationData as OrderUpdate<Any?>)
}

fun ApiService.getPaymentMethod(requestID: String, requestType: String): Observable<PaymentMethod> {
    return getPaymentMethod(requestID, requestType, ClearCacheTag)
}

fun ApiService.createPaymentMethod(requestData: PaymentMethodRequest): Observable<PaymentMethodPostResult> {
    return createPaymentMethod(requestData, ClearCacheTag)
}

fun ApiService.postPaymentMethod(paymentMethodID: String, requestData: PaymentMethodRequest): Observable<PaymentMethodPostResult> {
    return updatePaymentMethod(paymentMethodID, requestData, ClearCacheTag)
}

fun ApiService.deletePaymentMethod(paymentMethodID: String): Completable {
    return deletePaymentMethod(paymentMethodID, ClearCacheTag)
}

/**
 * Goes through the patchOrder extension, so the request reaches updateOrder exactly as patchOrder
 * would send it.
 */
fun updateRatings(apiService: ApiService, orderId: String, orderUpdate: OrderUpdate<*>): Completable {
    return apiService.patchOrder(orderId, orderUpdate as OrderUpdate<Any?>)
}

fun updateSyvaNo(apiService: ApiService, orderId: String, orderUpdate: OrderUpdate<*>): Completable {
    return apiService.patchOrder(orderId, orderUpdate as OrderUpdate<Any?>)
}
