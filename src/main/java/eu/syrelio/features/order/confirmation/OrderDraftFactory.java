/*
 * Dagger factory that supplies the confirmation screen's draft repository (OrderViewModel). Each
 * get reads the registry and the activity from their providers. It then delegates to
 * OrderConfirmationModule.provideOrderDraft, which looks the repository up by the activity's draft
 * id.
 */
package eu.syrelio.features.order.confirmation;

import app.order.OrderViewModel;
import app.order.RepositoryRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDraftFactory implements Factory<OrderViewModel> {
    private final Provider<OrderConfirmationActivity> activityProvider;
    private final Provider<RepositoryRegistry> draftManagerProvider;
    private final OrderConfirmationModule module;

    /**
     * Arguments come in the order module, registry provider, activity provider; create takes them
     * in the same order.
     */
    public OrderDraftFactory(OrderConfirmationModule module, Provider<RepositoryRegistry> draftManagerProvider, Provider<OrderConfirmationActivity> activityProvider) {
        this.module = module;
        this.draftManagerProvider = draftManagerProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public OrderViewModel get() {
        return provideOrderDraftInstance(this.module, this.draftManagerProvider.get(), this.activityProvider.get());
    }

    public static OrderDraftFactory create(OrderConfirmationModule module, Provider<RepositoryRegistry> draftManagerProvider, Provider<OrderConfirmationActivity> activityProvider) {
        return new OrderDraftFactory(module, draftManagerProvider, activityProvider);
    }

    public static OrderViewModel provideOrderDraftInstance(OrderConfirmationModule module, RepositoryRegistry orderDraftManager, OrderConfirmationActivity activity) {
        // checkNotNullFromProvides throws a NullPointerException if the module returned null. This
        // is a second guard after the module's own non-null check.
        return Preconditions.checkNotNullFromProvides(module.provideOrderDraft(orderDraftManager, activity));
    }
}
