/*
 * Supplies the OkHttpClient that NetworkModule.provideHttpClient builds from seven interceptor and
 * signer dependencies. The constructor, or the static create method, stores the module and one
 * Provider per dependency. Each get() call pulls a value from every Provider and passes them in a
 * fixed order to the static provideApiClient, which delegates to the module and rejects a null
 * result. Nothing is cached here, so every get() runs the module method again.
 */
package app.di2;

import app.network.LocationInterceptor;
import app.network.UserAgentInterceptor;
import app.query.RequestSigner;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ApiClientProvider implements Factory<OkHttpClient> {
    /**
     * Module whose provideHttpClient builds the client; it is only held so it can be passed on to
     * the static method.
     */
    private final NetworkModule module;

    /**
     * There is one Provider per argument of provideHttpClient, and get() calls each of them once
     * per request, in the order the fields are declared.
     */
    private final Provider<InitCallInterceptor> initCallInterceptorProvider;

    private final Provider<RequestSigner> requestSignerProvider;

    private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    private final Provider<ScoreHeaderInterceptor> scoreHeaderInterceptorProvider;

    private final Provider<OrderHeaderInterceptor> orderHeaderInterceptorProvider;

    private final Provider<NoContentInterceptor> noContentInterceptorProvider;

    private final Provider<LocationInterceptor> locationInterceptorProvider;

    public ApiClientProvider(NetworkModule module, Provider<InitCallInterceptor> initCallInterceptorProvider,
                             Provider<RequestSigner> requestSignerProvider,
                             Provider<UserAgentInterceptor> userAgentInterceptorProvider,
                             Provider<ScoreHeaderInterceptor> scoreHeaderInterceptorProvider,
                             Provider<OrderHeaderInterceptor> orderHeaderInterceptorProvider,
                             Provider<NoContentInterceptor> noContentInterceptorProvider,
                             Provider<LocationInterceptor> locationInterceptorProvider) {
        this.module = module;
        this.initCallInterceptorProvider = initCallInterceptorProvider;
        this.requestSignerProvider = requestSignerProvider;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
        this.scoreHeaderInterceptorProvider = scoreHeaderInterceptorProvider;
        this.orderHeaderInterceptorProvider = orderHeaderInterceptorProvider;
        this.noContentInterceptorProvider = noContentInterceptorProvider;
        this.locationInterceptorProvider = locationInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // The argument order has to match the parameters of provideApiClient. All eight parameter
        // types differ, so a swapped argument fails to compile instead of silently mixing values.
        return provideApiClient(module, initCallInterceptorProvider.get(), requestSignerProvider.get(), userAgentInterceptorProvider.get(),
                scoreHeaderInterceptorProvider.get(), orderHeaderInterceptorProvider.get(), noContentInterceptorProvider.get(), locationInterceptorProvider.get());
    }

    /**
     * Static factory that returns a new instance from the same arguments the constructor takes.
     */
    public static ApiClientProvider create(NetworkModule module,
                                           Provider<InitCallInterceptor> initCallInterceptorProvider,
                                           Provider<RequestSigner> requestSignerProvider,
                                           Provider<UserAgentInterceptor> userAgentInterceptorProvider,
                                           Provider<ScoreHeaderInterceptor> scoreHeaderInterceptorProvider,
                                           Provider<OrderHeaderInterceptor> orderHeaderInterceptorProvider,
                                           Provider<NoContentInterceptor> noContentInterceptorProvider,
                                           Provider<LocationInterceptor> locationInterceptorProvider) {
        return new ApiClientProvider(module, initCallInterceptorProvider, requestSignerProvider,
                userAgentInterceptorProvider, scoreHeaderInterceptorProvider,
                orderHeaderInterceptorProvider, noContentInterceptorProvider,
                locationInterceptorProvider);
    }

    /**
     * Can be called directly with ready values, bypassing the Providers; get() also routes through
     * it.
     */
    public static OkHttpClient provideApiClient(NetworkModule instance, InitCallInterceptor initCallInterceptor,
                                        RequestSigner requestSigner, UserAgentInterceptor userAgentInterceptor,
                                        ScoreHeaderInterceptor scoreHeaderInterceptor, OrderHeaderInterceptor orderHeaderInterceptor,
                                        NoContentInterceptor noContentInterceptor, LocationInterceptor locationInterceptor) {
        // checkNotNullFromProvides passes a non-null client through and throws
        // NullPointerException if provideHttpClient returns null, so callers never receive a null
        // client.
        return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(initCallInterceptor, requestSigner, userAgentInterceptor, scoreHeaderInterceptor,
                orderHeaderInterceptor, noContentInterceptor, locationInterceptor));
    }
}
