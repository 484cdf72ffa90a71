/*
 * An OkHttp interceptor that signs each outgoing request with RequestSigner and passes it down the
 * chain with the signature added as a header.
 */
package app.query

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SigningInterceptor(private val requestSigner: RequestSigner) : Interceptor {
    private fun signRequest(request: Request): Request {
        val signature = requestSigner.sign(request)
        return when {
            // An empty signature sends the request unchanged. The trailing elvis returns the
            // original request in that case.
            signature.isEmpty() -> null
            else -> request
                .newBuilder()
                .addHeader("MBSIGNATURE", signature)
                .build()
        } ?: request
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val signedRequest = signRequest(request)

        return chain.proceed(signedRequest)
    }
}
