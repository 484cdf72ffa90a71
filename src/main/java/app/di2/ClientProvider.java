/*
 * Wraps an OkHttpClient taken from the graph with a GenericErrorInterceptor by calling
 * NetworkModule.addInterceptors. get() pulls the base client and the interceptor from their
 * Providers and routes them through the static provideClient, which rejects a null result with
 * NullPointerException.
 */
package app.di2;

import app.network.GenericErrorInterceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Takes an existing OkHttpClient client and returns the one produced by addInterceptors with the
 * GenericErrorInterceptor.
 */
public final class ClientProvider implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * This is the source of the client to be wrapped. It must not resolve back to this factory, or
     * get() would call itself without end.
     */
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<GenericErrorInterceptor> interceptorProvider;

    public ClientProvider(NetworkModule module, Provider<OkHttpClient> clientProvider,
                          Provider<GenericErrorInterceptor> interceptorProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // On every call, the base client is resolved before the interceptor.
        return provideClient(module, clientProvider.get(), interceptorProvider.get());
    }

    public static ClientProvider create(NetworkModule module,
                                        Provider<OkHttpClient> clientProvider,
                                        Provider<GenericErrorInterceptor> interceptorProvider) {
        return new ClientProvider(module, clientProvider, interceptorProvider);
    }

    public static OkHttpClient provideClient(NetworkModule instance, OkHttpClient client,
                                     GenericErrorInterceptor genericErrorInterceptor) {
        return Preconditions.checkNotNullFromProvides(instance.addInterceptors(client, genericErrorInterceptor));
    }
}
