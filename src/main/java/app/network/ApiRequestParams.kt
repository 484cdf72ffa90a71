/*
 * Builds the common request metadata (headquarter, language, platform, a fixed version string and
 * optionally account id and token) in three shapes: URI query parameters, a header map and OkHttp
 * request headers. Each method reads its values again on every call, so a changed preference or
 * token applies to the next request.
 */
package app.network

import android.net.Uri
import app.adjust.BrandingRepository
import app.prefs.PreferenceStore
import app.prefs.TokenStore
import eu.syrelio.common.LocaleUtils
import okhttp3.Request
import java.util.Locale

/**
 * Adds application specific parameters to the endpoint.
 *
 */
internal class ApiRequestParams(
    private val userId: String,
    private val preferences: PreferenceStore,
    private val userPreferences: TokenStore
) {
    /**
     * Provides the current language.
     */
    private val languageProvider = LocaleUtils()

    /**
     * Adds application specific parameters to the query builder.
     *
     * @see addHeaders
     */
    fun addQueryParams(queryBuilder: Uri.Builder, withAccount: Boolean) {
        // The headquarter comes from preferences first, then from the current branding; if both
        // are null, error() throws IllegalStateException and no parameter is added. Query keys are
        // the header names lowercased with Locale.US, so MBZENTRALE becomes mbzentrale whatever
        // the device locale.
        queryBuilder
            .appendQueryParameter(
                XMBZENTRALE.lowercase(Locale.US),
                preferences.getHeadquarter() ?: BrandingRepository.getInstance().getCurrentBranding()
                    .headquarter ?: error("BrandingData.headquarter is null")
            )
            .appendQueryParameter(
                XMBSPRACHE.lowercase(Locale.US),
                languageProvider.language
            )
            .appendQueryParameter(XMBPLATFORM.lowercase(Locale.US), PLATFORM)
            .appendQueryParameter(XMBVERSION.lowercase(Locale.US), "12.6.6657")

        // Account and token are appended only when withAccount is true; a null token just leaves
        // out that parameter.
        if (withAccount) {
            queryBuilder.appendQueryParameter(XMBACCOUNT.lowercase(Locale.US), userId.toString())
            userPreferences.getToken()?.let { queryBuilder.appendQueryParameter(XMBAPPTOKEN.lowercase(Locale.US), it) }
        }
    }

    /**
     * Adds application specific parameters to the map to be used as request headers.
     *
     * @see addQueryParams
     */
    fun addHeaders(map: MutableMap<String, String>) {
        // Unlike the other two methods, this always includes the account id; assignments overwrite
        // any matching keys already in the map.
        map[XMBZENTRALE] = preferences.getHeadquarter() ?: BrandingRepository.getInstance().getCurrentBranding()
            .headquarter ?: error("BrandingData.headquarter is null")
        map[XMBSPRACHE] = languageProvider.language
        map[XMBPLATFORM] = PLATFORM
        map[XMBVERSION] = "12.6.6657"
        map[XMBACCOUNT] = userId.toString()
        userPreferences.getToken()?.let { map.put(XMBAPPTOKEN, it) }
    }

    /**
     * Adds parameters to the requestBuilder as headers.
     */
    fun addRequestHeaders(request: Request.Builder, withAccount: Boolean) {
        // addHeader appends rather than replaces, so calling this twice on one builder yields
        // duplicate headers.
        request.addHeader(XMBZENTRALE, preferences.getHeadquarter() ?: BrandingRepository.getInstance().getCurrentBranding().headquarter ?: error("BrandingData.headquarter is null"))
            .addHeader(XMBSPRACHE, languageProvider.language)
            .addHeader(XMBPLATFORM, PLATFORM)
            .addHeader(XMBVERSION, "12.6.6657")
        if (withAccount) {
            request.addHeader(XMBACCOUNT, userId)
            userPreferences.getToken()?.let { request.addHeader(XMBAPPTOKEN, it) }
        }
    }

    /**
     * Header names; the query form uses their lowercase spelling.
     */
    companion object {
        /**
         * Headquarter.
         */
        private const val XMBZENTRALE = "MBZENTRALE"

        /**
         * Current language.
         */
        private const val XMBSPRACHE = "MBSPRACHE"

        /**
         * Fixed value: ANDROID
         */
        private const val XMBPLATFORM = "MBPLATFORM"

        /**
         * App version.
         */
        private const val XMBVERSION = "MBVERSION"

        /**
         * User account identification.
         */
        private const val XMBACCOUNT = "MBACCOUNT"

        /**
         * App token of the current user.
         */
        private const val XMBAPPTOKEN = "MBAPPTOKEN"

        /**
         * Sent as the platform value under MBPLATFORM.
         */
        private const val PLATFORM = "ANDROID"
    }
}
