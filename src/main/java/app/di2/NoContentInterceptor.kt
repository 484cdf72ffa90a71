/*
 * Turns a 204 No Content response into a NoContentException, but only for requests that carry a
 * PossibleNoContentTag.
 */
package app.di2

import api.PossibleNoContentTag
import eu.syrelio.di.app.NoContentException
import okhttp3.Interceptor
import okhttp3.Response

class NoContentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        // Only requests tagged with PossibleNoContentTag turn a 204 into an exception; all other responses
        // pass through.
        if (originalRequest.tag(PossibleNoContentTag::class.java) != null) {
            // The request has already been sent at this point, so for tagged requests the
            // exception replaces the response the caller would have received.
            if (response.code == 204) {
                throw NoContentException(
                    originalRequest.method,
                    originalRequest.url,
                    response.code
                )
            }
        }
        return response
    }

    private companion object
}
