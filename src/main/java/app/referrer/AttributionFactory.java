/*
 * Dagger factory producing a DeepLinkParser from an AppLinkListener provider. get pulls a listener
 * from the provider on every call and hands it to create, so each call yields a new parser.
 */
package app.referrer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttributionFactory implements Factory<DeepLinkParser> {
    private final Provider<AppLinkListener> provider;

    public AttributionFactory(Provider<AppLinkListener> provider) {
        this.provider = provider;
    }

    public static AttributionFactory of(Provider<AppLinkListener> provider) {
        return new AttributionFactory(provider);
    }

    public static DeepLinkParser create(AppLinkListener appLinkListener) {
        return new DeepLinkParser(appLinkListener);
    }

    @Override // javax.inject.Provider
    public DeepLinkParser get() {
        return create(this.provider.get());
    }
}
