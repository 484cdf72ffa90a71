/*
 * Supplies the payment settings TimedCache by passing a FileCacheFactory from its Provider to
 * CacheProviders.paymentSettingsCache, which sets a one-hour maximum age. No module instance is
 * held, because CacheProviders is reached through INSTANCE. Each get() calls through again, and a
 * null result throws NullPointerException.
 */
package app.di2;

import cache.FileCacheFactory;
import cache.TimedCache;
import eu.syrelio.api.model.payment.PaymentSettings;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentSettingsCacheProvider implements Factory<TimedCache<PaymentSettings>> {
    private final Provider<FileCacheFactory> factoryProvider;

    public PaymentSettingsCacheProvider(Provider<FileCacheFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public TimedCache<PaymentSettings> get() {
        return providePaymentSettingsCache(factoryProvider.get());
    }

    public static PaymentSettingsCacheProvider create(Provider<FileCacheFactory> factoryProvider) {
        return new PaymentSettingsCacheProvider(factoryProvider);
    }

    public static TimedCache<PaymentSettings> providePaymentSettingsCache(FileCacheFactory fileCacheFactory) {
        return Preconditions.checkNotNullFromProvides(CacheProviders.INSTANCE.paymentSettingsCache(fileCacheFactory));
    }
}
