package app.di2;

import app.network.LocationInterceptor;
import app.network.UserAgentInterceptor;
import app.query.RequestSigner;
import im.a_2;
import rf.e_2;
import rf.h_2;
import wn.c0_2;

/**
 * Builds the API client from seven interceptors and helpers, all passed to provideHttpClient.
 */
public final class ApiClientProvider implements e_2<c0_2> {
    private final NetworkModule module;

    /**
     * The numbered fields match the constructor order: init call, request signer, user agent,
     * score header, order header, no content, location.
     */
    private final a_2<InitCallInterceptor> firstProvider;

    private final a_2<RequestSigner> secondProvider;

    private final a_2<UserAgentInterceptor> thirdProvider;

    private final a_2<ScoreHeaderInterceptor> fourthProvider;

    private final a_2<OrderHeaderInterceptor> fifthProvider;

    private final a_2<NoContentInterceptor> sixthProvider;

    private final a_2<LocationInterceptor> seventhProvider;

    public ApiClientProvider(NetworkModule module, a_2<InitCallInterceptor> firstProvider,
                             a_2<RequestSigner> secondProvider,
                             a_2<UserAgentInterceptor> thirdProvider,
                             a_2<ScoreHeaderInterceptor> fourthProvider,
                             a_2<OrderHeaderInterceptor> fifthProvider,
                             a_2<NoContentInterceptor> sixthProvider,
                             a_2<LocationInterceptor> seventhProvider) {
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
    public c0_2 get() {
        return provideApiClient(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(),
                fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
    }

    public static ApiClientProvider create(NetworkModule module,
                                           a_2<InitCallInterceptor> firstProvider,
                                           a_2<RequestSigner> requestSignerProvider,
                                           a_2<UserAgentInterceptor> userAgentInterceptorProvider,
                                           a_2<ScoreHeaderInterceptor> scoreHeaderInterceptorProvider,
                                           a_2<OrderHeaderInterceptor> orderHeaderInterceptorProvider,
                                           a_2<NoContentInterceptor> noContentInterceptorProvider,
                                           a_2<LocationInterceptor> locationInterceptorProvider) {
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
    public static c0_2 provideApiClient(NetworkModule instance, InitCallInterceptor firstInterceptor,
                                        RequestSigner requestSigner, UserAgentInterceptor userAgentInterceptor,
                                        ScoreHeaderInterceptor scoreHeaderInterceptor, OrderHeaderInterceptor orderHeaderInterceptor,
                                        NoContentInterceptor noContentInterceptor, LocationInterceptor locationInterceptor) {
        return h_2.f(instance.provideHttpClient(firstInterceptor, requestSigner, userAgentInterceptor, scoreHeaderInterceptor,
                orderHeaderInterceptor, noContentInterceptor, locationInterceptor));
    }
}
