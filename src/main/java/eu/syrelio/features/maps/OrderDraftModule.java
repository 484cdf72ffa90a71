/*
 * Provides the OrderViewModel for an OrderFragment by asking the RepositoryRegistry for the entry
 * keyed by the fragment's order id, creating it if needed.
 */
package eu.syrelio.features.maps;

import eu.syrelio.features.maps.order.OrderFragment;
import app.order.OrderViewModel;
import app.order.RepositoryRegistry;

public final class OrderDraftModule {
  public final OrderViewModel provideOrderDraft(
      OrderFragment orderFragment,
      RepositoryRegistry orderDraftManager
  ) {
    return orderDraftManager.getOrCreateRepository(orderFragment.getOrderId());
  }
}
