/*
 * Supplies the payment methods TimedCache by passing a FileCacheFactory from its Provider to
 * CacheProviders.paymentMethodsCache, which sets a seven-day maximum age. No module instance is
 * needed, because CacheProviders is reached through its static INSTANCE. Each get() calls through
 * again, and a null result throws NullPointerException.
 */
package app.di2;

import cache.FileCacheFactory;
import cache.TimedCache;
import eu.syrelio.api.model.payment.PaymentMethodsResult;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodsCacheProvider implements Factory<TimedCache<PaymentMethodsResult>> {
    private final Provider<FileCacheFactory> factoryProvider;

    public PaymentMethodsCacheProvider(Provider<FileCacheFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public TimedCache<PaymentMethodsResult> get() {
        return providePaymentMethodsCache(factoryProvider.get());
    }

    public static PaymentMethodsCacheProvider create(Provider<FileCacheFactory> factoryProvider) {
        return new PaymentMethodsCacheProvider(factoryProvider);
    }

    public static TimedCache<PaymentMethodsResult> providePaymentMethodsCache(FileCacheFactory fileCacheFactory) {
        return Preconditions.checkNotNullFromProvides(CacheProviders.INSTANCE.paymentMethodsCache(fileCacheFactory));
    }
}
