package app.di2;

import cache.FileCacheFactory;
import cache.TimedCache;
import eu.syrelio.api.model.payment.PaymentMethodsResult;
import im.a_2;
import rf.e_2;
import rf.h_2;

public final class PaymentMethodsCacheProvider implements e_2<TimedCache<PaymentMethodsResult>> {
    private final a_2<FileCacheFactory> factoryProvider;

    public PaymentMethodsCacheProvider(a_2<FileCacheFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public TimedCache<PaymentMethodsResult> get() {
        return providePaymentMethodsCache(factoryProvider.get());
    }

    public static PaymentMethodsCacheProvider create(a_2<FileCacheFactory> factoryProvider) {
        return new PaymentMethodsCacheProvider(factoryProvider);
    }

    public static TimedCache<PaymentMethodsResult> providePaymentMethodsCache(FileCacheFactory factoryProvider) {
        return h_2.f(CacheProviders.INSTANCE.paymentMethodsCache(factoryProvider));
    }
}
