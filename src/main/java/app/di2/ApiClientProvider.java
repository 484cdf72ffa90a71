package app.di2;

import app.network.LocationInterceptor;
import app.network.UserAgentInterceptor;
import app.query.RequestSigner;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Builds the API client from seven interceptors and helpers, all passed to provideHttpClient.
 */
public final class ApiClientProvider implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * The numbered fields match the constructor order: init call, request signer, user agent,
     * score header, order header, no content, location.
     */
    private final Provider<InitCallInterceptor> firstProvider;

    private final Provider<RequestSigner> secondProvider;

    private final Provider<UserAgentInterceptor> thirdProvider;

    private final Provider<ScoreHeaderInterceptor> fourthProvider;

    private final Provider<OrderHeaderInterceptor> fifthProvider;

    private final Provider<NoContentInterceptor> sixthProvider;

    private final Provider<LocationInterceptor> seventhProvider;

    public ApiClientProvider(NetworkModule module, Provider<InitCallInterceptor> firstProvider,
                             Provider<RequestSigner> secondProvider,
                             Provider<UserAgentInterceptor> thirdProvider,
                             Provider<ScoreHeaderInterceptor> fourthProvider,
                             Provider<OrderHeaderInterceptor> fifthProvider,
                             Provider<NoContentInterceptor> sixthProvider,
                             Provider<LocationInterceptor> seventhProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideApiClient(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(),
                fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
    }

    public static ApiClientProvider create(NetworkModule module,
                                           Provider<InitCallInterceptor> firstProvider,
                                           Provider<RequestSigner> requestSignerProvider,
                                           Provider<UserAgentInterceptor> userAgentInterceptorProvider,
                                           Provider<ScoreHeaderInterceptor> scoreHeaderInterceptorProvider,
                                           Provider<OrderHeaderInterceptor> orderHeaderInterceptorProvider,
                                           Provider<NoContentInterceptor> noContentInterceptorProvider,
                                           Provider<LocationInterceptor> locationInterceptorProvider) {
        // The create parameters are passed on in order. Reordering them would give a different
        // provider mapping.
        return new ApiClientProvider(module, firstProvider, requestSignerProvider,
                userAgentInterceptorProvider, scoreHeaderInterceptorProvider,
                orderHeaderInterceptorProvider, noContentInterceptorProvider,
                locationInterceptorProvider);
    }

    /**
     * Arguments go to provideHttpClient in the order they are received, so the parameter order
     * here must match it.
     */
    public static OkHttpClient provideApiClient(NetworkModule instance, InitCallInterceptor firstInterceptor,
                                        RequestSigner requestSigner, UserAgentInterceptor userAgentInterceptor,
                                        ScoreHeaderInterceptor scoreHeaderInterceptor, OrderHeaderInterceptor orderHeaderInterceptor,
                                        NoContentInterceptor noContentInterceptor, LocationInterceptor locationInterceptor) {
        return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(firstInterceptor, requestSigner, userAgentInterceptor, scoreHeaderInterceptor,
                orderHeaderInterceptor, noContentInterceptor, locationInterceptor));
    }
}
