package app.di2

import api.NoContentTag
import eu.syrelio.di.app.NoContentException
import okhttp3.Interceptor
import okhttp3.Response

class NoContentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        // Only requests tagged with NoContentTag turn a 204 into an exception; all other responses
        // pass through.
        if (originalRequest.tag(NoContentTag::class.java) != null) {
            if (response.code == 204) {
                throw NoContentException(
                    method = originalRequest.method,
                    url = originalRequest.url,
                    code = response.code
                )
            }
        }
        return response
    }

    private companion object
}
