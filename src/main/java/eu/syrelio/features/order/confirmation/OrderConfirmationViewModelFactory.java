package eu.syrelio.features.order.confirmation;

import app.order.OrderViewModel;

import eu.syrelio.features.maps.order.product.ProductFormMapper;

import im.a_2;

import rf.e_2;

/**
 * Builds the view model from providers, fetching a fresh repository and mapper on every get call.
 */
public final class OrderConfirmationViewModelFactory implements e_2<OrderConfirmationViewModel> {
    private final a_2<OrderViewModel> orderDraftRepositoryProvider;
    private final a_2<ProductFormMapper> optionMapperProvider;

    public OrderConfirmationViewModelFactory(a_2<OrderViewModel> orderDraftRepositoryProvider, a_2<ProductFormMapper> optionMapperProvider) {
        this.orderDraftRepositoryProvider = orderDraftRepositoryProvider;
        this.optionMapperProvider = optionMapperProvider;
    }

    @Override
    public OrderConfirmationViewModel get() {
        // The providers are read only here, at creation time, not when the factory is built.
        return newInstance(this.orderDraftRepositoryProvider.get(), this.optionMapperProvider.get());
    }

    public static OrderConfirmationViewModelFactory create(a_2<OrderViewModel> orderDraftRepositoryProvider, a_2<ProductFormMapper> optionMapperProvider) {
        return new OrderConfirmationViewModelFactory(orderDraftRepositoryProvider, optionMapperProvider);
    }

    /**
     * Direct construction, letting callers bypass the providers.
     */
    public static OrderConfirmationViewModel newInstance(OrderViewModel orderDraftRepository, ProductFormMapper optionMapper) {
        return new OrderConfirmationViewModel(orderDraftRepository, optionMapper);
    }
}
