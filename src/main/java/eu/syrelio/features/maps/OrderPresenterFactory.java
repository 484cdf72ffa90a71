/*
 * Injection factory that builds an OrderViewModel through OrderDraftModule.provideOrderDraft,
 * using the OrderFragment and RepositoryRegistry that its providers return. Each get fetches both
 * dependencies again and calls the module again, so any reuse of instances depends on the
 * providers and the module.
 */
package eu.syrelio.features.maps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import eu.syrelio.features.maps.order.OrderFragment;
import javax.inject.Provider;
import app.order.OrderViewModel;
import app.order.RepositoryRegistry;

public final class OrderPresenterFactory implements Factory<OrderViewModel> {
    private final Provider<OrderFragment> fragmentProvider;
    private final OrderDraftModule module;
    /**
     * Supplies the RepositoryRegistry that is passed to the module.
     */
    private final Provider<RepositoryRegistry> presenterProvider;

    public OrderPresenterFactory(OrderDraftModule module, Provider<OrderFragment> fragmentProvider, Provider<RepositoryRegistry> presenterProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.presenterProvider = presenterProvider;
    }

    public static OrderPresenterFactory create(OrderDraftModule module, Provider<OrderFragment> fragmentProvider, Provider<RepositoryRegistry> presenterProvider) {
        return new OrderPresenterFactory(module, fragmentProvider, presenterProvider);
    }

    public static OrderViewModel provideOrderPresenter(OrderDraftModule instance, OrderFragment fragment, RepositoryRegistry repositoryRegistry) {
        // A null from the module throws NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideOrderDraft(fragment, repositoryRegistry));
    }

    @Override
    public OrderViewModel get() {
        return provideOrderPresenter(this.module, this.fragmentProvider.get(), this.presenterProvider.get());
    }
}
