/*
 * Adds the same client values, MBZENTRALE when known plus MBSPRACHE, MBPLATFORM and MBVERSION,
 * either as lowercase query parameters on a Uri.Builder or as headers on an OkHttp
 * Request.Builder. Both paths take the headquarter from preferences first and fall back to
 * headquarterOf on the request's URI only when that is null. With neither, that one value is left
 * out.
 */
package app.network

import android.net.Uri
import app.prefs.PreferenceStore
import app.network.BrandingHeadquartersKt.headquarterOf
import eu.syrelio.common.LocaleUtils
import java.util.Locale
import okhttp3.Request

class CommonParameterAppender(
    private val preferences: PreferenceStore
) {

    private val languageProvider = LocaleUtils()

    fun appendQueryParams(queryBuilder: Uri.Builder) {
        val uri = queryBuilder.build()
        val headquarter = preferences.headquarter
            ?: headquarterOf(uri)
        // Lowercasing with a fixed locale keeps the parameter names the same on devices whose
        // default locale applies different letter case rules, such as for I.
        val lowercaseLocale = Locale.US
        if (headquarter != null) {
            queryBuilder.appendQueryParameter(
                "MBZENTRALE".lowercase(lowercaseLocale),
                headquarter
            )
        }
        val language = languageProvider.language
        queryBuilder.appendQueryParameter(
            "MBSPRACHE".lowercase(lowercaseLocale),
            language
        )
        val platform = "ANDROID"
        queryBuilder.appendQueryParameter("MBPLATFORM".lowercase(lowercaseLocale), platform)
        val version = "12.6.6657"
        queryBuilder.appendQueryParameter("MBVERSION".lowercase(lowercaseLocale), version)
    }

    fun addHeaders(request: Request.Builder) {
        // build() needs the builder to already hold a URL, so this must be called after url() has
        // been set.
        val uri = Uri.parse(request.build().url.toString())
        val headquarter = preferences.headquarter
            ?: headquarterOf(uri)

        if (headquarter != null) {
            request.addHeader("MBZENTRALE", headquarter)
        }
        request.addHeader("MBSPRACHE", languageProvider.language)
        request.addHeader("MBPLATFORM", "ANDROID")
        request.addHeader("MBVERSION", "12.6.6657")
    }

    companion object {
    }
}
