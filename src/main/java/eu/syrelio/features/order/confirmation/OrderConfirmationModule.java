package eu.syrelio.features.order.confirmation;

import app.order.OrderViewModel;
import app.order.RepositoryRegistry;

import app.kotlin.l_2;

/**
 * Supplies the draft repository registered under the id of the activity's draft.
 */
public final class OrderConfirmationModule {
    public final OrderViewModel provideOrderDraft(RepositoryRegistry orderDraftManager, OrderConfirmationActivity activity) {
        l_2.f(orderDraftManager, "orderDraftManager");
        l_2.f(activity, "activity");
        OrderViewModel repository = orderDraftManager.findRepository(activity.getDraftId());
        // Fails when no repository is registered for that draft id.
        l_2.c(repository);
        return repository;
    }
}
