package app.network;

import android.net.Uri;

import app.prefs.TokenStore;

import dagger.internal.Factory;

import eu.syrelio.features.maps.UserLocationProvider;

import okhttp3.OkHttpClient;

/**
 * Dependency injection factory; the user id is fixed for each instance it builds.
 */
public final class TokenCapturingInterceptorFactory implements Factory<TokenCapturingInterceptor> {
    private final im.a_2<UserLocationProvider> hostProvider;

    private final im.a_2<String> userIdProvider;

    private final im.a_2<ApiRequestParams> authHeaderInjectorProvider;

    private final im.a_2<TokenStore> tokenStoreProvider;

    private final im.a_2<kf.t_2> moshiProvider;

    private final im.a_2<OkHttpClient> httpClientProvider;

    private final im.a_2<Uri> baseUrlProvider;

    public TokenCapturingInterceptorFactory(final im.a_2<UserLocationProvider> hostProvider, final im.a_2<String> userIdProvider, final im.a_2<ApiRequestParams> authHeaderInjectorProvider, final im.a_2<TokenStore> tokenStoreProvider, final im.a_2<kf.t_2> moshiProvider, final im.a_2<OkHttpClient> httpClientProvider, final im.a_2<Uri> baseUrlProvider) {
        this.hostProvider = hostProvider;
        this.userIdProvider = userIdProvider;
        this.authHeaderInjectorProvider = authHeaderInjectorProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.moshiProvider = moshiProvider;
        this.httpClientProvider = httpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static TokenCapturingInterceptorFactory create(final im.a_2<UserLocationProvider> hostProvider, final im.a_2<String> userIdProvider, final im.a_2<ApiRequestParams> authHeaderInjectorProvider, final im.a_2<TokenStore> tokenStoreProvider, final im.a_2<kf.t_2> moshiProvider, final im.a_2<OkHttpClient> httpClientProvider, final im.a_2<Uri> baseUrlProvider) {
        TokenCapturingInterceptorFactory factory = new TokenCapturingInterceptorFactory(hostProvider, userIdProvider, authHeaderInjectorProvider, tokenStoreProvider, moshiProvider, httpClientProvider, baseUrlProvider);
        return factory;
    }

    public static TokenCapturingInterceptor newInstance(final UserLocationProvider hostProvider, final String userIdProvider, final ApiRequestParams authHeaderInjectorProvider, final TokenStore tokenStoreProvider, final kf.t_2 moshiProvider, final OkHttpClient httpClientProvider, final im.a_2<Uri> baseUrlProvider) {
        return new TokenCapturingInterceptor(hostProvider, userIdProvider, authHeaderInjectorProvider, tokenStoreProvider, moshiProvider, httpClientProvider, baseUrlProvider);
    }

    @Override
    public TokenCapturingInterceptor get() {
        return newInstance(
                this.hostProvider.get(),
                this.userIdProvider.get(),
                this.authHeaderInjectorProvider.get(),
                this.tokenStoreProvider.get(),
                this.moshiProvider.get(),
                this.httpClientProvider.get(),
                this.baseUrlProvider
        );
    }
}
