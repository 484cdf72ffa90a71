/*
 * Dagger-style factory for PaymentSettingsRepository. It holds a provider for the timed settings
 * cache and one for the API service. Each get() call resolves both and builds a new repository
 * through newInstance. create and newInstance offer the same wiring statically.
 */
package app.order.payment;

import api.ApiService;

import cache.TimedCache;

import dagger.internal.Factory;

import eu.syrelio.api.model.payment.PaymentSettings;

import javax.inject.Provider;

public final class PaymentSettingsFactory implements Factory<PaymentSettingsRepository> {
  private final Provider<TimedCache<PaymentSettings>> paymentSettingsCacheProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PaymentSettingsFactory(
      Provider<TimedCache<PaymentSettings>> paymentSettingsCacheProvider,
      Provider<ApiService> apiServiceProvider) {
    this.paymentSettingsCacheProvider = paymentSettingsCacheProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static PaymentSettingsFactory create(
      Provider<TimedCache<PaymentSettings>> paymentSettingsCacheProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PaymentSettingsFactory(paymentSettingsCacheProvider, apiServiceProvider);
  }

  public static PaymentSettingsRepository newInstance(
      TimedCache<PaymentSettings> paymentSettingsCache, ApiService apiService) {
    return new PaymentSettingsRepository(paymentSettingsCache, apiService);
  }

  @Override
  public PaymentSettingsRepository get() {
    // The cache comes before the API service here, matching PaymentSettingsRepository's
    // constructor order rather than the other repositories.
    return newInstance(paymentSettingsCacheProvider.get(), apiServiceProvider.get());
  }
}
