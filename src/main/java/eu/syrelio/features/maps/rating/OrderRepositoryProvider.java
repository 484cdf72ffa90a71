/*
 * Dagger factory for the active order store of the order being rated. Each get() asks its two
 * providers for the repository and the order id and passes both to the module, which looks up the
 * store for that id. A null store from the module is rejected with an exception.
 */
package eu.syrelio.features.maps.rating;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.order.active.ActiveOrderRepository;
import app.order.active.ActiveOrderStore;

public final class OrderRepositoryProvider implements Factory<ActiveOrderStore> {

  private final RateOrderModule module;

  private final Provider<ActiveOrderRepository> orderRepositoryProvider;

  private final Provider<String> orderIdProvider;

  public OrderRepositoryProvider(RateOrderModule module,
      Provider<ActiveOrderRepository> orderRepositoryProvider,
      Provider<String> orderIdProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.orderIdProvider = orderIdProvider;
  }

  @Override
  public ActiveOrderStore get() {
    // Both providers are read on every call rather than cached here.
    return provideNonNullOrderStore(module, orderRepositoryProvider.get(), orderIdProvider.get());
  }

  public static OrderRepositoryProvider create(RateOrderModule module,
      Provider<ActiveOrderRepository> orderRepositoryProvider, Provider<String> orderIdProvider) {
    return new OrderRepositoryProvider(module, orderRepositoryProvider, orderIdProvider);
  }

  public static ActiveOrderStore provideNonNullOrderStore(RateOrderModule instance,
      ActiveOrderRepository repository, String orderId) {
    // Called by get() and usable directly where the repository and id are already at hand.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderStore(repository, orderId));
  }

}
