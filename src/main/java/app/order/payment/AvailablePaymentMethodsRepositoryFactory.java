/*
 * Dagger-style factory for AvailablePaymentMethodsRepository. It holds three providers and
 * resolves none of them until get() is called. Each get() call reads every provider and builds a
 * new repository through newInstance. The static create and newInstance methods expose the same
 * wiring without an existing factory.
 */
package app.order.payment;

import api.ApiService;

import app.res.ServicesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import googlepay.GooglePayReadiness;

public final class AvailablePaymentMethodsRepositoryFactory implements
    Factory<AvailablePaymentMethodsRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<GooglePayReadiness> payUtilProvider;

  private final Provider<ServicesHelper> servicesHelperProvider;

  public AvailablePaymentMethodsRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<GooglePayReadiness> payUtilProvider, Provider<ServicesHelper> servicesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.payUtilProvider = payUtilProvider;
    this.servicesHelperProvider = servicesHelperProvider;
  }

  public static AvailablePaymentMethodsRepositoryFactory create(
      Provider<ApiService> apiServiceProvider, Provider<GooglePayReadiness> payUtilProvider,
      Provider<ServicesHelper> servicesHelperProvider) {
    return new AvailablePaymentMethodsRepositoryFactory(apiServiceProvider, payUtilProvider,
        servicesHelperProvider);
  }

  public static AvailablePaymentMethodsRepository newInstance(ApiService apiService,
      GooglePayReadiness payUtil, ServicesHelper servicesHelper) {
    return new AvailablePaymentMethodsRepository(apiService, payUtil, servicesHelper);
  }

  @Override
  public AvailablePaymentMethodsRepository get() {
    // Provider values are passed in constructor parameter order: API service, readiness helper,
    // services helper. A new repository, with its own fetch and its own replay, is built on every
    // call.
    return newInstance(apiServiceProvider.get(), payUtilProvider.get(),
        servicesHelperProvider.get());
  }
}
