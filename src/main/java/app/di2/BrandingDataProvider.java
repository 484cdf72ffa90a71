/*
 * Supplies BrandingData by calling NetworkModule.provideBrandingData each time get() runs. The
 * module needs no other inputs, so this factory holds only the module.
 */
package app.di2;

import eu.syrelio.common.brandingconfig.BrandingData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandingDataProvider implements Factory<BrandingData> {
    private final NetworkModule module;

    public BrandingDataProvider(NetworkModule instance) {
        module = instance;
    }

    public static BrandingDataProvider create(NetworkModule instance) {
        return new BrandingDataProvider(instance);
    }

    public static BrandingData provideBrandingData(NetworkModule instance) {
        // A null from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideBrandingData());
    }

    @Override
    public BrandingData get() {
        return provideBrandingData(module);
    }
}
