/*
 * Adds an MBTIMEOUT header to every request, derived from the chain's read timeout.
 */
package app.di2

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        //Header value: read timeout minus 500 ms
        val millis = (chain.readTimeoutMillis() - 500).toString()

        val requestBuilder = originalRequest.newBuilder()
            .addHeader("MBTIMEOUT", millis)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    companion object
}
