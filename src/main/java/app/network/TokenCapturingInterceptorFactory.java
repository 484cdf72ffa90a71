/*
 * Dagger factory for TokenCapturingInterceptor. On every get() it resolves the location, user id,
 * ApiRequestParams, TokenStore, Moshi and OkHttpClient providers and builds a new interceptor. The
 * base-URL provider itself is passed through, so the log endpoint is looked up only when a report
 * is sent. The user id is read once per interceptor, so a different user id requires a new
 * interceptor from this factory.
 */
package app.network;

import android.net.Uri;

import app.prefs.TokenStore;

import dagger.internal.Factory;

import eu.syrelio.features.maps.UserLocationProvider;

import okhttp3.OkHttpClient;

public final class TokenCapturingInterceptorFactory implements Factory<TokenCapturingInterceptor> {
    private final javax.inject.Provider<UserLocationProvider> userLocationProviderProvider;

    private final javax.inject.Provider<String> userIdProvider;

    /**
     * Whether the header helper is shared or created fresh for each interceptor depends on how
     * this provider is bound.
     */
    private final javax.inject.Provider<ApiRequestParams> authHeaderInjectorProvider;

    private final javax.inject.Provider<TokenStore> tokenStoreProvider;

    private final javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider;

    private final javax.inject.Provider<OkHttpClient> httpClientProvider;

    private final javax.inject.Provider<Uri> baseUrlProvider;

    public TokenCapturingInterceptorFactory(final javax.inject.Provider<UserLocationProvider> userLocationProviderProvider, final javax.inject.Provider<String> userIdProvider, final javax.inject.Provider<ApiRequestParams> authHeaderInjectorProvider, final javax.inject.Provider<TokenStore> tokenStoreProvider, final javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider, final javax.inject.Provider<OkHttpClient> httpClientProvider, final javax.inject.Provider<Uri> baseUrlProvider) {
        this.userLocationProviderProvider = userLocationProviderProvider;
        this.userIdProvider = userIdProvider;
        this.authHeaderInjectorProvider = authHeaderInjectorProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.moshiProvider = moshiProvider;
        this.httpClientProvider = httpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static TokenCapturingInterceptorFactory create(final javax.inject.Provider<UserLocationProvider> userLocationProviderProvider, final javax.inject.Provider<String> userIdProvider, final javax.inject.Provider<ApiRequestParams> authHeaderInjectorProvider, final javax.inject.Provider<TokenStore> tokenStoreProvider, final javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider, final javax.inject.Provider<OkHttpClient> httpClientProvider, final javax.inject.Provider<Uri> baseUrlProvider) {
        return new TokenCapturingInterceptorFactory(userLocationProviderProvider, userIdProvider, authHeaderInjectorProvider, tokenStoreProvider, moshiProvider, httpClientProvider, baseUrlProvider);
    }

    /**
     * Argument order matches the TokenCapturingInterceptor constructor, which reorders the values
     * into ErrorReportingInterceptor's (location, client, moshi, url) order in its super call.
     */
    public static TokenCapturingInterceptor newInstance(final UserLocationProvider locationProvider, final String userId, final ApiRequestParams authHeaderInjector, final TokenStore tokenStore, final com.squareup.moshi.Moshi moshi, final OkHttpClient httpClient, final javax.inject.Provider<Uri> baseUrlProvider) {
        return new TokenCapturingInterceptor(locationProvider, userId, authHeaderInjector, tokenStore, moshi, httpClient, baseUrlProvider);
    }

    @Override
    public TokenCapturingInterceptor get() {
        return newInstance(
                this.userLocationProviderProvider.get(),
                this.userIdProvider.get(),
                this.authHeaderInjectorProvider.get(),
                this.tokenStoreProvider.get(),
                this.moshiProvider.get(),
                this.httpClientProvider.get(),
                this.baseUrlProvider
        );
    }
}
