package app.network;

import android.net.Uri;

import app.prefs.PreferenceStore;

import dagger.internal.Factory;

import eu.syrelio.features.maps.UserLocationProvider;

import okhttp3.OkHttpClient;

/**
 * Dependency injection factory; each get() resolves the providers again and builds a new
 * interceptor.
 */
public final class GenericErrorInterceptorFactory implements Factory<GenericErrorInterceptor> {
    private final im.a_2<UserLocationProvider> hostProvider;

    private final im.a_2<PreferenceStore> settingsProvider;

    private final im.a_2<kf.t_2> moshiProvider;

    private final im.a_2<OkHttpClient> httpClientProvider;

    private final im.a_2<Uri> baseUrlProvider;

    public GenericErrorInterceptorFactory(final im.a_2<UserLocationProvider> hostProvider, final im.a_2<PreferenceStore> settingsProvider, final im.a_2<kf.t_2> moshiProvider, final im.a_2<OkHttpClient> httpClientProvider, final im.a_2<Uri> baseUrlProvider) {
        this.hostProvider = hostProvider;
        this.settingsProvider = settingsProvider;
        this.moshiProvider = moshiProvider;
        this.httpClientProvider = httpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static GenericErrorInterceptorFactory create(final im.a_2<UserLocationProvider> hostProvider, final im.a_2<PreferenceStore> settingsProvider, final im.a_2<kf.t_2> moshiProvider, final im.a_2<OkHttpClient> httpClientProvider, final im.a_2<Uri> baseUrlProvider) {
        GenericErrorInterceptorFactory factory = new GenericErrorInterceptorFactory(hostProvider, settingsProvider, moshiProvider, httpClientProvider, baseUrlProvider);
        return factory;
    }

    public static GenericErrorInterceptor newInstance(final UserLocationProvider hostProvider, final PreferenceStore settingsProvider, final kf.t_2 moshiProvider, final OkHttpClient httpClientProvider, final im.a_2<Uri> baseUrlProvider) {
        return new GenericErrorInterceptor(hostProvider, settingsProvider, moshiProvider, httpClientProvider, baseUrlProvider);
    }

    @Override
    public GenericErrorInterceptor get() {
        return newInstance(
                this.hostProvider.get(),
                this.settingsProvider.get(),
                this.moshiProvider.get(),
                this.httpClientProvider.get(),
                this.baseUrlProvider
        );
    }
}
