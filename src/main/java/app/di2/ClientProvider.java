package app.di2;

import app.network.GenericErrorInterceptor;
import im.a_2;
import rf.e_2;
import rf.h_2;
import wn.c0_2;

/**
 * Takes an existing c0_2 client and returns the one produced by addInterceptors with the
 * GenericErrorInterceptor.
 */
public final class ClientProvider implements e_2<c0_2> {
    private final NetworkModule module;

    private final a_2<c0_2> clientProvider;

    private final a_2<GenericErrorInterceptor> configProvider;

    public ClientProvider(NetworkModule module, a_2<c0_2> clientProvider,
                          a_2<GenericErrorInterceptor> configProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    @Override
    public c0_2 get() {
        return provideClient(module, clientProvider.get(), configProvider.get());
    }

    public static ClientProvider create(NetworkModule module,
                                        a_2<c0_2> clientProvider,
                                        a_2<GenericErrorInterceptor> configProvider) {
        return new ClientProvider(module, clientProvider, configProvider);
    }

    /**
     * The client passed in is the input to addInterceptors, so its provider must not resolve to
     * this provider itself.
     */
    public static c0_2 provideClient(NetworkModule instance, c0_2 client,
                                     GenericErrorInterceptor genericErrorInterceptor) {
        return h_2.f(instance.addInterceptors(client, genericErrorInterceptor));
    }
}
