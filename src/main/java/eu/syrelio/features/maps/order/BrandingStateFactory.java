/*
 * Dagger factory that builds a new ProductOptionFilter from BrandingData. get() asks the provider
 * for the branding on each call and passes it to provideState, which callers can also use directly
 * with a branding instance.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.Factory;

import eu.syrelio.common.brandingconfig.BrandingData;

import javax.inject.Provider;

public final class BrandingStateFactory implements Factory<ProductOptionFilter> {
    private final Provider<BrandingData> brandingProvider;

    public BrandingStateFactory(Provider<BrandingData> brandingProvider) {
        this.brandingProvider = brandingProvider;
    }

    public static BrandingStateFactory create(Provider<BrandingData> brandingProvider) {
        return new BrandingStateFactory(brandingProvider);
    }

    public static ProductOptionFilter provideState(BrandingData branding) {
        return new ProductOptionFilter(branding);
    }

    @Override
    public ProductOptionFilter get() {
        return provideState(brandingProvider.get());
    }
}
