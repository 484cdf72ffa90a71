/*
 * Supplies OrderMapViewModel instances for dependency injection from seven providers. get reads
 * each provider and passes the values to newInstance, which calls the view-model constructor. The
 * static create builds the factory itself from the same seven providers.
 */
package eu.syrelio.features.maps.order;

import api.ApiService;

import app.referrer.InstallReferrerStore;

import app.res.ServicesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.user.UserDataRepository;

/**
 * Builds a fresh OrderMapViewModel on every get from the current provider values.
 */
public final class RideOrderFactory implements Factory<OrderMapViewModel> {

  /**
   * Fields are declared in a different order from the constructor parameters. Each is assigned by
   * name, so field order has no effect.
   */
  private final Provider<InstallReferrerStore> referrerStoreProvider;
  private final Provider<SessionTracker> sessionTrackerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ProductOptionFilter> productFilterProvider;
  private final Provider<UserDataRepository> userRepositoryProvider;
  private final Provider<ServicesHelper> servicesHelperProvider;
  private final Provider<SelectedProductHolder> selectedProductHolderProvider;

  /**
   * Parameter order must match newInstance and the OrderMapViewModel constructor; several are
   * different types, but swapping positions breaks the call.
   */
  public RideOrderFactory(Provider<ApiService> apiServiceProvider, Provider<ProductOptionFilter> productFilterProvider, Provider<InstallReferrerStore> referrerStoreProvider, Provider<SelectedProductHolder> selectedProductHolderProvider, Provider<SessionTracker> sessionTrackerProvider, Provider<UserDataRepository> userRepositoryProvider, Provider<ServicesHelper> servicesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.productFilterProvider = productFilterProvider;
    this.referrerStoreProvider = referrerStoreProvider;
    this.selectedProductHolderProvider = selectedProductHolderProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.servicesHelperProvider = servicesHelperProvider;
  }

  @Override
  public OrderMapViewModel get() {
    // Providers are read in constructor-parameter order, from apiService through servicesHelper. A
    // provider that throws aborts the build before later providers are read.
    return newInstance(apiServiceProvider.get(), productFilterProvider.get(), referrerStoreProvider.get(), selectedProductHolderProvider.get(), sessionTrackerProvider.get(), userRepositoryProvider.get(), servicesHelperProvider.get());
  }

  /**
   * Some parameter names differ from the field names, such as referralStore and lastProductHolder,
   * but the positions line up one to one with the constructor.
   */
  public static RideOrderFactory create(Provider<ApiService> apiService, Provider<ProductOptionFilter> productFilter, Provider<InstallReferrerStore> referralStore, Provider<SelectedProductHolder> lastProductHolder, Provider<SessionTracker> sessionTracker, Provider<UserDataRepository> userRepository, Provider<ServicesHelper> servicesHelper) {
    return new RideOrderFactory(apiService, productFilter, referralStore, lastProductHolder, sessionTracker, userRepository, servicesHelper);
  }

  /**
   * Takes plain values in the same order as the view-model constructor and adds no checks of its
   * own.
   */
  public static OrderMapViewModel newInstance(ApiService apiService, ProductOptionFilter productFilter, InstallReferrerStore referralStore, SelectedProductHolder lastProductHolder, SessionTracker sessionTracker, UserDataRepository userRepository, ServicesHelper servicesHelper) {
    return new OrderMapViewModel(apiService, productFilter, referralStore, lastProductHolder, sessionTracker, userRepository, servicesHelper);
  }
}
