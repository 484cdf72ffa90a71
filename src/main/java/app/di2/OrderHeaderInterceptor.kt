/*
 * Adds the nearest order id from OrderTracker as an MBACTIVEORDER header when there is one.
 */
package app.di2

import app.order.active.OrderTracker
import okhttp3.Interceptor
import okhttp3.Response

class OrderHeaderInterceptor constructor(private val orderTracker: OrderTracker) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so a request that already has MBACTIVEORDER ends up with two such
        // headers.
        orderTracker.nearestOrderId()?.let {
            return chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeader("MBACTIVEORDER", it)
                    .build()
            )
        }
        return chain.proceed(chain.request())
    }

    companion object
}
