/*
 * Builds one User-Agent string at construction from the package name, version code, Android
 * release, SDK level and version name. It then puts that string on every request passed through
 * intercept, replacing any User-Agent already present.
 */
package app.network

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds a simple user agent header to all http requests.
 */
class UserAgentInterceptor(context: Context) : Interceptor {

    private val userAgent: String

    init {
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)!!

        // Resulting shape: <package>/<versionCode> (Android; <release>; <sdk>)
        // Version/<versionName>.
        userAgent = "$packageName/${getVersionCode(packageInfo)} " +
            "(Android; ${Build.VERSION.RELEASE}; ${Build.VERSION.SDK_INT}) " +
            "Version/${packageInfo.versionName}"

        Timber.i("Initialized user agent as `$userAgent`")
    }

    @Suppress("DEPRECATION")
    private fun getVersionCode(packageInfo: PackageInfo): Long {
        // longVersionCode exists from API 28 (P); older releases only have the int versionCode,
        // which is widened here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else packageInfo.versionCode.toLong()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            // Remove any existing user agent so that ours is the only one
            .removeHeader("User-Agent")
            .addHeader("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }

    companion object {
    }
}
