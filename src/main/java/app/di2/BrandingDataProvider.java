package app.di2;

import eu.syrelio.common.brandingconfig.BrandingData;
import rf.e_2;
import rf.h_2;

/**
 * Supplies BrandingData from NetworkModule. It needs no other dependency.
 */
public final class BrandingDataProvider implements e_2<BrandingData> {
    private final NetworkModule module;

    public BrandingDataProvider(NetworkModule instance) {
        module = instance;
    }

    public static BrandingDataProvider create(NetworkModule instance) {
        return new BrandingDataProvider(instance);
    }

    public static BrandingData provideBrandingData(NetworkModule instance) {
        return h_2.f(instance.provideBrandingData());
    }

    @Override
    public BrandingData get() {
        return provideBrandingData(module);
    }
}
