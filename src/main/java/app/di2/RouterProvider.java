package app.di2;

import android.net.Uri;

import app.routing.RouteComponent;
import im.a_2;
import kf.t_2;
import rf.e_2;
import rf.h_2;
import wn.c0_2;

/**
 * Builds RouteComponent from the storage base Uri, an HTTP client and a t_2 instance.
 */
public final class RouterProvider implements e_2<RouteComponent> {
    private final NetworkModule module;

    private final a_2<Uri> uriProvider;

    private final a_2<c0_2> clientProvider;

    private final a_2<t_2> settingsProvider;

    public RouterProvider(NetworkModule module, a_2<Uri> uriProvider,
                          a_2<c0_2> clientProvider,
                          a_2<t_2> settingsProvider) {
        this.module = module;
        this.uriProvider = uriProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public RouteComponent get() {
        return provideRouter(module, uriProvider.get(), clientProvider.get(), settingsProvider.get());
    }

    public static RouterProvider create(NetworkModule module, a_2<Uri> uriProvider,
                                        a_2<c0_2> clientProvider,
                                        a_2<t_2> settingsProvider) {
        return new RouterProvider(module, uriProvider, clientProvider, settingsProvider);
    }

    /**
     * Argument order must match provideApiComponent. Uri comes first, then the client, then t_2.
     */
    public static RouteComponent provideRouter(NetworkModule instance, Uri uri,
                                               c0_2 httpClient, t_2 adapterRegistry) {
        return h_2.f(instance.provideApiComponent(uri, httpClient, adapterRegistry));
    }
}
