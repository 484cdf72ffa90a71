/*
 * Dagger-style factory for GooglePayIntroducer. It stores five providers and resolves none of them
 * until get() is called. Each get() reads all five providers and builds a new introducer through
 * newInstance. The repositories it receives are the ones those providers hand out. Whether they
 * share state with other consumers depends on how the providers are bound. The static create and
 * newInstance methods offer the same wiring without an existing factory.
 */
package app.order.payment;

import api.ApiService;

import app.res.ServicesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import googlepay.GooglePayReadiness;

public final class GooglePayIntroducerFactory implements Factory<GooglePayIntroducer> {
  private final Provider<ServicesHelper> servicesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<GooglePayReadiness> payHelperProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodRepositoryProvider;

  private final Provider<AvailablePaymentMethodsRepository> availablePaymentMethodsRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved or validated here.
   */
  public GooglePayIntroducerFactory(Provider<ServicesHelper> servicesHelperProvider,
      Provider<ApiService> apiServiceProvider, Provider<GooglePayReadiness> payHelperProvider,
      Provider<PaymentMethodsRepository> paymentMethodRepositoryProvider,
      Provider<AvailablePaymentMethodsRepository> availablePaymentMethodsRepositoryProvider) {
    this.servicesHelperProvider = servicesHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.payHelperProvider = payHelperProvider;
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
    this.availablePaymentMethodsRepositoryProvider = availablePaymentMethodsRepositoryProvider;
  }

  public static GooglePayIntroducerFactory create(Provider<ServicesHelper> servicesHelperProvider,
      Provider<ApiService> apiServiceProvider, Provider<GooglePayReadiness> payHelperProvider,
      Provider<PaymentMethodsRepository> paymentMethodRepositoryProvider,
      Provider<AvailablePaymentMethodsRepository> availablePaymentMethodsRepositoryProvider) {
    return new GooglePayIntroducerFactory(servicesHelperProvider, apiServiceProvider, payHelperProvider, paymentMethodRepositoryProvider, availablePaymentMethodsRepositoryProvider);
  }

  public static GooglePayIntroducer newInstance(ServicesHelper servicesHelper, ApiService api,
      GooglePayReadiness payHelper, PaymentMethodsRepository paymentMethodRepository,
      AvailablePaymentMethodsRepository availablePaymentMethodsRepository) {
    return new GooglePayIntroducer(servicesHelper, api, payHelper, paymentMethodRepository, availablePaymentMethodsRepository);
  }

  @Override
  public GooglePayIntroducer get() {
    // Values are passed in the introducer's constructor order. A fresh introducer also means a
    // fresh one-shot flag, so each instance can try to add Google Pay once.
    return newInstance(servicesHelperProvider.get(), apiServiceProvider.get(), payHelperProvider.get(), paymentMethodRepositoryProvider.get(), availablePaymentMethodsRepositoryProvider.get());
  }
}
