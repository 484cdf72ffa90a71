/*
 * Only requests tagged with InitRequest are inspected, and only after proceed has returned the
 * response; every response is passed on unchanged.
 */
package app.di2

import api.InitRequest
import app.prefs.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the client score the init call answers with; ScoreHeaderInterceptor sends it on every
 * later request.
 */
class InitCallInterceptor(private val preferences: AppPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (chain.request().tag(InitRequest::class.java) != null) {
            // A response without MBSCORE keeps the stored score.
            response.header("MBSCORE")?.let { preferences.clientScore = it }
        }
        return response
    }
}
