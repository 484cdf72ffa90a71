/*
 * Supplies a RouteComponent from NetworkModule.provideApiComponent, fed by a base Uri, an
 * OkHttpClient and a Moshi instance drawn from three Providers. get() resolves all three on each
 * call and passes them through the static provideRouter, which throws NullPointerException if the
 * module returns null.
 */
package app.di2;

import android.net.Uri;

import app.routing.RouteComponent;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Builds RouteComponent from the storage base Uri, an HTTP client and a Moshi instance.
 */
public final class RouterProvider implements Factory<RouteComponent> {
    private final NetworkModule module;

    /**
     * The three inputs have distinct types, so the compiler checks the argument order used in
     * get().
     */
    private final Provider<Uri> uriProvider;

    /**
     * Which OkHttpClient arrives here depends on how the graph is wired, since ApiClientProvider
     * and ClientProvider both supply that type.
     */
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Moshi> moshiProvider;

    public RouterProvider(NetworkModule module, Provider<Uri> uriProvider,
                          Provider<OkHttpClient> clientProvider,
                          Provider<Moshi> moshiProvider) {
        this.module = module;
        this.uriProvider = uriProvider;
        this.clientProvider = clientProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public RouteComponent get() {
        return provideRouter(module, uriProvider.get(), clientProvider.get(), moshiProvider.get());
    }

    public static RouterProvider create(NetworkModule module, Provider<Uri> uriProvider,
                                        Provider<OkHttpClient> clientProvider,
                                        Provider<Moshi> moshiProvider) {
        return new RouterProvider(module, uriProvider, clientProvider, moshiProvider);
    }

    /**
     * Argument order must match provideApiComponent. Uri comes first, then the client, then Moshi.
     */
    public static RouteComponent provideRouter(NetworkModule instance, Uri uri,
                                               OkHttpClient httpClient, Moshi moshi) {
        return Preconditions.checkNotNullFromProvides(instance.provideApiComponent(uri, httpClient, moshi));
    }
}
