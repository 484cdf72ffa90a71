/*
 * Supplies the session's OkHttpClient. Each get() resolves a base client, a Context and three
 * interceptors from their providers and passes them to NetworkModule.provideOkHttpClient. That
 * method returns a new client built from the base one with those interceptors plus a
 * BodyHashInterceptor. A null result from the module fails Preconditions.checkNotNull.
 */
package user.session.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import app.network.LogoutOnUnauthorizedInterceptor;
import app.network.TokenCapturingInterceptor;

import payment4.PaymentSettingsCacheInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    /**
     * Base client that the module extends; it is not changed, because the module builds a new
     * client from it with newBuilder.
     */
    private final Provider<OkHttpClient> okHttpProvider;
    private final Provider<Context> contextProvider;
    private final Provider<TokenCapturingInterceptor> userInterceptorProvider;
    private final Provider<LogoutOnUnauthorizedInterceptor> logoutInterceptorProvider;
    private final Provider<PaymentSettingsCacheInterceptor> paymentCacheInterceptorProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient> okHttpProvider, Provider<Context> contextProvider, Provider<TokenCapturingInterceptor> userInterceptorProvider, Provider<LogoutOnUnauthorizedInterceptor> logoutInterceptorProvider, Provider<PaymentSettingsCacheInterceptor> paymentCacheInterceptorProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.contextProvider = contextProvider;
        this.userInterceptorProvider = userInterceptorProvider;
        this.logoutInterceptorProvider = logoutInterceptorProvider;
        this.paymentCacheInterceptorProvider = paymentCacheInterceptorProvider;
    }

    public static OkHttpClientFactory create(NetworkModule module, Provider<OkHttpClient> okHttpProvider, Provider<Context> contextProvider, Provider<TokenCapturingInterceptor> userInterceptorProvider, Provider<LogoutOnUnauthorizedInterceptor> logoutInterceptorProvider, Provider<PaymentSettingsCacheInterceptor> paymentCacheInterceptorProvider) {
        return new OkHttpClientFactory(module, okHttpProvider, contextProvider, userInterceptorProvider, logoutInterceptorProvider, paymentCacheInterceptorProvider);
    }

    /**
     * Static form of get() that takes already resolved values; its arguments map one to one onto
     * the module method.
     */
    public static OkHttpClient provideOkHttpClient(NetworkModule module, OkHttpClient okhttp, Context context, TokenCapturingInterceptor userInterceptor, LogoutOnUnauthorizedInterceptor logoutInterceptor, PaymentSettingsCacheInterceptor paymentCacheInterceptor) {
        return Preconditions.checkNotNull(module.provideOkHttpClient(okhttp, context, userInterceptor, logoutInterceptor, paymentCacheInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Every provider is resolved on each call, so whether the base client and interceptors are
        // shared between calls depends on how those providers are scoped.
        return provideOkHttpClient(this.module, this.okHttpProvider.get(), this.contextProvider.get(), this.userInterceptorProvider.get(), this.logoutInterceptorProvider.get(), this.paymentCacheInterceptorProvider.get());
    }
}
