package payment4;

import cache.TimedCache;
import eu.syrelio.api.model.payment.PaymentSettings;
import im.a_2;
import rf.e_2;

/**
 * Each get() builds a new interceptor around the cache that paymentSettingsCacheProvider.get()
 * returns at that moment.
 */
public final class PaymentSettingsInterceptorFactory
    implements e_2<PaymentSettingsCacheInterceptor> {

  private final a_2<TimedCache<PaymentSettings>> paymentSettingsCacheProvider;

  public PaymentSettingsInterceptorFactory(
      a_2<TimedCache<PaymentSettings>> paymentSettingsCacheProvider) {
    this.paymentSettingsCacheProvider = paymentSettingsCacheProvider;
  }

  public static PaymentSettingsInterceptorFactory create(
      a_2<TimedCache<PaymentSettings>> paymentSettingsCacheProvider) {
    return new PaymentSettingsInterceptorFactory(paymentSettingsCacheProvider);
  }

  /**
   * For callers that already hold a cache and do not need the provider.
   */
  public static PaymentSettingsCacheInterceptor newInstance(
      TimedCache<PaymentSettings> paymentSettingsCache) {
    return new PaymentSettingsCacheInterceptor(paymentSettingsCache);
  }

  @Override
  public PaymentSettingsCacheInterceptor get() {
    return newInstance(paymentSettingsCacheProvider.get());
  }
}
