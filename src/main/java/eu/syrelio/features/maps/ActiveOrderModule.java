package eu.syrelio.features.maps;

import app.order.active.ActiveOrderRepository;
import app.order.active.ActiveOrderStore;

import eu.syrelio.features.maps.active.ActiveOrderFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dagger module for providing the ActiveOrderStore dependency of ActiveOrderFragment.
 *
 * @see ActiveOrderStore
 * @see ActiveOrderFragment
 */
public final class ActiveOrderModule {

    /**
     * Provides ActiveOrderStore instance.
     * Loads order details from repository using order ID from fragment.
     *
     * @param repository ActiveOrderRepository to load order details
     * @param fragment ActiveOrderFragment containing the order ID
     * @return ActiveOrderStore for managing active order state
     */
    public final ActiveOrderStore provideInteractor(ActiveOrderRepository repository, ActiveOrderFragment fragment) {
        // Both arguments must be non-null; the checks throw before the repository is queried.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The store comes from the repository keyed by the fragment's order id, so the fragment
        // must carry its order id before injection.
        return repository.getStore(fragment.getOrderId());
    }
}
