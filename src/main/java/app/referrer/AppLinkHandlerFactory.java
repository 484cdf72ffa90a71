/*
 * Dagger factory for AppLinkHandler. of wraps an OriginHolder provider, create builds a handler
 * from a holder the caller already has, and get asks the provider for a holder and builds a new
 * handler on each call.
 */
package app.referrer;

import dagger.internal.Factory;

import javax.inject.Provider;

import origin.OriginHolder;

public final class AppLinkHandlerFactory implements Factory<AppLinkHandler> {
    private final Provider<OriginHolder> attributionManagerProvider;

    public AppLinkHandlerFactory(Provider<OriginHolder> provider) {
        attributionManagerProvider = provider;
    }

    public static AppLinkHandlerFactory of(Provider<OriginHolder> originHolderProvider) {
        return new AppLinkHandlerFactory(originHolderProvider);
    }

    public static AppLinkHandler create(OriginHolder originHolder) {
        return new AppLinkHandler(originHolder);
    }

    @Override // javax.inject.Provider
    public AppLinkHandler get() {
        return create(this.attributionManagerProvider.get());
    }
}
