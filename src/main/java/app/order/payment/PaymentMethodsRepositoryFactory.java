/*
 * Dagger-style factory for PaymentMethodsRepository. It holds providers for the API service, the
 * timed cache and the services helper, and resolves none of them until get() is called. Each get()
 * call builds a new repository, with its own cache read, network stream and refresh subject.
 * create and newInstance are static entry points for the same wiring.
 */
package app.order.payment;

import api.ApiService;

import app.res.ServicesHelper;

import cache.TimedCache;

import dagger.internal.Factory;

import eu.syrelio.api.model.payment.PaymentMethodsResult;

import javax.inject.Provider;

public final class PaymentMethodsRepositoryFactory implements Factory<PaymentMethodsRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TimedCache<PaymentMethodsResult>> paymentMethodsCacheProvider;

  private final Provider<ServicesHelper> servicesHelperProvider;

  public PaymentMethodsRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<TimedCache<PaymentMethodsResult>> paymentMethodsCacheProvider,
      Provider<ServicesHelper> servicesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.paymentMethodsCacheProvider = paymentMethodsCacheProvider;
    this.servicesHelperProvider = servicesHelperProvider;
  }

  public static PaymentMethodsRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<TimedCache<PaymentMethodsResult>> paymentMethodsCacheProvider,
      Provider<ServicesHelper> servicesHelperProvider) {
    return new PaymentMethodsRepositoryFactory(apiServiceProvider, paymentMethodsCacheProvider, servicesHelperProvider);
  }

  public static PaymentMethodsRepository newInstance(ApiService apiService,
      TimedCache<PaymentMethodsResult> paymentMethodsCache, ServicesHelper servicesHelper) {
    return new PaymentMethodsRepository(apiService, paymentMethodsCache, servicesHelper);
  }

  @Override
  public PaymentMethodsRepository get() {
    // Provider values are passed in the repository's constructor order: API service, cache,
    // services helper.
    return newInstance(apiServiceProvider.get(), paymentMethodsCacheProvider.get(), servicesHelperProvider.get());
  }
}
