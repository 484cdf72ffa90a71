/*
 * Dagger factory for OrderConfirmationViewModel. get pulls both dependencies from their providers
 * on every call and builds a new view model each time; nothing is cached. create wraps the
 * providers into a factory, and newInstance builds a view model directly from ready instances.
 */
package eu.syrelio.features.order.confirmation;

import app.order.OrderViewModel;

import eu.syrelio.features.maps.order.product.ProductFormMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OrderConfirmationViewModelFactory implements Factory<OrderConfirmationViewModel> {
    private final Provider<OrderViewModel> orderDraftRepositoryProvider;
    private final Provider<ProductFormMapper> optionMapperProvider;

    public OrderConfirmationViewModelFactory(Provider<OrderViewModel> orderDraftRepositoryProvider, Provider<ProductFormMapper> optionMapperProvider) {
        this.orderDraftRepositoryProvider = orderDraftRepositoryProvider;
        this.optionMapperProvider = optionMapperProvider;
    }

    @Override
    public OrderConfirmationViewModel get() {
        // Each call yields a distinct view model, even when both providers hand back the same
        // repository and mapper.
        return newInstance(this.orderDraftRepositoryProvider.get(), this.optionMapperProvider.get());
    }

    public static OrderConfirmationViewModelFactory create(Provider<OrderViewModel> orderDraftRepositoryProvider, Provider<ProductFormMapper> optionMapperProvider) {
        return new OrderConfirmationViewModelFactory(orderDraftRepositoryProvider, optionMapperProvider);
    }

    public static OrderConfirmationViewModel newInstance(OrderViewModel orderDraftRepository, ProductFormMapper optionMapper) {
        return new OrderConfirmationViewModel(orderDraftRepository, optionMapper);
    }
}
