package eu.syrelio.features.maps.order;

import api.ApiService;

import app.referrer.InstallReferrerStore;

import app.res.ServicesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.user.UserDataRepository;

/**
 * Builds a fresh ProductRepository on every get from the current provider values.
 */
public final class RideOrderFactory implements Factory<ProductRepository> {

  private final Provider<InstallReferrerStore> referrerStoreProvider;
  private final Provider<OrderServices> orderServicesProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ProductFilter> productFilterProvider;
  private final Provider<UserDataRepository> userRepositoryProvider;
  private final Provider<ServicesHelper> servicesHelperProvider;
  private final Provider<SelectedProductHolder> selectedProductHolderProvider;

  /**
   * Parameter order must match newInstance and the ProductRepository constructor; several are
   * different types, but swapping positions breaks the call.
   */
  public RideOrderFactory(Provider<ApiService> apiServiceProvider, Provider<ProductFilter> productFilterProvider, Provider<InstallReferrerStore> referrerStoreProvider, Provider<SelectedProductHolder> selectedProductHolderProvider, Provider<OrderServices> orderServicesProvider, Provider<UserDataRepository> userRepositoryProvider, Provider<ServicesHelper> servicesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.productFilterProvider = productFilterProvider;
    this.referrerStoreProvider = referrerStoreProvider;
    this.selectedProductHolderProvider = selectedProductHolderProvider;
    this.orderServicesProvider = orderServicesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.servicesHelperProvider = servicesHelperProvider;
  }

  @Override
  public ProductRepository get() {
    return newInstance(apiServiceProvider.get(), productFilterProvider.get(), referrerStoreProvider.get(), selectedProductHolderProvider.get(), orderServicesProvider.get(), userRepositoryProvider.get(), servicesHelperProvider.get());
  }

  public static RideOrderFactory create(Provider<ApiService> apiService, Provider<ProductFilter> productFilter, Provider<InstallReferrerStore> referralStore, Provider<SelectedProductHolder> lastProductHolder, Provider<OrderServices> orderServices, Provider<UserDataRepository> userRepository, Provider<ServicesHelper> servicesHelper) {
    return new RideOrderFactory(apiService, productFilter, referralStore, lastProductHolder, orderServices, userRepository, servicesHelper);
  }

  public static ProductRepository newInstance(ApiService apiService, ProductFilter productFilter, InstallReferrerStore referralStore, SelectedProductHolder lastProductHolder, OrderServices orderServices, UserDataRepository userRepository, ServicesHelper servicesHelper) {
    return new ProductRepository(apiService, productFilter, referralStore, lastProductHolder, orderServices, userRepository, servicesHelper);
  }
}
