package eu.syrelio.features.menu.history.preorder;

import api.ApiService;

import dagger.internal.Factory;

import eu.syrelio.features.maps.order.RouteRepository;
import eu.syrelio.features.maps.order.product.ProductFormMapper;

import javax.inject.Provider;

import app.res.ServicesHelper;

/**
 * Builds PreorderHistoryViewModel from four providers, reading each one fresh on every get().
 */
public final class PreOrderViewModelFactory implements Factory<PreorderHistoryViewModel> {

	private final Provider<ApiService> userSessionProvider;
	private final Provider<ProductFormMapper> productProvider;
	private final Provider<RouteRepository> mapRepositoryProvider;
	private final Provider<ServicesHelper> priceProvider;

	public PreOrderViewModelFactory(
		Provider<ApiService> userSessionProvider,
		Provider<ProductFormMapper> productProvider,
		Provider<RouteRepository> mapRepositoryProvider,
		Provider<ServicesHelper> priceProvider
	) {
		this.userSessionProvider = userSessionProvider;
		this.productProvider = productProvider;
		this.mapRepositoryProvider = mapRepositoryProvider;
		this.priceProvider = priceProvider;
	}

	/**
	 * Static entry point that only wraps the four providers and resolves none of them yet.
	 */
	public static PreOrderViewModelFactory create(
		Provider<ApiService> userSessionProvider,
		Provider<ProductFormMapper> productProvider,
		Provider<RouteRepository> mapRepositoryProvider,
		Provider<ServicesHelper> priceProvider
	) {
		return new PreOrderViewModelFactory(userSessionProvider, productProvider, mapRepositoryProvider, priceProvider);
	}

	/**
	 * Builds a view model straight from resolved dependencies; the argument order must match the
	 * constructor.
	 */
	public static PreorderHistoryViewModel newInstance(
		ApiService apiService,
		ProductFormMapper productFormMapper,
		RouteRepository routeRepository,
		ServicesHelper servicesHelper
	) {
		return new PreorderHistoryViewModel(apiService, productFormMapper, routeRepository, servicesHelper);
	}

	@Override
	public PreorderHistoryViewModel get() {
		// Each call resolves all four providers, so a provider that hands out new objects yields a
		// new set every time.
		return newInstance(this.userSessionProvider.get(), this.productProvider.get(), this.mapRepositoryProvider.get(), this.priceProvider.get());
	}
}
