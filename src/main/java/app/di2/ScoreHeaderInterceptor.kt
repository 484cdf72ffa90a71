/*
 * Sends the stored client score from AppPreferences as an MBSCORE header when it is not null.
 */
package app.di2

import app.prefs.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

class ScoreHeaderInterceptor constructor(private val preferences: AppPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any MBSCORE value the request already carries.
        preferences.clientScore?.let {
            return chain.proceed(
                chain.request()
                    .newBuilder()
                    .header("MBSCORE", it)
                    .build()
            )
        }
        return chain.proceed(chain.request())
    }

    companion object
}
