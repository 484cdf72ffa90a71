/*
 * Dagger factory for GenericErrorInterceptor. On every get() it resolves the location,
 * PreferenceStore, Moshi and OkHttpClient providers and builds a new interceptor. The base-URL
 * provider is passed through unresolved, so the URL is read only when a log is sent. The factory's
 * argument order (location, prefs, moshi, client, url) differs from the base class constructor
 * (location, client, moshi, url); GenericErrorInterceptor's constructor reorders them.
 */
package app.network;

import android.net.Uri;

import app.prefs.PreferenceStore;

import dagger.internal.Factory;

import eu.syrelio.features.maps.UserLocationProvider;

import okhttp3.OkHttpClient;

public final class GenericErrorInterceptorFactory implements Factory<GenericErrorInterceptor> {
    private final javax.inject.Provider<UserLocationProvider> userLocationProviderProvider;

    private final javax.inject.Provider<PreferenceStore> settingsProvider;

    private final javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider;

    private final javax.inject.Provider<OkHttpClient> httpClientProvider;

    private final javax.inject.Provider<Uri> baseUrlProvider;

    public GenericErrorInterceptorFactory(final javax.inject.Provider<UserLocationProvider> userLocationProviderProvider, final javax.inject.Provider<PreferenceStore> settingsProvider, final javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider, final javax.inject.Provider<OkHttpClient> httpClientProvider, final javax.inject.Provider<Uri> baseUrlProvider) {
        this.userLocationProviderProvider = userLocationProviderProvider;
        this.settingsProvider = settingsProvider;
        this.moshiProvider = moshiProvider;
        this.httpClientProvider = httpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static GenericErrorInterceptorFactory create(final javax.inject.Provider<UserLocationProvider> userLocationProviderProvider, final javax.inject.Provider<PreferenceStore> settingsProvider, final javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider, final javax.inject.Provider<OkHttpClient> httpClientProvider, final javax.inject.Provider<Uri> baseUrlProvider) {
        return new GenericErrorInterceptorFactory(userLocationProviderProvider, settingsProvider, moshiProvider, httpClientProvider, baseUrlProvider);
    }

    /**
     * Takes the base URL as a Provider, unlike the other arguments, to match the interceptor
     * constructor.
     */
    public static GenericErrorInterceptor newInstance(final UserLocationProvider locationProvider, final PreferenceStore preferenceStore, final com.squareup.moshi.Moshi moshi, final OkHttpClient httpClient, final javax.inject.Provider<Uri> baseUrlProvider) {
        return new GenericErrorInterceptor(locationProvider, preferenceStore, moshi, httpClient, baseUrlProvider);
    }

    @Override
    public GenericErrorInterceptor get() {
        return newInstance(
                this.userLocationProviderProvider.get(),
                this.settingsProvider.get(),
                this.moshiProvider.get(),
                this.httpClientProvider.get(),
                this.baseUrlProvider
        );
    }
}
