/*
 * Dagger factory that builds PreorderHistoryViewModel from four providers: ApiService,
 * ProductFormMapper, RouteRepository and ServicesHelper. create wraps the providers; get resolves
 * each one and passes the results to newInstance, which calls the constructor in that same order.
 */
package eu.syrelio.features.menu.history.preorder;

import api.ApiService;

import dagger.internal.Factory;

import eu.syrelio.features.maps.order.RouteRepository;
import eu.syrelio.features.maps.order.product.ProductFormMapper;

import javax.inject.Provider;

import app.res.ServicesHelper;

public final class PreOrderViewModelFactory implements Factory<PreorderHistoryViewModel> {

	private final Provider<ApiService> apiServiceProvider;
	private final Provider<ProductFormMapper> productFormMapperProvider;
	private final Provider<RouteRepository> routeRepositoryProvider;
	private final Provider<ServicesHelper> servicesHelperProvider;

	public PreOrderViewModelFactory(
		Provider<ApiService> apiServiceProvider,
		Provider<ProductFormMapper> productFormMapperProvider,
		Provider<RouteRepository> routeRepositoryProvider,
		Provider<ServicesHelper> servicesHelperProvider
	) {
		this.apiServiceProvider = apiServiceProvider;
		this.productFormMapperProvider = productFormMapperProvider;
		this.routeRepositoryProvider = routeRepositoryProvider;
		this.servicesHelperProvider = servicesHelperProvider;
	}

	public static PreOrderViewModelFactory create(
		Provider<ApiService> apiServiceProvider,
		Provider<ProductFormMapper> productFormMapperProvider,
		Provider<RouteRepository> routeRepositoryProvider,
		Provider<ServicesHelper> servicesHelperProvider
	) {
		// Only stores the providers; nothing is resolved until get is called.
		return new PreOrderViewModelFactory(apiServiceProvider, productFormMapperProvider, routeRepositoryProvider, servicesHelperProvider);
	}

	public static PreorderHistoryViewModel newInstance(
		ApiService apiService,
		ProductFormMapper productFormMapper,
		RouteRepository routeRepository,
		ServicesHelper servicesHelper
	) {
		// Argument order must match the PreorderHistoryViewModel constructor; this can also be
		// called directly without providers.
		return new PreorderHistoryViewModel(apiService, productFormMapper, routeRepository, servicesHelper);
	}

	@Override
	public PreorderHistoryViewModel get() {
		// Each call asks every provider again and builds a new view model, so whether dependencies
		// are shared depends on the providers' own scopes.
		return newInstance(this.apiServiceProvider.get(), this.productFormMapperProvider.get(), this.routeRepositoryProvider.get(), this.servicesHelperProvider.get());
	}
}
