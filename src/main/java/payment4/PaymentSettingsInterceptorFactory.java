/*
 * Dagger factory that builds a PaymentSettingsCacheInterceptor around the payment settings
 * TimedCache. On each call, get asks the provider for a cache and returns a new interceptor.
 * create and newInstance are static shortcuts.
 */
package payment4;

import cache.TimedCache;
import eu.syrelio.api.model.payment.PaymentSettings;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PaymentSettingsInterceptorFactory
    implements Factory<PaymentSettingsCacheInterceptor> {

  private final Provider<TimedCache<PaymentSettings>> paymentSettingsCacheProvider;

  public PaymentSettingsInterceptorFactory(
      Provider<TimedCache<PaymentSettings>> paymentSettingsCacheProvider) {
    this.paymentSettingsCacheProvider = paymentSettingsCacheProvider;
  }

  public static PaymentSettingsInterceptorFactory create(
      Provider<TimedCache<PaymentSettings>> paymentSettingsCacheProvider) {
    return new PaymentSettingsInterceptorFactory(paymentSettingsCacheProvider);
  }

  public static PaymentSettingsCacheInterceptor newInstance(
      TimedCache<PaymentSettings> paymentSettingsCache) {
    return new PaymentSettingsCacheInterceptor(paymentSettingsCache);
  }

  @Override
  public PaymentSettingsCacheInterceptor get() {
    // Returns a new interceptor per call; whether the cache is shared depends on the provider.
    return newInstance(paymentSettingsCacheProvider.get());
  }
}
