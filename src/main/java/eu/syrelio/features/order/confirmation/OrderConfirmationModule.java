/*
 * Provides the confirmation screen's draft repository by looking it up in the registry under the
 * activity's draft id.
 */
package eu.syrelio.features.order.confirmation;

import app.order.OrderViewModel;
import app.order.RepositoryRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmationModule {
    public final OrderViewModel provideOrderDraft(RepositoryRegistry orderDraftManager, OrderConfirmationActivity activity) {
        Intrinsics.checkNotNullParameter(orderDraftManager, "orderDraftManager");
        Intrinsics.checkNotNullParameter(activity, "activity");
        OrderViewModel repository = orderDraftManager.findRepository(activity.getDraftId());
        // If no repository is registered for that id, this fails with a NullPointerException
        // instead of injecting null.
        Intrinsics.checkNotNull(repository);
        return repository;
    }
}
