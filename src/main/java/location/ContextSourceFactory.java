/*
 * Dagger factory that builds a LocationProvider from a Context provider. get fetches a context and
 * constructs a fresh provider on every call, while create does the same from a context the caller
 * already holds.
 */
package location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextSourceFactory implements Factory<LocationProvider> {
    private final Provider<Context> contextProvider;

    public ContextSourceFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextSourceFactory of(Provider<Context> contextProvider) {
        return new ContextSourceFactory(contextProvider);
    }

    public static LocationProvider create(Context context) {
        return new LocationProvider(context);
    }

    @Override // javax.inject.Provider
    public LocationProvider get() {
        return create(this.contextProvider.get());
    }
}
