package app.di2;

import cache.FileCacheFactory;
import cache.TimedCache;
import eu.syrelio.api.model.payment.PaymentSettings;
import im.a_2;
import rf.e_2;
import rf.h_2;

/**
 * Supplies the 1-hour payment settings cache from CacheProviders.
 */
public final class PaymentSettingsCacheProvider implements e_2<TimedCache<PaymentSettings>> {
    private final a_2<FileCacheFactory> factoryProvider;

    public PaymentSettingsCacheProvider(a_2<FileCacheFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public TimedCache<PaymentSettings> get() {
        return providePaymentSettingsCache(factoryProvider.get());
    }

    public static PaymentSettingsCacheProvider create(a_2<FileCacheFactory> factoryProvider) {
        return new PaymentSettingsCacheProvider(factoryProvider);
    }

    /**
     * It delegates to CacheProviders.INSTANCE, so the file name and maximum age are defined there
     * only.
     */
    public static TimedCache<PaymentSettings> providePaymentSettingsCache(FileCacheFactory fileCacheFactory) {
        return h_2.f(CacheProviders.INSTANCE.paymentSettingsCache(fileCacheFactory));
    }
}
